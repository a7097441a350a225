/*
 * Declares the Retrofit POST that creates an account from social-network data. The app key fills
 * the URL path, the environment is sent as a query parameter, and the user object becomes the
 * Gson-encoded body.
 */
package xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSCreateSocialAccount;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import xds.com.br.xdsauthentication.ValueObjects.ResultVO;
import xds.com.br.xdsauthentication.ValueObjects.UserSocialNetworkVO;

public interface XDSCreateSocialAccountRetrofitInterface {


    @POST("/services/user/social_network/application/{appKey}")
    Call<ResultVO> createSocialAccount(@Path("appKey") String appKey, @Query("environment") String environment, @Body UserSocialNetworkVO userSocialNetworkVO);
}
