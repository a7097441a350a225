/*
 * Contract for joining a social network to an existing user, where initJoinSocial must supply the
 * connection settings and listener before joinSocialNetwork can send a request.
 */
package xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSJoinSocialNetwork;

import xds.com.br.xdsauthentication.ValueObjects.ConnectionConfigs;
import xds.com.br.xdsauthentication.ValueObjects.UserSocialNetworkVO;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Component.SignListener;

public interface XDSJoinSocialNetworkManagerInterface {

    void initJoinSocial(ConnectionConfigs configs, SignListener delegate);
    void joinSocialNetwork(String uuid, UserSocialNetworkVO userSocialNetworkVO);
}
