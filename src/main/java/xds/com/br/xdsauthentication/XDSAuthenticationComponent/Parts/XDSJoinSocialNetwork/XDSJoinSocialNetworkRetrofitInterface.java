/*
 * Declares the POST that attaches social-network data to a user. The uuid is placed in the URL
 * path and the user object is sent as the request body.
 */
package xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSJoinSocialNetwork;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import xds.com.br.xdsauthentication.ValueObjects.ResultVO;
import xds.com.br.xdsauthentication.ValueObjects.UserSocialNetworkVO;

public interface XDSJoinSocialNetworkRetrofitInterface {

    @POST("/services/auth/{uuid}/joinSocialNetwork")
    Call<ResultVO> joinSocialNetwork(@Path("uuid") String uuid, @Body UserSocialNetworkVO userSocialNetworkVO);
}
