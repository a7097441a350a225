/*
 * Contract for email sign-in, where initSigin must provide connection settings and a listener
 * before signInWithEmail sends a login request.
 */
package xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSSigninEmail;

import xds.com.br.xdsauthentication.ValueObjects.ConnectionConfigs;
import xds.com.br.xdsauthentication.ValueObjects.LoginVO;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Component.SignListener;

public interface XDSSigninEmailManagerInterface {

    void initSigin(ConnectionConfigs configs, SignListener delegate);

    void signInWithEmail(LoginVO loginVO);
}
