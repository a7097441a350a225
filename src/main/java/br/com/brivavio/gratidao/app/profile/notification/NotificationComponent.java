/*
 * Declares the injection point for the notification screen, scoped by CustomScope, which draws on
 * NotificationModule and on what DataComponent exposes.
 */
package br.com.brivavio.gratidao.app.profile.notification;

import br.com.brivavio.gratidao.foundation.component.DataComponent;
import br.com.brivavio.gratidao.foundation.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(
        modules = {NotificationModule.class},
        dependencies = {DataComponent.class}
)
public interface NotificationComponent {

    void inject(NotificationFragment fragment);
}
