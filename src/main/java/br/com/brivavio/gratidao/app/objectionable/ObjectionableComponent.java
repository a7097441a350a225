/*
 * Declares the scoped component that injects ObjectionableDialog, with dependencies from
 * AppComponent and the view from ObjectionableModule.
 */
package br.com.brivavio.gratidao.app.objectionable;

import br.com.brivavio.gratidao.foundation.component.AppComponent;
import br.com.brivavio.gratidao.foundation.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(
  dependencies = AppComponent.class,
  modules = {
    ObjectionableModule.class
  }
)
public interface ObjectionableComponent {
    void inject(ObjectionableDialog dialog);
}
