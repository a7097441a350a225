/*
 * Covers the notification settings screen opened from the profile. The first test checks that the
 * switches reflect the stored notifications node and that saving writes all five settings, with
 * the reminder stored as a checked flag plus a time. It also checks that when the system blocks
 * notifications, saving turns every switch off, opens the app details settings and leaves the
 * stored node untouched. The second test checks that the reminder switch opens a time picker,
 * stores the chosen time and arms a repeating daily alarm at it, and that switching it off cancels
 * the alarm. The third shows that a node lacking the reminder still saves.
 */
package br.com.brivavio.gratidao.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.home.HomeActivity;
import br.com.brivavio.gratidao.foundation.uiutil.AlarmReceiver;

import com.google.firebase.database.LocalTree;

import java.util.Calendar;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

public class NotificationSettingsTest extends SignedInTest {

    /**
     * These are the five switches the screen shows. They are used to check that a blocked save
     * clears every one of them.
     */
    private static final int[] SWITCHES = {R.id.outletNotificationLikesSwitch, R.id.outletNotificationNewFollowersSwitch,
            R.id.outletNotificationTeamGratidaoSwitch, R.id.outletNotificationUpdateSwitch, R.id.outletNotificationReminderSwitch};

    @Test
    public void theSettingsAreReadAndSavedUnlessNotificationsAreBlocked() throws Exception {
        LocalTree.write("profile/" + uid + "/notifications/postLikes", false);
        HomeActivity home = openSettings();
        assertFalse(switchOf(home, R.id.outletNotificationLikesSwitch).isChecked());
        // Only postLikes is written above, yet the followers switch must still read as on.
        assertTrue(switchOf(home, R.id.outletNotificationNewFollowersSwitch).isChecked());

        // Followers is turned off and likes on, so the saved node differs from what was loaded in
        // both keys.
        switchOf(home, R.id.outletNotificationNewFollowersSwitch).performClick();
        switchOf(home, R.id.outletNotificationLikesSwitch).performClick();
        save(home);
        waitForSnackbar(home, R.string.notifications_saved);
        Map<?, ?> saved = (Map<?, ?>) LocalTree.read("profile/" + uid + "/notifications");
        assertEquals(true, saved.get("postLikes"));
        assertEquals(false, saved.get("newFollowers"));
        assertEquals(true, saved.get("gratidao"));
        assertEquals(true, saved.get("productUpdate"));
        // The reminder was never touched, so it is saved unchecked with the time "10:00".
        assertEquals(false, ((Map<?, ?>) saved.get("dailyRemember")).get("checked"));
        assertEquals("10:00", ((Map<?, ?>) saved.get("dailyRemember")).get("time"));

        shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // A switch is changed before the blocked save. If anything were written, the final
        // equality with the earlier snapshot would fail.
        switchOf(home, R.id.outletNotificationNewFollowersSwitch).performClick();
        save(home);
        waitForSnackbar(home, R.string.notifications_blocked);
        for (int id : SWITCHES) {
            assertFalse(switchOf(home, id).isChecked());
        }
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent must point at this app's own package through a package: Uri.
        assertEquals("package:br.com.brivavio.gratidao", settings.getDataString());
        assertEquals(saved, LocalTree.read("profile/" + uid + "/notifications"));
    }

    @Test
    public void theReminderSwitchPicksATimeAndArmsTheDailyAlarmOrCancelsIt() throws Exception {
        HomeActivity home = openSettings();
        switchOf(home, R.id.outletNotificationReminderSwitch).performClick();
        idle();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.alarm_title), shadowOf(picker).getTitle().toString());
        // The 21:30 chosen here must come back both as the stored "21:30" and as the local hour
        // and minute of the alarm's trigger time.
        picker.updateTime(21, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        Map<?, ?> reminder = (Map<?, ?>) LocalTree.read("profile/" + uid + "/notifications/dailyRemember");
        assertEquals(true, reminder.get("checked"));
        assertEquals("21:30", reminder.get("time"));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager()).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The alarm is a wall-clock wakeup that repeats every INTERVAL_DAY milliseconds, once per
        // day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // The pending intent's saved intent must target AlarmReceiver.
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // The test leaves the screen and reopens it on the same activity, so the switch state must
        // come from the stored reminder rather than from the old views.
        home.getSupportFragmentManager().popBackStack();
        idle();
        openSettings(home);
        assertTrue(switchOf(home, R.id.outletNotificationReminderSwitch).isChecked());

        switchOf(home, R.id.outletNotificationReminderSwitch).performClick();
        idle();
        // Turning the switch off must leave no scheduled alarm at all.
        assertEquals(null, shadowOf(alarmManager()).peekNextScheduledAlarm());
    }

    @Test
    public void settingsStoredWithoutTheReminderAreSaved() throws Exception {
        // Writing null removes the reminder node. Saving must still succeed and recreate it with
        // checked false.
        LocalTree.write("profile/" + uid + "/notifications/dailyRemember", null);
        HomeActivity home = openSettings();
        save(home);
        waitForSnackbar(home, R.string.notifications_saved);
        Map<?, ?> reminder = (Map<?, ?>) LocalTree.read("profile/" + uid + "/notifications/dailyRemember");
        assertEquals(false, reminder.get("checked"));
    }

    private static HomeActivity openSettings() {
        HomeActivity home = openProfile();
        openSettings(home);
        return home;
    }

    /**
     * This overload reopens the screen on an existing activity, as the reminder test needs after
     * popping the back stack.
     */
    private static void openSettings(HomeActivity home) {
        home.findViewById(R.id.outletNotifications).performClick();
        idle();
    }

    private static SwitchCompat switchOf(HomeActivity home, int id) {
        return home.findViewById(id);
    }

    /** The toolbar's save item. */
    private static void save(HomeActivity home) {
        Toolbar toolbar = home.findViewById(R.id.toolbar2);
        // performIdentifierAction runs the save item's handler as a tap would, with no flags.
        toolbar.getMenu().performIdentifierAction(R.id.menu_toolbar_save_item, 0);
        idle();
    }
}
