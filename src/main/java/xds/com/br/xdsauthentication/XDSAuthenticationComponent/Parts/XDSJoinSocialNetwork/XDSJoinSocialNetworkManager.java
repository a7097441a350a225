/*
 * Links a social-network identity to the user named by a uuid and reports the outcome to a
 * SignListener. initJoinSocial stores the connection settings and listener, and joinSocialNetwork
 * then builds a Retrofit client and enqueues the POST with this object as its callback. Replies
 * are handled in onResponse, and transport errors in onFailure.
 */
package xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSJoinSocialNetwork;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import xds.com.br.xdsauthentication.ValueObjects.ConnectionConfigs;
import xds.com.br.xdsauthentication.ValueObjects.ResultVO;
import xds.com.br.xdsauthentication.ValueObjects.UserSocialNetworkVO;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Component.SignListener;

public class XDSJoinSocialNetworkManager implements XDSJoinSocialNetworkManagerInterface,Callback<ResultVO> {

    ConnectionConfigs configs;
    SignListener delegate;

    @Override
    public void initJoinSocial(ConnectionConfigs configs, SignListener delegate) {
        this.configs = configs;
        this.delegate = delegate;
    }

    @Override
    public void joinSocialNetwork(String uuid, UserSocialNetworkVO userSocialNetworkVO) {
        if (configs == null) {
            if (delegate != null) {
                Log.e("XDSAuthentication", "Erro! Framework não incializado, favor utilizar método init");
            }
        } else {

            Retrofit adapter = new Retrofit.Builder()
                    .baseUrl(configs.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            XDSJoinSocialNetworkRetrofitInterface RestInterface = adapter.create(XDSJoinSocialNetworkRetrofitInterface.class);

            // Only the base URL comes from configs. No app key or environment is sent, just the
            // uuid in the path and the user object as the body.
            Call<ResultVO> joinNetwork = RestInterface.joinSocialNetwork(uuid, userSocialNetworkVO);
            joinNetwork.enqueue(this);
        }
    }

    @Override
    public void onResponse(Call<ResultVO> call, Response<ResultVO> response) {
        if(response.isSuccessful())
        {
            // Status 0 is a rejection and passes on the first validator's message. If the
            // validator list is null or empty, the exception this raises is caught and "Sem
            // validator" is sent instead.
            if(response.body().getStatus() == 0)
            {
                try
                {
                    delegate.onError(response.body().getValidators().get(0).getMessage());
                }
                catch (Exception e)
                {
                    delegate.onError("Sem validator");
                }

            }
            else
            {
                if(delegate != null)
                {
                    // A non-zero status with a null user fires no callback, so the listener hears
                    // nothing.
                    if(response.body().getUserVO() != null)
                    {
                        delegate.onSuccess(response.body().getUserVO());
                    }
                }
            }
        }
        else
        {
            // Any non-2xx HTTP status is reported as "Error!", without looking at the body.
            delegate.onError("Error!");
        }
    }

    @Override
    public void onFailure(Call<ResultVO> call, Throwable t) {
        if(delegate != null)
        {
            delegate.onError("Ocorreu um erro, tente novamente");
        }
    }
}
