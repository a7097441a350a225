package xds.com.br.xdsauthentication.LinkedinPlatform;

/**
 * Access token of a LinkedIn session (LISession). The app does not use LinkedIn, so it has no
 * members.
 */
public class AccessToken {
}
