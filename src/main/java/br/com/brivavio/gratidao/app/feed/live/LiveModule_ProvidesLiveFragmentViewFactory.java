/*
 * Supplies the live screen's LiveContract.View by delegating to
 * LiveModule.providesLiveFragmentView, so the injector can hand it to LivePresenter; get() rejects
 * a null result, while the static proxy calls the module without that check.
 */
package br.com.brivavio.gratidao.app.feed.live;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveModule_ProvidesLiveFragmentViewFactory
    implements Factory<LiveContract.View> {
  private final LiveModule module;

  public LiveModule_ProvidesLiveFragmentViewFactory(LiveModule module) {
    this.module = module;
  }

  @Override
  public LiveContract.View get() {
    // A null from the module fails here with a NullPointerException carrying this message, before
    // it can reach the presenter.
    return Preconditions.checkNotNull(
        module.providesLiveFragmentView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LiveContract.View> create(LiveModule module) {
    return new LiveModule_ProvidesLiveFragmentViewFactory(module);
  }

  /** Proxies {@link LiveModule#providesLiveFragmentView()}. */
  public static LiveContract.View proxyProvidesLiveFragmentView(LiveModule instance) {
    return instance.providesLiveFragmentView();
  }
}
