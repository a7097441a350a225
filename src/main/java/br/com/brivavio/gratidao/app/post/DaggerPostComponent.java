/*
 * Wires PostFragment's dependencies. Builder collects a PostModule and an AppComponent, and
 * build() refuses to go on if either is missing. The constructor's initialize() keeps the
 * AppComponent and wraps the module's view factory in a DoubleCheck provider. Each inject() call
 * then builds a new PostPresenter from four AppComponent getters plus the cached view, and hands
 * it to the fragment through PostFragment_MembersInjector.
 */
package br.com.brivavio.gratidao.app.post;

import br.com.brivavio.gratidao.foundation.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPostComponent implements PostComponent {
  private AppComponent appComponent;

  /**
   * DoubleCheck caches the first result, so every presenter made by this component gets the same
   * PostContract.View instance from the module.
   */
  private Provider<PostContract.View> providePostActivityViewProvider;

  private DaggerPostComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.providePostActivityViewProvider =
        DoubleCheck.provider(PostModule_ProvidePostActivityViewFactory.create(builder.postModule));
  }

  @Override
  public void inject(PostFragment fragment) {
    injectPostFragment(fragment);
  }

  /**
   * Only the view is shared; the presenter is built fresh on every injection. Each AppComponent
   * value passes through checkNotNull, so a null from one of those getters throws here instead of
   * reaching the presenter.
   */
  private PostFragment injectPostFragment(PostFragment instance) {
    PostFragment_MembersInjector.injectPostPresenter(
        instance,
        new PostPresenter(
            Preconditions.checkNotNull(
                appComponent.databaseReference(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.storageReference(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.retrofit(),
                "Cannot return null from a non-@Nullable component method"),
            providePostActivityViewProvider.get(),
            Preconditions.checkNotNull(
                appComponent.firebaseAnalytics(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  public static final class Builder {
    private PostModule postModule;

    private AppComponent appComponent;

    private Builder() {}

    public PostComponent build() {
      // Setters may be called in either order, but both must be called before build(); whichever
      // input is missing is named in the IllegalStateException.
      if (postModule == null) {
        throw new IllegalStateException(PostModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPostComponent(this);
    }

    public Builder postModule(PostModule postModule) {
      // A null module is rejected here, so build() only has to check for a setter that was never
      // called.
      this.postModule = Preconditions.checkNotNull(postModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
