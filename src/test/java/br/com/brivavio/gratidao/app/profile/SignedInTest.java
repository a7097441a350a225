package br.com.brivavio.gratidao.app.profile;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.brivavio.gratidao.AppTest;
import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.home.HomeActivity;
import br.com.brivavio.gratidao.foundation.GratidaoApplication;
import br.com.brivavio.gratidao.foundation.model.AdesivoVO;
import br.com.brivavio.gratidao.foundation.model.DailyRemember;
import br.com.brivavio.gratidao.foundation.model.NotificationsConfig;
import br.com.brivavio.gratidao.foundation.model.ProfileVO;
import br.com.brivavio.gratidao.foundation.model.UserVO;
import br.com.brivavio.gratidao.foundation.util.JSONStringDate;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.LocalTree;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.robolectric.Robolectric;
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
        profile = seedUser("Ana Souza", "ana-123", "ana@exemplo.com.br");
        GratidaoApplication.getInstance().getSharedPreferences().edit()
                .putString("profile", new Gson().toJson(profile)).commit();
        uid = profile.getUserId();
        tag = profile.getUserTag();
    }

    /** An account with its users/ and profile/ records; the account is left signed in. */
    protected static ProfileVO seedUser(String name, String userTag, String email) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, PASSWORD);
        String userId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseAuth.getInstance().getCurrentUser().sendEmailVerification();

        UserVO user = new UserVO(name, userTag, true, "");
        user.setUserId(userId);
        ProfileVO profileVO = new ProfileVO(userId, userTag, JSONStringDate.dateNow(), name, "");
        profileVO.setAcceptedTerms(true);
        NotificationsConfig notifications = new NotificationsConfig();
        notifications.setDailyRemember(new DailyRemember(false, "10:00"));
        notifications.setProductUpdate(true);
        notifications.setGratidao(true);
        notifications.setNewFollowers(true);
        notifications.setPostLikes(true);
        profileVO.setNotifications(notifications);
        Map<String, AdesivoVO> adesivos = new HashMap<>();
        for (String key : new String[]{"desafio21dias", "desafio7dias", "praticante", "social"}) {
            adesivos.put(key, new AdesivoVO("TODO", false));
        }
        profileVO.setAdesivos(adesivos);
        LocalTree.write("users/" + userTag, user);
        LocalTree.write("profile/" + userId, profileVO);
        return profileVO;
    }

    /** Home opened as the splash opens it for a cached profile. */
    protected static HomeActivity openHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    /** Home with the profile tab tapped. */
    protected static HomeActivity openProfile() {
        HomeActivity home = openHome();
        home.findViewById(R.id.menu_icon_perfil).performClick();
        idle();
        return home;
    }

    /** Texts of the snackbars on the screen. */
    protected static List<String> snackbars(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectSnackbars(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectSnackbars(View view, List<String> texts) {
        if (view.getId() == android.support.design.R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectSnackbars(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Waits until a snackbar with the string shows. */
    protected static void waitForSnackbar(final Activity activity, int stringRes) throws Exception {
        final String text = activity.getString(stringRes);
        waitFor(() -> snackbars(activity).contains(text));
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
