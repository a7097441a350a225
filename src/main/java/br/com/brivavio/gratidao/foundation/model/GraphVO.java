/*
 * Maps one item of the humorstatistic response through Gson using the keys named in
 * @SerializedName. @Expose only matters if the Gson instance excludes unexposed fields.
 */
package br.com.brivavio.gratidao.foundation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GraphVO {

    @SerializedName("date")
    @Expose
    public String date;

    @SerializedName("humor")
    @Expose
    public Double humor;

    @SerializedName("humorTotal")
    @Expose
    public Double humorTotal;

    @SerializedName("countPost")
    @Expose
    public int countPost;

    public String getDate() {
    return date;
}

    public void setDate(String date) {
        this.date = date;
    }

    public Double getHumor() {
        return humor;
    }

    public void setHumor(Double humor) {
        this.humor = humor;
    }

    public Double getHumorTotal() {
        return humorTotal;
    }

    public void setHumorTotal(Double humorTotal) {
        this.humorTotal = humorTotal;
    }

    public int getCountPost() {
        return countPost;
    }

    public void setCountPost(int countPost) {
        this.countPost = countPost;
    }
}
