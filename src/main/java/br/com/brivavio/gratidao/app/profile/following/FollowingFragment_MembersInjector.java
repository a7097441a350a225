/*
 * Sets a FollowingFragment's presenter field. injectMembers asks the provider for one presenter
 * and stores it. The static injectPresenter lets a component assign a presenter it built itself,
 * as DaggerFollowingComponent does.
 */
package br.com.brivavio.gratidao.app.profile.following;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowingFragment_MembersInjector implements MembersInjector<FollowingFragment> {
  private final Provider<FollowingPresenter> presenterProvider;

  public FollowingFragment_MembersInjector(Provider<FollowingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FollowingFragment> create(
      Provider<FollowingPresenter> presenterProvider) {
    return new FollowingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FollowingFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      FollowingFragment instance, FollowingPresenter presenter) {
    // The direct field write works because presenter is package-private and this class is in the
    // same package.
    instance.presenter = presenter;
  }
}
