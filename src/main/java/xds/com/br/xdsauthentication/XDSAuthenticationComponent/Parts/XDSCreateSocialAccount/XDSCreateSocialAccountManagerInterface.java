/*
 * Contract for social account creation, where initCreateSocial supplies the listener and
 * connection settings that createSocialAccount needs before it can send anything.
 */
package xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSCreateSocialAccount;

import xds.com.br.xdsauthentication.ValueObjects.ConnectionConfigs;
import xds.com.br.xdsauthentication.ValueObjects.UserSocialNetworkVO;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Component.SignListener;

public interface XDSCreateSocialAccountManagerInterface {

    void createSocialAccount(UserSocialNetworkVO userSocialNetworkVO);
    void initCreateSocial(SignListener delegate, ConnectionConfigs configs);
}
