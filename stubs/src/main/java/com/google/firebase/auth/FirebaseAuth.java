/*
 * Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Authentication SDK): an in-memory
 * sign-in service with email/password and Facebook accounts, shared by the whole process.
 */
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Every call takes effect at once; its task has already completed, so its listeners run on the
 * main looper. Auth state listeners are called on the main looper too: once when added, then
 * after each sign-in and sign-out, unless they have been removed by then. Failures carry the
 * service's own error texts.
 */
public class FirebaseAuth {

    static final String NO_USER = "There is no user record corresponding to this identifier. The user may have been deleted.";
    static final String WRONG_PASSWORD = "The password is invalid or the user does not have a password.";
    static final String BADLY_FORMATTED = "The email address is badly formatted.";
    static final String INVALID_EMAIL = "An internal error has occurred. [ INVALID_EMAIL ]";
    static final String EMAIL_IN_USE = "The email address is already in use by another account.";
    static final String WEAK_PASSWORD = "An internal error has occurred. [ WEAK_PASSWORD ]";
    static final String ACCOUNT_EXISTS = "An account already exists with the same email address but different sign-in credentials. Sign in using a provider associated with this email address.";
    static final String CREDENTIAL_IN_USE = "This credential is already associated with a different user account.";
    static final String ALREADY_LINKED = "User has already been linked to the given provider.";
    static final String NOT_LINKED = "User was not linked to an account with the given provider.";
    static final String WRONG_USER = "The supplied credentials do not correspond to the previously signed in user.";

    private static final String TAG = "FirebaseAuth";
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final List<FirebaseUser> users = new ArrayList<>();
    private final Map<String, String> facebookEmails = new HashMap<>();
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    /**
     * Returns the one instance without checking FirebaseApp, unlike the SDK, whose getInstance
     * throws IllegalStateException when no default FirebaseApp has been initialized.
     */
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * For tests: forgets every account, Facebook email and listener, and signs out without
     * calling listeners.
     */
    public static void reset() {
        synchronized (INSTANCE) {
            INSTANCE.users.clear();
            INSTANCE.facebookEmails.clear();
            INSTANCE.listeners.clear();
            INSTANCE.currentUser = null;
        }
    }

    /**
     * For tests: the email Facebook reports for the person behind an access token (Facebook
     * accounts have none otherwise).
     */
    public static void setFacebookEmail(String accessToken, String email) {
        synchronized (INSTANCE) {
            INSTANCE.facebookEmails.put(accessToken, email);
        }
    }

    /**
     * For the back end: deletes the account with this uid, as the service's admin API does.
     */
    public static void deleteUser(String uid) {
        synchronized (INSTANCE) {
            for (Iterator<FirebaseUser> users = INSTANCE.users.iterator(); users.hasNext(); ) {
                if (users.next().getUid().equals(uid)) {
                    users.remove();
                }
            }
        }
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * An empty or null email gives a failed task here, and a null password throws
     * NullPointerException at the length check, while the SDK throws IllegalArgumentException for
     * an empty or null email or password, here and in signInWithEmailAndPassword.
     */
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (!isEmail(email)) {
            return failure(BADLY_FORMATTED);
        }
        if (findByEmail(email) != null) {
            return failure(EMAIL_IN_USE);
        }
        if (password.length() < 6) {
            return failure(WEAK_PASSWORD);
        }
        FirebaseUser user = new FirebaseUser(newUid(), email.toLowerCase());
        user.password = password;
        user.providers.put(FirebaseUser.PASSWORD, user.email);
        users.add(user);
        return signIn(user);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!isEmail(email)) {
            return failure(BADLY_FORMATTED);
        }
        FirebaseUser user = findByEmail(email);
        if (user == null) {
            return failure(NO_USER);
        }
        if (user.password == null || !user.password.equals(password)) {
            return failure(WRONG_PASSWORD);
        }
        return signIn(user);
    }

    /**
     * A Facebook credential signs in the user it is linked to, or creates one; it fails when its
     * email (see setFacebookEmail) belongs to another account.
     */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential.provider.equals(FirebaseUser.PASSWORD)) {
            return signInWithEmailAndPassword(credential.email, credential.secret);
        }
        FirebaseUser user = findByProvider(credential);
        if (user == null) {
            String email = facebookEmails.get(credential.secret);
            if (email != null && findByEmail(email) != null) {
                return failure(ACCOUNT_EXISTS);
            }
            user = new FirebaseUser(newUid(), email == null ? null : email.toLowerCase());
            user.providers.put(credential.provider, credential.secret);
            users.add(user);
        }
        return signIn(user);
    }

    /**
     * The mail is taken as sent; nothing else changes.
     */
    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (!isEmail(email)) {
            return failure(INVALID_EMAIL);
        }
        if (findByEmail(email) == null) {
            return failure(NO_USER);
        }
        Log.i(TAG, "sendPasswordResetEmail: " + email);
        return Tasks.forResult(null);
    }

    public synchronized void signOut() {
        if (currentUser != null) {
            currentUser = null;
            notifyListeners();
        }
    }

    public synchronized void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        post(listener);
    }

    public synchronized void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    FirebaseUser findByEmail(String email) {
        for (FirebaseUser user : users) {
            if (user.email != null && user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    FirebaseUser findByProvider(AuthCredential credential) {
        for (FirebaseUser user : users) {
            if (credential.secret.equals(user.providers.get(credential.provider))) {
                return user;
            }
        }
        return null;
    }

    static boolean isEmail(String email) {
        return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /**
     * Every failure here is a plain FirebaseAuthException, whereas the SDK fails with subclasses
     * such as FirebaseAuthInvalidUserException, FirebaseAuthInvalidCredentialsException,
     * FirebaseAuthWeakPasswordException and FirebaseAuthUserCollisionException, so code that
     * checks for those subclasses never matches here.
     */
    static <T> Task<T> failure(String message) {
        return Tasks.forException(new FirebaseAuthException(message));
    }

    static Task<AuthResult> result() {
        return Tasks.<AuthResult>forResult(new AuthResult() {
        });
    }

    private Task<AuthResult> signIn(FirebaseUser user) {
        currentUser = user;
        notifyListeners();
        return result();
    }

    private String newUid() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) {
            uid.append(chars.charAt(random.nextInt(chars.length())));
        }
        return uid.toString();
    }

    private void notifyListeners() {
        for (AuthStateListener listener : new ArrayList<>(listeners)) {
            post(listener);
        }
    }

    private void post(final AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean registered;
                synchronized (FirebaseAuth.this) {
                    registered = listeners.contains(listener);
                }
                if (registered) {
                    listener.onAuthStateChanged(FirebaseAuth.this);
                }
            }
        });
    }

    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth);
    }
}
