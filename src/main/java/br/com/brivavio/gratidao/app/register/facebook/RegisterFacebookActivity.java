/*
 * Runs the Facebook sign-up screen: onCreate injects the presenter and at once launches the
 * external Facebook sign-in activity, and onActivityResult turns its result into a Firebase
 * credential and a RegisterUserVO for the presenter. The presenter answers through onSuccess or
 * onError. On success, sign schedules the daily reminder alarm when the stored profile asks for
 * one, sends the registration token, opens HomeActivity and closes this activity. A cancelled
 * sign-in closes the activity and shows the returned error when there is one.
 */
package br.com.brivavio.gratidao.app.register.facebook;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import br.com.brivavio.gratidao.app.home.HomeActivity;
import br.com.brivavio.gratidao.app.profile.ProfileSingleton;
import br.com.brivavio.gratidao.foundation.GratidaoApplication;
import br.com.brivavio.gratidao.foundation.model.ProfileVO;
import br.com.brivavio.gratidao.foundation.model.RegisterUserVO;
import br.com.brivavio.gratidao.foundation.uiutil.AlarmReceiver;

import com.facebook.AccessToken;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import xds.com.br.xdsauthentication.XDSFacebookSignActivity;

public class RegisterFacebookActivity extends Activity implements RegisterFacebookContract.View {

    @Inject
    RegisterFacebookPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to finish before the sign-in activity is launched, because
        // onActivityResult calls the presenter.
        DaggerRegisterFacebookComponent.builder()
        .dataComponent(GratidaoApplication.getInstance().getDataComponent())
        .registerFacebookModule(new RegisterFacebookModule(this))
        .build()
        .inject(this);

        Intent i = new Intent(getBaseContext(),XDSFacebookSignActivity.class);
        // onActivityResult matches both of its checks on this same request code.
        startActivityForResult(i,XDSFacebookSignActivity.FACEBOOK_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code for FACEBOOK_REQUEST falls through both branches and leaves this
        // activity open.
        if (requestCode == XDSFacebookSignActivity.FACEBOOK_REQUEST && resultCode == RESULT_OK){
            // The Facebook access token arrives under the loginresult extra, and its token string
            // is what FacebookAuthProvider turns into the credential below.
            AccessToken facebookUser = data.getParcelableExtra("loginresult");
            String email = data.getStringExtra("email");
            String firstName = data.getStringExtra("firstName");
            Toast.makeText(this, email+" "+firstName,
                    Toast.LENGTH_SHORT).show();
            AuthCredential credential = FacebookAuthProvider.getCredential(facebookUser.getToken());
            RegisterUserVO registerUserVO = new RegisterUserVO(firstName,email,null);
            presenter.createFacebookAccount(credential,registerUserVO);
        }else if (requestCode == XDSFacebookSignActivity.FACEBOOK_REQUEST && resultCode == RESULT_CANCELED){
            if (data != null){
                String error = data.getStringExtra("error");
                // Only this exact message, compared ignoring case, is counted as
                // error_invalid_facebook_email in analytics, but every returned error is still
                // shown as a toast.
                if(error.equalsIgnoreCase("Não foi possível recuperar o endereço de email. Cheque suas permissões")){
                    FirebaseAnalytics.getInstance(this).logEvent("error_invalid_facebook_email",null);
                }
                Toast.makeText(this,error,Toast.LENGTH_LONG).show();
            }
            // Runs for every cancellation, whether or not data came back.
            this.finish();
        }
    }

    @Override
    public void onSuccess() {
        sign();
    }

    @Override
    public void onError(String message) {
        Toast.makeText(this,message,Toast.LENGTH_LONG).show();
    }

    public void sign() {
        prepareAlarm();

        // Send Registration Token for receive events
        ProfileSingleton.getInstance().sendRegistrationToken();

        Intent intent = new Intent(this, HomeActivity.class);
        this.startActivity(intent);
        // Finishing takes this screen off the back stack, so pressing back from HomeActivity does
        // not return to the sign-in step.
        this.finish();
    }

    private void prepareAlarm() {
        // Set default notification configuration
        ProfileVO profile = ProfileSingleton.getInstance().getProfile();
        ProfileSingleton.getInstance().setNotificationConfig(profile.getNotifications());

        Calendar calendar = Calendar.getInstance();
        // When the daily reminder is not checked, nothing is scheduled and alarmPost is left as it
        // was.
        if(profile.getNotifications().getDailyRemember().isChecked())
        {
            try {
                String stringTimeFromFirebase = profile.getNotifications().getDailyRemember().getTime();
                DateFormat formatter = new SimpleDateFormat("HH:mm");
                Date date = formatter.parse(stringTimeFromFirebase);

                // Parsing HH:mm gives only an hour and a minute. On a ParseException the calendar
                // keeps the current time, so the current hour and minute are used instead.
                calendar.setTime(date);
            }
            catch (ParseException pe) {
                pe.printStackTrace();
            }
            AlarmManager alarmMgr = (AlarmManager)this.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(this, AlarmReceiver.class);
            // Request code 0 with the same AlarmReceiver intent gives an equal PendingIntent each
            // time, so scheduling again replaces the earlier alarm instead of adding a second one.
            PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The next stored hour and minute to come (today, or tomorrow once it has passed), as
            // LoginActivity does.
            int hour = calendar.get(Calendar.HOUR_OF_DAY), minute = calendar.get(Calendar.MINUTE);
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            // Example: with 21:30 stored and the time now 22:00, the calendar becomes today at
            // 21:30, which is before now, so the first alarm moves to tomorrow at 21:30. At 20:00
            // it would stay on today.
            if (calendar.before(Calendar.getInstance())) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }

            Bundle logBundle = new Bundle();
            logBundle.putString("dateAlarm", calendar.getTime().toString());

            Log.d("Date Alarm", calendar.getTime().toString());

            ProfileSingleton.getInstance().getNotificationsConfig().getDailyRemember().setChecked(true);

            // Because the alarm is inexact, each daily firing may drift around the chosen minute;
            // deliveries are INTERVAL_DAY apart and RTC_WAKEUP wakes the device.
            alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent);
            SharedPreferences preferences = GratidaoApplication.getInstance().getSharedPreferences();
            // commit writes synchronously, before sign moves on to the registration token.
            preferences.edit().putString("alarmPost","checked").commit();
        }
    }
}
