/*
 * Builds a RegisterEmailActivity's presenter from the services a DataComponent exposes plus the
 * view held by a RegisterEmailModule. The Builder must receive both before build(), which passes
 * them to initialize(). inject() then creates a fresh RegisterEmailPresenter on each call and
 * stores it in the activity through the members injector.
 */
package br.com.brivavio.gratidao.app.register.email;

import br.com.brivavio.gratidao.foundation.component.DataComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRegisterEmailComponent implements RegisterEmailComponent {
  /**
   * Kept from the builder so that each inject() call can ask it again for the database reference,
   * the auth instance and the preferences.
   */
  private DataComponent dataComponent;

  private Provider<RegisterEmailContract.View> provideRegisterEmailContractViewProvider;

  private DaggerRegisterEmailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.dataComponent = builder.dataComponent;
    // DoubleCheck memoizes the module's view, so every presenter built by this component receives
    // the same view instance.
    this.provideRegisterEmailContractViewProvider =
        DoubleCheck.provider(
            RegisterEmailModule_ProvideRegisterEmailContractViewFactory.create(
                builder.registerEmailModule));
  }

  @Override
  public void inject(RegisterEmailActivity activity) {
    injectRegisterEmailActivity(activity);
  }

  private RegisterEmailActivity injectRegisterEmailActivity(RegisterEmailActivity instance) {
    // Arguments are evaluated in constructor order: database reference, auth, view, preferences.
    // Each checkNotNull throws a NullPointerException with the given message if the DataComponent
    // returns null, before the presenter is constructed.
    RegisterEmailActivity_MembersInjector.injectPresenter(
        instance,
        new RegisterEmailPresenter(
            Preconditions.checkNotNull(
                dataComponent.databaseReference(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dataComponent.firebaseAuth(),
                "Cannot return null from a non-@Nullable component method"),
            provideRegisterEmailContractViewProvider.get(),
            Preconditions.checkNotNull(
                dataComponent.sharedPreferences(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  public static final class Builder {
    private RegisterEmailModule registerEmailModule;

    private DataComponent dataComponent;

    private Builder() {}

    /**
     * Fails fast with an IllegalStateException that names the missing dependency, instead of
     * letting initialize() read a null module or component.
     */
    public RegisterEmailComponent build() {
      if (registerEmailModule == null) {
        throw new IllegalStateException(
            RegisterEmailModule.class.getCanonicalName() + " must be set");
      }
      if (dataComponent == null) {
        throw new IllegalStateException(DataComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegisterEmailComponent(this);
    }

    public Builder registerEmailModule(RegisterEmailModule registerEmailModule) {
      this.registerEmailModule = Preconditions.checkNotNull(registerEmailModule);
      return this;
    }

    public Builder dataComponent(DataComponent dataComponent) {
      this.dataComponent = Preconditions.checkNotNull(dataComponent);
      return this;
    }
  }
}
