/*
 * Exercises the first tab of HomeActivity against posts seeded with the FeedAppTest helpers. It
 * covers which posts show and in what order, the empty state, deleting one's own post by long
 * press, a delete the back end refuses, and liking and sharing from a row. Rows are read through
 * texts() over the shown children, and checks wait with waitFor until the list holds the expected
 * count.
 */
package br.com.brivavio.gratidao.app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.home.HomeActivity;
import br.com.brivavio.gratidao.foundation.model.PostVO;
import br.com.brivavio.gratidao.foundation.util.JSONStringDate;

import com.google.firebase.database.LocalTree;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The home feed, deleting own posts, liking and sharing from it. */
public class HomeFeedTest extends FeedAppTest {

    @Test
    public void homeShowsOwnAndFollowedPostsNewestFirstAndTheHeaderOpensTheMoodTab() throws Exception {
        author("Bruno Reis", "brunoreis");
        author("Carla Dias", "carladias");
        // following/<followed>/<follower>: the signed-in user follows the first author and not the
        // second.
        LocalTree.write("following/brunoreis/" + ME, JSONStringDate.dateNow());
        // Timestamps are negative, and the list sorts them ascending. So -3000, -2000, -1000 show
        // in that order, and the unfollowed author's -4000 post is left out.
        savePost("Ana Lima", ME, "Pelo café da manhã", false, -1000);
        savePost("Ana Lima", ME, "Pela chuva de ontem", true, -3000);
        publish("Bruno Reis", "brunoreis", "Pelo reencontro com amigos", -2000);
        publish("Carla Dias", "carladias", "Por quem eu não sigo", -4000);

        HomeActivity home = openHome();
        final RecyclerView list = home.findViewById(R.id.outletOnBoardingList);
        waitFor(() -> texts(list, R.id.outletOnBoardingListDescriptionText).size() == 3);
        assertEquals(Arrays.asList("Pela chuva de ontem", "Pelo reencontro com amigos", "Pelo café da manhã"),
                texts(list, R.id.outletOnBoardingListDescriptionText));
        // The signed-in user's private and public posts both appear, between the followed author's
        // post.
        assertEquals(Arrays.asList(ME, "brunoreis", ME), texts(list, R.id.outletOnBoardingItemListTag));

        // The header at position 0 switches the bottom bar to the timeline tab and shows the mood
        // button.
        row(list, 0).performClick();
        idle();
        assertTrue(home.findViewById(R.id.outletHumorButton).isShown());
        assertEquals(R.id.menu_icon_timeline, ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).getSelectedItemId());
    }

    @Test
    public void withoutPostsTheFeedShowsTheFirstPostRow() throws Exception {
        HomeActivity home = openHome();
        final RecyclerView list = home.findViewById(R.id.outletOnBoardingList);
        // Two children are the header and the first-post prompt, with no post descriptions.
        waitFor(() -> list.getChildCount() == 2);
        assertNotNull(viewWithText(list, home.getString(R.string.row_onboarding_first_post_text)));
        assertEquals(Collections.emptyList(), texts(list, R.id.outletOnBoardingListDescriptionText));
    }

    @Test
    public void aLongPressDeletesOwnPostAndTheBackEndRemovesItsCopies() throws Exception {
        author("Bruno Reis", "brunoreis");
        // Here the other author follows the signed-in user, so publishing copies the post into
        // that author's posts/followers node.
        LocalTree.write("following/" + ME + "/brunoreis", JSONStringDate.dateNow());
        PostVO post = publish("Ana Lima", ME, "Pelo abraço de hoje", -1000);
        assertNotNull(LocalTree.read("posts/followers/brunoreis/" + post.getPostId()));

        HomeActivity home = openHome();
        final RecyclerView list = home.findViewById(R.id.outletOnBoardingList);
        waitFor(() -> texts(list, R.id.outletOnBoardingListDescriptionText).size() == 1);
        row(list, 1).performLongClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation carries its text as the dialog title.
        assertEquals(home.getString(R.string.onBoarding_exclude_dialogMessage), shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> texts(list, R.id.outletOnBoardingListDescriptionText).isEmpty());
        assertNotNull(viewWithText(list, home.getString(R.string.row_onboarding_first_post_text)));
        // The own public node is gone once the row disappears. The live copy is removed by the
        // back end and needs its own wait, and the follower copy must be gone too.
        assertNull(LocalTree.read("posts/public/" + ME));
        waitFor(() -> LocalTree.read("live/posts/" + post.getPostId()) == null);
        assertNull(LocalTree.read("posts/followers/brunoreis"));
    }

    @Test
    public void aDeleteTheBackEndRefusesShowsTheError() throws Exception {
        publish("Ana Lima", ME, "Pelo abraço de hoje", -1000);
        HomeActivity home = openHome();
        final RecyclerView list = home.findViewById(R.id.outletOnBoardingList);
        waitFor(() -> texts(list, R.id.outletOnBoardingListDescriptionText).size() == 1);
        // The back end is set to fail only after the list loaded, so only the delete request
        // fails.
        failingBackend();
        row(list, 1).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForSnackbar(home, home.getString(R.string.error));
    }

    @Test
    public void likeAndShareFromHomeGoThroughTheBackEndAndTheChooserCarriesTheLink() throws Exception {
        author("Bruno Reis", "brunoreis");
        LocalTree.write("following/brunoreis/" + ME, JSONStringDate.dateNow());
        PostVO post = publish("Bruno Reis", "brunoreis", "Pelo reencontro com amigos", -1000);
        String path = "posts/public/brunoreis/" + post.getPostId();

        HomeActivity home = openHome();
        final RecyclerView list = home.findViewById(R.id.outletOnBoardingList);
        waitFor(() -> texts(list, R.id.outletOnBoardingListDescriptionText).size() == 1);
        row(list, 1).findViewById(R.id.outletOnBoardingItemListLikeImage).performClick();
        // The snackbar is the like text followed by the author's tag. The like is recorded on the
        // public post and on the follower copy.
        waitForSnackbar(home, home.getString(R.string.onboarding_you_like_post) + "brunoreis");
        assertNotNull(LocalTree.read(path + "/likes/" + ME));
        assertNotNull(LocalTree.read("posts/followers/" + ME + "/" + post.getPostId() + "/likes/" + ME));

        // Lets the like settle before sharing from the same row.
        idle();
        row(list, 1).findViewById(R.id.outletOnBoardingItemListShareImage).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(home.getString(R.string.share_intent_text), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String link = FirebaseRemoteConfig.getInstance().getString("aws_lambda_base_url") + "sharingpost?referencepost=" + path;
        // The shared text is the author's name, a fixed phrase and a link built from the
        // remote-config base URL plus the post's database path.
        assertEquals("Bruno Reis agradece no App Gratidão: \n\n" + link, send.getStringExtra(Intent.EXTRA_TEXT));
        assertNotNull(LocalTree.read(path + "/shares/" + ME));
        // Fetching the link must return a page containing the post's text.
        assertTrue(read(link).contains("Pelo reencontro com amigos"));
    }

    /**
     * The \A delimiter makes the whole response one token, read as UTF-8 so accented text matches.
     * An empty body makes next() throw.
     */
    private static String read(String url) throws Exception {
        try (Scanner scanner = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        }
    }
}
