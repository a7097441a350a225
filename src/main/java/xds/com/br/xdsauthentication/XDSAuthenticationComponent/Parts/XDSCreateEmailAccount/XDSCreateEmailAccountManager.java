/*
 * Creates an email account by posting a CreateAccountVO to a remote service and reports the
 * outcome to a SignListener. initCreateEmail must run first to store the connection settings and
 * the listener. createEmailAccount then builds a Retrofit client from the base URL, sends the
 * request asynchronously with the app UUID, and registers this object as the callback. onResponse
 * and onFailure turn the result into onSuccess with the returned UserVO, or into onError with a
 * message.
 */
package xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSCreateEmailAccount;

import android.util.Log;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import xds.com.br.xdsauthentication.ValueObjects.ConnectionConfigs;
import xds.com.br.xdsauthentication.ValueObjects.CreateAccountVO;
import xds.com.br.xdsauthentication.ValueObjects.ResultVO;
import xds.com.br.xdsauthentication.ValueObjects.ValidatorVO;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Component.SignListener;

public class XDSCreateEmailAccountManager implements XDSCreateEmailAccountManagerInterface, Callback<ResultVO> {
    private ConnectionConfigs configs;
    SignListener delegate;


    @Override
    public void initCreateEmail(ConnectionConfigs configs, SignListener delegate) {
        this.configs = configs;
        this.delegate = delegate;
    }

    @Override
    public void createEmailAccount(CreateAccountVO createAccountVO) {
        // Without a prior initCreateEmail no request is sent and the listener is never called; the
        // log line appears only when a delegate is set.
        if(configs==null) {
            if (delegate != null)
                Log.e("XDSAuthentication","Erro! Framework não incializado, favor utilizar método init");
        }else{
            // A new Retrofit client is built on every call, so a changed base URL in configs takes
            // effect on the next request.
            Retrofit adapter = new Retrofit.Builder().baseUrl(configs.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            XDSCreateEmailAccountRetrofitInterface restInterface = adapter.create(XDSCreateEmailAccountRetrofitInterface.class);
            Call<ResultVO> createEmailAccountCall = restInterface.createEmailAccount(configs.getAppUUID(),createAccountVO);
            // enqueue returns at once; the result comes back later through onResponse or onFailure
            // on this same object.
            createEmailAccountCall.enqueue(this);
        }
    }

    @Override
    public void onResponse(Call<ResultVO> call, Response<ResultVO> response) {
        // HTTP error responses carry no body
        if (response.body() == null) {
            if(delegate != null)
                delegate.onError("Ocorreu um erro, tente novamente.");
        } else if (response.body().getStatus() == 0){
            // Without validators the generic message is reported.
            List<ValidatorVO> validators = response.body().getValidators();
            if(delegate != null)
                delegate.onError(validators == null || validators.isEmpty() ? "Ocorreu um erro, tente novamente."
                        : validators.get(0).getMessage());
        } else {
            // Any status other than 0 counts as success.
            if(delegate!=null)
                delegate.onSuccess(response.body().getUserVO());
        }
    }

    @Override
    public void onFailure(Call<ResultVO> call, Throwable t) {
        // Network or body-conversion failures get the same generic message as an empty response.
        if(delegate != null)
            delegate.onError("Ocorreu um erro, tente novamente.");
    }
}
