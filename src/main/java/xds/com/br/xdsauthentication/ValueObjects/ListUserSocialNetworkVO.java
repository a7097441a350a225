/*
 * Serializable record of one user's link to a social network, mapped to and from JSON by Gson:
 * each SerializedName gives the field's JSON key, and Expose includes the field when Gson is built
 * to honour that annotation. Every field starts null and is read and written through plain getters
 * and setters.
 */
package xds.com.br.xdsauthentication.ValueObjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ListUserSocialNetworkVO implements Serializable {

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
    /**
     * Typed as Object, so Gson fills it with whatever JSON value appears, such as a String, a
     * Double for a number, a map or a list; callers must check the type before casting.
     */
    @SerializedName("email")
    @Expose
    private Object email;
    @SerializedName("joinedDate")
    @Expose
    private Object joinedDate;
    @SerializedName("unJoinedDate")
    @Expose
    private Object unJoinedDate;
    @SerializedName("uuid")
    @Expose
    private String uuid;

    /**
     * Gson uses this no-argument constructor when parsing, and any field missing from the JSON
     * stays null.
     */
    public ListUserSocialNetworkVO() { }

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

    public Object getEmail() {
        return email;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public Object getJoinedDate() {
        return joinedDate;
    }

    public void setJoinedDate(Object joinedDate) {
        this.joinedDate = joinedDate;
    }

    public Object getUnJoinedDate() {
        return unJoinedDate;
    }

    public void setUnJoinedDate(Object unJoinedDate) {
        this.unJoinedDate = unJoinedDate;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
