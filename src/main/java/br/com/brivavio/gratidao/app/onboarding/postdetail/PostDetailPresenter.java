/*
 * Sends a like for a post to the backend through Retrofit and reports the result to the view.
 * detailComputeLike builds a request string from the post's visibility, owner tag and post id plus
 * the liking user's tag. It enqueues the request asynchronously, then logs an analytics event and
 * calls either view.onSuccess or view.onError.
 */
package br.com.brivavio.gratidao.app.onboarding.postdetail;

import android.util.Log;

import br.com.brivavio.gratidao.foundation.api.GratidaoApiInterfaces;
import br.com.brivavio.gratidao.foundation.model.PostVO;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PostDetailPresenter implements PostDetailContract.Presenter {

    private final String TAG = PostDetailPresenter.class.getSimpleName();

    private DatabaseReference databaseReference;

    private FirebaseAnalytics firebaseAnalytics;

    private Retrofit retrofit;

    private PostDetailContract.View view;

    @Inject
    public PostDetailPresenter(DatabaseReference databaseReference, FirebaseAnalytics firebaseAnalytics, Retrofit retrofit, PostDetailContract.View view) {
        this.databaseReference = databaseReference;
        this.firebaseAnalytics = firebaseAnalytics;
        this.retrofit = retrofit;
        this.view = view;
    }


    @Override
    public void detailComputeLike(PostVO postVO, String userTag) {

        String postStatus;
        // Visibility chooses the path segment: a public post by owner "u1" with id "p9", liked by
        // "me", gives a request ending in posts/public/u1/p9/likes/me.
        if (postVO.isPublic()) {
            postStatus = "public";
        } else {
            postStatus = "private";
        }

        String likeRequest = "DEBUG#POST#posts/" + postStatus + "/" + postVO.getUserTag() + "/" + postVO.getPostId() + "/likes/" + userTag;

        // A new service proxy is created for every like, and enqueue runs the call asynchronously
        // instead of blocking the caller.
        Call<String> updateLambda = retrofit.create(GratidaoApiInterfaces.class).updateLambda(likeRequest);

        updateLambda.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A non-2xx response goes through onFailure as an HttpException, so both kinds of
                // failure log the same event and reach onError.
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                Log.d(TAG, "OnLambdaCall:success");
                firebaseAnalytics.logEvent("like_detail_post", null);
                view.onSuccess();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.d(TAG, "OnLambdaCall:failure", t);
                firebaseAnalytics.logEvent("error_like_detail_post", null);

                view.onError("Erro");
            }

        });
    }
}
