/*
 * Declares a custom-scoped component that depends on AppComponent, takes bindings from
 * ProfileModule, and fills in a ProfileFragment's injected members.
 */
package br.com.brivavio.gratidao.app.profile;

import br.com.brivavio.gratidao.foundation.component.AppComponent;
import br.com.brivavio.gratidao.foundation.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = AppComponent.class, modules = {ProfileModule.class})
public interface ProfileComponent {
    void inject(ProfileFragment fragment);
}
