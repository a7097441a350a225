package xds.com.br.xdsauthentication.LinkedinPlatform.listeners;

import xds.com.br.xdsauthentication.LinkedinPlatform.errors.LIAuthError;

/**
 * Broadcasts status of a login request.
 */
public interface AuthListener {
    /**
     * Notifies that the authentication is successful.
     */
    public void onAuthSuccess();

    /**
     * Notifies that the authentication has failed.
     *
     * @param error authentication error
     */
    public void onAuthError(LIAuthError error);
}
