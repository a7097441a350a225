package xds.com.br.xdsauthentication.LinkedinPlatform.errors;

/**
 * Error of a deep link request. The app does not use LinkedIn, so it has no members.
 */
public class LIDeepLinkError {
}
