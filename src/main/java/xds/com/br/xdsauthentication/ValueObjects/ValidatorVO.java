package xds.com.br.xdsauthentication.ValueObjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One validation failure in a ResultVO; message is the text handed to SignListener.onError.
 */
public class ValidatorVO implements Serializable {

    @SerializedName("message")
    @Expose
    private String message;

    public ValidatorVO() { }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
