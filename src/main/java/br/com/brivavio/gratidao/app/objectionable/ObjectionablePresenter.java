/*
 * Sends an objectionable-content report through two separate channels for the view it was built
 * with. One method stores the report object in the Firebase Realtime Database, and the other posts
 * a key naming that same database path to a remote endpoint through Retrofit. Each method reports
 * back only through callbacks on the view: onSuccessFirebase or onSuccessLambda on success, and
 * onError on any failure. The shown code does not chain the two calls, so the caller decides their
 * order.
 */
package br.com.brivavio.gratidao.app.objectionable;

import android.support.annotation.NonNull;
import android.util.Log;

import br.com.brivavio.gratidao.foundation.api.GratidaoApiInterfaces;
import br.com.brivavio.gratidao.foundation.model.ObjectionableVO;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ObjectionablePresenter implements ObjectionableContract.Presenter {
    private final String TAG = ObjectionableModule.class.getSimpleName();

    private DatabaseReference databaseReference;
    private FirebaseAnalytics firebaseAnalytics;
    private ObjectionableContract.View view;
    private Retrofit retrofit;

    /**
     * Dagger supplies all four collaborators; the view is the screen that receives every callback
     * from both methods.
     */
    @Inject
    public ObjectionablePresenter(DatabaseReference databaseReference,
                                  FirebaseAnalytics firebaseAnalytics,
                                  Retrofit retrofit,
                                  ObjectionableContract.View view) {
        this.databaseReference = databaseReference;
        this.firebaseAnalytics = firebaseAnalytics;
        this.retrofit = retrofit;
        this.view = view;
    }


    @Override
    public void sendObjectionableToFirebase(ObjectionableVO objectionableVO, String objectionableId) {
        // setValue replaces whatever is already stored at posts/objectionable/<objectionableId>, so
        // a later report with the same id overwrites the earlier one.
        databaseReference.child("posts").child("objectionable").child(objectionableId).setValue(objectionableVO).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // Any failed write, whatever its cause, reaches the view only as onError, with no
                // detail about the failure.
                if(task.isSuccessful()) {
                    view.onSuccessFirebase();
                } else {
                    view.onError();
                }
            }
        });
    }

    @Override
    public void sendObjectionableToLambda(String objectionableId) {
        // The key ends with the database path of the report. For example, objectionableId "abc"
        // gives "DEBUG#POST#posts/objectionable/abc".
        String lamdaCall = "DEBUG#POST#posts/objectionable/" + objectionableId;
        // A new Retrofit proxy for the API interface is built on each call, and enqueue runs the
        // request asynchronously, delivering the result to the callback below.
        Call<String> updateLambda = retrofit.create(GratidaoApiInterfaces.class).updateLambda(lamdaCall);
        updateLambda.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A reply outside the 2xx range is wrapped in an HttpException and handed to
                // onFailure. HTTP errors and network errors therefore end in the same warning log,
                // the same error analytics event and view.onError.
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                Log.d(TAG, "OnLambdaCall:success");
                firebaseAnalytics.logEvent("objectionable_post", null);
                view.onSuccessLambda();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.w(TAG, "OnLambdaCall:failure", t);
                firebaseAnalytics.logEvent("error_objectionable_post", null);
                view.onError();
            }
        });
    }
}
