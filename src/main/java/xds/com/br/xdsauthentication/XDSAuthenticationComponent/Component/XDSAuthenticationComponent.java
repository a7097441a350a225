/*
 * Dagger component contract naming the four modules that supply the sign-in, email account, social
 * account and join managers; its Singleton scope lets scoped bindings be kept once per component,
 * and authManager() returns the manager combining them.
 */
package xds.com.br.xdsauthentication.XDSAuthenticationComponent.Component;

import dagger.Component;

import javax.inject.Singleton;

import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Modules.XDSCreateEmailAccountModule;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Modules.XDSCreateSocialAccountModule;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Modules.XDSJoinSocialNetworkModule;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Modules.XDSSignInEmailModule;

@Singleton
@Component(
        modules = {XDSSignInEmailModule.class, XDSCreateEmailAccountModule.class, XDSCreateSocialAccountModule.class, XDSJoinSocialNetworkModule.class})
public interface XDSAuthenticationComponent {

    XDSAuthenticationManager authManager();
}
