/*
 * Gson fills each field from the key named in its SerializedName. A key missing from the JSON
 * leaves its field null, so the social network list can be null as well as empty.
 */
package xds.com.br.xdsauthentication.ValueObjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The user under "result" in a ResultVO. uuid is the id joinSocialNetwork takes.
 */
public class UserVO implements Serializable {

    @SerializedName("uuid")
    @Expose
    private String uuid;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Each entry has the shape of ListUserSocialNetworkVO, which UserSocialNetworkVO also extends
     * for the create and join requests.
     */
    @SerializedName("listUserSocialNetwork")
    @Expose
    private List<ListUserSocialNetworkVO> listUserSocialNetwork;

    public UserVO() { }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * This returns the held list itself, so changes a caller makes to it show up in this object.
     */
    public List<ListUserSocialNetworkVO> getListUserSocialNetwork() {
        return listUserSocialNetwork;
    }

    public void setListUserSocialNetwork(List<ListUserSocialNetworkVO> listUserSocialNetwork) {
        this.listUserSocialNetwork = listUserSocialNetwork;
    }
}
