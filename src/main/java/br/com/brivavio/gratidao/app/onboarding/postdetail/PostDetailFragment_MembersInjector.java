/*
 * Assigns a presenter to the fragment's package-visible field. The presenter comes either from a
 * provider in injectMembers or directly through the static injectPresenter, which the component
 * calls.
 */
package br.com.brivavio.gratidao.app.onboarding.postdetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostDetailFragment_MembersInjector implements MembersInjector<PostDetailFragment> {
  private final Provider<PostDetailPresenter> presenterProvider;

  public PostDetailFragment_MembersInjector(Provider<PostDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PostDetailFragment> create(
      Provider<PostDetailPresenter> presenterProvider) {
    return new PostDetailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PostDetailFragment instance) {
    // Each call takes a fresh value from the provider, so whether the fragment's presenter is
    // shared depends on that provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      PostDetailFragment instance, PostDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
