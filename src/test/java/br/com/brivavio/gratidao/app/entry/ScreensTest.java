/*
 * Smoke-tests that each screen can be opened and shows an expected text or view: the standalone
 * activities, the five bottom tabs of HomeActivity with the screens they lead to, and the dialogs
 * Home raises. The assertShows overloads search the window's decor view for a view carrying the
 * text, given as a resource id or a literal. Tests that need data seed LocalTree before opening
 * Home and use waitFor until lists fill.
 */
package br.com.brivavio.gratidao.app.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.home.HomeActivity;
import br.com.brivavio.gratidao.app.login.LoginActivity;
import br.com.brivavio.gratidao.app.objectionable.ObjectionableDialog;
import br.com.brivavio.gratidao.app.profile.ConfirmDialogFragment;
import br.com.brivavio.gratidao.app.register.email.RegisterEmailActivity;
import br.com.brivavio.gratidao.app.register.facebook.RegisterFacebookActivity;
import br.com.brivavio.gratidao.app.splash.SplashActivity;
import br.com.brivavio.gratidao.app.walkthrough.WalkthroughActivity;
import br.com.brivavio.gratidao.app.webview.WebViewActivity;
import br.com.brivavio.gratidao.foundation.GratidaoApplication;
import br.com.brivavio.gratidao.foundation.model.AdesivoVO;
import br.com.brivavio.gratidao.foundation.model.PostVO;
import br.com.brivavio.gratidao.foundation.model.ProfileVO;
import br.com.brivavio.gratidao.foundation.util.JSONStringDate;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.database.LocalTree;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import xds.com.br.xdsauthentication.XDSFacebookSignActivity;

/** Every activity, every screen of the five tabs and every dialog opens and shows its content. */
public class ScreensTest extends EntryTest {

    /**
     * The resource is resolved through the activity so a failure message names the missing text.
     */
    private static void assertShows(Activity activity, int text) {
        assertNotNull(activity.getString(text), viewWithText(activity.getWindow().getDecorView(), activity.getString(text)));
    }

    private static void assertShows(Activity activity, String text) {
        assertNotNull(text, viewWithText(activity.getWindow().getDecorView(), text));
    }

    @Test
    public void theActivitiesShowTheirScreens() {
        // After idle, the splash screen must have started the walkthrough.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        WalkthroughActivity walkthrough = startedFrom(splash, WalkthroughActivity.class);
        assertShows(walkthrough, R.string.walkthrough_register_facebook);

        assertShows(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.string.login_button_forgot_password);
        assertShows(Robolectric.buildActivity(RegisterEmailActivity.class).setup().get(), R.string.register_button);

        // Android creates the Facebook SDK's init provider when the process starts.
        Robolectric.setupContentProvider(FacebookInitProvider.class,
                "br.com.brivavio.gratidao.FacebookInitProvider");
        // The Facebook register screen starts the sign-in helper for a result, and the helper is
        // built from that same intent.
        RegisterFacebookActivity register = Robolectric.buildActivity(RegisterFacebookActivity.class).setup().get();
        ShadowActivity.IntentForResult facebook = shadowOf(register).getNextStartedActivityForResult();
        XDSFacebookSignActivity sign = Robolectric.buildActivity(XDSFacebookSignActivity.class, facebook.intent)
                .setup().get();
        // Reaches two levels into the content view. The helper's root layout must have a shown
        // ProgressBar as its first child's first child, so a change to that nesting breaks this
        // path.
        View progress = ((ViewGroup) ((ViewGroup) sign.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertTrue(progress instanceof ProgressBar && progress.isShown());
        // It hands over to the Facebook SDK's own sign-in screen.
        assertEquals("com.facebook.FacebookActivity",
                shadowOf(sign).getNextStartedActivity().getComponent().getClassName());

        String page = "http://127.0.0.1:18801/suporte";
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", page)).setup().get();
        // The url extra must be exactly the page the WebView last loaded.
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.outletWebView)).getLastLoadedUrl());
    }

    @Test
    public void theTabsAndTheScreensInsideThemShowTheirContent() throws Exception {
        ProfileVO profile = signedInAna(true);
        // One own private post keyed by the profile's tag and one live post by another author, so
        // both the home list and the live feed have content.
        LocalTree.write("posts/private/" + profile.getUserTag() + "/p1", new PostVO("Ana", "Grata pela família", 80,
                false, null, null, JSONStringDate.dateNow(), profile.getUserTag(), ""));
        LocalTree.write("live/posts/p2", new PostVO("Bia", "Grata pelo sol de hoje", 70, true, null, null,
                JSONStringDate.dateNow(), "Bia-77", ""));
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // Gratidão: own posts, and a post's detail.
        final RecyclerView posts = home.findViewById(R.id.outletOnBoardingList);
        // Position 0 holds the header row (HomeFeedTest shows it opens the mood tab), so the first
        // post sits at position 1.
        waitFor(() -> posts.findViewHolderForAdapterPosition(1) != null);
        posts.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        // Opening a post shows its edit view and its text. Back returns to the list before the
        // next tab is tried.
        assertTrue(home.findViewById(R.id.outletEditPost).isShown());
        assertShows(home, "Grata pela família");
        home.onBackPressed();
        idle();

        // Feed: live and news pages.
        home.findViewById(R.id.menu_icon_feed).performClick();
        waitFor(() -> viewWithText(home.getWindow().getDecorView(), "Grata pelo sol de hoje") != null);
        ((TabLayout) home.findViewById(R.id.outletFeedTab)).getTabAt(1).select();
        waitFor(() -> viewWithText(home.getWindow().getDecorView(), "Pequenas alegrias da semana") != null);

        home.findViewById(R.id.menu_icon_desafio).performClick();
        idle();
        assertShows(home, R.string.challenges_graph_title);

        // Timeline: the mood, then the post it leads to.
        home.findViewById(R.id.menu_icon_timeline).performClick();
        idle();
        assertShows(home, R.string.humor_title);
        // The mood screen's button leads on to the screen with the publish button.
        home.findViewById(R.id.outletHumorButton).performClick();
        idle();
        assertShows(home, R.string.post_button_publish);

        // Profile, followers, following and notification settings.
        home.findViewById(R.id.menu_icon_perfil).performClick();
        idle();
        assertShows(home, "Ana");
        // Each pair is a view to click on the profile and a text the screen it opens must show.
        // With no followers seeded, the empty-list texts appear.
        int[][] inner = {
                {R.id.outletFollowers, R.string.followers_no_followers_text},
                {R.id.outletFollowing, R.string.following_no_following_text},
                {R.id.outletNotifications, R.string.notifications_header},
        };
        for (int[] screen : inner) {
            home.findViewById(screen[0]).performClick();
            idle();
            assertShows(home, screen[1]);
            // Going back after each screen returns to the profile, where the next id can be found.
            home.onBackPressed();
            idle();
        }
    }

    @Test
    public void theDialogsShowTheirContent() throws Exception {
        ProfileVO profile = signedInAna(false);
        // The sticker is marked DONE but unchecked and stored before Home opens, so Home must
        // raise the unlocked-sticker dialog beside the terms dialog.
        profile.getAdesivos().put("praticante", new AdesivoVO("DONE", false));
        store(profile);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();

        // Terms, and the sticker earned meanwhile.
        DialogFragment terms = (DialogFragment) home.getFragmentManager().findFragmentByTag("Terms");
        assertNotNull(viewWithText(terms.getView(), home.getString(R.string.fragment_terms_accept_checkbox)));
        DialogFragment adesivo = (DialogFragment) home.getFragmentManager().findFragmentByTag("Adesivo");
        assertEquals(home.getString(R.string.unlocked_praticante_dialog_text),
                ((TextView) adesivo.getView().findViewById(R.id.outletDialogNewAdesivoCongratulationsText)).getText().toString());
        // Showing the sticker dialog sets its checked flag in the database.
        assertEquals(true, LocalTree.read("profile/" + profile.getUserId() + "/adesivos/praticante/checked"));

        // Reporting a post's author.
        PostVO post = new PostVO("Bia", "Grata pelo sol", 70, true, null, null, JSONStringDate.dateNow(), "Bia-77", "");
        // With true as the last argument, the report dialog's title must be the report-user text.
        ObjectionableDialog.newInstance(post, "live?posts", true).show(home.getFragmentManager(), "objectionable");
        idle();
        DialogFragment report = (DialogFragment) home.getFragmentManager().findFragmentByTag("objectionable");
        assertEquals(home.getString(R.string.objectionableUser),
                ((TextView) report.getView().findViewById(R.id.outletObjectionablTitle)).getText().toString());

        // A new profile photo picked from the gallery asks for confirmation.
        shadowOf(GratidaoApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        // Permissions are granted before the photo tap, so the flow reaches the source chooser.
        home.findViewById(R.id.menu_icon_perfil).performClick();
        idle();
        home.findViewById(R.id.imageView11).performClick();
        AlertDialog choose = shownDialog();
        // The positive choice must start an ACTION_PICK for a result, i.e. the gallery.
        choose.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult gallery = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // An 8x8 PNG written to the app's files directory stands as the picked image and is
        // returned as a file Uri.
        File photo = new File(home.getFilesDir(), "foto.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        idle();
        // The confirmation lives in the support fragment manager, unlike the terms and sticker
        // dialogs found through getFragmentManager().
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("ConfirmProgressDialog") instanceof ConfirmDialogFragment);
        assertEquals("Deseja usar esta foto no seu perfil?", dialogMessage(shownDialog()));
    }
}
