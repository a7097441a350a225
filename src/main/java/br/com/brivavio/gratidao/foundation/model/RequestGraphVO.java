/*
 * Holds the three values Gson turns into the JSON request body; @SerializedName fixes each JSON
 * key, and @Expose includes the field when Gson is set to require exposure.
 */
package br.com.brivavio.gratidao.foundation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of humorstatistic: the user's mood from start to end, both "yyyy-MM-dd".
 */
public class RequestGraphVO {

    @SerializedName("start")
    @Expose
    public String start;

    @SerializedName("end")
    @Expose
    public String end;

    @SerializedName("userTag")
    @Expose
    public String userTag;

    public RequestGraphVO() {
    }

    public RequestGraphVO(String start, String end, String userTag) {
        this.start = start;
        this.end = end;
        this.userTag = userTag;
    }
}
