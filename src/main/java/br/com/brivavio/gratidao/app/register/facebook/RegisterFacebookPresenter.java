/*
 * Creates or restores the user's records after Facebook sign-in. createFacebookAccount signs in to
 * FirebaseAuth with the credential, then reads profile/<uid>. If that profile exists and has a
 * user id, it is cached as JSON under the profile preference and success is reported. Otherwise a
 * UserVO and a new ProfileVO are written together under users/<tag> and profile/<uid>; then a
 * listener built in the constructor waits for the stored profile, detaches itself, caches it the
 * same way and reports success. Failures along this path are logged and passed to the view through
 * onError.
 */
package br.com.brivavio.gratidao.app.register.facebook;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import br.com.brivavio.gratidao.foundation.model.AdesivoVO;
import br.com.brivavio.gratidao.foundation.model.DailyRemember;
import br.com.brivavio.gratidao.foundation.model.NotificationsConfig;
import br.com.brivavio.gratidao.foundation.model.ProfileVO;
import br.com.brivavio.gratidao.foundation.model.RegisterUserVO;
import br.com.brivavio.gratidao.foundation.model.UserVO;
import br.com.brivavio.gratidao.foundation.util.JSONStringDate;
import br.com.brivavio.gratidao.foundation.util.TagGenerator;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class RegisterFacebookPresenter implements RegisterFacebookContract.Presenter {

    private final String TAG = RegisterFacebookPresenter.class.getSimpleName();

    private DatabaseReference databaseReference;
    private FirebaseAuth firebaseAuth;
    private RegisterFacebookContract.View view;
    /**
     * Created once in the constructor so that the same instance is attached in registerUserTag and
     * later removed in removeListeners; removal matches only that exact object.
     */
    private ValueEventListener profileListener;
    private SharedPreferences preferences;
    private FirebaseAnalytics firebaseAnalytics;

    @Inject
    public RegisterFacebookPresenter(DatabaseReference reference, FirebaseAuth auth, FirebaseAnalytics firebaseAnalytics, RegisterFacebookContract.View view, SharedPreferences preferences) {
        this.databaseReference = reference;
        this.firebaseAuth = auth;
        this.firebaseAnalytics = firebaseAnalytics;
        this.view = view;
        this.preferences = preferences;
        createProfileListener();
    }

    @Override
    public void linkAccount(AuthCredential credential){

        // With no signed-in user nothing happens, and the view gets neither callback.
        if (firebaseAuth.getCurrentUser() != null){

            FirebaseUser currentUser = firebaseAuth.getCurrentUser();
            currentUser.linkWithCredential(credential)
                    .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {

                            Log.d(TAG, "onComplete: LinkWithCredential: "+task.isSuccessful());

                            if (!task.isSuccessful()){
                                Log.w(TAG, "onComplete: LinkWithCredential_failure", task.getException());
                                view.onError("Ocorreu um erro");
                            }else{
                                view.onSuccess();
                            }

                        }
                    });
        }

    }

    @Override
    public void createFacebookAccount(AuthCredential credential, RegisterUserVO registerUser){

        // The tag derived from the name is stored back on registerUser and later becomes the key
        // of the users entry.
        String tag = TagGenerator.generateTag(registerUser.getName());
        registerUser.setUserTag(tag);

        // Built before sign-in and captured by the callback; its user id is filled in only in
        // registerUserTag, once the Firebase uid is known.
        final UserVO userVO = new UserVO(registerUser.getName(),
                registerUser.getUserTag(),
                true,
                "");

        firebaseAuth.signInWithCredential(credential).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {

                Log.d(TAG, "onComplete: signWithcredential "+task.isSuccessful());

                if (!task.isSuccessful()){
                    Bundle logBundle = new Bundle();
                    // The exception message goes to analytics under the key erro before the
                    // failure is classified.
                    logBundle.putString("erro",task.getException().getMessage());
                    firebaseAnalytics.logEvent("error_facebook_account",logBundle);
                    Log.w(TAG, "onComplete: signWithCredential_failure", task.getException());
                    // Only an exact, case-insensitive match of this Firebase message gets the
                    // account-exists error; any other failure gets the generic sign-up error.
                    if (task.getException().getMessage().equalsIgnoreCase("An account already exists with the same email address but different sign-in credentials. " +
                            "Sign in using a provider associated with this email address.")){
                        System.out.println("Vincular conta");
                        view.onError("Essa conta já existe com o mesmo email mas diferentes credenciais");
                    }else
                        view.onError("Ocorreu um erro na hora do cadastro");
                }else{

                    firebaseAnalytics.logEvent("success_facebook_account",null);
                    // Success here means only that the credential signed in; the database records
                    // are checked next.
                    checkUserOnDatabase(userVO);
                }
            }
        });
    }

    private void checkUserOnDatabase(final UserVO userVO) {

        // A single read, so the listener fires once and needs no removal. It relies on
        // getCurrentUser, which the successful sign-in just before has set.
        databaseReference.child("profile").child(firebaseAuth.getCurrentUser().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // trying to find user on firebase database
                ProfileVO user = dataSnapshot.getValue(ProfileVO.class);
                if (user != null ){
                    // A profile without a user id is treated like a missing one and is rewritten
                    // by registerUserTag.
                    if (user.getUserId() != null){

                        Gson gson = new Gson();
                        String profileString = gson.toJson(user);
                        // commit writes synchronously, so the cached profile is in place before
                        // onSuccess lets the activity move on.
                        preferences.edit().putString("profile", profileString).commit();
                        view.onSuccess();
                    } else {
                        registerUserTag(userVO);
                    }
                }else{
                    registerUserTag(userVO);

                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

                view.onError("Erro no cadastro, não foi possível completar a ação");
            }
        });
    }

    private Map<String, AdesivoVO> getAdesivos() {
        // All four keys share one AdesivoVO instance, so changing it through one key changes it
        // for the others in memory.
        AdesivoVO todo = new AdesivoVO("TODO", false);
        Map<String, AdesivoVO> adesivos = new HashMap<String, AdesivoVO>();
        adesivos.put("desafio21dias", todo);
        adesivos.put("desafio7dias", todo);
        adesivos.put("praticante", todo);
        adesivos.put("social", todo);
        return adesivos;
    }

    private NotificationsConfig getDefaultNotifications(){
        NotificationsConfig notificationsConfig = new NotificationsConfig();
        // New profiles start with the daily reminder off at 10:00 and the four other notifications
        // on.
        notificationsConfig.setDailyRemember(new DailyRemember(false,"10:00"));
        notificationsConfig.setProductUpdate(true);
        notificationsConfig.setGratidao(true);
        notificationsConfig.setNewFollowers(true);
        notificationsConfig.setPostLikes(true);
        return notificationsConfig;
    }

    private void registerUserTag(UserVO user){

        Map<String, Object> registerUser = new HashMap<>();

        final FirebaseUser fbUser = firebaseAuth.getCurrentUser();
        // Without a signed-in user nothing is written, and the view is not called.
        if(fbUser != null){

            // The profile takes the uid, the tag, the current date, the name and the profile
            // image, and acceptedTerms is then set to false.
            final ProfileVO profileVO = new ProfileVO(fbUser.getUid(),user.getUserTag(), JSONStringDate.dateNow(),user.getName(),user.getProfileImage());
            profileVO.setAcceptedTerms(false);
            user.setUserId(fbUser.getUid());

            profileVO.setAdesivos(getAdesivos());

            profileVO.setNotifications(getDefaultNotifications());

            // Both absolute paths go into one updateChildren call, so the users and profile
            // entries are written as one multi-path update: either both are stored or neither is.
            final String userTagPath = "/users/" + user.getUserTag();
            final String profilePath = "/profile/" + fbUser.getUid();

            registerUser.put(userTagPath, user);
            registerUser.put(profilePath, profileVO);

            databaseReference.updateChildren(registerUser).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {

                    Log.d(TAG, "createUserTag:onComplete: "+task.isSuccessful());

                    if (!task.isSuccessful()) {

                        Log.w(TAG, "createUserTag:onFailure", task.getException());
                        view.onError("Erro no cadastro");
                    }else{

                        // A continuous listener rather than a single read. It receives the profile
                        // just written and detaches itself on its first data.
                        databaseReference.child("profile").child(fbUser.getUid()).addValueEventListener(profileListener);
                    }
                }
            });
        }
    }

    private void createProfileListener(){

        profileListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                ProfileVO profile = dataSnapshot.getValue(ProfileVO.class);
                // Detaching first stops later profile changes from calling onSuccess again.
                removeListeners();
                Gson gson = new Gson();
                String profileString = gson.toJson(profile);
                preferences.edit().putString("profile",profileString).commit();
                view.onSuccess();
                Log.d(TAG, "Registration: Done");
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

                Log.w(TAG, "onCancelled: ListenerError", databaseError.toException());
                view.onError("Erro no cadastro");
            }
        };
    }

    private void removeListeners(){

        // The path must match the one used when attaching. If the user has signed out, there is no
        // uid and the listener stays attached.
        FirebaseUser fbUser = firebaseAuth.getCurrentUser();
        if(fbUser != null) {
            Log.d(TAG, "removingListeners");
            databaseReference.child("profile").child(fbUser.getUid()).removeEventListener(profileListener);

        }
    }
}
