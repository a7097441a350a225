/*
 * Tests the login screen against the local sign-in service and database. It covers the blank-field
 * dialog, one snackbar for each auth error, the not-verified dialog with its resend, the success
 * path, the password reset and three Facebook outcomes. Accounts are seeded signed out through the
 * EntryTest helpers. enter and pressFacebook drive the screen the way a user would, and results
 * are read from the dialogs, the snackbars, the shared-preferences cache, the alarm manager and
 * LocalTree.
 */
package br.com.brivavio.gratidao.app.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.home.HomeActivity;
import br.com.brivavio.gratidao.app.login.LoginActivity;
import br.com.brivavio.gratidao.foundation.GratidaoApplication;
import br.com.brivavio.gratidao.foundation.model.DailyRemember;
import br.com.brivavio.gratidao.foundation.model.ProfileVO;

import com.facebook.AccessToken;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.LocalTree;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

import xds.com.br.xdsauthentication.XDSFacebookSignActivity;

public class LoginTest extends EntryTest {

    /**
     * Each case builds its own LoginActivity, so no dialog or snackbar carries over between cases.
     */
    private LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * The button is found by its label text, not by id. The looper is run after the click so the
     * sign-in result is delivered before anything is asserted.
     */
    public static void enter(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.outletEmail)).setText(email);
        ((EditText) login.findViewById(R.id.outletPassword)).setText(password);
        viewWithText(login.getWindow().getDecorView(), login.getString(R.string.login_button_enter)).performClick();
        idle();
    }

    @Test
    public void emptyOrBlankFieldsShowTheInvalidDialog() {
        LoginActivity login = openLogin();
        // A password of three spaces counts as blank, just like an empty one.
        enter(login, "ana@gratidao.com", "   ");
        AlertDialog dialog = shownDialog();
        assertEquals(login.getString(R.string.loginInvalidDialogTitle), dialogTitle(dialog));
        assertEquals(login.getString(R.string.loginInvalidDialogMessage), dialogMessage(dialog));
        // No user is signed in, which shows the blank input never reached the sign-in service.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void authErrorsShowTheirSnackbars() {
        emailAccount("Ana", "ana@gratidao.com", "segredo1", true);
        // Each row holds an email, a password and the snackbar expected for them: an unknown user,
        // a wrong password and a malformed address.
        String[][] cases = {
                {"bia@gratidao.com", "segredo1", app().getString(R.string.loginErrorNoUser)},
                {"ana@gratidao.com", "errada", app().getString(R.string.loginErrorUserOrPassword)},
                {"ana.gratidao.com", "segredo1", app().getString(R.string.loginErrorBadlyFormatted)},
        };
        for (String[] wrong : cases) {
            LoginActivity login = openLogin();
            enter(login, wrong[0], wrong[1]);
            assertEquals(wrong[2], snackbarText(login));
            // After a failed sign-in, login must start no activity.
            assertNull(shadowOf(login).getNextStartedActivity());
        }
        java.util.List<android.util.Pair<String, android.os.Bundle>> events =
                FirebaseAnalytics.getInstance(app()).getLoggedEvents();
        // The last analytics event logged names the failed email sign-in.
        assertEquals("error_email_login", events.get(events.size() - 1).first);
    }

    @Test
    public void anUnverifiedAccountGetsTheNotVerifiedDialogWhoseSendAgainSendsTheMail() {
        // Passing false leaves the account unverified, because emailAccount only sends the
        // verification when asked to.
        emailAccount("Ana", "ana@gratidao.com", "segredo1", false);
        LoginActivity login = openLogin();
        enter(login, "ana@gratidao.com", "segredo1");

        AlertDialog dialog = shownDialog();
        assertEquals(login.getString(R.string.loginNotVerifiedDialogTitle), dialogTitle(dialog));
        // The message is followed directly by the account's email, with no separator.
        assertEquals(login.getString(R.string.loginNotVerifiedDialogMessage) + "ana@gratidao.com", dialogMessage(dialog));
        assertNull(shadowOf(login).getNextStartedActivity());
        // The user stays signed in while unverified, yet Home is not opened.
        assertFalse(FirebaseAuth.getInstance().getCurrentUser().isEmailVerified());

        // The positive button sends the mail again. Here sending the verification marks the
        // account as verified, just as it does in emailAccount.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(FirebaseAuth.getInstance().getCurrentUser().isEmailVerified());
    }

    @Test
    public void aVerifiedAccountIsCachedArmsItsReminderRegistersItsTokenAndOpensHome() {
        ProfileVO profile = emailAccount("Ana", "ana@gratidao.com", "segredo1", true);
        String past = aMinuteAgo();
        // A reminder set a minute ago has already passed today, so the alarm must move to
        // tomorrow.
        profile.getNotifications().setDailyRemember(new DailyRemember(true, past));
        // The profile is written again so that the login reads the updated reminder.
        store(profile);

        LoginActivity login = openLogin();
        // The email has spaces around it, and the sign-in still has to succeed and open Home.
        enter(login, "  ana@gratidao.com ", "segredo1");

        HomeActivity home = startedFrom(login, HomeActivity.class);
        assertTrue(login.isFinishing());
        assertNotNull(home);
        ProfileVO cached = new Gson().fromJson(GratidaoApplication.getInstance().getSharedPreferences()
                .getString("profile", null), ProfileVO.class);
        assertEquals(profile.getUserTag(), cached.getUserTag());
        assertEquals(past, cached.getNotifications().getDailyRemember().getTime());

        // The next scheduled alarm is the daily reminder that the login armed.
        assertRingsNextAt(past, shadowOf((AlarmManager) login.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm());

        // The device token is stored under users/<tag>/tokens/android/ with the current instance
        // token as its key.
        Map<?, ?> token = (Map<?, ?>) LocalTree.read("users/" + profile.getUserTag() + "/tokens/android/"
                + FirebaseInstanceId.getInstance().getToken());
        assertNotNull(token);
    }

    @Test
    public void resetPasswordAnswersWithTheResultOfTheMail() {
        emailAccount("Ana", "ana@gratidao.com", "segredo1", true);
        // Each row is an address typed into the reset dialog and the snackbar expected for it. An
        // empty address gets the same message as a malformed one.
        String[][] cases = {
                {"ana@gratidao.com", app().getString(R.string.login_success_change_pass)},
                {"ana@gratidao", app().getString(R.string.loginErrorForgotPassInvalidEmail)},
                {"", app().getString(R.string.loginErrorForgotPassInvalidEmail)},
                {"bia@gratidao.com", app().getString(R.string.loginErrorForgotPassNoUser)},
        };
        for (String[] reset : cases) {
            LoginActivity login = openLogin();
            viewWithText(login.getWindow().getDecorView(), login.getString(R.string.login_button_forgot_password))
                    .performClick();
            AlertDialog dialog = shownDialog();
            assertEquals(login.getString(R.string.loginRedefinitionDialogTitle), dialogTitle(dialog));
            ((EditText) shadowOf(dialog).getView()).setText(reset[0]);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(reset[1], snackbarText(login));
        }
    }

    @Test
    public void signInWithFacebookOpensHomeFromTheReturnedToken() {
        AccessToken token = facebookToken("EAAtokenAna");
        // Registers the Facebook person with a profile, then signs them out, so only the returned
        // token can sign them in again.
        ProfileVO profile = facebookAccount("Ana", token);

        LoginActivity login = openLogin();
        ShadowActivity.IntentForResult facebook = pressFacebook(login);
        // Plays the Facebook screen's reply: RESULT_OK with the token intent, delivered to the
        // pending request.
        shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_OK, facebookResult(token));
        idle();

        startedFrom(login, HomeActivity.class);
        assertEquals(profile.getUserId(), FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals(profile.getUserTag(), new Gson().fromJson(GratidaoApplication.getInstance()
                .getSharedPreferences().getString("profile", null), ProfileVO.class).getUserTag());
    }

    @Test
    public void aFacebookPersonWithoutProfileGetsTheAuthErrorAndTheLoginNeverOpensHome() {
        LoginActivity login = openLogin();
        ShadowActivity.IntentForResult facebook = pressFacebook(login);
        // A cancelled Facebook screen signs nobody in and shows nothing.
        shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        facebook = pressFacebook(login);
        AccessToken token = facebookToken("EAAnew");
        // This token belongs to no registered profile, so the sign-in fails with the auth message
        // and login opens nothing.
        shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_OK, facebookResult(token));
        idle();
        assertEquals(login.getString(R.string.loginErrorAuthMessage), snackbarText(login));
        assertNull(shadowOf(login).getNextStartedActivity());

        // Back, then the same person registers with Facebook: Home opens once, from the register.
        login.onBackPressed();
        // Registering the same token opens Home from the register screen, and login's queue stays
        // empty.
        startedFrom(RegisterTest.registerWithFacebook(token), HomeActivity.class);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aFacebookSignInTheServiceRefusesShowsTheError() {
        emailAccount("Ana", "ana@gratidao.com", "segredo1", true);
        AccessToken token = facebookToken("EAAtokenAna");
        // The token's Facebook email is set to one already used by the email account, which makes
        // the service refuse the sign-in.
        FirebaseAuth.setFacebookEmail(token.getToken(), "ana@gratidao.com");
        LoginActivity login = openLogin();
        ShadowActivity.IntentForResult facebook = pressFacebook(login);
        shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_OK, facebookResult(token));
        idle();
        assertEquals(login.getString(R.string.loginErrorDefault), snackbarText(login));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    /** The reminder time a minute ago, "HH:mm": already past today. */
    static String aMinuteAgo() {
        // For example, at 08:30:15 this returns "08:29", a time already past today.
        return new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis() - 60000L));
    }

    /** The daily alarm first rings at the next hh:mm to come. */
    static void assertRingsNextAt(String hhmm, ShadowAlarmManager.ScheduledAlarm alarm) {
        long now = System.currentTimeMillis();
        assertEquals(hhmm, new SimpleDateFormat("HH:mm").format(new Date(alarm.triggerAtTime)));
        // The alarm must ring after now and no more than one day ahead. For "08:29" seen at 08:30,
        // that is tomorrow at 08:29.
        assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + AlarmManager.INTERVAL_DAY);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
    }

    private static ShadowActivity.IntentForResult pressFacebook(LoginActivity login) {
        viewWithText(login.getWindow().getDecorView(), login.getString(R.string.login_button_facebook)).performClick();
        // Taking the launch from the for-result queue also gives the caller its intent for
        // receiveResult.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(XDSFacebookSignActivity.class.getName(), started.intent.getComponent().getClassName());
        // The same launch also sits in the plain started-activity queue. Draining it here means
        // later "nothing started" checks see only what comes after the Facebook screen.
        shadowOf(login).getNextStartedActivity();
        return started;
    }

    /** What XDSFacebookSignActivity returns once Facebook has answered. */
    static Intent facebookResult(AccessToken token) {
        // The token travels under LOGINRESULT, with the email and names as plain extras.
        return new Intent().putExtra(XDSFacebookSignActivity.LOGINRESULT, token)
                .putExtra("email", "ana@facebook.com").putExtra("firstName", "Ana").putExtra("lastName", "Souza");
    }

    private static Context app() {
        return GratidaoApplication.getInstance();
    }
}
