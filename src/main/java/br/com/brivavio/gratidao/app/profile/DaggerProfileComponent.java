/*
 * Wires the profile screen's presenter into a ProfileFragment using Dagger. The Builder collects a
 * ProfileModule and an AppComponent, and build() checks that both were set. initialize() then
 * keeps the AppComponent and wraps the module's view factory in a DoubleCheck provider. Each
 * inject call builds a new ProfilePresenter from five AppComponent objects plus that cached view,
 * and stores it on the fragment.
 */
package br.com.brivavio.gratidao.app.profile;

import br.com.brivavio.gratidao.foundation.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerProfileComponent implements ProfileComponent {
  private AppComponent appComponent;
  private Provider<ProfileContract.View> provideProfileFragmentViewProvider;

  private DaggerProfileComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(Builder builder) {
    this.appComponent = builder.appComponent;
    // DoubleCheck keeps the first view the factory returns, so every presenter this component
    // builds shares one view instance, as the @CustomScope on the module method requires.
    this.provideProfileFragmentViewProvider =
        DoubleCheck.provider(
            ProfileModule_ProvideProfileFragmentViewFactory.create(builder.profileModule));
  }

  @Override
  public void inject(ProfileFragment fragment) {
    injectProfileFragment(fragment);
  }

  /**
   * A new presenter is made on each call, so injecting the same fragment twice replaces its
   * presenter. If any AppComponent method returns null, this fails with a NullPointerException
   * carrying the message below.
   */
  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    ProfileFragment_MembersInjector.injectPresenter(
        instance,
        new ProfilePresenter(
            Preconditions.checkNotNull(
                appComponent.storageReference(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.databaseReference(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.firebaseAuth(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.firebaseAnalytics(),
                "Cannot return null from a non-@Nullable component method"),
            provideProfileFragmentViewProvider.get(),
            Preconditions.checkNotNull(
                appComponent.retrofit(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  public static final class Builder {
    private ProfileModule profileModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must have been called first. A missing one fails here, with the type's
     * canonical name in the message, rather than later during inject.
     */
    public ProfileComponent build() {
      if (profileModule == null) {
        throw new IllegalStateException(ProfileModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProfileComponent(this);
    }

    /**
     * Null is rejected at once with a NullPointerException, so build() only has to report modules
     * that were never set.
     */
    public Builder profileModule(ProfileModule profileModule) {
      this.profileModule = Preconditions.checkNotNull(profileModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
