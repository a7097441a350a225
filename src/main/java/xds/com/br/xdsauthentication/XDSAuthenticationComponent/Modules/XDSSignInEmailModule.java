/*
 * Binds XDSSigninEmailManagerInterface to a new XDSSigninEmailManager for Dagger injection.
 */
package xds.com.br.xdsauthentication.XDSAuthenticationComponent.Modules;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSSigninEmail.XDSSigninEmailManager;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSSigninEmail.XDSSigninEmailManagerInterface;

@Module
public class XDSSignInEmailModule {
    @Provides
    @Singleton
    XDSSigninEmailManagerInterface provideXDSSignInEmailManager(){
        return new XDSSigninEmailManager();
    }
}
