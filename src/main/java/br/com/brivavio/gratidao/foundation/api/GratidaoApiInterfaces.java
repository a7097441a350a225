/*
 * Declares the Retrofit POST endpoints. Each path is relative to the Retrofit base URL, and each
 * call returns a Call that the caller must execute or enqueue.
 */
package br.com.brivavio.gratidao.foundation.api;

import br.com.brivavio.gratidao.foundation.model.AdesivoStatusResponse;
import br.com.brivavio.gratidao.foundation.model.GraphVO;
import br.com.brivavio.gratidao.foundation.model.LikelihoodVO;
import br.com.brivavio.gratidao.foundation.model.RequestGraphVO;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GratidaoApiInterfaces {

    /**
     * Sends a RequestGraphVO body and parses the response array into GraphVO items.
     */
    @POST("humorstatistic")
    Call<List<GraphVO>> graphValues(@Body RequestGraphVO requestGraphValues);

    /**
     * The request body is the image URL string itself, not a wrapper object.
     */
    @POST("visiondetectingsafe")
    Call<LikelihoodVO> imagelikelihood(@Body String imageUrl);

    /**
     * The raw command string is the entire body. The reply is read as a String.
     */
    @POST("publicpost")
    Call<String> updateLambda(@Body String command);

    /**
     * The body is just the post id string. The reply fills the six sticker fields of
     * AdesivoStatusResponse.
     */
    @POST("adesivostatus")
    Call<AdesivoStatusResponse> adesivoStatus(@Body String postId);

}
