package br.com.brivavio.gratidao.app.profile;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import br.com.brivavio.gratidao.AppTest;
import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.home.HomeActivity;
import br.com.brivavio.gratidao.foundation.GratidaoApplication;
import br.com.brivavio.gratidao.foundation.model.ProfileVO;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A user who registered by email and is signed in: the account, users/<tag> and profile/<uid> in
 * the shapes RegisterEmailPresenter writes, and the profile cached under the "profile" preference.
 */
public abstract class SignedInTest extends AppTest {

    protected static final String PASSWORD = "segredo1";

    protected String uid;
    protected String tag;
    protected ProfileVO profile;

    @Before
    public void signIn() {
        ProfileSingleton.getInstance().setNotificationConfig(null);
        profile = registeredUser("Ana Souza", "ana-123", "ana@exemplo.com.br", PASSWORD);
        cacheProfile(profile);
        uid = profile.getUserId();
        tag = profile.getUserTag();
    }

    /** Home with the profile tab tapped. */
    protected static HomeActivity openProfile() {
        return profileController().get();
    }

    /** Home with the profile tab tapped, under a controller that can pause, resume and destroy the home. */
    protected static ActivityController<HomeActivity> profileController() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        controller.get().findViewById(R.id.menu_icon_perfil).performClick();
        idle();
        return controller;
    }

    /** Waits until a snackbar with the string shows. */
    protected static void waitForSnackbar(Activity activity, int stringRes) throws Exception {
        waitForSnackbar(activity, activity.getString(stringRes));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Turns the daily reminder on from the notification settings, at 21:30. */
    protected static void armReminder(HomeActivity home) {
        home.findViewById(R.id.outletNotifications).performClick();
        idle();
        home.findViewById(R.id.outletNotificationReminderSwitch).performClick();
        idle();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(21, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        home.getSupportFragmentManager().popBackStack();
        idle();
    }

    protected static AlarmManager alarmManager() {
        return (AlarmManager) GratidaoApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
    }
}
