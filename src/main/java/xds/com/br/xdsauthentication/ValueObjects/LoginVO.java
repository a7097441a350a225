/*
 * A plain holder of a username and a password. The SerializedName keys are what Gson uses when it
 * reads or writes this object as JSON.
 */
package xds.com.br.xdsauthentication.ValueObjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * E-mail sign-in credentials. XDSSigninEmailManager sends both as form fields.
 */
public class LoginVO implements Serializable {

    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("password")
    @Expose
    private String password;

    /**
     * Both fields start as null. Nothing here checks them, so a caller must set both before use.
     */
    public LoginVO() { }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
