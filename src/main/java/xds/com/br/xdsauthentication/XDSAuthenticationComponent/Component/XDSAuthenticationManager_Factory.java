/*
 * Factory that builds an XDSAuthenticationManager from four providers, one per collaborator. The
 * constructor or create() stores the providers; every get() asks each provider for a value and
 * passes the four results, in the manager constructor's order, to a new manager.
 * newXDSAuthenticationManager builds one directly from collaborators already in hand. Nothing is
 * cached here, so any reuse of collaborators depends on the providers handed in.
 */
package xds.com.br.xdsauthentication.XDSAuthenticationComponent.Component;

import dagger.internal.Factory;

import javax.inject.Provider;

import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSCreateEmailAccount.XDSCreateEmailAccountManagerInterface;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSCreateSocialAccount.XDSCreateSocialAccountManagerInterface;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSJoinSocialNetwork.XDSJoinSocialNetworkManagerInterface;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSSigninEmail.XDSSigninEmailManagerInterface;

public final class XDSAuthenticationManager_Factory implements Factory<XDSAuthenticationManager> {
  /**
   * Stored without a null check; a null provider surfaces as a NullPointerException the first time
   * get() runs.
   */
  private final Provider<XDSSigninEmailManagerInterface> signinEmailManagerProvider;

  private final Provider<XDSCreateEmailAccountManagerInterface>
      createEmailAccountManagerProvider;

  private final Provider<XDSCreateSocialAccountManagerInterface>
      createSocialAccountManagerProvider;

  private final Provider<XDSJoinSocialNetworkManagerInterface>
      joinSocialNetworkManagerProvider;

  public XDSAuthenticationManager_Factory(
          Provider<XDSSigninEmailManagerInterface> signinEmailManagerProvider,
          Provider<XDSCreateEmailAccountManagerInterface> createEmailAccountManagerProvider,
          Provider<XDSCreateSocialAccountManagerInterface> createSocialAccountManagerProvider,
          Provider<XDSJoinSocialNetworkManagerInterface> joinSocialNetworkManagerProvider) {
    this.signinEmailManagerProvider = signinEmailManagerProvider;
    this.createEmailAccountManagerProvider = createEmailAccountManagerProvider;
    this.createSocialAccountManagerProvider = createSocialAccountManagerProvider;
    this.joinSocialNetworkManagerProvider = joinSocialNetworkManagerProvider;
  }

  /**
   * Calls each provider once per get(); a DoubleCheck-wrapped provider returns the same
   * collaborator every time, otherwise the provider decides whether it is new.
   */
  @Override
  public XDSAuthenticationManager get() {
    return new XDSAuthenticationManager(
            signinEmailManagerProvider.get(),
            createEmailAccountManagerProvider.get(),
            createSocialAccountManagerProvider.get(),
            joinSocialNetworkManagerProvider.get());
  }

  /**
   * Equivalent to the public constructor, but typed as Factory so callers depend only on the
   * interface.
   */
  public static Factory<XDSAuthenticationManager> create(
          Provider<XDSSigninEmailManagerInterface> signinEmailManagerProvider,
          Provider<XDSCreateEmailAccountManagerInterface> createEmailAccountManagerProvider,
          Provider<XDSCreateSocialAccountManagerInterface> createSocialAccountManagerProvider,
          Provider<XDSJoinSocialNetworkManagerInterface> joinSocialNetworkManagerProvider) {
    return new XDSAuthenticationManager_Factory(
            signinEmailManagerProvider,
            createEmailAccountManagerProvider,
            createSocialAccountManagerProvider,
            joinSocialNetworkManagerProvider);
  }

  /**
   * Lets code outside this package build a manager even though the manager's constructor is
   * package-private; this class shares that package, so it can call it.
   */
  public static XDSAuthenticationManager newXDSAuthenticationManager(
          XDSSigninEmailManagerInterface signinEmailManager,
          XDSCreateEmailAccountManagerInterface createEmailAccountManager,
          XDSCreateSocialAccountManagerInterface createSocialAccountManager,
          XDSJoinSocialNetworkManagerInterface joinSocialNetworkManager) {
    return new XDSAuthenticationManager(
            signinEmailManager,
            createEmailAccountManager,
            createSocialAccountManager,
            joinSocialNetworkManager);
  }
}
