package xds.com.br.xdsauthentication.ValueObjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * JSON body of the create social account and join social network requests. type is one of
 * SocialConstants.
 */
public class UserSocialNetworkVO implements Serializable {

    @SerializedName("authToken")
    @Expose
    private String authToken;
    @SerializedName("socialId")
    @Expose
    private String socialId;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("info")
    @Expose
    private String info;
    @SerializedName("email")
    @Expose
    private String email;

    public UserSocialNetworkVO() { }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getSocialId() {
        return socialId;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
