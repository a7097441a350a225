package br.com.brivavio.gratidao.app.profile.followers;

public interface FollowersContract {
    interface View{

        public void onSuccess(String message);

        public void onError(String messageError);

    }

    /**
     * The tags come in opposite order: follow takes the current user first, unfollow the other
     * user first. FollowersPresenter decides which node is written.
     */
    interface Presenter{
        void follow(String userTag, String followingTag);
        void unfollow(String followingTag, String userTag);
    }
}
