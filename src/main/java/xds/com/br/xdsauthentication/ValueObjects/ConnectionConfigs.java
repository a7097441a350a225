/*
 * Mutable serializable holder for the four connection settings that each XDSAuthenticationManager
 * operation receives; values come from the four-argument constructor or the setters.
 */
package xds.com.br.xdsauthentication.ValueObjects;

import java.io.Serializable;

public class ConnectionConfigs implements Serializable {

    private String baseUrl;
    private String appUUID;
    private String apiKeyMS;
    private String context;

    public ConnectionConfigs(String baseUrl, String appUUID, String apiKeyMS, String context) {
        this.baseUrl = baseUrl;
        this.appUUID = appUUID;
        this.apiKeyMS = apiKeyMS;
        this.context = context;
    }

    /**
     * Leaves all four fields null, so a caller using this constructor must call each setter it
     * needs before passing the object on.
     */
    public ConnectionConfigs(){}

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getAppUUID() {
        return appUUID;
    }

    public void setAppUUID(String appUUID) {
        this.appUUID = appUUID;
    }

    public String getApiKeyMS() {
        return apiKeyMS;
    }

    public void setApiKeyMS(String apiKeyMS) {
        this.apiKeyMS = apiKeyMS;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
