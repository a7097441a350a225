/*
 * Assigns the presenter field of an OnBoardingFragment for Dagger. injectMembers takes a presenter
 * from the provider, while the static injectPresenter lets a component pass in one it built
 * itself, as DaggerOnBoardingComponent does.
 */
package br.com.brivavio.gratidao.app.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingFragment_MembersInjector
    implements MembersInjector<OnBoardingFragment> {
  private final Provider<OnBoardingPresenter> presenterProvider;

  public OnBoardingFragment_MembersInjector(Provider<OnBoardingPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OnBoardingFragment> create(
      Provider<OnBoardingPresenter> presenterProvider) {  
    return new OnBoardingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OnBoardingFragment instance) {  
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      OnBoardingFragment instance, OnBoardingPresenter presenter) {  
    // Writes the package-visible field directly, so that field cannot be private.
    instance.presenter = presenter;
  }
}
