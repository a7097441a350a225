/*
 * Builds the dependency graph for the post-detail screen. The Builder collects an AppComponent and
 * a PostDetailModule, and build() refuses to proceed if either is missing. initialize then copies
 * them into fields before any inject call reads them. inject creates a PostDetailPresenter from
 * the app component's database reference, analytics and Retrofit instances plus the module's view,
 * and stores it in the fragment.
 */
package br.com.brivavio.gratidao.app.onboarding.postdetail;

import br.com.brivavio.gratidao.foundation.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPostDetailComponent implements PostDetailComponent {
  private AppComponent appComponent;

  private Provider<PostDetailContract.View> providesPostDetailFragmentViewProvider;

  private DaggerPostDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;
    // DoubleCheck wraps the factory so every get() on this component returns one view instance,
    // matching the scope on the module's provides method.
    this.providesPostDetailFragmentViewProvider =
        DoubleCheck.provider(
            PostDetailModule_ProvidesPostDetailFragmentViewFactory.create(
                builder.postDetailModule));
  }

  @Override
  public void inject(PostDetailFragment fragment) {
    injectPostDetailFragment(fragment);
  }

  /**
   * Each call constructs a new presenter, and only the view provider is cached, so two inject
   * calls on one component share the view but not the presenter.
   */
  private PostDetailFragment injectPostDetailFragment(PostDetailFragment instance) {
    PostDetailFragment_MembersInjector.injectPresenter(
        instance,
        new PostDetailPresenter(
            Preconditions.checkNotNull(
                appComponent.databaseReference(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.firebaseAnalytics(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.retrofit(),
                "Cannot return null from a non-@Nullable component method"),
            providesPostDetailFragmentViewProvider.get()));
    return instance;
  }

  public static final class Builder {
    private PostDetailModule postDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are required, and a missing one fails here with IllegalStateException
     * instead of surfacing later as a null during injection.
     */
    public PostDetailComponent build() {
      if (postDetailModule == null) {
        throw new IllegalStateException(
            PostDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPostDetailComponent(this);
    }

    public Builder postDetailModule(PostDetailModule postDetailModule) {
      this.postDetailModule = Preconditions.checkNotNull(postDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
