/*
 * Contract for email account creation: pass connection settings and a SignListener to
 * initCreateEmail first, then call createEmailAccount, whose outcome arrives through that
 * listener.
 */
package xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSCreateEmailAccount;

import xds.com.br.xdsauthentication.ValueObjects.ConnectionConfigs;
import xds.com.br.xdsauthentication.ValueObjects.CreateAccountVO;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Component.SignListener;

public interface XDSCreateEmailAccountManagerInterface {
    void initCreateEmail(ConnectionConfigs configs, SignListener delegate);
    void createEmailAccount(CreateAccountVO createAccountVO);
}
