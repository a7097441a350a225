/*
 * Pairs the callbacks the registration screen receives with the operations its presenter offers;
 * the presenter reports outcomes by passing an email on success and a message on failure.
 */
package br.com.brivavio.gratidao.app.register.email;

import br.com.brivavio.gratidao.foundation.model.RegisterUserVO;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public interface RegisterEmailContract {
    interface View {
        void successRegistering(String email);

        void errorRegistering(String message);
    }

    interface Presenter {
        void registerUser(RegisterUserVO registerUserVO);

        FirebaseUser getFirebaseUser();

        FirebaseAuth getAuth();

    }
}
