/*
 * Wraps XDSCreateSocialAccountModule's provider method in a Dagger Factory. get() asks the module
 * for a manager on every call and refuses null. create() builds the factory around a module
 * instance, and the static proxy calls the provider method directly without a factory.
 */
package xds.com.br.xdsauthentication.XDSAuthenticationComponent.Modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSCreateSocialAccount.XDSCreateSocialAccountManagerInterface;

public final class XDSCreateSocialAccountModule_ProvideXDSCreateSocialAccountManagerFactory
    implements Factory<XDSCreateSocialAccountManagerInterface> {
  private final XDSCreateSocialAccountModule module;

  public XDSCreateSocialAccountModule_ProvideXDSCreateSocialAccountManagerFactory(
      XDSCreateSocialAccountModule module) {
    this.module = module;
  }

  @Override
  public XDSCreateSocialAccountManagerInterface get() {
    // The factory keeps no instance, so each get() builds a new manager; a null return throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideXDSCreateSocialAccountManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<XDSCreateSocialAccountManagerInterface> create(
      XDSCreateSocialAccountModule module) {
    return new XDSCreateSocialAccountModule_ProvideXDSCreateSocialAccountManagerFactory(module);
  }

  /** Proxies {@link XDSCreateSocialAccountModule#provideXDSCreateSocialAccountManager()}. */
  public static XDSCreateSocialAccountManagerInterface proxyProvideXDSCreateSocialAccountManager(
      XDSCreateSocialAccountModule instance) {
    return instance.provideXDSCreateSocialAccountManager();
  }
}
