/*
 * Builds the login dependency graph. The Builder collects a LoginModule and a DataComponent,
 * build() refuses to go on if either is missing, and inject() gives a LoginActivity a new
 * LoginPresenter. The presenter gets the database reference, FirebaseAuth, analytics and shared
 * preferences from the DataComponent, each checked for null, plus the view supplied by the module.
 */
package br.com.brivavio.gratidao.app.login;

import br.com.brivavio.gratidao.foundation.component.DataComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
  private DataComponent dataComponent;

  private Provider<LoginContract.View> provideLoginActivityViewProvider;

  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.dataComponent = builder.dataComponent;
    // DoubleCheck caches the first result, so the module's view is fetched once per component and
    // reused after that.
    this.provideLoginActivityViewProvider =
        DoubleCheck.provider(LoginModule_ProvideLoginActivityViewFactory.create(builder.loginModule));
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // Builds a new LoginPresenter on every inject call. If the DataComponent returns null for any
    // dependency, checkNotNull throws a NullPointerException with the quoted message.
    LoginActivity_MembersInjector.injectPresenter(
        instance,
        new LoginPresenter(
            Preconditions.checkNotNull(
                dataComponent.databaseReference(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dataComponent.firebaseAuth(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dataComponent.firebaseAnalytics(),
                "Cannot return null from a non-@Nullable component method"),
            provideLoginActivityViewProvider.get(),
            Preconditions.checkNotNull(
                dataComponent.sharedPreferences(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  public static final class Builder {
    private LoginModule loginModule;

    private DataComponent dataComponent;

    private Builder() {}

    public LoginComponent build() {
      // Both dependencies are required, and a missing one fails here with IllegalStateException
      // instead of failing later during injection.
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (dataComponent == null) {
        throw new IllegalStateException(DataComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      // A null argument is rejected at once with a NullPointerException.
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder dataComponent(DataComponent dataComponent) {
      this.dataComponent = Preconditions.checkNotNull(dataComponent);
      return this;
    }
  }
}
