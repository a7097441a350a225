/*
 * Tests the profile screen against the local tree, Firebase auth and Robolectric shadows. It
 * covers identity and counts shown from the followers, following and bookmark nodes, listener
 * bookkeeping across pause, resume and destroy, and changing the picture from gallery or camera
 * with confirmation and upload. It also covers the order of password checks, linking and unlinking
 * Facebook, and the invite, support, software and store actions. Finally it covers what logout
 * clears and how profile deletion runs through the back end. Most flows click a view, answer an
 * AlertDialog through ShadowAlertDialog, idle, and then wait for a snackbar or a tree value.
 * changePassword, linkFacebook, providers and loggedEvents wrap the multi-step parts.
 */
package br.com.brivavio.gratidao.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Pair;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.entry.LoginTest;
import br.com.brivavio.gratidao.app.home.HomeActivity;
import br.com.brivavio.gratidao.app.login.LoginActivity;
import br.com.brivavio.gratidao.app.walkthrough.WalkthroughActivity;
import br.com.brivavio.gratidao.app.webview.WebViewActivity;
import br.com.brivavio.gratidao.foundation.GratidaoApplication;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.database.LocalTree;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import xds.com.br.xdsauthentication.XDSFacebookSignActivity;

public class ProfileTest extends SignedInTest {

    @Test
    public void theProfileShowsNameTagPictureAndCounts() throws Exception {
        // The two entries under followers/<tag> are users this user follows, so the Following
        // count becomes 2. The single entry under following/<tag> is someone following this user,
        // so Followers becomes 1.
        LocalTree.write("followers/" + tag + "/bia-1/userTag", "bia-1");
        LocalTree.write("followers/" + tag + "/caio-2/userTag", "caio-2");
        LocalTree.write("following/" + tag + "/duda-3", "2026-01-01T10:00:00.000Z");
        LocalTree.write("profile/" + uid + "/bookmark/a1/title", "Notícia");

        ActivityController<HomeActivity> controller = profileController();
        final HomeActivity home = controller.get();
        waitFor(() -> text(home, R.id.outletFollowing).startsWith("2"));

        assertEquals("Ana Souza", text(home, R.id.textView5));
        assertEquals("ana-123", text(home, R.id.textView19));
        assertEquals("2\nSeguindo", text(home, R.id.outletFollowing));
        assertEquals("1\nSeguidores", text(home, R.id.outletFollowers));
        assertEquals("Você tem 1 notícias salvas", text(home, R.id.outletProfileBookmarkIndicatorText));
        ImageView picture = home.findViewById(R.id.imageView11);
        // No profile image is seeded, so the placeholder resource is expected.
        assertEquals(R.drawable.user_picture, shadowOf(picture.getDrawable()).getCreatedFromResId());

        // Leaving and coming back keeps one listener per count, and the counts still follow.
        int listening = listenersAt("followers/" + tag);
        controller.pause().resume();
        controller.pause().resume();
        LocalTree.write("followers/" + tag + "/eva-4/userTag", "eva-4");
        waitFor(() -> text(home, R.id.outletFollowing).startsWith("3"));
        assertEquals(listening, listenersAt("followers/" + tag));
        int imageListeners = listenersAt("profile/" + uid);
        controller.pause().stop().destroy();
        // Destroying the activity must remove exactly one listener from the profile node.
        assertEquals(imageListeners - 1, listenersAt("profile/" + uid));
    }

    @Test
    public void aPhotoWithNowhereToGoAndADeletionTheBackEndRefusesAreReportedAsErrors() throws Exception {
        shadowOf(GratidaoApplication.getInstance()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A plain file takes the path where the app's picture folder would go, so the camera path
        // has nowhere to store the photo. It must report an error and start no activity.
        assertTrue(new File(pictures, "Gratidao").createNewFile());
        HomeActivity home = openProfile();
        home.findViewById(R.id.imageView11).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitForSnackbar(home, R.string.error);
        assertEquals(null, shadowOf(home).getNextStartedActivityForResult());

        // With the back end failing, deletion must show the generic error, start no activity and
        // leave the user signed in.
        failingBackend();
        home.findViewById(R.id.outletDeleteProfile).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForSnackbar(home, R.string.post_error_message);
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        assertTrue(FirebaseAuth.getInstance().getCurrentUser() != null);
    }

    @Test
    public void aPhotoFromTheGalleryOrCameraIsConfirmedUploadedAndStoredUnderProfileAndUsers() throws Exception {
        shadowOf(GratidaoApplication.getInstance()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File photo = new File(GratidaoApplication.getInstance().getCacheDir(), "foto.png");
        BufferedImage image = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
        // A small PNG with one coloured pixel serves as the picture returned by both the gallery
        // and the camera.
        image.setRGB(30, 30, 0xff0000);
        ImageIO.write(image, "png", photo);

        final HomeActivity home = openProfile();
        // The same flow runs first through the gallery and then through the camera, each time
        // checking that the stored image changed.
        for (boolean camera : new boolean[]{false, true}) {
            // before is compared with equals, so the user node must already hold a profile image
            // value before the loop starts.
            final Object before = LocalTree.read("users/" + tag + "/profileImage");
            home.findViewById(R.id.imageView11).performClick();
            AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
            // The positive button picks the gallery and the negative one the camera.
            chooser.getButton(camera ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
            if (camera) {
                answerCamera(home, pick);
            } else {
                assertEquals(Intent.ACTION_PICK, pick.getAction());
                shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            }
            // A new dialog different from the chooser is the confirmation shown once the picture
            // arrives.
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != chooser);

            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            waitFor(() -> !before.equals(LocalTree.read("users/" + tag + "/profileImage")));
            assertEquals("Sucesso", ShadowToast.getTextOfLatestToast());

            String url = (String) LocalTree.read("profile/" + uid + "/profileImage");
            assertEquals(url, LocalTree.read("users/" + tag + "/profileImage"));
            // The uploaded image is expected as a file: URL whose name contains android_<tag>_,
            // and the same URL must be stored under both the profile and the users node.
            assertTrue(url, url.startsWith("file:") && url.contains("android_" + tag + "_"));
            assertTrue(new File(Uri.parse(url).getPath()).length() > 0);
        }
    }

    @Test
    public void changingThePasswordChecksTheFieldsThenReauthenticatesAndUpdates() throws Exception {
        HomeActivity home = openProfile();

        // The attempts hit the checks in turn: empty current password, new fields that differ, new
        // equal to current, wrong current (the generic error), and a too-weak password.
        changePassword(home, "", "novaSenha1", "novaSenha1");
        waitForSnackbar(home, R.string.profile_edit_pass_dialog_option_redefine_empty);
        changePassword(home, PASSWORD, "novaSenha1", "novaSenha2");
        waitForSnackbar(home, R.string.profile_edit_pass_dialog_option_redefine_not_match);
        changePassword(home, PASSWORD, PASSWORD, PASSWORD);
        waitForSnackbar(home, R.string.profile_edit_pass_dialog_option_redefine_equals);
        changePassword(home, "errada1", "novaSenha1", "novaSenha1");
        waitForSnackbar(home, R.string.post_error_message);
        changePassword(home, PASSWORD, "abc", "abc");
        waitForSnackbar(home, R.string.profile_changed_password_weak);
        // The old password must still sign in, proving that none of the rejected attempts changed
        // it.
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword("ana@exemplo.com.br", PASSWORD).isSuccessful());

        changePassword(home, PASSWORD, "novaSenha1", "novaSenha1");
        waitForSnackbar(home, R.string.profile_changed_password_message);
        assertFalse(FirebaseAuth.getInstance().signInWithEmailAndPassword("ana@exemplo.com.br", PASSWORD).isSuccessful());
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword("ana@exemplo.com.br", "novaSenha1").isSuccessful());
    }

    @Test
    public void facebookIsLinkedFromTheDeliveredTokenAndUnlinked() throws Exception {
        // A sign-in with this token first registers an account bound to that Facebook credential.
        // Signing back in by email means linking the same token later must fail as already in use.
        FirebaseAuth.getInstance().signInWithCredential(FacebookAuthProvider.getCredential("token-de-outro"));
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ana@exemplo.com.br", PASSWORD);
        HomeActivity home = openProfile();
        assertEquals(home.getString(R.string.profile_link_social), text(home, R.id.outletFacebookLink));

        linkFacebook(home, "token-de-outro");
        waitForSnackbar(home, R.string.profile_link_error_credential_use_message);

        linkFacebook(home, "token-da-ana");
        waitForSnackbar(home, R.string.profile_link_success_message);
        assertEquals(home.getString(R.string.profile_social), text(home, R.id.outletFacebookLink));
        assertTrue(providers().contains("facebook.com"));

        // Once linked, the same button unlinks.
        home.findViewById(R.id.outletFacebookLink).performClick();
        waitForSnackbar(home, R.string.profile_unlink_success_message);
        assertEquals(home.getString(R.string.profile_link_social), text(home, R.id.outletFacebookLink));
        assertFalse(providers().contains("facebook.com"));
    }

    @Test
    public void anAccountRegisteredWithFacebookIsOfferedTheUnlink() throws Exception {
        FirebaseAuth.getInstance().signInWithCredential(FacebookAuthProvider.getCredential("token-da-bia"));
        // The account is created through Facebook and its profile written and cached, so the
        // screen opens already in the linked state.
        cacheProfile(writeProfile(FirebaseAuth.getInstance().getCurrentUser().getUid(), "Bia", "bia-1", true));
        HomeActivity home = openProfile();
        assertTrue(home.findViewById(R.id.outletFacebookLink).isShown());
        assertEquals(home.getString(R.string.profile_social), text(home, R.id.outletFacebookLink));

        home.findViewById(R.id.outletFacebookLink).performClick();
        waitForSnackbar(home, R.string.profile_unlink_success_message);
        assertFalse(providers().contains("facebook.com"));
    }

    @Test
    public void inviteSupportSoftwareAndStoreOpenTheirPages() {
        Locale locale = Locale.getDefault();
        // The default locale is switched for the test and restored in finally, so an assertion
        // failure cannot leak the locale into other tests.
        Locale.setDefault(new Locale("pt", "BR"));
        try {
            HomeActivity home = openProfile();
            FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();

            home.findViewById(R.id.outletInviteFriend).performClick();
            Intent chooser = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            // The invite text is the user's name, the invite string resource, a newline and the
            // remote-config invite_url.
            assertEquals("Ana Souza" + home.getString(R.string.profile_invite_friends_text) + "\n"
                    + config.getString("invite_url"), share.getStringExtra(Intent.EXTRA_TEXT));

            home.findViewById(R.id.outletProfileSupport).performClick();
            WebViewActivity support = startedFrom(home, WebViewActivity.class);
            assertEquals(config.getString("support_link"),
                    shadowOf((WebView) support.findViewById(R.id.outletWebView)).getLastLoadedUrl());

            home.findViewById(R.id.outletProfileSoftware).performClick();
            WebViewActivity software = startedFrom(home, WebViewActivity.class);
            assertEquals(config.getString("android_software_url"),
                    shadowOf((WebView) software.findViewById(R.id.outletWebView)).getLastLoadedUrl());

            home.findViewById(R.id.outletProfilePlaystoreText).performClick();
            Intent store = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=br.com.brivavio.gratidao", store.getDataString());
            // containsAll is used so that other logged events do not fail the check.
            assertTrue(loggedEvents(home).containsAll(Arrays.asList("invite_friend", "support_page", "software_page", "store_page")));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void logoutRemovesTheTokenCancelsTheReminderClearsTheCacheAndOpensTheWalkthrough() throws Exception {
        ProfileSingleton.getInstance().getProfile();
        // Loading the profile and sending the messaging token registers it under
        // users/<tag>/tokens/android, which logout must remove.
        ProfileSingleton.getInstance().sendRegistrationToken();
        String token = FirebaseInstanceId.getInstance().getToken();
        idle();
        assertTrue(LocalTree.read("users/" + tag + "/tokens/android/" + token) != null);
        HomeActivity home = openProfile();
        armReminder(home);
        assertTrue(shadowOf(alarmManager()).peekNextScheduledAlarm() != null);
        // This flag is set so that the test can check logout clears it along with the stored
        // profile.
        GratidaoApplication.getInstance().getSharedPreferences().edit().putBoolean("alarmPost", true).commit();

        home.findViewById(R.id.outletLogout).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        WalkthroughActivity walkthrough = startedFrom(home, WalkthroughActivity.class);
        assertTrue(home.isFinishing());
        assertTrue(walkthrough.findViewById(R.id.outletWalkthroughLogin).isShown());
        assertEquals(null, LocalTree.read("users/" + tag + "/tokens/android/" + token));
        assertEquals(null, shadowOf(alarmManager()).peekNextScheduledAlarm());
        assertFalse(GratidaoApplication.getInstance().getSharedPreferences().contains("profile"));
        assertFalse(GratidaoApplication.getInstance().getSharedPreferences().contains("alarmPost"));
        assertEquals(null, ProfileSingleton.getInstance().getProfile());
        assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void deletingTheProfileRemovesItsDataThroughTheBackEndAndOpensTheWalkthrough() throws Exception {
        LocalTree.write("following/bia-1/" + tag, "2026-01-01T10:00:00.000Z");
        LocalTree.write("followers/" + tag + "/bia-1/userTag", "bia-1");
        final HomeActivity home = openProfile();

        home.findViewById(R.id.outletDeleteProfile).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion completes asynchronously, so the test polls until an activity has been started.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);

        assertEquals(home.getString(R.string.deleted_profile_message), ShadowToast.getTextOfLatestToast());
        startedFrom(home, WalkthroughActivity.class);
        assertEquals(null, LocalTree.read("users/" + tag));
        assertEquals(null, LocalTree.read("profile/" + uid + "/userTag"));
        assertEquals(null, LocalTree.read("profile/" + uid + "/adesivos"));
        assertEquals(null, LocalTree.read("following/bia-1/" + tag));
        assertEquals(null, LocalTree.read("followers/" + tag));
        assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());

        // A fresh login with the old credentials must fail with the no-user message and open
        // nothing, proving the auth account itself was deleted.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginTest.enter(login, "ana@exemplo.com.br", PASSWORD);
        waitForSnackbar(login, R.string.loginErrorNoUser);
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    private static void changePassword(HomeActivity home, String current, String newPassword, String repeat) {
        home.findViewById(R.id.outletEditPassword).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view holds three text fields in order: current, new and repeat.
        LinearLayout fields = (LinearLayout) shadowOf(dialog).getView();
        ((EditText) fields.getChildAt(0)).setText(current);
        ((EditText) fields.getChildAt(1)).setText(newPassword);
        ((EditText) fields.getChildAt(2)).setText(repeat);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps the Facebook button; the sign-in screen answers with the token Facebook returned. */
    private static void linkFacebook(HomeActivity home, String token) {
        home.findViewById(R.id.outletFacebookLink).performClick();
        Intent signIn = shadowOf(home).getNextStartedActivity();
        assertEquals(XDSFacebookSignActivity.class.getName(), signIn.getComponent().getClassName());
        // The user id is built from the token, so different tokens act as different Facebook
        // users, which the in-use check above depends on.
        AccessToken accessToken = new AccessToken(token, "1234567890", "fb-" + token, null, null,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // The sign-in screen's result carries the token under the "loginresult" extra.
        shadowOf(home).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("loginresult", accessToken));
        idle();
    }

    private static List<String> providers() {
        List<String> providers = new ArrayList<>();
        // Provider ids are collected so that callers can look for "facebook.com".
        for (UserInfo info : FirebaseAuth.getInstance().getCurrentUser().getProviderData()) {
            providers.add(info.getProviderId());
        }
        return providers;
    }

    private static List<String> loggedEvents(Activity activity) {
        List<String> names = new ArrayList<>();
        // Only event names are kept, in the order they were logged.
        for (Pair<String, Bundle> event : FirebaseAnalytics.getInstance(activity).getLoggedEvents()) {
            names.add(event.first);
        }
        return names;
    }
}
