/*
 * Shows a time picker for the daily reminder. It starts at the time saved in ProfileSingleton's
 * notification config, or at the current time if none is saved. When the user confirms, onTimeSet
 * schedules a repeating daily broadcast to AlarmReceiver, marks the reminder as checked, logs an
 * analytics event, and writes the reminder as "HH:mm" to the profile's notifications node in
 * Firebase. onCreateDialog must run before onTimeSet, because it sets up the analytics instance
 * that onTimeSet uses.
 */
package br.com.brivavio.gratidao.foundation.uiutil;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TimePicker;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.profile.ProfileSingleton;
import br.com.brivavio.gratidao.foundation.model.ProfileVO;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.FirebaseDatabase;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as both the fragment that hosts the TimePickerDialog and its OnTimeSetListener.
 */
public class DialogAlarm extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    /**
     * These three are created anew in each onTimeSet call; nothing reads them before that.
     */
    AlarmManager alarmManager;
    Intent intent;
    PendingIntent alarmIntent;

    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState ) {
        Calendar c = Calendar.getInstance();

        int hour = c.get( Calendar.HOUR_OF_DAY );
        int minute = c.get( Calendar.MINUTE );
        // Set here and used by onTimeSet to log save_alarm.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.getActivity());
        //If there is set alarm time, it grab and set time on DialogPicker
        if (ProfileSingleton.getInstance().getNotificationsConfig().getDailyRemember().getTime() != null) {

            // The saved value is parsed back with the same HH:mm pattern that saveTimeOnFirebase
            // writes, so a saved "19:05" opens the picker at 19 and 5.
            try {
                String stringTimeFromFirebase = ProfileSingleton.getInstance().getNotificationsConfig().
                        getDailyRemember().
                        getTime();
                DateFormat dateFormat = new SimpleDateFormat("HH:mm");
                Date date = dateFormat.parse(stringTimeFromFirebase);
                c.setTime(date);
                hour = c.get( Calendar.HOUR_OF_DAY );
                minute = c.get( Calendar.MINUTE );

            } catch (ParseException e) {
                // If parsing fails, hour and minute keep the current time read above, and the
                // picker still opens.
                e.printStackTrace();
            }

        }


        // The 12-hour or 24-hour style follows the device setting. The callback always receives
        // hourOfDay from 0 to 23.
        TimePickerDialog timePickerDialog =
                new TimePickerDialog( getActivity(), this, hour, minute,
                        android.text.format.DateFormat.is24HourFormat(getActivity()) );
        timePickerDialog.setMessage( getString( R.string.alarm_message ) );
        timePickerDialog.setTitle( getString( R.string.alarm_title ) );

        return timePickerDialog;
    }


    // Method that sets alarm time and saves on firebase
    @Override
    public void onTimeSet( TimePicker view, int hourOfDay, int minute ) {

        alarmManager = (AlarmManager) getActivity().getSystemService( Context.ALARM_SERVICE );
        intent = new Intent( getActivity(), AlarmReceiver.class );
        // Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent on every call.
        // AlarmManager cancels an earlier alarm for the same PendingIntent, so a new time replaces
        // the old reminder instead of adding a second one.
        alarmIntent = PendingIntent.getBroadcast(getActivity(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        //Creating Calendar for to set alarm time
        Calendar calendar = Calendar.getInstance();
        // The date stays today and the seconds stay as they are now. A time already past today
        // moves to tomorrow, so the first reminder comes at the chosen time.
        calendar.setTimeInMillis( System.currentTimeMillis() );
        calendar.set( Calendar.HOUR_OF_DAY, hourOfDay );
        calendar.set( Calendar.MINUTE, minute );
        if ( calendar.before( Calendar.getInstance() ) ) {
            calendar.add( Calendar.DAY_OF_MONTH, 1 );
        }

        Bundle params = new Bundle();
        // The analytics parameter is the next trigger time as Date.toString() text.
        params.putString("dateAlarm", calendar.getTime().toString());
        // Marked as checked before the save, so the object written to Firebase already has the
        // flag set.
        ProfileSingleton.getInstance().getNotificationsConfig().getDailyRemember().setChecked( true );
        saveTimeOnFirebase( calendar.getTime() );
        mFirebaseAnalytics.logEvent("save_alarm", params);

        // Inexact repeating: the system may shift delivery to batch it with other alarms. The
        // first trigger is calendar's time, and later ones follow about a day apart.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY,
                alarmIntent);
    }


    //Saves the reminder time on firebase
    private void saveTimeOnFirebase( Date date ) {
        // 24-hour pattern, so 7:05 pm is stored as "19:05". This is the format onCreateDialog
        // parses when the dialog reopens.
        DateFormat dateFormat = new SimpleDateFormat("HH:mm");
        String stringDateOfReminder = dateFormat.format( date );

        // The profile's user id becomes part of the database path, so it must be non-null.
        ProfileVO profile = ProfileSingleton.getInstance().getProfile();
        // The time is stored in the shared singleton config, and then the whole dailyRemember
        // object overwrites the profile/<userId>/notifications/dailyRemember node.
        ProfileSingleton.getInstance().getNotificationsConfig().
                getDailyRemember().
                setTime( stringDateOfReminder );

        //Update Firebase
        FirebaseDatabase.getInstance().getReference()
                .child( "profile" )
                .child( profile.getUserId() )
                .child( "notifications" )
                .child( "dailyRemember" )
                .setValue( ProfileSingleton.getInstance().getNotificationsConfig().
                        getDailyRemember() );

    }

}
