/*
 * Sets a NotificationFragment's presenter field. This happens either from a provider through
 * injectMembers or directly through the static injectPresenter, which the notification component
 * calls.
 */
package br.com.brivavio.gratidao.app.profile.notification;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationFragment_MembersInjector implements MembersInjector<NotificationFragment> {
  private final Provider<NotificationPresenter> presenterProvider;

  public NotificationFragment_MembersInjector(Provider<NotificationPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationFragment> create(Provider<NotificationPresenter> presenterProvider) {  
      return new NotificationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NotificationFragment instance) {  
    // Each call asks the provider for a presenter, so whether fragments share one depends on the
    // provider passed in.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(NotificationFragment instance, NotificationPresenter presenter) {  
    instance.presenter = presenter;
  }
}
