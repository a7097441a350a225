/*
 * Opens a post in the detail screen from the home list and checks its fields, a single like, the
 * report flow, how the detail closes, and a refused like. The first test seeds a followed author's
 * post straight into LocalTree; the other two publish the signed-in user's own post and open it
 * with openTheOnlyPost. Reports go through the report helper, which sends without waiting for the
 * answer, so callers wait for the next alert themselves.
 */
package br.com.brivavio.gratidao.app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.home.HomeActivity;
import br.com.brivavio.gratidao.foundation.model.PostVO;
import br.com.brivavio.gratidao.foundation.util.JSONStringDate;

import com.google.firebase.database.LocalTree;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** A followed author's post in detail, liked once and reported. */
public class PostDetailTest extends FeedAppTest {

    @Test
    public void theDetailLikesOnceAndReportsThePostThenReturnsToTheFeed() throws Exception {
        author("Bruno Reis", "brunoreis");
        // The follow node is what brings the author's post into the signed-in user's home list.
        LocalTree.write("following/brunoreis/" + ME, JSONStringDate.dateNow());
        // One existing like from another user makes the count start at 1 and become 2 after the
        // tap.
        Map<String, Object> likes = new HashMap<>();
        likes.put("carladias", JSONStringDate.dateNow());
        PostVO post = new PostVO("Bruno Reis", "Pelo reencontro com amigos", 80, true, likes, null,
                "2024-05-10T14:30:00.000Z", "brunoreis", "", -1000);
        post.setPostId("p1");
        LocalTree.write("posts/public/brunoreis/p1", post);
        lambda("DEBUG#POST#posts/public/brunoreis/p1");

        HomeActivity home = openHome();
        final RecyclerView list = home.findViewById(R.id.outletOnBoardingList);
        waitFor(() -> texts(list, R.id.outletOnBoardingListDescriptionText).size() == 1);
        row(list, 1).performClick();
        idle();
        final View detail = home.findViewById(R.id.outletOnBoardingFrameLayout);
        assertEquals("Bruno Reis", text(detail, R.id.textView6));
        // The date line must end in hours and minutes, HH:MM; the failure message shows the actual
        // text.
        assertTrue(text(detail, R.id.textView7), text(detail, R.id.textView7).matches(".*\\d\\d:\\d\\d"));
        assertEquals("Pelo reencontro com amigos", text(detail, R.id.textView21));
        assertEquals("1", text(detail, R.id.outletPostStateLikesText));
        // Edit is hidden because the post is not the signed-in user's own.
        assertFalse(detail.findViewById(R.id.outletEditPost).isShown());

        detail.findViewById(R.id.outletDetailLikePostImage).performClick();
        waitFor(() -> "2".equals(text(detail, R.id.outletPostStateLikesText)));
        assertNotNull(LocalTree.read("posts/public/brunoreis/p1/likes/" + ME));
        detail.findViewById(R.id.outletDetailLikePostImage).performClick();
        waitForSnackbar(home, home.getString(R.string.detail_cantLikePost));

        detail.findViewById(R.id.outletPostDetailReport).performClick();
        idle();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.report_dialog_title), shadowOf(choice).getTitle().toString());
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Dialog report = ShadowDialog.getLatestDialog();
        View send = report.findViewById(R.id.outletObjectionableSendButton);
        // Sending with an empty motive brings up the empty-motive alert. After that alert is
        // dismissed, the send button is still enabled for a retry.
        send.performClick();
        idle();
        AlertDialog empty = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.objectionable_empty_dialog_title), shadowOf(empty).getTitle().toString());
        empty.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(send.isEnabled());

        ((EditText) report.findViewById(R.id.outletObjectionableMotiveEdt)).setText("Conteúdo ofensivo");
        send.performClick();
        // The report key joins posts, followers, the reporter's tag and the post id with question
        // marks.
        String reportId = "posts?followers?" + ME + "?p1";
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != empty);
        AlertDialog success = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.objectionable_success_dialog_title), shadowOf(success).getTitle().toString());
        Map<?, ?> stored = (Map<?, ?>) LocalTree.read("posts/objectionable/" + reportId);
        assertEquals("Conteúdo ofensivo", stored.get("motivo"));
        // userTag holds the reporter, not the author, and both stored copies must match.
        assertEquals(ME, stored.get("userTag"));
        assertEquals(stored, LocalTree.read("objectionable/" + reportId));

        // Dismissing the success alert closes both the report dialog and the detail, which leaves
        // the home list showing.
        success.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(report.isShowing());
        assertNull(detail.findViewById(R.id.outletPostDetailReport));
        assertTrue(list.isShown());
    }

    @Test
    public void aReportClosedBeforeItsAnswerStillGoesAndAfterEditingTheReportStillClosesTheDetail() throws Exception {
        PostVO post = publish("Ana Lima", ME, "Pelo café", -1000);
        HomeActivity home = openTheOnlyPost();
        // Opening edit and pressing back returns to the detail, and the reports below depend on
        // being there.
        home.findViewById(R.id.outletEditPost).performClick();
        idle();
        home.onBackPressed();
        idle();

        Dialog report = report(home);
        // Closing the dialog right after sending does not cancel the report: it is still logged
        // and stored.
        report.findViewById(R.id.outletObjectionableCloseButton).performClick();
        waitFor(() -> events().contains("objectionable_post"));
        assertNotNull(LocalTree.read("objectionable/posts?followers?" + ME + "?" + post.getPostId()));
        assertFalse(report.isShowing());

        report(home);
        // Right after report returns, the latest alert is still the report choice; the success
        // alert is the next one to appear.
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != choice);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Even after the edit round trip, dismissing the success alert closes the detail.
        assertNull(home.findViewById(R.id.outletPostDetailReport));
        assertTrue(home.findViewById(R.id.outletOnBoardingList).isShown());
    }

    @Test
    public void aLikeTheBackEndRefusesShowsTheErrorAndCountsNothing() throws Exception {
        publish("Ana Lima", ME, "Pelo café", -1000);
        HomeActivity home = openTheOnlyPost();
        // The failure starts only after the detail is open, so only the like is refused and the
        // count stays at 0.
        failingBackend();
        home.findViewById(R.id.outletDetailLikePostImage).performClick();
        waitForSnackbar(home, home.getString(R.string.error));
        assertEquals("0", text(home.findViewById(R.id.outletOnBoardingFrameLayout), R.id.outletPostStateLikesText));
    }

    /** The detail's report of the post, sent with a motive. */
    private static Dialog report(HomeActivity home) {
        home.findViewById(R.id.outletPostDetailReport).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Dialog report = ShadowDialog.getLatestDialog();
        ((EditText) report.findViewById(R.id.outletObjectionableMotiveEdt)).setText("Conteúdo ofensivo");
        report.findViewById(R.id.outletObjectionableSendButton).performClick();
        return report;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
