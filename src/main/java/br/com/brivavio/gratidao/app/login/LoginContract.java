/*
 * Contract between the login screen and its presenter. Presenter takes user actions, namely email
 * login, a Facebook credential, resending verification and a password reset. View receives the
 * outcomes: success, error messages, an unverified email, an auth failure and a reset failure.
 */
package br.com.brivavio.gratidao.app.login;

import com.google.firebase.auth.AuthCredential;

public interface LoginContract {
    interface View {
        /**
         * LoginActivity treats a null message as a completed login and a non-null one as a
         * different success.
         */
        void onSuccess(String message);
        void onError(String message);
        void notVerified(String email);
        void errorAuth();
        void errorForgotPassword(String message);
    }

    interface Presenter {
        void loginWithEmail(String email, String password);
        void loginWithFacebook(AuthCredential credential);
        void sendEmail();
        void forgotPassword(String email);
    }
}
