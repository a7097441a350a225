package xds.com.br.xdsauthentication.LinkedinPlatform.errors;

/**
 * Error of an API call. The app does not use LinkedIn, so it has no members.
 */
public class LIApiError {
}
