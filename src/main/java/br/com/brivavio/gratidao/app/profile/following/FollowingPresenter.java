/*
 * Handles follow and unfollow actions and profile image lookups for the following screen. Each
 * action first writes or removes following/<followed tag>/<current tag> in the database. Only when
 * that task succeeds does it send a matching DEBUG#POST or DEBUG#DELETE message to the backend
 * through Retrofit. The view gets onSuccess only after both steps succeed, and onError if either
 * fails. findAndSetProfileImage keeps a live listener on users/<tag> and writes the image into the
 * given UserVO whenever that node changes.
 */
package br.com.brivavio.gratidao.app.profile.following;

import android.support.annotation.NonNull;
import android.util.Log;

import br.com.brivavio.gratidao.foundation.api.GratidaoApiInterfaces;
import br.com.brivavio.gratidao.foundation.model.UserVO;
import br.com.brivavio.gratidao.foundation.util.JSONStringDate;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FollowingPresenter implements FollowingContract.Presenter {

    private final String TAG = FollowingPresenter.class.getSimpleName();

    private DatabaseReference databaseReference;
    private Retrofit retrofit;
    private FirebaseAnalytics firebaseAnalytics;
    private FollowingContract.View view;

    @Inject
    public FollowingPresenter(DatabaseReference databaseReference,
                              Retrofit retrofit, FirebaseAnalytics firebaseAnalytics, FollowingContract.View view){
        this.databaseReference = databaseReference;
        this.retrofit = retrofit;
        this.firebaseAnalytics = firebaseAnalytics;
        this.view = view;

    }

    @Override
    public void startFollowing(final String userTag, final String followingTag, final String followingProfileImage) {

        // The stored value is the current date from JSONStringDate.dateNow().
        databaseReference.child("following").child(followingTag).child(userTag)
                .setValue(JSONStringDate.dateNow())
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Log.d(TAG, "OnCompleteListener:following " + task.isSuccessful());
                        // A failed database write sends no backend message.
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "OnCompleteListener:following_failure", task.getException());
                            view.onError("Erro");
                        } else {

                            // The backend message keeps the database order. For example, user "a"
                            // following "b" sends "DEBUG#POST#following/b/a", as the database path
                            // is following/b/a.
                            String following = "DEBUG#POST#following/" + followingTag + "/" + userTag ;
                            // A new API proxy is created for each call from the shared Retrofit
                            // instance.
                            Call<String> updateLambdaFollowing = retrofit.create(GratidaoApiInterfaces.class).updateLambda(following);
                            updateLambdaFollowing.enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {
                                    // onResponse runs for any HTTP status, so a non-2xx reply is
                                    // passed on to onFailure.
                                    if (!response.isSuccessful()) {
                                        onFailure(call, new HttpException(response));
                                        return;
                                    }
                                    Log.d(TAG, "OnLambdaCall:success");
                                    // The view hears success only after the backend accepted the
                                    // message; the database write alone is not reported.
                                    view.onSuccess("Usuário Seguido");
                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {
                                    Log.w(TAG, "OnLambdaCall:failure", t);
                                    view.onError("Error");
                                }
                            });

                        }
                    }
                });
    }

    @Override
    public void stopFollowing(String followingTag, final String usertag) {

        // Like startFollowing, this message keeps the database order: the followed user first,
        // then the current user.
        final String stopFollowing = "DEBUG#DELETE#following/" + followingTag + "/" + usertag;

        // This removes the same path that startFollowing writes,
        // following/<followingTag>/<usertag>, so the followed user's tag must be passed first.
        databaseReference.child("following").child(followingTag).child(usertag).removeValue().
                addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Log.d(TAG, "OnCompleteListener:deleteFollowing" + task.isSuccessful());

                        if (!task.isSuccessful()) {
                            Log.w(TAG, "OnCompleteListener:deleteFollowing_failure",
                                    task.getException());
                            view.onError("Erro");
                        } else {
                            // The analytics event is logged as soon as the removal succeeds,
                            // before the backend replies; startFollowing logs no event.
                            firebaseAnalytics.logEvent("stop_following", null);

                            Call<String> updateLambda = retrofit.create(GratidaoApiInterfaces.class)
                                    .updateLambda(stopFollowing);
                            updateLambda.enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {
                                    if (!response.isSuccessful()) {
                                        onFailure(call, new HttpException(response));
                                        return;
                                    }
                                    Log.d(TAG, "OnLambdaCall:success");
                                    view.onSuccess("Deixou de seguir usuário");
                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {
                                    Log.w(TAG, "OnLambdaCall:failure", t);
                                    view.onError("Error");
                                }
                            });
                        }
                    }
                });

    }


    public void findAndSetProfileImage(final UserVO userVO) {
        // The listener stays attached after the first value, so later changes to the user node
        // update the same UserVO again.
        databaseReference.child("users").child(userVO.getUserTag()).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {


                // A user without a profileImage child gets an empty string. A profileImage that
                // exists but is empty leaves the current image unchanged.
                if (!dataSnapshot.hasChild("profileImage")) {
                    userVO.setProfileImage("");
                } else {
                    // toString turns whatever value type is stored into text before the emptiness
                    // check.
                    String imageUrl = dataSnapshot.child("/profileImage").getValue().toString();
                    if(!imageUrl.isEmpty()){
                        userVO.setProfileImage(imageUrl);
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("ProfilePresenter", databaseError.getMessage());
            }
        });
    }

}
