/*
 * Sets LiveFragment's presenter field, either through injectMembers with a stored provider or
 * directly through the static injectPresenter.
 */
package br.com.brivavio.gratidao.app.feed.live;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveFragment_MembersInjector implements MembersInjector<LiveFragment> {
  private final Provider<LivePresenter> presenterProvider;

  public LiveFragment_MembersInjector(Provider<LivePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LiveFragment> create(Provider<LivePresenter> presenterProvider) {
    return new LiveFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LiveFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LiveFragment instance, LivePresenter presenter) {
    // Writes the field directly, so the presenter field in LiveFragment must stay visible to this
    // package.
    instance.presenter = presenter;
  }
}
