/*
 * Retrofit description of the account creation endpoint, with the app UUID placed in the URL path
 * and the account data sent as the request body.
 */
package xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSCreateEmailAccount;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import xds.com.br.xdsauthentication.ValueObjects.CreateAccountVO;
import xds.com.br.xdsauthentication.ValueObjects.ResultVO;

public interface XDSCreateEmailAccountRetrofitInterface {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segment
     * in the base URL is dropped.
     */
    @POST("/services/user/application/{appUUID}")
    Call<ResultVO> createEmailAccount(@Path("appUUID") String appUUID, @Body CreateAccountVO createAccountVO);
}
