/*
 * Wires a RegisterFacebookActivity. The Builder collects a RegisterFacebookModule and a
 * DataComponent, and build checks that both are present. inject then constructs a
 * RegisterFacebookPresenter from the DataComponent's database reference, auth, analytics and
 * preferences, plus the module's view, and stores it in the activity's presenter field. Each
 * inject call builds a new presenter, while the view always comes from one cached provider.
 */
package br.com.brivavio.gratidao.app.register.facebook;

import br.com.brivavio.gratidao.foundation.component.DataComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRegisterFacebookComponent implements RegisterFacebookComponent {
  /**
   * Kept for the life of the component, and each inject reads the four DataComponent values from
   * it again.
   */
  private DataComponent dataComponent;

  /**
   * Wrapped in DoubleCheck, so the first View obtained is kept and every later get on this
   * component returns that same instance.
   */
  private Provider<RegisterFacebookContract.View> provideRegisterFacebookContractViewProvider;

  private DaggerRegisterFacebookComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.dataComponent = builder.dataComponent;
    this.provideRegisterFacebookContractViewProvider = 
        DoubleCheck.provider(RegisterFacebookModule_ProvideRegisterFacebookContractViewFactory.create(
            builder.registerFacebookModule));
  }

  @Override
  public void inject(RegisterFacebookActivity activity) {
    injectRegisterFacebookActivity(activity);
  }

  private RegisterFacebookActivity injectRegisterFacebookActivity(
      RegisterFacebookActivity instance) {
    // Each DataComponent value passes through checkNotNull, so a null from any of them raises a
    // NullPointerException with the given message before the presenter is built.
    RegisterFacebookActivity_MembersInjector.injectPresenter(instance, new RegisterFacebookPresenter(
        Preconditions.checkNotNull(dataComponent.databaseReference(), "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(dataComponent.firebaseAuth(), "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(dataComponent.firebaseAnalytics(), "Cannot return null from a non-@Nullable component method"), 
        provideRegisterFacebookContractViewProvider.get(), 
        Preconditions.checkNotNull(dataComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  public static final class Builder {
    private RegisterFacebookModule registerFacebookModule;

    private DataComponent dataComponent;

    private Builder() {
    }

    /**
     * Both inputs are required: a missing one fails here with an IllegalStateException naming its
     * class, while the setters below reject null at once.
     */
    public RegisterFacebookComponent build() {
      if (registerFacebookModule == null) {
        throw new IllegalStateException(RegisterFacebookModule.class.getCanonicalName() + " must be set");
      }
      if (dataComponent == null) {
        throw new IllegalStateException(DataComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegisterFacebookComponent(this);
    }

    public Builder registerFacebookModule(RegisterFacebookModule registerFacebookModule) {
      this.registerFacebookModule = Preconditions.checkNotNull(registerFacebookModule);
      return this;
    }

    public Builder dataComponent(DataComponent dataComponent) {
      this.dataComponent = Preconditions.checkNotNull(dataComponent);
      return this;
    }
  }
}
