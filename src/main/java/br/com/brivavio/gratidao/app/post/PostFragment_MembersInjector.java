/*
 * Fills PostFragment's postPresenter field from a provider. create wraps the provider, and each
 * injectMembers call takes one presenter from it and passes it to injectPostPresenter, which
 * writes the package-visible field directly.
 */
package br.com.brivavio.gratidao.app.post;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostFragment_MembersInjector implements MembersInjector<PostFragment> {
  private final Provider<PostPresenter> postPresenterProvider;

  public PostFragment_MembersInjector(Provider<PostPresenter> postPresenterProvider) {
    this.postPresenterProvider = postPresenterProvider;
  }

  public static MembersInjector<PostFragment> create(Provider<PostPresenter> postPresenterProvider) {
    return new PostFragment_MembersInjector(postPresenterProvider);
  }

  @Override
  public void injectMembers(PostFragment instance) {
    injectPostPresenter(instance, postPresenterProvider.get());
  }

  public static void injectPostPresenter(PostFragment instance, PostPresenter postPresenter) {
    instance.postPresenter = postPresenter;
  }
}
