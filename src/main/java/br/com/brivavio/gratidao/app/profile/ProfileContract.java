/*
 * Splits the profile screen into two sides. The screen calls the Presenter to follow users, link
 * or unlink Facebook, change the password and delete the profile. The presenter calls the View
 * back once each asynchronous operation succeeds or fails.
 */
package br.com.brivavio.gratidao.app.profile;

import com.google.firebase.auth.AuthCredential;

public interface ProfileContract {

    interface Presenter {
        void unlinkAccount();
        void linkAccount(AuthCredential credential);
        void checkUserTag(String userTag, String followingTag);
        void following(String userTag, String followingTag);
        void reauthentication(String currentPassword, String newPassword);
        void changePassword(String password);
        void deleteProfile(String userTag, String userId);
    }

    interface View {
        void onSuccess();
        void onError();
        void showError(String message);

        /**
         * These two are the outcomes of checking a follow target that stop the request before
         * anything is written.
         */
        void followingItself();
        void userDoesntExists();

        void onLinkError(String message);
        void onUnlinkError();
        void likelihoodImageError();

        void onFacebookSuccess(String message);
        void changedPassword();
        void onChangedPasswordError(String message);

        void onDeleteSuccess();
        void showComplete();
    }

}
