/*
 * Adapts NewsModule's view method to a Factory for the component. get rejects a null view with
 * NullPointerException, while the static proxy calls the module method directly without that
 * check.
 */
package br.com.brivavio.gratidao.app.feed.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsModule_ProvideNewsViewFactory implements Factory<NewsContract.View> {
  private final NewsModule module;

  public NewsModule_ProvideNewsViewFactory(NewsModule module) {
    this.module = module;
  }

  @Override
  public NewsContract.View get() {
    return Preconditions.checkNotNull(
        module.provideNewsView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * DaggerNewsComponent wraps this factory in DoubleCheck, so its get runs at most once per
   * component.
   */
  public static Factory<NewsContract.View> create(NewsModule module) {
    return new NewsModule_ProvideNewsViewFactory(module);
  }

  /** Proxies {@link NewsModule#provideNewsView()}. */
  public static NewsContract.View proxyProvideNewsView(NewsModule instance) {
    return instance.provideNewsView();
  }
}
