/*
 * Builds the followers screen's dependencies. A Builder collects a FollowersModule and an
 * AppComponent, and build checks that both were supplied. inject then gives a FollowersFragment a
 * new FollowersPresenter made from the AppComponent's DatabaseReference and Retrofit plus the
 * module's view. The view provider is wrapped in DoubleCheck, so one component returns the same
 * view every time, while each inject call constructs a fresh presenter.
 */
package br.com.brivavio.gratidao.app.profile.followers;

import br.com.brivavio.gratidao.foundation.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFollowersComponent implements FollowersComponent {
  private AppComponent appComponent;

  private Provider<FollowersContract.View> provideProfileFragmentViewProvider;

  private DaggerFollowersComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.provideProfileFragmentViewProvider =
        DoubleCheck.provider(
            FollowersModule_ProvideProfileFragmentViewFactory.create(builder.followersModule));
  }

  @Override
  public void inject(FollowersFragment followersFragment) {
    injectFollowersFragment(followersFragment);
  }

  private FollowersFragment injectFollowersFragment(FollowersFragment instance) {
    // If either AppComponent method returns null, a NullPointerException with the given message is
    // raised before the presenter is built.
    FollowersFragment_MembersInjector.injectPresenter(
        instance,
        new FollowersPresenter(
            Preconditions.checkNotNull(
                appComponent.databaseReference(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.retrofit(),
                "Cannot return null from a non-@Nullable component method"),
            provideProfileFragmentViewProvider.get()));
    return instance;
  }

  public static final class Builder {
    private FollowersModule followersModule;

    private AppComponent appComponent;

    private Builder() {}

    public FollowersComponent build() {
      // Both dependencies are required; a missing one fails here with IllegalStateException rather
      // than later during injection.
      if (followersModule == null) {
        throw new IllegalStateException(FollowersModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFollowersComponent(this);
    }

    public Builder followersModule(FollowersModule followersModule) {
      // Rejects null at once, so build's checks only catch setters that were never called.
      this.followersModule = Preconditions.checkNotNull(followersModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
