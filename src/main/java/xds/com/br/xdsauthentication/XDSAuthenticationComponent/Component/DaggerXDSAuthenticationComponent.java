/*
 * Concrete XDSAuthenticationComponent that wires four module-backed providers into
 * XDSAuthenticationManager. Callers get one through builder() or create(); build() fills in any
 * module not supplied, and the private constructor runs initialize once. Each provider is wrapped
 * in DoubleCheck, so within one component each manager is created on first use and then reused,
 * while authManager() builds a fresh XDSAuthenticationManager around those shared managers on
 * every call.
 */
package xds.com.br.xdsauthentication.XDSAuthenticationComponent.Component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Modules.XDSCreateEmailAccountModule;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Modules.XDSCreateEmailAccountModule_ProvideXDSCreateEmailAccountManagerFactory;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Modules.XDSCreateSocialAccountModule;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Modules.XDSCreateSocialAccountModule_ProvideXDSCreateSocialAccountManagerFactory;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Modules.XDSJoinSocialNetworkModule;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Modules.XDSJoinSocialNetworkModule_ProvideXDSJoinSocialNetworkManagerFactory;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Modules.XDSSignInEmailModule;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Modules.XDSSignInEmailModule_ProvideXDSSignInEmailManagerFactory;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSCreateEmailAccount.XDSCreateEmailAccountManagerInterface;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSCreateSocialAccount.XDSCreateSocialAccountManagerInterface;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSJoinSocialNetwork.XDSJoinSocialNetworkManagerInterface;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSSigninEmail.XDSSigninEmailManagerInterface;

public final class DaggerXDSAuthenticationComponent implements XDSAuthenticationComponent {
  /**
   * Assigned only in initialize; with the three provider fields below it forms the component's
   * whole state.
   */
  private Provider<XDSSigninEmailManagerInterface> provideXDSSignInEmailManagerProvider;

  private Provider<XDSCreateEmailAccountManagerInterface>
      provideXDSCreateEmailAccountManagerProvider;

  private Provider<XDSCreateSocialAccountManagerInterface>
      provideXDSCreateSocialAccountManagerProvider;

  private Provider<XDSJoinSocialNetworkManagerInterface>
      provideXDSJoinSocialNetworkManagerProvider;

  /**
   * Private so instances come only from Builder.build, which makes sure every module field is
   * non-null before initialize reads it.
   */
  private DaggerXDSAuthenticationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with nothing supplied, so all four modules are default-constructed.
   */
  public static XDSAuthenticationComponent create() {
    return builder().build();
  }

  /**
   * DoubleCheck.provider memoises its factory with double-checked locking: the first get() on each
   * provider calls the module's provide method, and later calls from any thread return that same
   * object, matching the Singleton scope on the component interface.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideXDSSignInEmailManagerProvider =
        DoubleCheck.provider(
            XDSSignInEmailModule_ProvideXDSSignInEmailManagerFactory.create(
                builder.xDSSignInEmailModule));
    this.provideXDSCreateEmailAccountManagerProvider =
        DoubleCheck.provider(
            XDSCreateEmailAccountModule_ProvideXDSCreateEmailAccountManagerFactory.create(
                builder.xDSCreateEmailAccountModule));
    this.provideXDSCreateSocialAccountManagerProvider =
        DoubleCheck.provider(
            XDSCreateSocialAccountModule_ProvideXDSCreateSocialAccountManagerFactory.create(
                builder.xDSCreateSocialAccountModule));
    this.provideXDSJoinSocialNetworkManagerProvider =
        DoubleCheck.provider(
            XDSJoinSocialNetworkModule_ProvideXDSJoinSocialNetworkManagerFactory.create(
                builder.xDSJoinSocialNetworkModule));
  }

  @Override
  public XDSAuthenticationManager authManager() {
    // Two managers from the same component share their sign-in, account and join collaborators,
    // because each get() returns the cached instance.
    return new XDSAuthenticationManager(
            provideXDSSignInEmailManagerProvider.get(), provideXDSCreateEmailAccountManagerProvider.get(),
            provideXDSCreateSocialAccountManagerProvider.get(), provideXDSJoinSocialNetworkManagerProvider.get());
  }

  /**
   * Collects optional module instances; any setter may be skipped, and the last value passed to a
   * setter wins.
   */
  public static final class Builder {
    private XDSSignInEmailModule xDSSignInEmailModule;

    private XDSCreateEmailAccountModule xDSCreateEmailAccountModule;

    private XDSCreateSocialAccountModule xDSCreateSocialAccountModule;

    private XDSJoinSocialNetworkModule xDSJoinSocialNetworkModule;

    private Builder() {}

    /**
     * Each module still null is replaced by a no-argument instance; for example, setting only the
     * sign-in module yields that module plus three defaults.
     */
    public XDSAuthenticationComponent build() {
      if (xDSSignInEmailModule == null) {
        this.xDSSignInEmailModule = new XDSSignInEmailModule();
      }
      if (xDSCreateEmailAccountModule == null) {
        this.xDSCreateEmailAccountModule = new XDSCreateEmailAccountModule();
      }
      if (xDSCreateSocialAccountModule == null) {
        this.xDSCreateSocialAccountModule = new XDSCreateSocialAccountModule();
      }
      if (xDSJoinSocialNetworkModule == null) {
        this.xDSJoinSocialNetworkModule = new XDSJoinSocialNetworkModule();
      }
      return new DaggerXDSAuthenticationComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so passing null cannot
     * request the default; omit the call instead.
     */
    public Builder xDSSignInEmailModule(XDSSignInEmailModule xDSSignInEmailModule) {
      this.xDSSignInEmailModule = Preconditions.checkNotNull(xDSSignInEmailModule);
      return this;
    }

    public Builder xDSCreateEmailAccountModule(
        XDSCreateEmailAccountModule xDSCreateEmailAccountModule) {
      this.xDSCreateEmailAccountModule =
          Preconditions.checkNotNull(xDSCreateEmailAccountModule);
      return this;
    }

    public Builder xDSCreateSocialAccountModule(
        XDSCreateSocialAccountModule xDSCreateSocialAccountModule) {
      this.xDSCreateSocialAccountModule =
          Preconditions.checkNotNull(xDSCreateSocialAccountModule);
      return this;
    }

    public Builder xDSJoinSocialNetworkModule(
        XDSJoinSocialNetworkModule xDSJoinSocialNetworkModule) {
      this.xDSJoinSocialNetworkModule =
          Preconditions.checkNotNull(xDSJoinSocialNetworkModule);
      return this;
    }
  }
}
