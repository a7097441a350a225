/*
 * Wraps XDSSignInEmailModule's provider method in a Dagger Factory. get() asks the module for a
 * manager and rejects null. create() and the static proxy are the two entry points: one builds the
 * factory, the other calls the provider method directly.
 */
package xds.com.br.xdsauthentication.XDSAuthenticationComponent.Modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSSigninEmail.XDSSigninEmailManagerInterface;

public final class XDSSignInEmailModule_ProvideXDSSignInEmailManagerFactory
    implements Factory<XDSSigninEmailManagerInterface> {
  private final XDSSignInEmailModule module;

  public XDSSignInEmailModule_ProvideXDSSignInEmailManagerFactory(XDSSignInEmailModule module) {
    this.module = module;
  }

  @Override
  public XDSSigninEmailManagerInterface get() {
    // No instance is cached here, so each get() builds a new manager; a null return throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideXDSSignInEmailManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<XDSSigninEmailManagerInterface> create(XDSSignInEmailModule module) {
    return new XDSSignInEmailModule_ProvideXDSSignInEmailManagerFactory(module);
  }

  /** Proxies {@link XDSSignInEmailModule#provideXDSSignInEmailManager()}. */
  public static XDSSigninEmailManagerInterface proxyProvideXDSSignInEmailManager(
      XDSSignInEmailModule instance) {
    return instance.provideXDSSignInEmailManager();
  }
}
