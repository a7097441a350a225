/*
 * Binds the email account creation interface to a new XDSCreateEmailAccountManager for Dagger
 * injection.
 */
package xds.com.br.xdsauthentication.XDSAuthenticationComponent.Modules;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSCreateEmailAccount.XDSCreateEmailAccountManager;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSCreateEmailAccount.XDSCreateEmailAccountManagerInterface;

@Module
public class XDSCreateEmailAccountModule {
    @Provides
    @Singleton
    XDSCreateEmailAccountManagerInterface provideXDSCreateEmailAccountManager(){
        return new XDSCreateEmailAccountManager();
    }
}
