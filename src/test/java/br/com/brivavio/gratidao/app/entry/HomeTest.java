/*
 * Tests the screens reached once a user exists. The splash waits for the app's component before
 * choosing Home or the walkthrough. The walkthrough forwards a given email to login. Home keeps
 * the terms dialog open until the box is checked, and each bottom tab shows only its own fragment.
 * Accounts come from the EntryTest helpers, and records are written and read straight from
 * LocalTree, so each test can check what the screens store.
 */
package br.com.brivavio.gratidao.app.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.challenges.ChallengesFragment;
import br.com.brivavio.gratidao.app.feed.FeedFragment;
import br.com.brivavio.gratidao.app.home.HomeActivity;
import br.com.brivavio.gratidao.app.humor.HumorFragment;
import br.com.brivavio.gratidao.app.login.LoginActivity;
import br.com.brivavio.gratidao.app.onboarding.OnBoardingFragment;
import br.com.brivavio.gratidao.app.profile.ProfileFragment;
import br.com.brivavio.gratidao.app.register.email.RegisterEmailActivity;
import br.com.brivavio.gratidao.app.register.facebook.RegisterFacebookActivity;
import br.com.brivavio.gratidao.app.splash.SplashActivity;
import br.com.brivavio.gratidao.app.walkthrough.WalkthroughActivity;
import br.com.brivavio.gratidao.foundation.GratidaoApplication;
import br.com.brivavio.gratidao.foundation.model.PostVO;
import br.com.brivavio.gratidao.foundation.model.ProfileVO;
import br.com.brivavio.gratidao.foundation.util.JSONStringDate;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.LocalTree;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HomeTest extends EntryTest {

    @Test
    public void theSplashWaitsForTheComponentsThenOpensHomeForACachedProfileAndSignedInUser() throws Exception {
        signedInAna(true);
        GratidaoApplication app = GratidaoApplication.getInstance();
        // Clearing appComponent by reflection makes the app look as if its component were not
        // built yet, which keeps the splash waiting.
        Field appComponent = GratidaoApplication.class.getDeclaredField("appComponent");
        appComponent.setAccessible(true);
        appComponent.set(app, null);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One simulated second with no started activity shows that the splash is still waiting on
        // the component.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Once the component is built again, the same splash continues within the next second and
        // opens Home.
        app.initDaggerIfIsNecessary();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        startedFrom(splash, HomeActivity.class);
        assertTrue(splash.isFinishing());

        // A cached profile whose user has signed out goes to the walkthrough.
        FirebaseAuth.getInstance().signOut();
        // The first splash has finished, so a new one is built to check the signed-out case.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        startedFrom(splash, WalkthroughActivity.class);
    }

    @Test
    public void theWalkthroughOpensLoginWithTheForwardedEmailAndBothRegistrations() {
        // The emailFromSignIn extra makes the walkthrough open login by itself, with no click, and
        // startedFrom expects exactly that.
        WalkthroughActivity walkthrough = Robolectric.buildActivity(WalkthroughActivity.class,
                new Intent().putExtra("emailFromSignIn", "ana@gratidao.com")).setup().get();
        LoginActivity login = startedFrom(walkthrough, LoginActivity.class);
        assertEquals("ana@gratidao.com", ((EditText) login.findViewById(R.id.outletEmail)).getText().toString());

        // A click on the login button forwards the same email again.
        walkthrough.findViewById(R.id.outletWalkthroughLogin).performClick();
        assertEquals("ana@gratidao.com", ((EditText) startedFrom(walkthrough, LoginActivity.class)
                .findViewById(R.id.outletEmail)).getText().toString());
        walkthrough.findViewById(R.id.outletWalkthroughRegisterEmail).performClick();
        startedFrom(walkthrough, RegisterEmailActivity.class);
        walkthrough.findViewById(R.id.outletWalkthroughRegisterFacebook).performClick();
        // Only the class name in the intent is compared; the Facebook register activity is not
        // built.
        assertEquals(RegisterFacebookActivity.class.getName(),
                shadowOf(walkthrough).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTermsDialogStaysUntilTheBoxIsCheckedThenStoresTheAcceptance() {
        ProfileVO profile = signedInAna(false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        // The terms dialog is a framework DialogFragment found by the tag "Terms", so it is looked
        // up in getFragmentManager and not the support manager.
        DialogFragment terms = (DialogFragment) home.getFragmentManager().findFragmentByTag("Terms");
        assertTrue(terms.getDialog().isShowing());
        // Being not cancelable, the dialog cannot be dismissed by back or by a touch outside it.
        assertFalse(terms.isCancelable());

        View root = terms.getView();
        root.findViewById(R.id.outletTermsContinueButton).performClick();
        AlertDialog unchecked = shownDialog();
        assertEquals(home.getString(R.string.terms_unchecked_dialog_title), dialogTitle(unchecked));
        assertEquals(home.getString(R.string.terms_unchecked_dialog_message), dialogMessage(unchecked));
        // Without the check box, Continue only shows the alert, and the stored acceptedTerms stays
        // false.
        assertEquals(false, LocalTree.read("profile/" + profile.getUserId() + "/acceptedTerms"));

        ((CheckBox) root.findViewById(R.id.outletTermsAcceptedTermsCheckBox)).setChecked(true);
        root.findViewById(R.id.outletTermsContinueButton).performClick();
        idle();
        // The acceptance reaches both the database record and the JSON profile cached under
        // "profile" in shared preferences.
        assertEquals(true, LocalTree.read("profile/" + profile.getUserId() + "/acceptedTerms"));
        assertTrue(new Gson().fromJson(GratidaoApplication.getInstance().getSharedPreferences()
                .getString("profile", null), ProfileVO.class).isAcceptedTerms());
        assertNull(home.getFragmentManager().findFragmentByTag("Terms"));
        // The record still has its name, so storing the acceptance did not replace the rest of the
        // profile.
        assertEquals("Ana", ((Map<?, ?>) LocalTree.read("profile/" + profile.getUserId())).get("name"));

        // Accepted terms: the next start shows no dialog.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A new Home for a profile that has accepted the terms adds no Terms fragment.
        idle();
        assertNull(home.getFragmentManager().findFragmentByTag("Terms"));
    }

    @Test
    public void eachTabShowsItsFragmentAndTheFeedAndChallengesRefreshOnEntry() throws Exception {
        final ProfileVO profile = signedInAna(true);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        final HomeActivity home = controller.get();
        final RecyclerView days = home.findViewById(R.id.outletChallengesDaysRecyclerView);
        // The challenges row is ready once it holds 14 days, which is two weeks.
        waitFor(() -> days.getAdapter().getItemCount() == 14);
        // Gratidão is the first tab shown after setup.
        assertOnlyShown(home, OnBoardingFragment.class);
        for (int title : new int[]{R.string.home_toolbar_menu_gratidao, R.string.home_toolbar_menu_feed,
                R.string.home_toolbar_menu_desafio, R.string.home_toolbar_menu_timeline, R.string.home_toolbar_menu_perfil}) {
            // Each menu title must appear exactly once among the shown views of the bottom
            // navigation.
            assertEquals(1, shownCount(home.findViewById(R.id.bottomNavigation), home.getString(title)));
        }

        // Written while Home is open: a public post of someone else and today's post of Ana.
        PostVO live = new PostVO("Bia", "Grata pelo sol de hoje", 70, true, null, null,
                JSONStringDate.dateNow(), "Bia-77", "");
        // Both posts are written after Home is open, so the Feed and Challenges tabs must pick
        // them up when entered, not only at start.
        LocalTree.write("live/posts/p1", live);
        PostVO own = new PostVO("Ana", "Grata pela família", 80, false, null, null,
                JSONStringDate.dateNow(), profile.getUserTag(), "");
        LocalTree.write("posts/private/" + profile.getUserTag() + "/p2", own);

        // A LinkedHashMap keeps insertion order, so the tabs are clicked in this sequence and the
        // last click returns to Gratidão.
        Map<Integer, Class<? extends Fragment>> tabs = new LinkedHashMap<>();
        tabs.put(R.id.menu_icon_feed, FeedFragment.class);
        tabs.put(R.id.menu_icon_desafio, ChallengesFragment.class);
        tabs.put(R.id.menu_icon_timeline, HumorFragment.class);
        tabs.put(R.id.menu_icon_perfil, ProfileFragment.class);
        tabs.put(R.id.menu_icon_gratidao, OnBoardingFragment.class);
        for (Map.Entry<Integer, Class<? extends Fragment>> tab : tabs.entrySet()) {
            home.findViewById(tab.getKey()).performClick();
            idle();
            assertOnlyShown(home, tab.getValue());
            if (tab.getKey() == R.id.menu_icon_feed) {
                // The feed is checked by waiting for the text of Bia's live post. Its Live and
                // News sub-tabs must each be shown once.
                waitFor(() -> viewWithText(home.getWindow().getDecorView(), "Grata pelo sol de hoje") != null);
                assertEquals(1, shownCount(home.findViewById(R.id.outletFeedTab), home.getString(R.string.tab_feed_live)));
                assertEquals(1, shownCount(home.findViewById(R.id.outletFeedTab), home.getString(R.string.tab_feed_news)));
            }
            if (tab.getKey() == R.id.menu_icon_desafio) {
                // Today is in the second week of the row, from last week's Sunday on.
                days.scrollToPosition(6 + Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
                // Only laid-out rows count, and exactly one of them must show its icon, which the
                // test takes to be today with Ana's post.
                waitFor(() -> shownDayIcons(days) == 1);
            }
        }
        // The last tab clicked was Gratidão, so after recreation it must again be the only visible
        // tab.
        controller.recreate();
        idle();
        assertOnlyShown(controller.get(), OnBoardingFragment.class);
    }

    /**
     * All tab fragments stay attached to the home frame at once. Only the expected class may be
     * visible, and the class name is used as the failure message.
     */
    private static void assertOnlyShown(HomeActivity home, Class<? extends Fragment> shown) {
        int tabs = 0;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.outletHomeFrameLayout) {
                tabs++;
                assertEquals(fragment.getClass().getSimpleName(), fragment.getClass() == shown, fragment.isVisible());
            }
        }
        // Exactly five fragments must sit in the frame, one for each menu item.
        assertEquals(5, tabs);
    }

    /** How many shown views under root read the text. */
    private static int shownCount(View root, String text) {
        // contentEquals compares the CharSequence by content, so styled text still matches a plain
        // String.
        int count = root instanceof TextView && text.contentEquals(((TextView) root).getText())
                && root.isShown() ? 1 : 0;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            count += shownCount(((ViewGroup) root).getChildAt(i), text);
        }
        return count;
    }

    /** Days of the challenges row that show a mood icon. */
    private static int shownDayIcons(RecyclerView days) {
        int shown = 0;
        for (int i = 0; i < days.getChildCount(); i++) {
            // Each row is taken to be a ViewGroup whose third child is the icon. RecyclerView
            // children are only the rows attached on screen, not all 14 days.
            View icon = ((ViewGroup) days.getChildAt(i)).getChildAt(2);
            if (icon.getVisibility() == View.VISIBLE) {
                shown++;
            }
        }
        return shown;
    }
}
