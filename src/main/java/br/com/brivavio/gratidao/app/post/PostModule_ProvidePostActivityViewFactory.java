/*
 * Supplies the PostContract.View held by a PostModule. get calls providePostActivityView and fails
 * on null with the given message, create wraps a module, and the static proxy calls the provider
 * method with no null check.
 */
package br.com.brivavio.gratidao.app.post;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostModule_ProvidePostActivityViewFactory implements Factory<PostContract.View> {
  private final PostModule module;

  public PostModule_ProvidePostActivityViewFactory(PostModule module) {
    this.module = module;
  }

  @Override
  public PostContract.View get() {
    return Preconditions.checkNotNull(
        module.providePostActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostContract.View> create(PostModule module) {
    return new PostModule_ProvidePostActivityViewFactory(module);
  }

  /** Proxies {@link PostModule#providePostActivityView()}. */
  public static PostContract.View proxyProvidePostActivityView(PostModule instance) {
    return instance.providePostActivityView();
  }
}
