/*
 * Supplies the FollowingContract.View held by a FollowingModule. get fails fast with a
 * NullPointerException if the module returns null. create wraps a module for use as a provider.
 * The static proxy calls the module method directly, without the null check.
 */
package br.com.brivavio.gratidao.app.profile.following;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowingModule_ProvidesFollowingFragmentViewFactory
    implements Factory<FollowingContract.View> {
  private final FollowingModule module;

  public FollowingModule_ProvidesFollowingFragmentViewFactory(FollowingModule module) {
    this.module = module;
  }

  @Override
  public FollowingContract.View get() {
    return Preconditions.checkNotNull(
        module.providesFollowingFragmentView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FollowingContract.View> create(FollowingModule module) {
    return new FollowingModule_ProvidesFollowingFragmentViewFactory(module);
  }

  /** Proxies {@link FollowingModule#providesFollowingFragmentView()}. */
  public static FollowingContract.View proxyProvidesFollowingFragmentView(
      FollowingModule instance) {
    return instance.providesFollowingFragmentView();
  }
}
