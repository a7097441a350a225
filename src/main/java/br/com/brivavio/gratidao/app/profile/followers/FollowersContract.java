package br.com.brivavio.gratidao.app.profile.followers;

public interface FollowersContract {
    interface View{

        public void onSuccess(String message);

        public void onError(String messageError);

    }

    /**
     * The parameter names here do not match the implementation. FollowersPresenter decides which
     * node is written.
     */
    interface Presenter{
        void follow(String followingTag, String userTag);
        void unfollow(String followingTag, String userTag);
    }
}
