/*
 * Drives the home screen through the feed to check the new-sticker dialog. After one seeded post
 * loads, the test follows its author from the row button, waits until the social sticker is marked
 * checked, and then expects exactly one sticker dialog with the social congratulation text. Its
 * share action must start a chooser around an image send carrying the remote-config share text and
 * a non-empty picture file. Dismissing the dialog and reopening home must not raise a second one.
 * stickerDialogs counts over every dialog shown in the test, so each assertion on it is
 * cumulative.
 */
package br.com.brivavio.gratidao.app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.home.HomeActivity;
import br.com.brivavio.gratidao.foundation.GratidaoApplication;

import com.google.firebase.database.LocalTree;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The new-sticker dialog and its share. */
public class StickerTest extends FeedAppTest {

    @Test
    public void aNewStickerShowsOnceIsCheckedAndSharesItsPicture() throws Exception {
        author("Bruno Reis", "brunoreis");
        publish("Bruno Reis", "brunoreis", "Pelo reencontro com amigos", -1000);
        // The share below is checked by reading a picture file from disk, so write access to
        // external storage is granted before home opens.
        shadowOf(GratidaoApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = openHome();
        home.findViewById(R.id.menu_icon_feed).performClick();
        idle();
        final RecyclerView list = home.findViewById(R.id.liveList);
        // The row text shows once the seeded post has loaded. Asserting zero dialogs right after
        // sets the baseline that the follow must change.
        waitFor(() -> texts(list, R.id.textView13).size() == 1);
        assertEquals(0, stickerDialogs());

        // Following someone earns the social sticker (the back end marks it DONE, unchecked).
        row(list, 1).findViewById(R.id.outletLiveRowBtn).performClick();
        final String social = "profile/" + me.getUserId() + "/adesivos/social";
        // The sticker arrives unchecked, and the test polls until the flag turns true. That means
        // the app has reacted to the sticker, so the dialog count read next is stable.
        waitFor(() -> Boolean.TRUE.equals(LocalTree.read(social + "/checked")));
        assertEquals("DONE", LocalTree.read(social + "/status"));
        assertEquals(1, stickerDialogs());
        Dialog sticker = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.unlocked_social_dialog_text),
                ((TextView) sticker.findViewById(R.id.outletDialogNewAdesivoCongratulationsText)).getText().toString());

        sticker.findViewById(R.id.outletDialogNewAdesivoShareText).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpg", send.getType());
        assertEquals(FirebaseRemoteConfig.getInstance().getString("share_progress_text"), send.getStringExtra(Intent.EXTRA_TEXT));
        // The stream Uri's path is opened as a plain file, so the share is expected to carry a
        // file Uri. A non-zero length proves the picture was actually written.
        File picture = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(picture.getPath(), picture.length() > 0);

        sticker.findViewById(R.id.outletDialogNewAdesivoDismissText).performClick();
        idle();
        // A fresh home screen re-reads the sticker. Because the count below still covers every
        // dialog shown since the test began, staying at 1 means the checked sticker did not pop up
        // again.
        openHome();
        assertEquals(1, stickerDialogs());
    }

    /** Sticker dialogs shown so far. */
    private static int stickerDialogs() {
        int count = 0;
        // Sticker dialogs are recognised by the share view inside them, so other dialogs the app
        // shows are not counted, while dismissed sticker dialogs still are.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.outletDialogNewAdesivoShareText) != null) count++;
        }
        return count;
    }
}
