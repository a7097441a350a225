package xds.com.br.xdsauthentication.LinkedinPlatform;

/**
 * This class keep the session object to current user
 *
 */
public interface LISession {
    /**
     * Indicates if the access token is still valid.
     */
    boolean isValid();

    /**
     * Get access token
     * @return access token
     */
    AccessToken getAccessToken();
}
