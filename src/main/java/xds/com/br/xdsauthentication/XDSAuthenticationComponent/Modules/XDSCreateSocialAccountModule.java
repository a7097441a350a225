/*
 * Binds the social account creation interface to a new XDSCreateSocialAccountManager, so injected
 * code sees only the interface type.
 */
package xds.com.br.xdsauthentication.XDSAuthenticationComponent.Modules;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSCreateSocialAccount.XDSCreateSocialAccountManager;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSCreateSocialAccount.XDSCreateSocialAccountManagerInterface;

@Module
public class XDSCreateSocialAccountModule {
    @Provides
    @Singleton
    XDSCreateSocialAccountManagerInterface provideXDSCreateSocialAccountManager(){
        return new XDSCreateSocialAccountManager();
    }
}
