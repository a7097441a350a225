package xds.com.br.xdsauthentication.LinkedinPlatform.listeners;

import xds.com.br.xdsauthentication.LinkedinPlatform.errors.LIDeepLinkError;

/**
 * Gives status of a deep link request through success and error callbacks.
 */
public interface DeepLinkListener {
    /** Called when the deep link request succeeds. */
    void onDeepLinkSuccess();

    /**
     * Called when an error is encountered while processing the deep link request.
     * @param error deep link error
     */
    void onDeepLinkError(LIDeepLinkError error);
}
