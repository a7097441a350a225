/*
 * Declares the injector for RegisterFacebookActivity, scoped with CustomScope and fed by
 * RegisterFacebookModule and the DataComponent dependency.
 */
package br.com.brivavio.gratidao.app.register.facebook;

import br.com.brivavio.gratidao.foundation.component.DataComponent;
import br.com.brivavio.gratidao.foundation.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(
    modules = {RegisterFacebookModule.class },
    dependencies = {DataComponent.class })
public interface RegisterFacebookComponent {

    void inject(RegisterFacebookActivity activity);
}
