/*
 * Holds the name, email and password of a new e-mail account. Gson writes each field under the key
 * in its SerializedName, giving {"name":…,"email":…,"password":…}.
 */
package xds.com.br.xdsauthentication.ValueObjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * JSON body of the create e-mail account request.
 */
public class CreateAccountVO implements Serializable {

    /**
     * Expose matters only to a Gson built to skip fields without it. Such a Gson would leave out
     * any field added here without the annotation.
     */
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("password")
    @Expose
    private String password;

    public CreateAccountVO() { }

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
