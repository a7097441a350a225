/*
 * Exercises following from the profile screen against the local tree. The follow-by-tag dialog
 * must refuse a blank tag, an unknown tag and the user's own tag before it writes anything, and
 * the followers and following lists toggle a follow from each row's button. A follow is stored as
 * a timestamp string under following/<followed>/<follower>, and the mirror sits under
 * followers/<follower>/<followed> with the followed user's tag and name. The assertions read both
 * sides. followByTag types into the dialog and confirms it, and rowButton finds a visible row
 * button.
 */
package br.com.brivavio.gratidao.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.home.HomeActivity;
import br.com.brivavio.gratidao.foundation.model.UserVO;

import com.google.firebase.database.LocalTree;

import java.util.Map;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class FollowTest extends SignedInTest {

    @Test
    public void followingByTagWritesTheEdgeAndTheBackEndMirrorsIt() throws Exception {
        // Only this tag exists as a user, so the second attempt below has no match.
        LocalTree.write("users/bia-1", new UserVO("Bia Lima", "bia-1", true, ""));
        final HomeActivity home = openProfile();

        // A tag of spaces gets the invalid-input message, which differs from the message for a
        // well-formed tag with no user.
        followByTag(home, "  ");
        waitForSnackbar(home, R.string.profile_add_friend_dialog_invalid_user);
        followByTag(home, "ninguem-9");
        waitForSnackbar(home, R.string.profile_user_doesnt_exists);
        // The signed-in user's own tag is refused, and nothing may appear under its following
        // node.
        followByTag(home, "ana-123");
        waitForSnackbar(home, R.string.profile_followed_itself_message);
        assertEquals(null, LocalTree.read("following/ana-123"));

        followByTag(home, "bia-1");
        waitForSnackbar(home, R.string.profile_user_followed_message);
        // The count text puts the number on one line and the label on the next.
        waitFor(() -> text(home, R.id.outletFollowing).equals("1\nSeguindo"));
        // The follow itself is a plain string under the followed user. The mirror under the
        // follower is a map carrying tag and name.
        assertTrue(LocalTree.read("following/bia-1/" + tag) instanceof String);
        Map<?, ?> mirrored = (Map<?, ?>) LocalTree.read("followers/" + tag + "/bia-1");
        assertEquals("bia-1", mirrored.get("userTag"));
        assertEquals("Bia Lima", mirrored.get("name"));
    }

    @Test
    public void aFollowerIsFollowedBackAndUnfollowedFromTheFollowersList() throws Exception {
        LocalTree.write("users/bia-1", new UserVO("Bia Lima", "bia-1", true, ""));
        // Here the other user follows the signed-in user, so that user appears in the followers
        // list with a "Seguir" button.
        LocalTree.write("following/" + tag + "/bia-1", "2026-01-01T10:00:00.000Z");
        ActivityController<HomeActivity> controller = profileController();
        final HomeActivity home = controller.get();
        home.findViewById(R.id.outletFollowers).performClick();
        waitFor(() -> rowButton(home, R.id.outletRowFollowersBtn) != null);
        assertTrue(viewWithText(home.findViewById(R.id.outletFollowersList), "bia-1") != null);
        assertEquals("Seguir", rowButton(home, R.id.outletRowFollowersBtn).getText().toString());
        // Pausing and resuming before the taps checks that the row button still works and updates
        // after the activity comes back.
        controller.pause().resume();
        idle();

        rowButton(home, R.id.outletRowFollowersBtn).performClick();
        // getText returns a CharSequence, so contentEquals compares its characters rather than
        // object identity.
        waitFor(() -> "Seguindo".contentEquals(rowButton(home, R.id.outletRowFollowersBtn).getText()));
        assertTrue(LocalTree.read("following/bia-1/" + tag) != null);
        assertTrue(LocalTree.read("followers/" + tag + "/bia-1") != null);

        rowButton(home, R.id.outletRowFollowersBtn).performClick();
        waitFor(() -> "Seguir".contentEquals(rowButton(home, R.id.outletRowFollowersBtn).getText()));
        assertEquals(null, LocalTree.read("following/bia-1/" + tag));
        // The whole followers node of the signed-in user must read null, so no other entry may
        // remain under it after the only follow is removed.
        assertEquals(null, LocalTree.read("followers/" + tag));
    }

    @Test
    public void aFollowedUserIsUnfollowedFromTheFollowingList() throws Exception {
        LocalTree.write("users/bia-1", new UserVO("Bia Lima", "bia-1", true, ""));
        // Both sides of an existing follow are seeded, so that unfollowing can be checked to clear
        // each of them.
        LocalTree.write("following/bia-1/" + tag, "2026-01-01T10:00:00.000Z");
        LocalTree.write("followers/" + tag + "/bia-1/userTag", "bia-1");
        ActivityController<HomeActivity> controller = profileController();
        final HomeActivity home = controller.get();
        home.findViewById(R.id.outletFollowing).performClick();
        waitFor(() -> rowButton(home, R.id.outletRowFollowingBtn) != null);
        assertTrue(viewWithText(home.findViewById(R.id.outletFollowingList), "bia-1") != null);
        assertEquals("Seguindo", rowButton(home, R.id.outletRowFollowingBtn).getText().toString());
        controller.pause().resume();
        idle();

        rowButton(home, R.id.outletRowFollowingBtn).performClick();
        // Once the last follow is removed, the list falls back to its empty-state text.
        waitFor(() -> home.findViewById(R.id.outletNoFollowingText).isShown());
        assertEquals(null, rowButton(home, R.id.outletRowFollowingBtn));
        assertEquals(null, LocalTree.read("following/bia-1"));
        assertEquals(null, LocalTree.read("followers/" + tag));
    }

    private static void followByTag(HomeActivity home, String userTag) {
        home.findViewById(R.id.outletFollowUser).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(userTag);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The row's button, once the list has laid out its row. */
    private static TextView rowButton(HomeActivity home, int id) {
        View button = home.findViewById(id);
        // A view that is missing or not shown yields null. That lets waitFor poll until a row is
        // laid out, and null afterwards means the list has no row.
        return button != null && button.isShown() ? (TextView) button : null;
    }
}
