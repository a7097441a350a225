package br.com.brivavio.gratidao.foundation.uiutil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.foundation.notification.Notification;

/**
 * Receives the daily alarm scheduled by DialogAlarm and at login, and posts the reminder
 * notification, which opens the app when tapped.
 */
public class AlarmReceiver extends BroadcastReceiver {

    private static final int ALARM_NOTIFICATION_ID = 0;

    @Override
    public void onReceive( Context context, Intent intent ) {
        Notification.buildSimple( context,
                R.mipmap.ic_launcher,
                context.getString( R.string.alarm_title ),
                context.getString( R.string.alarm_notification_message ),
                ALARM_NOTIFICATION_ID );
    }
}
