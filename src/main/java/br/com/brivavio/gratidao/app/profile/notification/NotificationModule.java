/*
 * Supplies the notification view to the component. The fragment passes itself in, and
 * providesNotificationFragmentView hands that same object back under CustomScope.
 */
package br.com.brivavio.gratidao.app.profile.notification;

import br.com.brivavio.gratidao.foundation.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class NotificationModule {

    private final NotificationContract.View view;

    public NotificationModule(NotificationContract.View view) {
        this.view = view;
    }

    @CustomScope
    @Provides
    NotificationContract.View providesNotificationFragmentView(){
        return view;
    }
}
