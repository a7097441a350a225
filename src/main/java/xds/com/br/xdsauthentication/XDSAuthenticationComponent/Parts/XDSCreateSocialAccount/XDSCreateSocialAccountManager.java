/*
 * Sends a social-network user to the account-creation endpoint and reports the outcome to a
 * SignListener. initCreateSocial must run first to store the listener and connection settings.
 * createSocialAccount then builds a Retrofit client from those settings and enqueues the request
 * with this object as its callback. The result therefore arrives asynchronously in onResponse or
 * onFailure, which turn it into the listener's onError or onSuccess.
 */
package xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSCreateSocialAccount;

import android.util.Log;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import xds.com.br.xdsauthentication.ValueObjects.ConnectionConfigs;
import xds.com.br.xdsauthentication.ValueObjects.ResultVO;
import xds.com.br.xdsauthentication.ValueObjects.UserSocialNetworkVO;
import xds.com.br.xdsauthentication.ValueObjects.ValidatorVO;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Component.SignListener;

public class XDSCreateSocialAccountManager implements XDSCreateSocialAccountManagerInterface, Callback<ResultVO> {


    /**
     * Both fields are set only by initCreateSocial and stay null until it runs.
     */
    private SignListener delegate;
    private ConnectionConfigs configs;

    @Override
    public void initCreateSocial(SignListener delegate, ConnectionConfigs configs)
    {
        this.delegate = delegate;
        this.configs = configs;
    }

    @Override
    public void createSocialAccount(UserSocialNetworkVO userSocialNetworkVO) {

        // Without init, nothing is sent and the listener is never called. The log line is written
        // only when a delegate is present, so with neither field set the call does nothing at all.
        if (configs == null) {
            if (delegate != null) {
                Log.e("XDSAuthentication", "Erro! Framework não incializado, favor utilizar método init");
            }
        } else {

            // A fresh Retrofit instance is built on every call, so getBaseUrl is read again for
            // each request.
            Retrofit adapter = new Retrofit.Builder()
                    .baseUrl(configs.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            XDSCreateSocialAccountRetrofitInterface RestInterface = adapter.create(XDSCreateSocialAccountRetrofitInterface.class);

            // The app UUID fills the appKey path segment and the getApiKeyMS value goes out as the
            // environment query parameter.
            Call<ResultVO> createSocialAccountCall = RestInterface.createSocialAccount(configs.getAppUUID(), configs.getApiKeyMS(), userSocialNetworkVO);
            createSocialAccountCall.enqueue(this);
        }
    }

    @Override
    public void onResponse(Call<ResultVO> call, Response<ResultVO> response) {
        // HTTP error responses carry no body
        if(!response.isSuccessful() || response.body() == null)
        {
            if(delegate != null)
            {
                delegate.onError("Ocorreu um erro, tente novamente.");
            }
            return;
        }
        // Status 0 is reported as an error carrying the first validator's message, or the generic
        // message when there is none. Any other status counts as success and passes on the user.
        if(response.body().getStatus() == 0)
        {
            List<ValidatorVO> validators = response.body().getValidators();
            delegate.onError(validators == null || validators.isEmpty() ? "Ocorreu um erro, tente novamente."
                    : validators.get(0).getMessage());
        }
        else
        {
            if(delegate != null)
            {
                delegate.onSuccess(response.body().getUserVO());
            }
        }
    }

    /**
     * Transport failures, and errors while building the request or reading the response, all end
     * here with the generic message.
     */
    @Override
    public void onFailure(Call<ResultVO> call, Throwable t) {
        if(delegate != null)
        {
            delegate.onError("Ocorreu um erro, tente novamente.");
        }
    }
}
