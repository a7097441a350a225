/*
 * Binds the join-social-network interface to a new XDSJoinSocialNetworkManager, so injected code
 * sees only the interface type.
 */
package xds.com.br.xdsauthentication.XDSAuthenticationComponent.Modules;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSJoinSocialNetwork.XDSJoinSocialNetworkManager;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSJoinSocialNetwork.XDSJoinSocialNetworkManagerInterface;

@Module
public class XDSJoinSocialNetworkModule {
    @Provides
    @Singleton
    XDSJoinSocialNetworkManagerInterface provideXDSJoinSocialNetworkManager(){
        return new XDSJoinSocialNetworkManager();
    }
}
