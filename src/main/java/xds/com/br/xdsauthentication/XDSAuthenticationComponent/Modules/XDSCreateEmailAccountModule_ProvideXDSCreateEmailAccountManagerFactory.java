/*
 * Wraps XDSCreateEmailAccountModule's provider method in a Dagger Factory. get() calls the module
 * every time and rejects a null result. create() builds the factory for a given module instance,
 * and the static proxy calls the provider method directly without a factory.
 */
package xds.com.br.xdsauthentication.XDSAuthenticationComponent.Modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSCreateEmailAccount.XDSCreateEmailAccountManagerInterface;

public final class XDSCreateEmailAccountModule_ProvideXDSCreateEmailAccountManagerFactory
    implements Factory<XDSCreateEmailAccountManagerInterface> {
  private final XDSCreateEmailAccountModule module;

  public XDSCreateEmailAccountModule_ProvideXDSCreateEmailAccountManagerFactory(
      XDSCreateEmailAccountModule module) {
    this.module = module;
  }

  @Override
  public XDSCreateEmailAccountManagerInterface get() {
    // The factory keeps no instance, so each get() builds a new manager; a null return throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideXDSCreateEmailAccountManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<XDSCreateEmailAccountManagerInterface> create(
      XDSCreateEmailAccountModule module) {
    return new XDSCreateEmailAccountModule_ProvideXDSCreateEmailAccountManagerFactory(module);
  }

  /** Proxies {@link XDSCreateEmailAccountModule#provideXDSCreateEmailAccountManager()}. */
  public static XDSCreateEmailAccountManagerInterface proxyProvideXDSCreateEmailAccountManager(
      XDSCreateEmailAccountModule instance) {
    return instance.provideXDSCreateEmailAccountManager();
  }
}
