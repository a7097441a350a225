/*
 * Holds the signed-in user's profile and notification settings in one process-wide instance. The
 * profile is read lazily as JSON from SharedPreferences under the key "profile". It is cached in a
 * field shared by getProfile, getUserTag, sendRegistrationToken, removeToken and logout. The
 * device's FirebaseInstanceId token is written to or removed from
 * users/<userTag>/tokens/android/<token> in the Realtime Database, so these calls need the profile
 * loaded first. logout then cancels the alarm and clears the stored keys and the Firebase session.
 */
package br.com.brivavio.gratidao.app.profile;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.Log;

import br.com.brivavio.gratidao.foundation.GratidaoApplication;
import br.com.brivavio.gratidao.foundation.model.DailyRemember;
import br.com.brivavio.gratidao.foundation.model.NotificationsConfig;
import br.com.brivavio.gratidao.foundation.model.ProfileVO;
import br.com.brivavio.gratidao.foundation.model.TokenVO;
import br.com.brivavio.gratidao.foundation.uiutil.AlarmReceiver;
import br.com.brivavio.gratidao.foundation.util.JSONStringDate;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import xds.com.br.xdsnotificationkit.DeviceManager;
import xds.com.br.xdsnotificationkit.DeviceMetaData;
import xds.com.br.xdsnotificationkit.StorageLocal;

public class ProfileSingleton {
    /**
     * Created during class initialisation, so every getInstance call returns this one object.
     */
    private static ProfileSingleton ourInstance = new ProfileSingleton();
    /**
     * Null until loaded from preferences and again after logout. sendRegistrationToken and
     * removeToken read this field directly and skip their work while it is null.
     */
    private ProfileVO profile;
    /**
     * Kept only in memory; nothing here saves it to preferences.
     */
    private NotificationsConfig notificationsConfig;

    public static ProfileSingleton getInstance() {
        return ourInstance;
    }

    private ProfileSingleton() {
    }

    public ProfileVO getProfile() {
        // When no JSON is stored, getString returns null and Gson returns null. The profile then
        // stays null and the next call reads preferences again.
        if(profile == null){
            SharedPreferences mPrefs = GratidaoApplication.getInstance().getSharedPreferences();
            Gson gson = new Gson();
            profile = gson.fromJson(mPrefs.getString("profile", null), ProfileVO.class);
        }

        return profile;
    }
    public String getUserTag(Context context){
        if(profile == null){
            // Reads the context's default preferences, whereas getProfile uses
            // GratidaoApplication's; both look up the same key.
            SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            Gson gson = new Gson();
            profile = gson.fromJson(mPrefs.getString("profile", null), ProfileVO.class);
        }

        // With no saved profile, profile is still null here and this call throws
        // NullPointerException.
        return profile.getUserTag();
    }
    public void logout(Context context){
        // Runs before profile is cleared because removeToken builds its database path from
        // profile.getUserTag(). The path is built synchronously, so nulling profile afterwards
        // does not affect the pending removal.
        removeToken();
        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(
                        context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        // Request code 0 and an Intent for AlarmReceiver with no extras; cancel only matches a
        // pending alarm whose PendingIntent is equal in these terms.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        alarmManager.cancel(alarmIntent);
        SharedPreferences sharedPreferences = GratidaoApplication.getInstance().getSharedPreferences();
        if (sharedPreferences.contains("alarmPost")) {
            sharedPreferences.edit().remove("alarmPost").commit();
        }
        sharedPreferences.edit().remove("profile").commit();
        // The next getProfile reads preferences again, which no longer hold a profile.
        profile = null;

        // Deslogar o usuário do firebase para remover as informações sessionadas
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        mAuth.signOut();
    }

    public void sendRegistrationToken() {

        // Checking if user is logged in before registering a Token
        if(profile != null) {

            // Null before a token has been generated; then nothing is written.
            String token = FirebaseInstanceId.getInstance().getToken();

            TokenVO tokenVO = new TokenVO(null, JSONStringDate.dateNow(), true);

            if (token != null) {
                // Same node that removeToken deletes.
                FirebaseDatabase.getInstance()
                        .getReference()
                        .child("users")
                        .child(profile.getUserTag())
                        .child("tokens")
                        .child("android")
                        .child(token)
                        .setValue(tokenVO)
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {

                                Log.d("ProfileSingleton", "onComplete:sendRegistrationToken: " + task.isSuccessful());

                                if (!task.isSuccessful()) {
                                    Log.d("ProfileSingleton", "onComplete: sendResgistrationToken_failure", task.getException());
                                }
                            }
                        });
            }
        }
    }

    public void removeToken(){
        String token = FirebaseInstanceId.getInstance().getToken();
        // The path needs both the token and the cached profile; if either is null, nothing is
        // removed.
        if(token != null && profile != null) {
            FirebaseDatabase.getInstance()
                    .getReference()
                    .child("users")
                    .child(profile.getUserTag())
                    .child("tokens")
                    .child("android")
                    .child(token)
                    .removeValue()
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {

                            Log.d("ProfileSingleton", "onComplete:sendRegistrationToken: " + task.isSuccessful());

                            if (!task.isSuccessful()) {
                                Log.d("ProfileSingleton", "onComplete: sendResgistrationToken_failure", task.getException());
                            }
                        }
                    });
        }
    }

    public void setNotificationConfig(NotificationsConfig notificationsConfig){
        this.notificationsConfig = notificationsConfig;
    }

    public NotificationsConfig getNotificationsConfig(){
        if (this.notificationsConfig == null){
            this.notificationsConfig = new NotificationsConfig();
            // Defaults when nothing was set: daily reminder off at 10:00, every other notification
            // type on.
            this.notificationsConfig.setDailyRemember(new DailyRemember(false, "10:00"));
            this.notificationsConfig.setProductUpdate(true);
            this.notificationsConfig.setGratidao(true);
            this.notificationsConfig.setNewFollowers(true);
            this.notificationsConfig.setPostLikes(true);
        }
        return this.notificationsConfig;
    }

    // Atualiza o deviceMetadata da instância atual pela LocalStore e dá um send
    public  void updateDeviceMetadata(Context context){
        // Read, change and save in this order so that the stored metadata carries the account tag
        // before send runs. getUserTag throws if no profile is stored.
        DeviceMetaData deviceMetaData = StorageLocal.loadDeviceMetaData();
        deviceMetaData.setAccountUUID(getUserTag(context));
        StorageLocal.saveDeviceMetaData(deviceMetaData);
        DeviceManager.getInstance().send();
    }
}
