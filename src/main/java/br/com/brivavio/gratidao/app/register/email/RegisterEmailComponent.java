/*
 * Declares the CustomScope graph that injects RegisterEmailActivity from RegisterEmailModule and
 * from the services DataComponent exposes.
 */
package br.com.brivavio.gratidao.app.register.email;

import br.com.brivavio.gratidao.foundation.component.DataComponent;
import br.com.brivavio.gratidao.foundation.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(
  modules = {RegisterEmailModule.class},
  dependencies = DataComponent.class
)
public interface RegisterEmailComponent {
    void inject(RegisterEmailActivity activity);

}
