package xds.com.br.xdsauthentication.LinkedinPlatform.listeners;

/**
 * Result of a successful API call (ApiListener). The app does not use LinkedIn, so it has no
 * members.
 */
public class ApiResponse {
}
