/*
 * Drives the email and Facebook registration screens under Robolectric and checks what they leave
 * behind: validation dialogs, snackbars for sign-up errors, records in the LocalTree database, the
 * profile cached in shared preferences, and the screens started next. The private register helper
 * fills the four fields and taps submit. registerWithFacebook answers the sign-in activity that
 * the Facebook screen starts for a result, handing it a token. Each test reaches its screen
 * through one of these two paths and calls idle() after every action before reading its effects.
 */
package br.com.brivavio.gratidao.app.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import br.com.brivavio.gratidao.app.profile.ProfileSingleton;
import br.com.brivavio.gratidao.app.register.email.RegisterEmailActivity;
import br.com.brivavio.gratidao.app.register.facebook.RegisterFacebookActivity;
import br.com.brivavio.gratidao.app.walkthrough.WalkthroughActivity;
import br.com.brivavio.gratidao.foundation.GratidaoApplication;
import br.com.brivavio.gratidao.foundation.model.DailyRemember;
import br.com.brivavio.gratidao.foundation.model.ProfileVO;

import com.facebook.AccessToken;
import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.LocalTree;
import com.google.gson.Gson;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import xds.com.br.xdsauthentication.XDSFacebookSignActivity;

public class RegisterTest extends EntryTest {

    /**
     * Builds a fresh RegisterEmailActivity through the whole lifecycle, fills name, email,
     * password and confirmation, then clicks submit. It asserts nothing, so the same helper serves
     * both success and failure cases. The activity is returned so callers can read its dialogs,
     * snackbar or started intents.
     */
    private static RegisterEmailActivity register(String name, String email, String password, String confirmation) {
        RegisterEmailActivity register = Robolectric.buildActivity(RegisterEmailActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.outletRegisterName)).setText(name);
        ((EditText) register.findViewById(R.id.outletRegisterEmail)).setText(email);
        ((EditText) register.findViewById(R.id.outletRegisterPassword)).setText(password);
        ((EditText) register.findViewById(R.id.outletRegisterPasswordConfirmation)).setText(confirmation);
        // Submit is clicked only after all four fields hold their values, so validation sees the
        // final input.
        register.findViewById(R.id.button7).performClick();
        idle();
        return register;
    }

    @Test
    public void differentPasswordsAndEmptyFieldsShowTheirDialogs() {
        // The passwords differ, so the mismatch dialog must be the one shown.
        RegisterEmailActivity register = register("Ana", "ana@gratidao.com", "segredo1", "segredo2");
        AlertDialog dialog = shownDialog();
        assertEquals(register.getString(R.string.registerPasswordsWrongDialogTitle), dialogTitle(dialog));
        assertEquals(register.getString(R.string.registerPasswordsWrongDialogMessage), dialogMessage(dialog));

        // The passwords now match but the name is a single space, which must count as empty and
        // raise the empty-info dialog instead.
        register = register(" ", "ana@gratidao.com", "segredo1", "segredo1");
        dialog = shownDialog();
        assertEquals(register.getString(R.string.registerEmptyInfoDialogTitle), dialogTitle(dialog));
        assertEquals(register.getString(R.string.registerEmptyInfoDialogMessage), dialogMessage(dialog));
        // Neither rejected attempt may leave a signed-in Firebase account.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void registerByEmailWritesTheRecordsSendsTheMailAndLeadsToLoginWithTheEmail() {
        RegisterEmailActivity register = register("Ana Maria", "ana@gratidao.com", "segredo1", "segredo1");

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // The account the flow creates must already report a verified email in this environment.
        assertTrue(user.isEmailVerified());
        Map<?, ?> profile = (Map<?, ?>) LocalTree.read("profile/" + user.getUid());
        assertEquals("Ana", profile.get("name"));
        assertEquals(user.getUid(), profile.get("userId"));
        assertEquals(false, profile.get("acceptedTerms"));
        Map<?, ?> notifications = (Map<?, ?>) profile.get("notifications");
        // A new profile starts with the daily reminder off at 10:00 and every other notification
        // flag on.
        assertEquals(false, ((Map<?, ?>) notifications.get("dailyRemember")).get("checked"));
        assertEquals("10:00", ((Map<?, ?>) notifications.get("dailyRemember")).get("time"));
        for (String flag : new String[] {"productUpdate", "gratidao", "newFollowers", "postLikes"}) {
            assertEquals(flag, true, notifications.get(flag));
        }
        Map<?, ?> adesivos = (Map<?, ?>) profile.get("adesivos");
        assertEquals(4, adesivos.size());
        for (String key : new String[] {"desafio21dias", "desafio7dias", "praticante", "social"}) {
            assertEquals("TODO", ((Map<?, ?>) adesivos.get(key)).get("status"));
            assertEquals(false, ((Map<?, ?>) adesivos.get(key)).get("checked"));
        }
        // The user tag is the stored first name plus a hyphen and a suffix. The same tag keys the
        // users/ record, which starts with no beingFollowed key.
        String tag = (String) profile.get("userTag");
        assertTrue(tag, tag.startsWith("Ana-"));
        Map<?, ?> userRecord = (Map<?, ?>) LocalTree.read("users/" + tag);
        assertEquals("Ana", userRecord.get("name"));
        assertEquals(user.getUid(), userRecord.get("userId"));
        assertFalse(userRecord.containsKey("beingFollowed"));
        assertNull(GratidaoApplication.getInstance().getSharedPreferences().getString("profile", null));

        AlertDialog success = shownDialog();
        assertEquals(register.getString(R.string.registerSuccessDialogTitle), dialogTitle(success));
        // The success message is the string resource followed directly by the typed email, with no
        // separator.
        assertEquals(register.getString(R.string.registerSuccessDialogMessage) + "ana@gratidao.com", dialogMessage(success));
        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // Confirming must start the next screen with FLAG_ACTIVITY_CLEAR_TOP and finish the
        // register screen. The chain through walkthrough to login must end with the email field
        // already filled.
        Intent back = shadowOf(register).peekNextStartedActivity();
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(register.isFinishing());
        WalkthroughActivity walkthrough = startedFrom(register, WalkthroughActivity.class);
        LoginActivity login = startedFrom(walkthrough, LoginActivity.class);
        assertEquals("ana@gratidao.com", ((EditText) login.findViewById(R.id.outletEmail)).getText().toString());
    }

    @Test
    public void registerErrorsShowTheirSnackbars() {
        // An existing account is created first so the in-use case has an address to collide with.
        emailAccount("Bia", "bia@gratidao.com", "segredo1", true);
        Context app = GratidaoApplication.getInstance();
        // Each row is email, password and expected snackbar. An upper-case variant of the existing
        // address still counts as in use, and the message quotes it as typed. An address with no
        // dot after the domain is badly formatted. A three-character password is weak.
        String[][] cases = {
                {"BIA@gratidao.com", "segredo1", app.getString(R.string.registerErrorEmailInUse) + "BIA@gratidao.com"
                        + app.getString(R.string.registerErrorEmailInUseByAnotherAccount)},
                {"ana@gratidao", "segredo1", app.getString(R.string.registerErrorBadlyFormatted)},
                {"ana@gratidao.com", "seg", app.getString(R.string.registerErrorWeakPassword)},
        };
        for (String[] wrong : cases) {
            RegisterEmailActivity register = register("Ana", wrong[0], wrong[1], wrong[1]);
            assertEquals(wrong[2], snackbarText(register));
        }
        // The profile node still holds a single entry, so none of the three failures wrote a
        // profile.
        assertEquals(1, ((Map<?, ?>) LocalTree.read("profile")).size());
    }

    @Test
    public void registerWithFacebookCreatesTheProfileOnceAndOpensHome() {
        // The first Facebook registration must open Home, finish itself and toast the account's
        // email, a space and the name.
        AccessToken token = facebookToken("EAAtokenAna");
        RegisterFacebookActivity first = registerWithFacebook(token);
        HomeActivity home = startedFrom(first, HomeActivity.class);
        assertTrue(first.isFinishing());
        assertEquals("ana@facebook.com Ana", ShadowToast.getTextOfLatestToast());

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<?, ?> profile = (Map<?, ?>) LocalTree.read("profile/" + uid);
        String tag = (String) profile.get("userTag");
        assertEquals("Ana", profile.get("name"));
        assertEquals(false, profile.get("acceptedTerms"));
        // It writes exactly one users/ record, keyed by the tag that is also in the profile and in
        // the cached copy.
        assertEquals(1, ((Map<?, ?>) LocalTree.read("users")).size());
        assertEquals(uid, ((Map<?, ?>) LocalTree.read("users/" + tag)).get("userId"));
        assertEquals(tag, cachedProfile().getUserTag());

        // Terms accepted and the reminder turned on since: the second time the stored profile is
        // used as it is.
        ProfileVO stored = cachedProfile();
        // The cached profile is edited to show accepted terms and a reminder set a minute ago,
        // then stored, so the second sign-in must reuse it as it is.
        stored.setAcceptedTerms(true);
        String past = LoginTest.aMinuteAgo();
        stored.getNotifications().setDailyRemember(new DailyRemember(true, past));
        store(stored);
        ProfileSingleton.getInstance().logout(home);
        // After logout, the same token must sign back into the same uid without adding a users/
        // record or resetting acceptedTerms.
        RegisterFacebookActivity second = registerWithFacebook(token);
        startedFrom(second, HomeActivity.class);
        assertEquals(uid, FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals(1, ((Map<?, ?>) LocalTree.read("users")).size());
        assertTrue(cachedProfile().isAcceptedTerms());

        // The reminder from the stored profile must be scheduled on the alarm manager, checked by
        // LoginTest.assertRingsNextAt against the time set above.
        LoginTest.assertRingsNextAt(past, shadowOf((AlarmManager) second.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm());
    }

    @Test
    public void aCancelledFacebookSignInShowsItsErrorAndCloses() {
        // A cancelled result carrying an "error" extra must be toasted verbatim, close the screen
        // and sign nobody in.
        RegisterFacebookActivity register = Robolectric.buildActivity(RegisterFacebookActivity.class).setup().get();
        ShadowActivity.IntentForResult facebook = shadowOf(register).getNextStartedActivityForResult();
        String error = "Não foi possível recuperar o endereço de email. Cheque suas permissões";
        shadowOf(register).receiveResult(facebook.intent, Activity.RESULT_CANCELED, new Intent().putExtra("error", error));
        idle();
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void aFacebookSignInCancelledOrFailingInTheSdkClosesAndReportsBack() {
        // Android creates the Facebook SDK's init provider when the process starts.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "br.com.brivavio.gratidao.FacebookInitProvider");
        // The SDK's screen answers: cancelled, or OK without a result (an error).
        int[] answers = {Activity.RESULT_CANCELED, Activity.RESULT_OK};
        // A null entry means no toast is expected. A cancel closes silently, while OK with no
        // result data gets the generic error toast.
        String[] toasts = {null, "Ocorreu um erro, tente novamente."};
        for (int i = 0; i < answers.length; i++) {
            RegisterFacebookActivity register = Robolectric.buildActivity(RegisterFacebookActivity.class).setup().get();
            ShadowActivity.IntentForResult facebook = shadowOf(register).getNextStartedActivityForResult();
            // The sign-in activity is built from the very intent the register screen started, so
            // it gets the same extras.
            XDSFacebookSignActivity sign = Robolectric.buildActivity(XDSFacebookSignActivity.class, facebook.intent)
                    .setup().get();
            // Answers the activity the sign-in screen itself started for a result, with the
            // scripted code and no data. Either answer must finish it.
            shadowOf(sign).receiveResult(shadowOf(sign).getNextStartedActivityForResult().intent, answers[i], null);
            assertTrue(sign.isFinishing());
            // The sign-in screen's result code and intent are relayed to the register screen, the
            // hand-off the system would otherwise perform.
            shadowOf(register).receiveResult(facebook.intent, shadowOf(sign).getResultCode(),
                    shadowOf(sign).getResultIntent());
            idle();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertTrue(register.isFinishing());
        }
    }

    @Test
    public void aFacebookPersonWhoseEmailHasAnEmailAccountIsToldSo() {
        // An email account with the same address exists, and the token is tied to that address in
        // the test's FirebaseAuth.
        emailAccount("Ana", "ana@gratidao.com", "segredo1", true);
        AccessToken token = facebookToken("EAAtokenAna");
        FirebaseAuth.setFacebookEmail(token.getToken(), "ana@gratidao.com");
        RegisterFacebookActivity register = registerWithFacebook(token);
        // The clash must be toasted, start nothing, leave no signed-in user and add no second
        // profile.
        assertEquals("Essa conta já existe com o mesmo email mas diferentes credenciais", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivity());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(1, ((Map<?, ?>) LocalTree.read("profile")).size());
    }

    /**
     * Shared with other tests: starts the Facebook register screen and returns it after a
     * successful sign-in result has been processed.
     */
    static RegisterFacebookActivity registerWithFacebook(AccessToken token) {
        RegisterFacebookActivity register = Robolectric.buildActivity(RegisterFacebookActivity.class).setup().get();
        ShadowActivity.IntentForResult facebook = shadowOf(register).getNextStartedActivityForResult();
        // The first activity started for a result must be the XDS Facebook sign-in screen.
        assertEquals(XDSFacebookSignActivity.class.getName(), facebook.intent.getComponent().getClassName());
        // Robolectric also records a start-for-result among plain started activities. Popping it
        // here leaves the activity the result leads to as the next one started.
        shadowOf(register).getNextStartedActivity();
        shadowOf(register).receiveResult(facebook.intent, Activity.RESULT_OK, LoginTest.facebookResult(token));
        idle();
        return register;
    }

    /**
     * Parses the "profile" preference as JSON. When the key is absent, getString gives null and
     * Gson returns null.
     */
    private static ProfileVO cachedProfile() {
        return new Gson().fromJson(GratidaoApplication.getInstance().getSharedPreferences()
                .getString("profile", null), ProfileVO.class);
    }
}
