/*
 * Performs follow and unfollow in two steps. It first writes or deletes
 * following/<followingTag>/<userTag> in the Realtime Database. Only if that succeeds does it send
 * a text describing the change through the Retrofit updateLambda call. Either failure reports
 * onError to the view, and a successful HTTP response reports onSuccess. findAndSetProfileImage
 * separately fills a UserVO's image from users/<tag>/profileImage.
 */
package br.com.brivavio.gratidao.app.profile.followers;

import android.support.annotation.NonNull;
import android.util.Log;

import br.com.brivavio.gratidao.foundation.api.GratidaoApiInterfaces;
import br.com.brivavio.gratidao.foundation.model.UserVO;
import br.com.brivavio.gratidao.foundation.util.JSONStringDate;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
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

public class FollowersPresenter implements FollowersContract.Presenter {
    private final String TAG = FollowersPresenter.class.getSimpleName();
    private DatabaseReference databaseReference;
    private Retrofit retrofit;
    /**
     * Supplied by the module; receives every result of follow and unfollow.
     */
    private FollowersContract.View view;

    @Inject
    public FollowersPresenter(DatabaseReference databaseReference, Retrofit retrofit, FollowersContract.View view) {
        this.databaseReference = databaseReference;
        this.retrofit = retrofit;
        this.view = view;
    }


    /**
     * Stores the current date as the value; for example, follow("me", "ana") writes
     * following/ana/me.
     */
    @Override
    public void follow(String userTag, String followingTag) {
        //Cria Following

        databaseReference.child("following").child(followingTag)
                .child(userTag).setValue(JSONStringDate.dateNow()).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                Log.d(TAG, "OnCompleteListener:following " + task.isSuccessful());

                if (!task.isSuccessful()) {
                    Log.w(TAG, "OnCompleteListener:following_failure", task.getException());
                    // Stops here, so updateLambda is never called when the database write fails.
                    view.onError("Erro");
                }else{
                    // Text is DEBUG#POST# plus the path just written, e.g.
                    // DEBUG#POST#following/ana/me.
                    String following =  "DEBUG#POST#following/" + followingTag + "/" + userTag;
                    //CAll Lambda
                    Call<String> updateLambdaFollowing = retrofit.create(GratidaoApiInterfaces.class).updateLambda(following);
                    updateLambdaFollowing.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            // Retrofit calls onResponse for any HTTP response, including error
                            // status codes, so those are passed on to onFailure.
                            if (!response.isSuccessful()) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            Log.d(TAG, "OnLambdaCall:success");
                            // Success therefore means both the database write and the HTTP call
                            // succeeded.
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
    public void unfollow(String followingTag, String userTag){
        // Example: unfollow("ana", "me") removes following/ana/me and then sends
        // DEBUG#DELETE#following/ana/me.
        String stopFollowing =  "DEBUG#DELETE#following/" + followingTag + "/" + userTag;
        databaseReference.child("following").child(followingTag).child(userTag)
                .removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                Log.d(TAG, "OnCompleteListener:deleteFollowing" + task.isSuccessful());

                if (!task.isSuccessful()) {
                    Log.w(TAG, "OnCompleteListener:deleteFollowing_failure", task.getException());
                    view.onError("Erro");
                }else{
                    //CAll Lambda
                    Call<String> updateLambda = retrofit.create(GratidaoApiInterfaces.class).updateLambda(stopFollowing);
                    updateLambda.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            // Non-2xx status codes go to onFailure, the same as in follow.
                            if (!response.isSuccessful()) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            Log.d(TAG, "OnLambdaCall:success");
                            view.onSuccess("Você parou de seguir o usuário");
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

    public void findAndSetProfileImage(final UserVO userVO, String userTag){
        // addValueEventListener keeps listening, so every later change to this user's node runs
        // the callback again and updates the same UserVO.
        databaseReference.child("users").child(userTag).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing profileImage child sets an empty string; a present but empty value
                // leaves the field unchanged.
                if(!dataSnapshot.hasChild("profileImage")){
                    userVO.setProfileImage("");
                }else{
                    // hasChild has already confirmed the child exists, so getValue is non-null
                    // here.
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
