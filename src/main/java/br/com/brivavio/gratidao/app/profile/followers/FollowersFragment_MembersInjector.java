/*
 * Assigns a FollowersPresenter to a fragment's package-visible presenter field. It takes the
 * presenter either from a Provider in injectMembers or directly through the static
 * injectPresenter, which the component calls.
 */
package br.com.brivavio.gratidao.app.profile.followers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowersFragment_MembersInjector implements MembersInjector<FollowersFragment> {
  private final Provider<FollowersPresenter> presenterProvider;

  public FollowersFragment_MembersInjector(Provider<FollowersPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FollowersFragment> create(
      Provider<FollowersPresenter> presenterProvider) {
    return new FollowersFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FollowersFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FollowersFragment instance, FollowersPresenter presenter) {
    // Direct field write, which requires that field not to be private.
    instance.presenter = presenter;
  }
}
