/*
 * Pairs the live feed's presenter, which hands out database references and performs follow, like
 * and share actions, with the view callbacks it reports results through.
 */
package br.com.brivavio.gratidao.app.feed.live;

import android.content.Intent;

import br.com.brivavio.gratidao.foundation.model.PostVO;

import com.google.firebase.database.DatabaseReference;

public interface LiveContract {

    interface Presenter {
        DatabaseReference getFollowingReference(String userTag);

        void follow(String userTag, String followedTag);

        /**
         * The parameters come in the reverse order of follow, with the followed tag first.
         */
        void unfollow(String followedTag, String userTag);

        void computeShare(PostVO postVO, String userTag);

        void computeLike(PostVO postVO, String userTag);

        DatabaseReference getPostsReference();
    }

    interface View {
        void onSuccess(String message);

        void onError(String erro);

        void like(String user);

        void share(Intent intent);

    }
}
