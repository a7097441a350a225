/*
 * Supplies the contract view by asking the wrapped ChallengesModule each time, and exposes a
 * static create and a direct proxy call.
 */
package br.com.brivavio.gratidao.app.challenges;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChallengesModule_ProvideChallengeFragmentViewFactory implements Factory<ChallengesContract.View> {
  private final ChallengesModule module;

  public ChallengesModule_ProvideChallengeFragmentViewFactory(ChallengesModule module) {
    this.module = module;
  }

  @Override
  public ChallengesContract.View get() {
    // A null from the module fails here with this message instead of being passed on.
    return Preconditions.checkNotNull(
        module.provideChallengeFragmentView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChallengesContract.View> create(ChallengesModule module) {
    return new ChallengesModule_ProvideChallengeFragmentViewFactory(module);
  }

  /** Proxies {@link ChallengesModule#provideChallengeFragmentView()}. */
  public static ChallengesContract.View proxyProvideChallengeFragmentView(ChallengesModule instance) {
    // Unlike get, this proxy applies no null check.
    return instance.provideChallengeFragmentView();
  }
}
