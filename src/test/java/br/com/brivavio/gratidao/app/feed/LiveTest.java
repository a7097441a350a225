/*
 * Drives the live page of the feed tab under Robolectric and reads and writes database paths
 * through LocalTree, checking order and limit, follow and unfollow, likes, sharing, reports and
 * refused actions. Each test seeds posts with the base class's author and publish helpers, opens
 * home, switches to the live list with openLive, and waits for the rows before it acts. Post rows
 * start at index 1, which is why the row and button lookups never use index 0. Each effect is
 * checked both on screen and as the nodes written under LocalTree.
 */
package br.com.brivavio.gratidao.app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.home.HomeActivity;
import br.com.brivavio.gratidao.foundation.model.PostVO;

import com.google.firebase.database.LocalTree;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The live feed. */
public class LiveTest extends FeedAppTest {

    @Test
    public void liveShowsPublicPostsNewestFirstUpToTheConfiguredLimit() throws Exception {
        // Timestamps are negative, and the list puts the most negative first: -3000, then -2000,
        // then -1000. With the limit of 2 set below, only the -3000 and -2000 posts show and the
        // -1000 one is cut. The -4000 post is saved with its public flag false, so it stays off
        // the list even though it would sort first.
        author("Bruno Reis", "brunoreis");
        publish("Bruno Reis", "brunoreis", "O mais antigo", -1000);
        publish("Ana Lima", ME, "O mais novo", -3000);
        publish("Bruno Reis", "brunoreis", "O do meio", -2000);
        savePost("Ana Lima", ME, "Só para mim", false, -4000);
        // The limit goes in as a system property and is cleared in finally so it cannot leak into
        // later tests.
        System.setProperty("live_limit_to_last", "2");
        try {
            HomeActivity home = openHome();
            final RecyclerView list = openLive(home);
            waitFor(() -> texts(list, R.id.textView13).size() == 2);
            assertEquals(Arrays.asList("O mais novo", "O do meio"), texts(list, R.id.textView13));
            assertEquals(Arrays.asList("Ana Lima", "Bruno Reis"), texts(list, R.id.textView12));
            // Row 1 is the signed-in user's own post, so its follow button is hidden; row 2
            // belongs to another author and shows it.
            assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.outletLiveRowBtn).getVisibility());
            assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.outletLiveRowBtn).getVisibility());
        } finally {
            System.clearProperty("live_limit_to_last");
        }
    }

    @Test
    public void followAndUnfollowAnAuthorAndTheButtonFollowsTheBackEndsMirror() throws Exception {
        author("Bruno Reis", "brunoreis");
        publish("Bruno Reis", "brunoreis", "Pelo reencontro com amigos", -1000);
        HomeActivity home = openHome();
        final RecyclerView list = openLive(home);
        waitFor(() -> texts(list, R.id.textView13).size() == 1);
        assertEquals(home.getString(R.string.live_row_button), button(list).getText().toString());
        // The listener count on the user's followers path is taken before leaving for another tab
        // and coming back. An equal count afterwards shows that reopening the page does not attach
        // a second listener.
        int listeners = listenersAt("followers/" + ME);
        home.findViewById(R.id.menu_icon_gratidao).performClick();
        openLive(home);
        waitFor(() -> texts(list, R.id.textView13).size() == 1);
        assertEquals(listeners, listenersAt("followers/" + ME));

        // Following writes two nodes: the follow under following/<author>/<me> and a mirror under
        // followers/<me>/<author> that holds the author's tag and name. The test waits for the
        // pressed label before it checks them.
        button(list).performClick();
        waitFor(() -> home.getString(R.string.live_row_button_pressed).equals(button(list).getText().toString()));
        assertNotNull(LocalTree.read("following/brunoreis/" + ME));
        Map<?, ?> mirror = (Map<?, ?>) LocalTree.read("followers/" + ME + "/brunoreis");
        assertEquals("brunoreis", mirror.get("userTag"));
        assertEquals("Bruno Reis", mirror.get("name"));

        // Unfollowing removes both nodes, and the emptied parents go with them, which is why the
        // parent paths read as null.
        button(list).performClick();
        waitFor(() -> home.getString(R.string.live_row_button).equals(button(list).getText().toString()));
        assertNull(LocalTree.read("following/brunoreis"));
        assertNull(LocalTree.read("followers/" + ME));
    }

    @Test
    public void aFollowLikeOrReportTheBackEndRefusesShowsTheError() throws Exception {
        author("Bruno Reis", "brunoreis");
        publish("Bruno Reis", "brunoreis", "Pelo reencontro com amigos", -1000);
        HomeActivity home = openHome();
        final RecyclerView list = openLive(home);
        waitFor(() -> texts(list, R.id.textView13).size() == 1);
        // The back end fails only after the list has loaded, so loading succeeds and each later
        // action meets the failure.
        failingBackend();

        button(list).performClick();
        waitForSnackbar(home, home.getString(R.string.error));
        row(list, 1).findViewById(R.id.outletLiveLikeImage).performClick();
        // A refused like is logged as error_like_post and never as like_post.
        waitFor(() -> events().contains("error_like_post"));
        assertTrue(!events().contains("like_post"));

        row(list, 1).performLongClick();
        // The positive button of the long-press choice reports the post; the negative one, used in
        // the last test, reports the author.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Dialog report = ShadowDialog.getLatestDialog();
        ((EditText) report.findViewById(R.id.outletObjectionableMotiveEdt)).setText("Ofende as pessoas");
        report.findViewById(R.id.outletObjectionableSendButton).performClick();
        waitFor(() -> events().contains("error_objectionable_post"));
        // A refused report ends in the error dialog rather than the success one.
        assertEquals(home.getString(R.string.objectionable_error_dialog_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void likeOnceAndShareFromLive() throws Exception {
        author("Bruno Reis", "brunoreis");
        PostVO post = publish("Bruno Reis", "brunoreis", "Pelo reencontro com amigos", -1000);
        HomeActivity home = openHome();
        final RecyclerView list = openLive(home);
        waitFor(() -> texts(list, R.id.textView13).size() == 1);
        assertEquals("Likes: 0", texts(list, R.id.outletLiveLikeCount).get(0));

        row(list, 1).findViewById(R.id.outletLiveLikeImage).performClick();
        // The confirmation snackbar is the localized text followed by the author's tag.
        waitForSnackbar(home, home.getString(R.string.onboarding_you_like_post) + "brunoreis");
        assertEquals("Likes: 1", texts(list, R.id.outletLiveLikeCount).get(0));
        // The like is written both under the public post and under its live copy.
        assertNotNull(LocalTree.read("posts/public/brunoreis/" + post.getPostId() + "/likes/" + ME));
        assertNotNull(LocalTree.read("live/posts/" + post.getPostId() + "/likes/" + ME));
        // A second tap does not like again; it only shows the cannot-like snackbar.
        row(list, 1).findViewById(R.id.outletLiveLikeImage).performClick();
        waitForSnackbar(home, home.getString(R.string.detail_cantLikePost));

        row(list, 1).findViewById(R.id.outletLiveShareImage).performClick();
        // Sharing starts a chooser that wraps the share intent. Its text is the author's name, the
        // base URL from remote config, and a sharingpost query that points at the post's public
        // path. The share is also recorded under that path.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String path = "posts/public/brunoreis/" + post.getPostId();
        assertEquals("Bruno Reis agradece no App Gratidão: \n\n" + FirebaseRemoteConfig.getInstance().getString("aws_lambda_base_url")
                        + "sharingpost?referencepost=" + path,
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        assertNotNull(LocalTree.read(path + "/shares/" + ME));
    }

    @Test
    public void aLongPressReportsTheAuthorAndTheListReloads() throws Exception {
        author("Bruno Reis", "brunoreis");
        PostVO post = publish("Bruno Reis", "brunoreis", "Algo ofensivo", -1000);
        HomeActivity home = openHome();
        final RecyclerView list = openLive(home);
        waitFor(() -> texts(list, R.id.textView13).size() == 1);

        // The negative button of the long-press choice opens the report in its author form, titled
        // objectionableUser.
        row(list, 1).performLongClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.live_dialog_title), shadowOf(choice).getTitle().toString());
        choice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        Dialog report = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.objectionableUser),
                ((TextView) report.findViewById(R.id.outletObjectionablTitle)).getText().toString());
        ((EditText) report.findViewById(R.id.outletObjectionableMotiveEdt)).setText("Ofende as pessoas");
        report.findViewById(R.id.outletObjectionableSendButton).performClick();

        // The report key is the post's live path with each slash turned into a question mark:
        // live/posts/<id> becomes live?posts?<id>.
        String reportId = "live?posts?" + post.getPostId();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != choice);
        AlertDialog success = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.objectionable_success_dialog_title), shadowOf(success).getTitle().toString());
        // The report is stored at once under posts/objectionable, with the motive and the author
        // flag. The copy under objectionable appears later, so the test waits for it.
        Map<?, ?> stored = (Map<?, ?>) LocalTree.read("posts/objectionable/" + reportId);
        assertEquals("Ofende as pessoas", stored.get("motivo"));
        assertEquals(true, stored.get("objectionableUser"));
        waitFor(() -> LocalTree.read("objectionable/" + reportId) != null);

        // A changed live message does not show while the success dialog is open. Only dismissing
        // that dialog reloads the list, which then shows the new text, and by then the report
        // dialog is closed.
        LocalTree.write("live/posts/" + post.getPostId() + "/message", "Texto revisado");
        idle();
        assertEquals(Arrays.asList("Algo ofensivo"), texts(list, R.id.textView13));
        success.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> texts(list, R.id.textView13).equals(Arrays.asList("Texto revisado")));
        assertTrue(!report.isShowing());
    }

    /** The feed tab, on its live page. */
    private static RecyclerView openLive(HomeActivity home) {
        home.findViewById(R.id.menu_icon_feed).performClick();
        idle();
        return home.findViewById(R.id.liveList);
    }

    /** The follow button of the first post row. */
    private static Button button(RecyclerView list) {
        return row(list, 1).findViewById(R.id.outletLiveRowBtn);
    }
}
