/*
 * Wraps XDSJoinSocialNetworkModule's provider method in a Dagger Factory. get() calls the module
 * each time and rejects a null result. create() builds the factory around a module instance, and
 * the static proxy calls the provider method directly without a factory.
 */
package xds.com.br.xdsauthentication.XDSAuthenticationComponent.Modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSJoinSocialNetwork.XDSJoinSocialNetworkManagerInterface;

public final class XDSJoinSocialNetworkModule_ProvideXDSJoinSocialNetworkManagerFactory
    implements Factory<XDSJoinSocialNetworkManagerInterface> {
  private final XDSJoinSocialNetworkModule module;

  public XDSJoinSocialNetworkModule_ProvideXDSJoinSocialNetworkManagerFactory(
      XDSJoinSocialNetworkModule module) {
    this.module = module;
  }

  @Override
  public XDSJoinSocialNetworkManagerInterface get() {
    // The factory keeps no instance, so each get() builds a new manager; a null return throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideXDSJoinSocialNetworkManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<XDSJoinSocialNetworkManagerInterface> create(
      XDSJoinSocialNetworkModule module) {
    return new XDSJoinSocialNetworkModule_ProvideXDSJoinSocialNetworkManagerFactory(module);
  }

  /** Proxies {@link XDSJoinSocialNetworkModule#provideXDSJoinSocialNetworkManager()}. */
  public static XDSJoinSocialNetworkManagerInterface proxyProvideXDSJoinSocialNetworkManager(
      XDSJoinSocialNetworkModule instance) {
    return instance.provideXDSJoinSocialNetworkManager();
  }
}
