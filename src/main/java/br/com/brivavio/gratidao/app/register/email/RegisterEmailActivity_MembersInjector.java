/*
 * Assigns a RegisterEmailPresenter to the activity's package-private presenter field. The
 * presenter either comes from the held provider through injectMembers, or is passed in directly
 * through the static injectPresenter, which is the path the component uses.
 */
package br.com.brivavio.gratidao.app.register.email;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterEmailActivity_MembersInjector implements MembersInjector<RegisterEmailActivity> {
  private final Provider<RegisterEmailPresenter> presenterProvider;

  public RegisterEmailActivity_MembersInjector(Provider<RegisterEmailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegisterEmailActivity> create(
      Provider<RegisterEmailPresenter> presenterProvider) {
    return new RegisterEmailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RegisterEmailActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      RegisterEmailActivity instance, RegisterEmailPresenter presenter) {
    instance.presenter = presenter;
  }
}
