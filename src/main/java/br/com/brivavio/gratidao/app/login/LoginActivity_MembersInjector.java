/*
 * Puts a LoginPresenter into LoginActivity's presenter field. The presenter comes either from a
 * Provider through injectMembers or is passed directly to the static injectPresenter, which
 * DaggerLoginComponent calls.
 */
package br.com.brivavio.gratidao.app.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> presenterProvider) {
    return new LoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
    // Writes the package-private field directly, so this class must stay in LoginActivity's
    // package.
    instance.presenter = presenter;
  }
}
