/*
 * Adapts FollowersModule's view method to the Factory interface. get calls the module each time
 * and rejects a null result with NullPointerException, and create wraps a module for the
 * component.
 */
package br.com.brivavio.gratidao.app.profile.followers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowersModule_ProvideProfileFragmentViewFactory
    implements Factory<FollowersContract.View> {
  private final FollowersModule module;

  public FollowersModule_ProvideProfileFragmentViewFactory(FollowersModule module) {
    this.module = module;
  }

  @Override
  public FollowersContract.View get() {
    return Preconditions.checkNotNull(
        module.provideProfileFragmentView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FollowersContract.View> create(FollowersModule module) {
    return new FollowersModule_ProvideProfileFragmentViewFactory(module);
  }

  /** Proxies {@link FollowersModule#provideProfileFragmentView()}. */
  public static FollowersContract.View proxyProvideProfileFragmentView(FollowersModule instance) {
    // Calls the module without the null check that get applies.
    return instance.provideProfileFragmentView();
  }
}
