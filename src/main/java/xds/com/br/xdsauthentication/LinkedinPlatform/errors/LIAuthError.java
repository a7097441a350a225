package xds.com.br.xdsauthentication.LinkedinPlatform.errors;

/**
 * Error of a LinkedIn login. The app does not use LinkedIn, so it has no members.
 */
public class LIAuthError {
}
