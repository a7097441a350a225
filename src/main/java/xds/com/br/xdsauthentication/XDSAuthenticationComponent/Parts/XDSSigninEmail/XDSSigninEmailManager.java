/*
 * Signs a user in with username and password and reports the outcome to a SignListener. initSigin
 * stores the connection settings and listener, and signInWithEmail then builds a Retrofit client
 * and enqueues the login POST with this object as its callback. onResponse turns the server result
 * into onError or onSuccess, and onFailure covers transport errors.
 */
package xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSSigninEmail;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import xds.com.br.xdsauthentication.ValueObjects.ConnectionConfigs;
import xds.com.br.xdsauthentication.ValueObjects.LoginVO;
import xds.com.br.xdsauthentication.ValueObjects.ResultVO;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Component.SignListener;

public class XDSSigninEmailManager implements XDSSigninEmailManagerInterface,Callback<ResultVO>{

    private String baseUrl;
    private String fullUrl;
    ConnectionConfigs configs;
    SignListener delegate;

    @Override
    public void initSigin(ConnectionConfigs configs , SignListener delegate) {
        this.configs = configs;
        this.delegate = delegate;
    }

    @Override
    public void signInWithEmail(LoginVO loginVO) {

        if (configs == null) {
            if (delegate != null) {
                Log.e("XDSAuthentication", "Erro! Framework não incializado, favor utilizar método init");
            }
        } else {

                Retrofit adapter = new Retrofit.Builder()
                        .baseUrl(configs.getBaseUrl())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                XDSSigninEmailRetrofitInterface RestInterface = adapter.create(XDSSigninEmailRetrofitInterface.class);

                // Username and password are read from loginVO and sent as form fields, together
                // with the app UUID and the getApiKeyMS value as environment.
                Call<ResultVO> signInWithEmailCall = RestInterface.signInWithEmail(configs.getAppUUID(), configs.getApiKeyMS(), loginVO.getUsername(), loginVO.getPassword());
                signInWithEmailCall.enqueue(this);
        }
    }

    @Override
    public void onResponse(Call<ResultVO> call, Response<ResultVO> response) {
        if(response.isSuccessful()) {

            // Status 0 sends the first validator's message. A null or empty validator list throws,
            // and the catch then sends "Sem validator".
            if (response.body().getStatus() == 0) {
                try
                {
                    delegate.onError(response.body().getValidators().get(0).getMessage());
                }
                catch (Exception e)
                {
                    delegate.onError("Sem validator");
                }


            } else {
                if (delegate != null) {
                    // A non-zero status with no user object fires no callback at all.
                    if(response.body().getUserVO() != null) {
                        delegate.onSuccess(response.body().getUserVO());
                    }

                }
            }
        }
        else
        {
            // Non-2xx responses are reported as "Error!", whatever the body holds.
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
