/*
 * Signs a user in with email and password or with a Facebook credential through FirebaseAuth, then
 * loads that user's profile record and reports the result to the login view. Both paths lead into
 * one auth-state listener, built by the constructor. When it sees a signed-in user, it attaches a
 * value listener to profile/<uid> and then unregisters itself. The profile listener chooses
 * between not-verified, success (caching the profile as JSON) and auth error, and detaches itself
 * in each of those three cases. Each sign-in attempt also logs a success or failure event to
 * analytics.
 */
package br.com.brivavio.gratidao.app.login;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import br.com.brivavio.gratidao.foundation.model.ProfileVO;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import javax.inject.Inject;

public class LoginPresenter implements LoginContract.Presenter {

    private final String TAG;
    private LoginContract.View view;
    /**
     * Built once in authListener(). It is registered for each sign-in attempt and removes itself
     * at the first callback that sees a signed-in user.
     */
    private FirebaseAuth.AuthStateListener authStateListener;
    private FirebaseAnalytics firebaseAnalytics;
    private FirebaseAuth firebaseAuth;
    private DatabaseReference databaseReference;
    /**
     * The same instance is passed to addValueEventListener and later to removeEventListener, which
     * is what lets removeListeners() detach it.
     */
    private ValueEventListener profileListener;
    private SharedPreferences preferences;
    /**
     * Set on every auth-state callback. removeListeners() reads its uid to find the node to detach
     * from, and the profile listener is attached only after this is non-null.
     */
    private FirebaseUser user;

    @Inject
    public LoginPresenter(DatabaseReference databaseReference, FirebaseAuth firebaseAuth, FirebaseAnalytics firebaseAnalytics, LoginContract.View view, SharedPreferences preferences) {
        this.TAG = LoginPresenter.class.getSimpleName();
        this.databaseReference = databaseReference;
        this.firebaseAuth = firebaseAuth;
        this.firebaseAnalytics = firebaseAnalytics;
        this.view = view;
        this.preferences = preferences;
        // Builds both listeners before any login method can register them. Without this call,
        // authStateListener would still be null when the login methods pass it to FirebaseAuth.
        authListener();
    }

    @Override
    public void loginWithEmail(String email, String password) {
        firebaseAuth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        Log.d(TAG, "loginWithEmail:onComplete:" + task.isSuccessful());
                        // On failure the exception message goes to analytics under the key "erro"
                        // and to the view. No listener was registered on this path, so none needs
                        // removing.
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "loginWIthEmail:failed", task.getException());

                            Bundle bundle = new Bundle();
                            bundle.putString("erro", task.getException().getMessage());
                            firebaseAnalytics.logEvent("error_email_login", bundle);

                            view.onError(task.getException().getMessage());
                        } else {
                            // FirebaseAuth calls a newly added auth-state listener with the
                            // current state. Adding it here, after sign-in succeeds, is therefore
                            // what starts the profile read.
                            firebaseAuth.addAuthStateListener(authStateListener);
                            firebaseAnalytics.logEvent("success_email_login", null);
                        }
                    }
                });
    }

    @Override
    public void forgotPassword(String email) {
        firebaseAuth.sendPasswordResetEmail(email)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // The success text is fixed. Failures pass the task's exception message to
                        // a separate view callback.
                        if (task.isSuccessful()) {
                            view.onSuccess("Verifique seu email para completar a mudança de senha");
                        } else {
                            view.errorForgotPassword(task.getException().getMessage());
                        }
                    }
                });
    }

    private void authListener() {
        authStateListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                user = firebaseAuth.getCurrentUser();
                // A null user leaves the listener registered, so it waits for the next state
                // change.
                if (user != null) {
                    // User signIn
                    Log.d(TAG, "onAuthStateChanged:Signed_in");
                    databaseReference.child("profile")
                            .child(user.getUid())
                            .addValueEventListener(profileListener);

                    // Self-removal stops a later state change from attaching the profile listener
                    // a second time.
                    firebaseAuth.removeAuthStateListener(authStateListener);
                }
            }
        };

        profileListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing profile node deserialises to null, and that case is reported as
                // errorAuth.
                ProfileVO profile = dataSnapshot.getValue(ProfileVO.class);

                if (profile != null) {
                    // An unverified email blocks login unless one of the user's providers is
                    // Facebook. For example, a Facebook user with an unverified email still
                    // reaches the success branch.
                    if (!firebaseAuth.getCurrentUser().isEmailVerified() && !isFacebookUser()) {
                        removeListeners();
                        view.notVerified(firebaseAuth.getCurrentUser().getEmail());
                    } else {
                        Gson gson = new Gson();
                        String jsonObject = gson.toJson(profile);
                        // commit() writes synchronously, so the cached profile is stored before
                        // onSuccess is called.
                        preferences.edit().putString("profile", jsonObject).commit();
                        // Detaching before each view callback stops later edits to the profile
                        // node from running this decision again and calling the view a second
                        // time.
                        removeListeners();

                        view.onSuccess(null);
                    }
                } else {
                    removeListeners();
                    view.errorAuth();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                view.onError(databaseError.getMessage());
            }
        };
    }

    /**
     * Returns true if any provider linked to the current user has the id "facebook.com".
     */
    public boolean isFacebookUser() {
        boolean isFacebook = false;
        for (UserInfo user :
                FirebaseAuth.getInstance().getCurrentUser().getProviderData()) {
            if (user.getProviderId().equals("facebook.com")) {
                isFacebook = true;
            }
        }

        return isFacebook;
    }

    private void removeListeners() {
        databaseReference.child("profile")
                .child(user.getUid())
                .removeEventListener(profileListener);
    }

    @Override
    public void loginWithFacebook(AuthCredential credential) {
        // Unlike email login, this registers the listener before sign-in. A failure removes it
        // again and is reported to the view.
        firebaseAuth.addAuthStateListener(authStateListener);
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        Log.d(TAG, "onComplete: signWithFacebook:" + task.isSuccessful());

                        if (!task.isSuccessful()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("erro", task.getException().getMessage());
                            firebaseAnalytics.logEvent("error_facebook_login", bundle);

                            Log.w(TAG, "onComplete: signWithFacebook_failure", task.getException());
                            firebaseAuth.removeAuthStateListener(authStateListener);
                            view.onError(task.getException().getMessage());
                        } else {
                            // Nothing more happens here. The listener registered before sign-in
                            // carries the flow on to the profile read.
                            firebaseAnalytics.logEvent("success_facebook_login", null);
                        }
                    }
                });
    }

    @Override
    public void sendEmail() {
        // Acts on whoever is currently signed in. The not-verified branch does not sign out, so
        // after it this is still the unverified account.
        firebaseAuth.getCurrentUser().sendEmailVerification();
    }
}
