/*
 * Wraps NotificationModule as a Factory for the view, which the notification component holds
 * inside DoubleCheck. get asks the module each time and turns a null result into an exception with
 * a message. The static proxy calls the module without that check.
 */
package br.com.brivavio.gratidao.app.profile.notification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationModule_ProvidesNotificationFragmentViewFactory implements Factory<NotificationContract.View> {
  private final NotificationModule module;

  public NotificationModule_ProvidesNotificationFragmentViewFactory(NotificationModule module) {  
    this.module = module;
  }

  @Override
  public NotificationContract.View get() {  
    return Preconditions.checkNotNull(
        module.providesNotificationFragmentView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationContract.View> create(NotificationModule module) {  
    return new NotificationModule_ProvidesNotificationFragmentViewFactory(module);
  }

  public static NotificationContract.View proxyProvidesNotificationFragmentView(NotificationModule instance) {  
    return instance.providesNotificationFragmentView();
  }
}
