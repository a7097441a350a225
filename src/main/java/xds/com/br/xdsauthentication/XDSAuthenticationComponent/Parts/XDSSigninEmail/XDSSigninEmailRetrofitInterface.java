/*
 * Declares the email login request as a form-encoded POST. Its four fields (app key, environment,
 * username and password) travel in the request body rather than in the URL.
 */
package xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSSigninEmail;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import xds.com.br.xdsauthentication.ValueObjects.ResultVO;

public interface XDSSigninEmailRetrofitInterface {

    @Headers( "Content-Type: application/x-www-form-urlencoded" )
    @FormUrlEncoded
    @POST("/services/auth/login")
    Call<ResultVO> signInWithEmail(@Field("appKey") String appKey, @Field("environment") String environment,@Field("username") String username, @Field("password") String password);
}
