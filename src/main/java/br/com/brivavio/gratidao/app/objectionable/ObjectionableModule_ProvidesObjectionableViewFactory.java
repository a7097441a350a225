/*
 * Hands ObjectionableModule's view to the component. get() throws if the module returns null,
 * while the static proxy calls the module without that check.
 */
package br.com.brivavio.gratidao.app.objectionable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ObjectionableModule_ProvidesObjectionableViewFactory
    implements Factory<ObjectionableContract.View> {
  private final ObjectionableModule module;

  public ObjectionableModule_ProvidesObjectionableViewFactory(ObjectionableModule module) {
    this.module = module;
  }

  @Override
  public ObjectionableContract.View get() {
    // The component wraps this factory in DoubleCheck, so this call runs at most once per
    // component.
    return Preconditions.checkNotNull(
        module.providesObjectionableView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectionableContract.View> create(ObjectionableModule module) {
    return new ObjectionableModule_ProvidesObjectionableViewFactory(module);
  }

  /** Proxies {@link ObjectionableModule#providesObjectionableView()}. */
  public static ObjectionableContract.View proxyProvidesObjectionableView(
      ObjectionableModule instance) {
    return instance.providesObjectionableView();
  }
}
