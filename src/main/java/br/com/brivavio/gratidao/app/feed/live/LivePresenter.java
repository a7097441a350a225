/*
 * Turns live-feed actions (follow, unfollow, like and share) into Firebase Realtime Database
 * writes and HTTP calls made through Retrofit, then reports each outcome to the injected
 * LiveContract.View. Follow and unfollow chain two steps: the endpoint is called only after the
 * database write succeeds, and a failure at either step ends in view.onError. Like and share skip
 * the database, call only the endpoint, and log a Firebase Analytics event on both outcomes. Every
 * endpoint call goes through GratidaoApiInterfaces.updateLambda with a string built from a
 * database path, and the two getters expose references for reading.
 */
package br.com.brivavio.gratidao.app.feed.live;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import br.com.brivavio.gratidao.foundation.api.GratidaoApiInterfaces;
import br.com.brivavio.gratidao.foundation.model.PostVO;
import br.com.brivavio.gratidao.foundation.util.JSONStringDate;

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

public class LivePresenter implements LiveContract.Presenter {
    private final String TAG = LivePresenter.class.getSimpleName();
    /**
     * Root reference; every path used below (following, live/posts, followers) is a child of it.
     */
    private DatabaseReference databaseReference;
    private Retrofit retrofit;
    private LiveContract.View view;
    private FirebaseAnalytics firebaseAnalytics;

    @Inject
    public LivePresenter(DatabaseReference databaseReference, Retrofit retrofit, LiveContract.View view, FirebaseAnalytics firebaseAnalytics) {
        this.databaseReference = databaseReference;
        this.retrofit = retrofit;
        this.view = view;
        this.firebaseAnalytics = firebaseAnalytics;
    }

    //Iniciar de seguir usuario
    @Override
    public void follow(String userTag, final String followingTag) {
        // Records the follow at following/<followingTag>/<userTag>, with the current date from
        // JSONStringDate as its value; for example, follow("ana", "bob") writes following/bob/ana.
        // The adapter passes its own user as userTag and the post author as followingTag.
        databaseReference.child("following").child(followingTag).child(userTag).setValue(JSONStringDate.dateNow()).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                Log.d(TAG, "OnCompleteListener:following " + task.isSuccessful());
                if (!task.isSuccessful()) {
                    Log.w(TAG, "OnCompleteListener:following_failure", task.getException());
                    view.onError("Erro");
                } else {
                    // The request repeats the path just written, with a DEBUG#POST# prefix, and is
                    // sent only once that write has succeeded.
                    String following = "DEBUG#POST#following/" + followingTag + "/" + userTag;
                    Call<String> updateLambdaFollowing =
                            retrofit.create(GratidaoApiInterfaces.class).updateLambda(following);
                    updateLambdaFollowing.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            // A non-2xx HTTP response is wrapped in an HttpException and routed
                            // into onFailure, so one branch handles both transport and server
                            // errors; the return keeps onSuccess from also firing.
                            if (!response.isSuccessful()) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            Log.d(TAG, "OnLambdaCall:success");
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

    //Parar de seguir usuario
    @Override
    public void unfollow(String followingTag, String usertag) {
        // Built before the removal so the callback can reuse it; it names the same path that
        // removeValue deletes, with a DEBUG#DELETE# prefix.
        final String stopFollowing = "DEBUG#DELETE#following/" + followingTag + "/" + usertag;
        // Deletes the node that follow wrote when the arguments arrive in reverse order, as the
        // adapter sends them: unfollow(author, me) removes following/author/me.
        databaseReference.child("following").child(followingTag).child(usertag).removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                Log.d(TAG, "OnCompleteListener:deleteFollowing" + task.isSuccessful());
                if (!task.isSuccessful()) {
                    Log.w(TAG, "OnCompleteListener:deleteFollowing_failure", task.getException());
                    view.onError("Erro");
                } else {
                    Call<String> updateLambda = retrofit.create(GratidaoApiInterfaces.class).updateLambda(stopFollowing);
                    updateLambda.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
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

    //Curtir Post
    @Override
    public void computeLike(final PostVO post, String userTag) {
        // The post's visibility picks the path subtree; for example, a public post by bob with id
        // p1, liked by ana, gives DEBUG#POST#posts/public/bob/p1/likes/ana.
        final String postStatus;
        if (post.isPublic()) {
            postStatus = "public";
        } else {
            postStatus = "private";
        }
        // Kept final so the callback can pass the author's tag to view.like.
        final String userTagPost = post.getUserTag();
        String likeRequest = "DEBUG#POST#posts/" + postStatus + "/" + post.getUserTag() + "/" + post.getPostId() + "/likes/" + userTag;

        Call<String> updateLambda = retrofit.create(GratidaoApiInterfaces.class).updateLambda(likeRequest);
        updateLambda.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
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

    //Compartilhar
    @Override
    public void computeShare(final PostVO post, String userTag) {
        final String postStatus;
        if (post.isPublic()) {
            postStatus = "public";
        } else {
            postStatus = "private";
        }

        // Uses the same path scheme as computeLike, but under shares instead of likes.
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
                // The share sheet is offered only after the endpoint accepts the share; on failure
                // the user sees only the error.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The shared text is the author's name plus a link. The link takes its base URL
                // from the aws_lambda_base_url Remote Config key at the time of the call, followed
                // by sharingpost?referencepost= and the post path, e.g. base +
                // sharingpost?referencepost=posts/public/bob/p1.
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, post.getAuthor() + " agradece no App Gratidão: " + "\n\n" + FirebaseRemoteConfig.getInstance().getString("aws_lambda_base_url") + "sharingpost?referencepost=posts/"+postStatus+"/"+post.getUserTag()+"/"+post.getPostId());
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

    @Override
    public DatabaseReference getPostsReference(){
        // Returns the posts child of the live node; this method only builds the reference and
        // reads nothing itself.
        return databaseReference.child("live").child("posts");
    }

    @Override
    public DatabaseReference getFollowingReference(String userTag){
        // Points at followers/<userTag>, a different node from the following node that follow and
        // unfollow write.
        return databaseReference.child("followers").child(userTag);
    }
}
