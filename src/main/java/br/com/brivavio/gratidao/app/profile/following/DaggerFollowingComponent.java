/*
 * Wires a FollowingFragment's presenter from an AppComponent and a FollowingModule. The Builder
 * requires both values before build(). The component wraps the module's view provider in
 * DoubleCheck, so one view is reused across calls. The database reference, Retrofit and analytics
 * are fetched from the AppComponent on every injection. Each inject call builds a new
 * FollowingPresenter and stores it in the fragment's presenter field.
 */
package br.com.brivavio.gratidao.app.profile.following;

import br.com.brivavio.gratidao.foundation.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFollowingComponent implements FollowingComponent {
  private Provider<FollowingContract.View> providesFollowingFragmentViewProvider;

  private AppComponent appComponent;

  private DaggerFollowingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    // DoubleCheck caches the first value it gets, so the view is obtained once per component, in
    // line with the @CustomScope on the module method.
    this.providesFollowingFragmentViewProvider =
        DoubleCheck.provider(FollowingModule_ProvidesFollowingFragmentViewFactory.create(builder.followingModule));
  }

  @Override
  public void inject(FollowingFragment followingFragment) {
    injectFollowingFragment(followingFragment);
  }

  private FollowingFragment injectFollowingFragment(FollowingFragment instance) {
    // The null checks turn a missing AppComponent value into a NullPointerException with a message
    // here, rather than a later failure inside the presenter.
    FollowingFragment_MembersInjector.injectPresenter(
        instance,
        new FollowingPresenter(
            Preconditions.checkNotNull(
                appComponent.databaseReference(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.firebaseAnalytics(), "Cannot return null from a non-@Nullable component method"),
            providesFollowingFragmentViewProvider.get()));
    return instance;
  }

  public static final class Builder {
    private FollowingModule followingModule;

    private AppComponent appComponent;

    private Builder() {}

    public FollowingComponent build() {
      // Both setters must be called before build, otherwise build throws IllegalStateException
      // naming the missing piece.
      if (followingModule == null) {
        throw new IllegalStateException(FollowingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFollowingComponent(this);
    }

    public Builder followingModule(FollowingModule followingModule) {
      // A null argument is rejected at the setter, so it never reaches the checks in build.
      this.followingModule = Preconditions.checkNotNull(followingModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
