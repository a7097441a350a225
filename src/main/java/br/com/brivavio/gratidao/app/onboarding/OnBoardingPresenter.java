/*
 * Removes a user's post from the Firebase Realtime Database and records likes and shares by
 * sending path-style command strings to a backend endpoint through Retrofit. Each outcome reaches
 * the injected view as onSuccess, like, share or onError, and likes and shares also log Firebase
 * Analytics events. Deleting a public post is two steps in order: the database removal, then a
 * backend request sent only after that removal succeeds. Likes and shares skip the database and
 * depend only on the backend reply, so every result arrives later on a callback and not when the
 * method returns.
 */
package br.com.brivavio.gratidao.app.onboarding;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import br.com.brivavio.gratidao.foundation.api.GratidaoApiInterfaces;
import br.com.brivavio.gratidao.foundation.model.PostVO;
import br.com.brivavio.gratidao.foundation.model.ProfileVO;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

public class OnBoardingPresenter implements OnBoardingContract.Presenter {

    private final String TAG = OnBoardingPresenter.class.getSimpleName();

    private DatabaseReference databaseReference;
    private FirebaseAnalytics firebaseAnalytics;
    private Retrofit retrofit;

    /**
     * Every success and failure path in this class ends with a call on this view, so it must stay
     * valid for as long as any request is in flight.
     */
    private OnBoardingContract.View view;

    @Inject
    public OnBoardingPresenter(DatabaseReference databaseReference,
                               FirebaseAnalytics firebaseAnalytics,
                               Retrofit retrofit,
                               OnBoardingContract.View view) {
        this.databaseReference = databaseReference;
        this.firebaseAnalytics = firebaseAnalytics;
        this.retrofit = retrofit;

        this.view = view;
    }

    @Override
    public void deletePost(PostVO post, ProfileVO profileVO) {

        if (post.isPublic()) {
            // Three '#'-separated parts: the prefix, the verb "DELETE" and the post's path. It is
            // final so the completion listener below can read it, but it is only sent once the
            // database removal has succeeded.
            final String deletePublicPost = "DEBUG#DELETE#posts/public/" + post.getUserTag() + "/" + post.getPostId();

            databaseReference
                    .child("posts")
                    .child("public")
                    .child(profileVO.getUserTag())
                    .child(post.getPostId())
                    .removeValue()
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            Log.d(TAG, "OnCompleteListener:deletePublicPost " + task.isSuccessful());

                            if (!task.isSuccessful()) {
                                Log.w(TAG, "OncompleteListener:deletePublicPost_failure", task.getException());
                                view.onError("Erro");
                            } else {

                                // If this request fails, the database entry is already gone, yet
                                // the view still receives onError.
                                Call<String> updateLambda = retrofit.create(GratidaoApiInterfaces.class).updateLambda(deletePublicPost);

                                updateLambda.enqueue(new Callback<String>() {
                                    // Retrofit calls onResponse for any HTTP reply, including
                                    // error statuses, so those are passed on to onFailure.
                                    @Override
                                    public void onResponse(Call<String> call, Response<String> response) {
                                        if (!response.isSuccessful()) {
                                            onFailure(call, new HttpException(response));
                                            return;
                                        }
                                        Log.d(TAG, "OnLambdaCall:success");
                                        view.onSuccess();
                                    }

                                    @Override
                                    public void onFailure(Call<String> call, Throwable t) {
                                        Log.w(TAG, "OnLambdaCall:failure", t);
                                        view.onError("Erro");
                                    }
                                });

                            }
                        }
                    });
        } else {

            // Private posts need no backend request, so the database result alone decides between
            // onSuccess and onError.
            databaseReference
                    .child("posts")
                    .child("private")
                    .child(profileVO.getUserTag())
                    .child(post.getPostId())
                    .removeValue()
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            Log.d(TAG, "OnCompleteListener:deletePrivatePost " + task.isSuccessful());

                            if (!task.isSuccessful()) {
                                Log.w(TAG, "OncompleteListener:deletePrivatePost_failure", task.getException());
                                view.onError("Erro");
                            } else {
                                view.onSuccess();
                            }

                        }
                    });

        }

    }

    @Override
    public void computeLike(PostVO post, String userTag) {

        String postStatus;
        if (post.isPublic()) {
            postStatus = "public";
        } else {
            postStatus = "private";
        }

        // Copied to a final local so the anonymous callback can hand it to view.like.
        final String userTagPost = post.getUserTag();

        // For example, a public post by "u1" with id "p1", liked by "u2", gives
        // "DEBUG#POST#posts/public/u1/p1/likes/u2".
        String likeRequest = "DEBUG#POST#posts/" + postStatus + "/" + post.getUserTag() + "/" + post.getPostId() + "/likes/" + userTag;
        Call<String> updateLambda = retrofit.create(GratidaoApiInterfaces.class).updateLambda(likeRequest);

        updateLambda.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    // Non-2xx replies are routed to onFailure so the error path and its analytics
                    // event live in one place.
                    onFailure(call, new HttpException(response));
                    return;
                }
                Log.d(TAG, "OnLambdaCall:success");
                view.like(userTagPost);
                firebaseAnalytics.logEvent("like_post", null);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.d(TAG, "OnLambdaCall:failure", t);
                view.onError("Erro");
                firebaseAnalytics.logEvent("error_like_post", null);
            }
        });

    }

    @Override
    public void computeShare(PostVO post, String userTag) {

        String postStatus;
        if (post.isPublic()) {
            postStatus = "public";
        } else {
            postStatus = "private";
        }

        String shareRequest = "DEBUG#POST#posts/" + postStatus + "/" + post.getUserTag() + "/" + post.getPostId() + "/shares/" + userTag;
        Call<String> updateLambda = retrofit.create(GratidaoApiInterfaces.class).updateLambda(shareRequest);
        updateLambda.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                Log.d(TAG, "OnLambdaCall:success");
                firebaseAnalytics.logEvent("share_post", null);

                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                        post.getAuthor() + " agradece no App Gratidão: \n\n"
                                + FirebaseRemoteConfig.getInstance().getString("aws_lambda_base_url") + "sharingpost?referencepost=" + "posts/" + postStatus + "/" + post.getUserTag() + "/" + post.getPostId());

                // The presenter only builds the ACTION_SEND intent; starting it is left to the
                // view.
                view.share(sharingIntent);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.d(TAG, "OnLambdaCall:failure", t);
                firebaseAnalytics.logEvent("error_share_post", null);

                view.onError("Erro");
            }
        });
    }

}
