/*
 * Callback pair receiving either a UserVO on success or an error message.
 */
package xds.com.br.xdsauthentication.XDSAuthenticationComponent.Component;

import xds.com.br.xdsauthentication.ValueObjects.UserVO;

public interface SignListener {

    void onSuccess(UserVO userVO);

    void onError(String messageError);
}
