/*
 * Starts a Facebook login as soon as it is created, asking for public profile and email. It then
 * fetches the user's email, first name and last name from the Graph API and hands them back as its
 * activity result. Control goes from onCreate to the Facebook login screen, back through
 * onActivityResult, then to onSuccess. From there it runs an asynchronous profile request that
 * ends in returnLogin. Cancels and errors finish through onCancel or onError(FacebookException).
 * The LinkedIn and SignListener callbacks only log or do nothing.
 */
package xds.com.br.xdsauthentication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import xds.com.br.xdsauthentication.LinkedinPlatform.errors.LIAuthError;
import xds.com.br.xdsauthentication.LinkedinPlatform.listeners.AuthListener;
import xds.com.br.xdsauthentication.ValueObjects.UserVO;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Component.SignListener;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSCreateSocialAccount.XDSCreateSocialAccountManager;

public class XDSFacebookSignActivity extends Activity implements FacebookCallback<LoginResult>, AuthListener, SignListener {


    public String email;
    public static final int FACEBOOK_REQUEST = 1;
    /**
     * Extra key for the Facebook AccessToken. AccessToken is Parcelable, so it can travel inside
     * the result Intent.
     */
    public static final String LOGINRESULT = "loginresult";
    private final String TAG = "XDSFacebookSignActivity";
    private CallbackManager callbackManager;
    XDSCreateSocialAccountManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_xdssign);

        // The callback manager must exist and be registered before the login starts, because
        // onActivityResult forwards the login outcome to it. This activity receives the success,
        // cancel and error callbacks.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, this);
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        this.manager = new XDSCreateSocialAccountManager();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded whatever its request code. Without this call, none of the
        // login callbacks would fire.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // A successful login does not finish the activity by itself. The result is returned only
        // once the profile request completes.
        getFacebookUserProfile(loginResult.getAccessToken());

    }

    /**
     * Sets RESULT_OK with the token under LOGINRESULT and the email, firstName and lastName
     * extras, then closes the activity.
     */
    public void returnLogin(String email, String firstName, String lastName, AccessToken accessToken) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(LOGINRESULT, accessToken);
        resultIntent.putExtra("email", email);
        resultIntent.putExtra("firstName", firstName);
        resultIntent.putExtra("lastName", lastName);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    private void getFacebookUserProfile(final AccessToken accessToken) {

        Log.d(TAG, "getFaceBookUserProfile");


        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            JSONObject object,
                            GraphResponse response) {

                        // A failed request, e.g. without network, brings no profile.
                        if (object == null) {
                            onError(new FacebookException(String.valueOf(response.getError())));
                            return;
                        }
                        try {

                            // getString throws JSONException when a field is absent, so a profile
                            // missing any of the three fields goes to the catch below.
                            returnLogin(object.getString("email"), object.getString("first_name"), object.getString("last_name"), accessToken);


                        } catch (JSONException e) {
                            Log.w(TAG, "onCompleted: graphRequest", e);
                            // A missing email finishes with RESULT_CANCELED and its own "error"
                            // extra. A missing first or last name ends as any other error.
                            if (e.getMessage().equalsIgnoreCase("No value for email")) {
                                Intent resultIntent = new Intent();
                                resultIntent.putExtra("error", "Não foi possível recuperar o endereço de email. Cheque suas permissões");
                                setResult(Activity.RESULT_CANCELED, resultIntent);
                                finish();
                            } else {
                                onError(new FacebookException(e));
                            }
                        }

                    }

                });

        Bundle parameters = new Bundle();
        // The Graph API returns only the fields named here. first_name, last_name and email must
        // stay in this list for returnLogin to find them.
        parameters.putString("fields", "id, name, first_name,last_name, email");
        request.setParameters(parameters);
        // The request runs in the background, and the callback above fires later. Until then the
        // activity stays open.
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        //user canceled authentication
        Log.w(TAG, "onCancel:facebook");
        // A cancel returns RESULT_CANCELED with no "error" extra, so the caller can tell a user
        // cancel from a failure.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onError(FacebookException error) {
        //something went wrong with facebook authentication
        Log.e(TAG, "onError: facebook", error);
        //log out after an authorization error
        if (error instanceof FacebookAuthorizationException && AccessToken.getCurrentAccessToken() != null) {
            // Logging out clears the stored token, so the next attempt starts a fresh login.
            LoginManager.getInstance().logOut();
        }
        // The caller is answered with RESULT_CANCELED and a generic "error" text.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("error", "Ocorreu um erro, tente novamente.");
        setResult(Activity.RESULT_CANCELED, resultIntent);
        finish();
    }

    @Override
    public void onAuthSuccess() {
        //user authenticated successfully
        Log.i(TAG, "onAuthSuccess: facebook");
    }

    @Override
    public void onAuthError(LIAuthError error) {
        //something went wrong
        Log.w(TAG, "onAuthError: linkeding");
    }

    @Override
    public void onSuccess(UserVO userVO) {

    }

    @Override
    public void onError(String error) {

    }
}
