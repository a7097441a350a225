/*
 * Pairs the sign-up screen's callbacks, which report success or an error message, with the
 * presenter's two account actions, which take a Firebase credential.
 */
package br.com.brivavio.gratidao.app.register.facebook;

import br.com.brivavio.gratidao.foundation.model.RegisterUserVO;

import com.google.firebase.auth.AuthCredential;

public interface RegisterFacebookContract {

    interface View {

        void onSuccess();

        void onError(String message);
    }

    interface Presenter {

        void linkAccount(AuthCredential credential);
        void createFacebookAccount(AuthCredential credential, RegisterUserVO user);
    }
}
