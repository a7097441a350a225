/*
 * Pairs the following screen's view callbacks for success and error messages with the presenter
 * actions that start and stop following a user.
 */
package br.com.brivavio.gratidao.app.profile.following;

public interface FollowingContract {

    interface View {

        void onSuccess(String message);

        void onError(String error);
    }

    interface Presenter {

        void startFollowing(String userTag, String followingTag, String followingProfileImage);

        void stopFollowing(String followingTag, String usertag);
    }
}
