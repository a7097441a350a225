/*
 * Adapts OnBoardingModule's provides method to Dagger's Factory interface. get calls the module
 * each time and rejects a null view with a NullPointerException carrying the message below. The
 * static proxy method calls the module with no null check.
 */
package br.com.brivavio.gratidao.app.onboarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnBoardingModule_ProvidesOnBoardingFragmentViewFactory
    implements Factory<OnBoardingContract.View> {
  private final OnBoardingModule module;

  public OnBoardingModule_ProvidesOnBoardingFragmentViewFactory(OnBoardingModule module) {  
    this.module = module;
  }

  @Override
  public OnBoardingContract.View get() {  
    return Preconditions.checkNotNull(
        module.providesOnBoardingFragmentView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OnBoardingContract.View> create(OnBoardingModule module) {  
    return new OnBoardingModule_ProvidesOnBoardingFragmentViewFactory(module);
  }

  /** Proxies {@link OnBoardingModule#providesOnBoardingFragmentView()}. */
  public static OnBoardingContract.View proxyProvidesOnBoardingFragmentView(
      OnBoardingModule instance) {
    return instance.providesOnBoardingFragmentView();
  }
}
