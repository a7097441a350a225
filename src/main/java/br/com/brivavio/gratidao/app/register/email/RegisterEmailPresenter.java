/*
 * Creates an email and password account together with the database records that go with it.
 * registerUser asks FirebaseAuth to create the account. On success, registerUserTag sends a
 * verification email, writes the user entry and the profile in one multi-path update, and then
 * listens to the new profile node. The listener built in the constructor detaches on its first
 * data event and reports success to the view with the signed-in email. Failures of the account
 * creation, the write or the read reach the view's errorRegistering.
 */
package br.com.brivavio.gratidao.app.register.email;

import android.content.SharedPreferences;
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
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class RegisterEmailPresenter implements RegisterEmailContract.Presenter {

    private static final String TAG = RegisterEmailPresenter.class.getSimpleName();

    private FirebaseAuth firebaseAuth;
    private RegisterEmailContract.View view;
    private DatabaseReference databaseReference;
    private SharedPreferences preferences;
    /**
     * Created once per presenter and shared by registerUserTag, which attaches it, and
     * removeListeners, which detaches it from the same profile path.
     */
    private ValueEventListener profileListener;

    @Inject
    public RegisterEmailPresenter(DatabaseReference databaseReference, FirebaseAuth firebaseAuth, RegisterEmailContract.View view,SharedPreferences preferences) {
        this.databaseReference = databaseReference;
        this.firebaseAuth = firebaseAuth;
        this.view = view;
        this.preferences = preferences;
        // registerUserTag attaches this listener, so it has to exist before any registration can
        // complete; creating it here guarantees that order.
        createProfileListener();

    }

    @Override
    public void registerUser(RegisterUserVO registerUserVO) {

        // The tag is derived from the name and becomes the key under /users, and it is also stored
        // in the profile, which links the two records.
        final String USER_TAG = TagGenerator.generateTag(registerUserVO.getName());
        registerUserVO.setUserTag(USER_TAG);
        // The empty string is the profile image; registerUserTag later sets the Firebase uid on
        // this same UserVO.
        final UserVO userVO = new UserVO(registerUserVO.getName(),registerUserVO.getUserTag(), true, "");

        firebaseAuth.createUserWithEmailAndPassword(registerUserVO.getEmail(), registerUserVO.getPassword())
             .addOnCompleteListener(new OnCompleteListener<AuthResult>() {

                 @Override
                 public void onComplete(@NonNull Task<AuthResult> task) {
                     if(!task.isSuccessful()){
                         Log.w(TAG, "createUserWithEmail:onComplete_failure ", task.getException());
                         // The raw exception message goes to the view, which matches it against
                         // known texts.
                         view.errorRegistering(task.getException().getMessage());
                     } else {
                         Log.d(TAG, "createUserWithEmail:onComplete: " + task.isSuccessful() );
                         // Runs only after the account exists, so getFirebaseUser() inside
                         // registerUserTag returns the newly signed-in user.
                         registerUserTag(userVO);
                     }
                 }
             });
    }

    private Map<String,AdesivoVO> getAdesivos(){
        AdesivoVO adesivoVO = new AdesivoVO("TODO", false);
        Map<String,AdesivoVO> adesivoVOMap = new HashMap<>();
        // All four keys refer to the same AdesivoVO instance.
        adesivoVOMap.put("desafio21dias", adesivoVO);
        adesivoVOMap.put("desafio7dias", adesivoVO);
        adesivoVOMap.put("praticante", adesivoVO);
        adesivoVOMap.put("social", adesivoVO);

        return adesivoVOMap;
    }
    private NotificationsConfig getDefaultNotifications(){
        NotificationsConfig notificationsConfig = new NotificationsConfig();
        // New profiles start with the daily reminder off at "10:00" and the four other
        // notification kinds switched on.
        notificationsConfig.setDailyRemember(new DailyRemember(false, "10:00"));
        notificationsConfig.setProductUpdate(true);
        notificationsConfig.setGratidao(true);
        notificationsConfig.setNewFollowers(true);
        notificationsConfig.setPostLikes(true);

        return notificationsConfig;

    }



    private void registerUserTag(final UserVO userVO) {
            Map<String, Object> registerUser = new HashMap<>();

            final FirebaseUser fbUser = getFirebaseUser();
            // With no current user nothing is written and the view receives no callback at all.
            if (fbUser != null) {
                fbUser.sendEmailVerification();


                ProfileVO profileVO = new ProfileVO(fbUser.getUid(),userVO.getUserTag(),
                        JSONStringDate.dateNow(),
                        userVO.getName(),
                        userVO.getProfileImage());
                profileVO.setAcceptedTerms(false);
                userVO.setUserId(fbUser.getUid());
                profileVO.setNotifications(getDefaultNotifications());
                profileVO.setAdesivos(getAdesivos());

                // With tag T and uid U the keys are /users/T and /profile/U; updateChildren writes
                // both paths as one operation, so both are stored or the task fails.
                String userTagPath = "/users/" + userVO.getUserTag();
                String profilePath = "/profile/" + fbUser.getUid();

                registerUser.put(userTagPath, userVO);
                registerUser.put(profilePath, profileVO);


                databaseReference.updateChildren(registerUser)
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                Log.d(TAG, "createUserTag:onComplete: " + task.isSuccessful() );
                                if(!task.isSuccessful()){
                                    view.errorRegistering("Erro no cadastro");
                                } else {
                                    // Success is not reported yet; it waits until the profile
                                    // listener receives the node that was just written.
                                    databaseReference.child("profile")
                                            .child(fbUser.getUid())
                                            .addValueEventListener(profileListener);
                                }
                            }
                        });
            }
    }

    @Override
    public FirebaseUser getFirebaseUser(){
        return firebaseAuth.getCurrentUser();
    }
    @Override
    public FirebaseAuth getAuth(){
        return firebaseAuth;
    }

    private void createProfileListener() {
        profileListener = new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    ProfileVO profileVO = dataSnapshot.getValue(ProfileVO.class);
                    // Detaching first keeps later changes to the profile from calling
                    // successRegistering again.
                    removeListeners();
                    // The email comes from the signed-in auth user, not from the form.
                    view.successRegistering(getFirebaseUser().getEmail());
                    Log.d(TAG, "Registration: Done" );
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    // A cancelled read is logged and reported with the fixed registration error.
                    Log.w(TAG, "onCancelled: ListenerError", error.toException());
                    view.errorRegistering("Erro no cadastro");
                }
        };
    }

    private void removeListeners() {
        // Detaches only from the current user's profile path; if no user is signed in, the
        // listener stays attached.
        FirebaseUser fbUser = firebaseAuth.getCurrentUser();
        if(fbUser != null) {
            Log.d(TAG, "removingListeners");
            databaseReference.child("profile")
                    .child(fbUser.getUid())
                    .removeEventListener(profileListener);
        }
    }
}
