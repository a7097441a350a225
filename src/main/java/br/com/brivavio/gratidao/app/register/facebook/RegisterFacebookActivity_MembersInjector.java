/*
 * Assigns a RegisterFacebookPresenter to the activity's package-visible presenter field.
 * injectMembers takes the presenter from a provider, while the static injectPresenter takes one
 * passed in directly; the component uses injectPresenter with a presenter it has built itself.
 */
package br.com.brivavio.gratidao.app.register.facebook;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterFacebookActivity_MembersInjector implements MembersInjector<RegisterFacebookActivity> {
  private final Provider<RegisterFacebookPresenter> presenterProvider;

  public RegisterFacebookActivity_MembersInjector(
      Provider<RegisterFacebookPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegisterFacebookActivity> create(
      Provider<RegisterFacebookPresenter> presenterProvider) {  
      return new RegisterFacebookActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RegisterFacebookActivity instance) {  
    // Asks the provider for a value on every injection.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      RegisterFacebookActivity instance, RegisterFacebookPresenter presenter) {
    instance.presenter = presenter;
  }
}
