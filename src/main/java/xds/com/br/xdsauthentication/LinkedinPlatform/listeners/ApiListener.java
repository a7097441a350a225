package xds.com.br.xdsauthentication.LinkedinPlatform.listeners;

import xds.com.br.xdsauthentication.LinkedinPlatform.errors.LIApiError;

/**
 * Receives the outcome of an API call through a success or an error callback.
 */
public interface ApiListener {

    /** Called when an API call succeeds */
    void onApiSuccess(ApiResponse apiResponse);

    /** Called when an API call fails */
    void onApiError(LIApiError apiError);
}
