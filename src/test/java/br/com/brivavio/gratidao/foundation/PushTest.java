/*
 * Drives the two ways the app posts notifications and checks each result's title, text and the
 * activity its tap opens. The first is a push message handed straight to
 * NotificationCenterService. The second is the daily reminder alarm armed from the profile
 * settings. notifications() reads every notification posted through the shadowed
 * NotificationManager, and find() picks one out by its content text.
 */
package br.com.brivavio.gratidao.foundation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.home.HomeActivity;
import br.com.brivavio.gratidao.app.profile.SignedInTest;
import br.com.brivavio.gratidao.app.splash.SplashActivity;
import br.com.brivavio.gratidao.foundation.notification.NotificationCenterService;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

public class PushTest extends SignedInTest {

    @Test
    public void aPushMessagePostsANotificationThatOpensTheSplash() throws Exception {
        NotificationCenterService service = Robolectric.setupService(NotificationCenterService.class);
        // The first message has a title and body and no data. The second has only a "mensagem"
        // data field, with a null title and body. This covers both message shapes.
        service.onMessageReceived(new RemoteMessage("gratidao", Collections.<String, String>emptyMap(),
                "Novo seguidor", "Bia começou a seguir você"));
        service.onMessageReceived(new RemoteMessage("gratidao",
                Collections.singletonMap("mensagem", "Bia curtiu sua gratidão"), null, null));

        List<Notification> posted = notifications();
        // Each of the two messages must post exactly one notification.
        assertEquals(2, posted.size());
        Notification block = find(posted, "Bia começou a seguir você");
        assertEquals("Novo seguidor", shadowOf(block).getContentTitle().toString());

        // Each notification's PendingIntent is sent. getNextStartedActivity consumes the started
        // intent, so each pass checks only the launch its own tap caused.
        for (Notification tapped : new Notification[]{block, find(posted, "Bia curtiu sua gratidão")}) {
            tapped.contentIntent.send();
            idle();
            Intent opened = shadowOf(GratidaoApplication.getInstance()).getNextStartedActivity();
            assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        }
    }

    @Test
    public void theDailyAlarmPostsTheReminder() throws Exception {
        HomeActivity home = openProfile();
        armReminder(home);
        // armReminder has set the alarm for 21:30. The next scheduled alarm is fired directly
        // instead of waiting for the clock.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager()).peekNextScheduledAlarm();

        shadowOf(alarmManager()).fireAlarm(alarm);
        idle();

        List<Notification> posted = notifications();
        // Robolectric resets shadow state between tests, so this count of one is only the
        // reminder.
        assertEquals(1, posted.size());
        assertEquals(home.getString(R.string.alarm_title), shadowOf(posted.get(0)).getContentTitle().toString());
        assertEquals(home.getString(R.string.alarm_notification_message), shadowOf(posted.get(0)).getContentText().toString());
        // This inspects the intent saved in the PendingIntent without sending it.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) GratidaoApplication.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Notification find(List<Notification> notifications, String text) {
        for (Notification notification : notifications) {
            // contentEquals compares the CharSequence content text by its characters, so styled
            // text matches a plain String.
            if (text.contentEquals(shadowOf(notification).getContentText())) {
                return notification;
            }
        }
        // No match fails the test and names the missing text.
        throw new AssertionError("sem notificação: " + text);
    }
}
