/*
 * Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Authentication SDK): one account of
 * the in-memory sign-in service (FirebaseAuth) with its linked providers.
 */
package com.google.firebase.auth;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseUser {

    static final String PASSWORD = "password";

    private final String uid;
    String email;
    String password;
    private boolean emailVerified;
    /**
     * Provider id ("password", "facebook.com") to what identifies the user there (the email, the
     * Facebook access token), in link order.
     */
    final Map<String, String> providers = new LinkedHashMap<>();

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        synchronized (FirebaseAuth.getInstance()) {
            return email;
        }
    }

    public boolean isEmailVerified() {
        synchronized (FirebaseAuth.getInstance()) {
            return emailVerified;
        }
    }

    /**
     * The mail is taken as delivered and its link as followed: the account is verified at once.
     */
    public Task<Void> sendEmailVerification() {
        synchronized (FirebaseAuth.getInstance()) {
            Log.i("FirebaseUser", "sendEmailVerification: " + email);
            emailVerified = true;
            return Tasks.forResult(null);
        }
    }

    /**
     * Each provider the account signs in with, in link order.
     */
    public List<? extends UserInfo> getProviderData() {
        synchronized (FirebaseAuth.getInstance()) {
            // Only the linked providers are listed, unlike Firebase, whose list also holds an
            // entry with provider id "firebase" for the account itself.
            List<UserInfo> data = new ArrayList<>();
            for (String providerId : providers.keySet()) {
                data.add(info(providerId));
            }
            return data;
        }
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        synchronized (auth) {
            if (providers.containsKey(credential.provider)) {
                return FirebaseAuth.failure(FirebaseAuth.ALREADY_LINKED);
            }
            if (credential.provider.equals(PASSWORD)) {
                if (!FirebaseAuth.isEmail(credential.email)) {
                    return FirebaseAuth.failure(FirebaseAuth.BADLY_FORMATTED);
                }
                FirebaseUser other = auth.findByEmail(credential.email);
                if (other != null && other != this) {
                    return FirebaseAuth.failure(FirebaseAuth.EMAIL_IN_USE);
                }
                if (credential.secret.length() < 6) {
                    return FirebaseAuth.failure(FirebaseAuth.WEAK_PASSWORD);
                }
                email = credential.email.toLowerCase();
                password = credential.secret;
                providers.put(PASSWORD, email);
            } else {
                if (auth.findByProvider(credential) != null) {
                    return FirebaseAuth.failure(FirebaseAuth.CREDENTIAL_IN_USE);
                }
                providers.put(credential.provider, credential.secret);
            }
            return FirebaseAuth.result();
        }
    }

    public Task<AuthResult> unlink(String provider) {
        synchronized (FirebaseAuth.getInstance()) {
            if (providers.remove(provider) == null) {
                return FirebaseAuth.failure(FirebaseAuth.NOT_LINKED);
            }
            if (provider.equals(PASSWORD)) {
                password = null;
            }
            return FirebaseAuth.result();
        }
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        synchronized (auth) {
            if (credential.provider.equals(PASSWORD)) {
                FirebaseUser user = auth.findByEmail(credential.email);
                if (user == null) {
                    return FirebaseAuth.failure(FirebaseAuth.NO_USER);
                }
                if (user != this) {
                    return FirebaseAuth.failure(FirebaseAuth.WRONG_USER);
                }
                if (password == null || !password.equals(credential.secret)) {
                    return FirebaseAuth.failure(FirebaseAuth.WRONG_PASSWORD);
                }
            } else if (auth.findByProvider(credential) != this) {
                return FirebaseAuth.failure(FirebaseAuth.WRONG_USER);
            }
            return Tasks.forResult(null);
        }
    }

    public Task<Void> updatePassword(String newPassword) {
        synchronized (FirebaseAuth.getInstance()) {
            // Firebase can fail this with FirebaseAuthRecentLoginRequiredException when the last
            // sign-in is too old, but this stub never checks how recent the sign-in was.
            if (newPassword.length() < 6) {
                return FirebaseAuth.failure(FirebaseAuth.WEAK_PASSWORD);
            }
            password = newPassword;
            if (email != null) {
                providers.put(PASSWORD, email);
            }
            return Tasks.forResult(null);
        }
    }

    private static UserInfo info(final String providerId) {
        return new UserInfo() {
            @Override
            public String getProviderId() {
                return providerId;
            }
        };
    }
}
