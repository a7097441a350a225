/*
 * Turns the module's provides method into a provider of the view. get() calls the module each time
 * and throws if it returns null, while the static proxy calls the module directly without that
 * check. The component wraps the result of create so the view is fetched once per component.
 */
package br.com.brivavio.gratidao.app.onboarding.postdetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostDetailModule_ProvidesPostDetailFragmentViewFactory
    implements Factory<PostDetailContract.View> {
  private final PostDetailModule module;

  public PostDetailModule_ProvidesPostDetailFragmentViewFactory(PostDetailModule module) {
    this.module = module;
  }

  @Override
  public PostDetailContract.View get() {
    return Preconditions.checkNotNull(
        module.providesPostDetailFragmentView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostDetailContract.View> create(PostDetailModule module) {
    return new PostDetailModule_ProvidesPostDetailFragmentViewFactory(module);
  }

  /** Proxies {@link PostDetailModule#providesPostDetailFragmentView()}. */
  public static PostDetailContract.View proxyProvidesPostDetailFragmentView(
      PostDetailModule instance) {
    return instance.providesPostDetailFragmentView();
  }
}
