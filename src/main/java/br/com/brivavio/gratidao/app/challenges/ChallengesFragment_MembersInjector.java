/*
 * Fills ChallengesFragment's presenter field with an instance taken from the given provider,
 * either through injectMembers or through the static helper.
 */
package br.com.brivavio.gratidao.app.challenges;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChallengesFragment_MembersInjector implements MembersInjector<ChallengesFragment> {
  private final Provider<ChallengesPresenter> presenterProvider;

  public ChallengesFragment_MembersInjector(Provider<ChallengesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChallengesFragment> create(
      Provider<ChallengesPresenter> presenterProvider) {
    return new ChallengesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChallengesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-private field directly, so this class must stay in the fragment's package.
   */
  public static void injectPresenter(ChallengesFragment instance, ChallengesPresenter presenter) {
    instance.presenter = presenter;
  }
}
