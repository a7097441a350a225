/*
 * Exposes the dialog as ObjectionableContract.View to the component. Every call returns the same
 * instance that was given to the constructor.
 */
package br.com.brivavio.gratidao.app.objectionable;

import br.com.brivavio.gratidao.foundation.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ObjectionableModule {

  private final ObjectionableContract.View view;

  public ObjectionableModule(ObjectionableContract.View view) {
    this.view = view;
  }

  @Provides
  @CustomScope
  ObjectionableContract.View providesObjectionableView() {
    return view;
  }
}
