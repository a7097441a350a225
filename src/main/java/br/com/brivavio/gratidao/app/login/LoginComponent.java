/*
 * Declares the login injector under CustomScope. It combines LoginModule with the objects exposed
 * by DataComponent to fill a LoginActivity's fields through inject.
 */
package br.com.brivavio.gratidao.app.login;

import br.com.brivavio.gratidao.foundation.component.DataComponent;
import br.com.brivavio.gratidao.foundation.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = DataComponent.class, modules = LoginModule.class)
public interface LoginComponent {
    void inject(LoginActivity activity);
}
