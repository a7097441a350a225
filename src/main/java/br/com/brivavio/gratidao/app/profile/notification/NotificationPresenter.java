/*
 * Writes the signed-in Firebase user's notification preferences under profile/<uid>/notifications
 * and reports each write's outcome to the view. Every setter follows the same steps: it does
 * nothing when no user is signed in, sets one child to the given value, and calls view.success or
 * view.error once the write completes. dailyRemember differs in two ways. It first sets the
 * checked flag on the DailyRemember held in ProfileSingleton, then writes that whole object, so
 * the singleton must hold a config with a reminder before this method is called.
 */
package br.com.brivavio.gratidao.app.profile.notification;

import android.support.annotation.NonNull;

import br.com.brivavio.gratidao.app.profile.ProfileSingleton;
import br.com.brivavio.gratidao.foundation.model.DailyRemember;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;

import javax.inject.Inject;

public class NotificationPresenter implements NotificationContract.Presenter {

    private final String TAG = NotificationPresenter.class.getSimpleName();

    private DatabaseReference databaseReference;
    private NotificationContract.View view;
    private FirebaseAuth auth;

    @Inject
    public NotificationPresenter(DatabaseReference databaseReference,
                                 NotificationContract.View view, FirebaseAuth auth) {
        this.databaseReference = databaseReference;
        this.view = view;
        this.auth = auth;
    }

    @Override
    public void teamGratidao(boolean option) {
        // With no signed-in user nothing is written, and the view receives neither success nor
        // error.
        if(auth.getCurrentUser() != null) {
            String userUuid = auth.getCurrentUser().getUid();

            // For example, with uid "abc" and option true, this sets
            // profile/abc/notifications/gratidao to true.
            databaseReference.child("profile").child(userUuid)
                    .child("notifications").child("gratidao")
                    .setValue(option).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    // A Task listener added without an executor runs on the main thread, so the
                    // view can update its UI directly from here.
                    if(task.isSuccessful()) view.success();
                    else view.error("Erro");
                }
            });
        }
    }

    @Override
    public void newFollowers(boolean option) {
        if(auth.getCurrentUser() != null) {
            String userUuid = auth.getCurrentUser().getUid();

            databaseReference.child("profile").child(userUuid)
                    .child("notifications").child("newFollowers")
                    .setValue(option).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if(task.isSuccessful()) view.success();
                    else view.error("Erro");
                }
            });
        }
    }

    @Override
    public void postLikes(boolean option) {
        if(auth.getCurrentUser() != null) {
            String userUuid = auth.getCurrentUser().getUid();

            databaseReference.child("profile").child(userUuid)
                    .child("notifications").child("postLikes")
                    .setValue(option).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if(task.isSuccessful()) view.success();
                    else view.error("Erro");
                }
            });
        }
    }

    @Override
    public void productUpdate(boolean option) {
        if(auth.getCurrentUser() != null) {
            String userUuid = auth.getCurrentUser().getUid();

            databaseReference.child("profile").child(userUuid)
                    .child("notifications").child("productUpdate")
                    .setValue(option).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if(task.isSuccessful()) view.success();
                    else view.error("Erro");
                }
            });
        }
    }

    @Override
    public void dailyRemember(boolean option) {
        DailyRemember dailyRemember = ProfileSingleton.getInstance().getNotificationsConfig().getDailyRemember();
        // The flag is set on the singleton's object even when no user is signed in and nothing
        // gets written, so the in-memory setting changes either way.
        dailyRemember.setChecked(option);
        if(auth.getCurrentUser() != null) {
            String userUuid = auth.getCurrentUser().getUid();

            databaseReference.child("profile").child(userUuid)
                    .child("notifications").child("dailyRemember")
                    .setValue(dailyRemember).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if(task.isSuccessful()) view.success();
                    else view.error("Erro");
                }
            });
        }
    }

    @Override
    public DatabaseReference getNotificationDatabaseReference(String userUuid) {
        // Only builds a reference, with no read and no sign-in check. The uid comes from the
        // caller, whereas the setters take it from auth's current user.
        return databaseReference.child("profile").child(userUuid)
                .child("notifications");
    }
}
