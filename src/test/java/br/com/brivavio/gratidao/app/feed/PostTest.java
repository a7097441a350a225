/*
 * Covers writing posts from the mood tab: setting the mood on the arc, the empty-text check,
 * public and private storage, the one-time reminder, photos from the gallery or camera with their
 * likelihood check, and editing an own post from its detail. Tests move through the screens with
 * openPostScreen and writePost, feed in photos through chooseFrom and pickPhoto, and read each
 * stored post back from LocalTree with onlyChild. Public posts are checked under posts/public/<me>
 * and live/posts, private ones under posts/private/<me>.
 */
package br.com.brivavio.gratidao.app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.home.HomeActivity;
import br.com.brivavio.gratidao.foundation.GratidaoApplication;
import br.com.brivavio.gratidao.foundation.model.PostVO;

import com.google.firebase.database.LocalTree;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Record the mood and write a post; edit one. */
public class PostTest extends FeedAppTest {

    @Test
    public void theArcSetsTheMoodAndAPublicPostReachesHomeAndLive() throws Exception {
        HomeActivity home = openHome();
        home.findViewById(R.id.menu_icon_timeline).performClick();
        idle();
        View arc = home.findViewById(R.id.outletSeekArcHumor);
        // A touch on the left of the circle is three quarters of the way round.
        touch(arc, arc.getWidth() * 0.1f, arc.getHeight() / 2f);
        assertEquals("75", text(home, R.id.outletSeekArcProgress));
        assertEquals(home.getString(R.string.humor_happy_text), text(home, R.id.outletHumorStatusText));

        home.findViewById(R.id.outletHumorButton).performClick();
        idle();
        home.findViewById(R.id.outletPostBtn).performClick();
        // Posting with no message is refused with a snackbar.
        waitForSnackbar(home, home.getString(R.string.post_empty_message));

        ((EditText) home.findViewById(R.id.outletPostMessage)).setText("Pelo dia de sol  ");
        // The message was set with trailing spaces, so the stored text shows they are trimmed.
        home.findViewById(R.id.outletPostBtn).performClick();
        waitFor(() -> LocalTree.read("posts/public/" + ME) != null);
        Map<String, Object> post = onlyChild("posts/public/" + ME);
        assertEquals("Pelo dia de sol", post.get("message"));
        // Numbers come back from the tree as Long, hence 75L.
        assertEquals(75L, post.get("humor"));
        assertEquals(true, post.get("public"));
        // Only the public field is stored; isPublic and beingFollowed must not appear beside it.
        assertFalse(post.containsKey("isPublic") || post.containsKey("beingFollowed"));
        assertEquals("Ana Lima", post.get("author"));
        // A negative timestamp is what lets newer posts sort first in the lists.
        assertTrue((Long) post.get("timestamp") < 0);
        assertNull(LocalTree.read("posts/private/" + ME));
        // The live copy is keyed by the post's own postId and arrives after the public write, so
        // the test waits for it.
        waitFor(() -> LocalTree.read("live/posts/" + post.get("postId")) != null);

        final RecyclerView list = home.findViewById(R.id.outletOnBoardingList);
        waitFor(() -> texts(list, R.id.outletOnBoardingListDescriptionText).equals(Collections.singletonList("Pelo dia de sol")));
        assertTrue(list.isShown());
        // After a post, the reminder's time picker opens over the home list.
        assertTrue(ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(events().contains("post_public"));
        // The mood screen is back at its start for the next post.
        assertEquals("50", text(home, R.id.outletSeekArcProgress));
    }

    @Test
    public void aPrivatePostIsStoredOnlyUnderPrivateAndTheReminderAsksOnce() throws Exception {
        HomeActivity home = openHome();
        // Spinner item 1 is the private option.
        writePost(home, "Pela conversa com minha mãe", 1);
        waitFor(() -> LocalTree.read("posts/private/" + ME) != null);
        final Dialog alarm = ShadowDialog.getLatestDialog();
        assertTrue(alarm instanceof TimePickerDialog);
        // The first reminder is dismissed so the second post can show whether another one opens.
        alarm.dismiss();

        writePost(home, "Pelo jantar em família", 1);
        waitFor(() -> ((Map<?, ?>) LocalTree.read("posts/private/" + ME)).size() == 2);
        idle();
        int timePickers = 0;
        // getShownDialogs keeps dialogs that were shown and later dismissed, so a count of 1 means
        // the second post opened no new time picker.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof TimePickerDialog) timePickers++;
        }
        assertEquals(1, timePickers);
        assertFalse(alarm.isShowing());
        assertNull(LocalTree.read("posts/public/" + ME));
        assertNull(LocalTree.read("live/posts"));
        assertTrue(events().contains("post_private"));
    }

    @Test
    public void aGalleryPhotoIsUploadedCheckedAndStoredWithThePost() throws Exception {
        HomeActivity home = openHome();
        openPostScreen(home);
        pickPhoto(home);
        ((EditText) home.findViewById(R.id.outletPostMessage)).setText("Pela praia");
        home.findViewById(R.id.outletPostBtn).performClick();
        waitFor(() -> LocalTree.read("posts/public/" + ME) != null);

        Map<String, Object> post = onlyChild("posts/public/" + ME);
        String imageUrl = (String) post.get("imageUrl");
        // The upload is referenced by a file URL under /storage/Photos with an android_ name
        // prefix, and the file must not be empty.
        assertTrue(imageUrl, imageUrl.startsWith("file:") && imageUrl.contains("/storage/Photos/android_"));
        assertTrue(new File(Uri.parse(imageUrl).getPath()).length() > 0);
        // The likelihood from the image check is stored with the post; the plain orange picture
        // comes back as VERY_UNLIKELY.
        assertEquals("VERY_UNLIKELY", ((Map<?, ?>) post.get("imageLikelihood")).get("likelihood"));
        assertTrue(events().contains("uploadImage"));
    }

    @Test
    public void aCameraPhotoIsStoredWithThePost() throws Exception {
        HomeActivity home = openHome();
        openPostScreen(home);
        // The negative chooser button takes the camera path, and answerCamera is given the capture
        // intent that was started.
        chooseFrom(home, DialogInterface.BUTTON_NEGATIVE);
        answerCamera(home, shadowOf(home).getNextStartedActivityForResult().intent);
        final ImageView photo = home.findViewById(R.id.outletPostPhotoImage);
        waitFor(() -> photo.getDrawable() != null);
        ((EditText) home.findViewById(R.id.outletPostMessage)).setText("Pelo sol");
        home.findViewById(R.id.outletPostBtn).performClick();
        waitFor(() -> LocalTree.read("posts/public/" + ME) != null);

        String imageUrl = (String) onlyChild("posts/public/" + ME).get("imageUrl");
        assertTrue(new File(Uri.parse(imageUrl).getPath()).length() > 0);
    }

    @Test
    public void withoutAFolderForThePhotoTheCameraIsNotOpened() throws Exception {
        // A plain file named Gratidao is created where the photo folder would go, in both storage
        // roots, so that folder cannot be made. createNewFile must return true, so the test fails
        // if the name was already taken.
        for (File folder : new File[]{Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                Environment.getExternalStorageDirectory()}) {
            assertTrue(folder.isDirectory() || folder.mkdirs());
            assertTrue(new File(folder, "Gratidao").createNewFile());
        }
        HomeActivity home = openHome();
        openPostScreen(home);
        chooseFrom(home, DialogInterface.BUTTON_NEGATIVE);
        waitForSnackbar(home, home.getString(R.string.error));
        // No activity started for a result means the camera was never opened.
        assertNull(shadowOf(home).getNextStartedActivityForResult());
    }

    @Test
    public void aBlockedLikelihoodShowsItsErrorAndWritesNothing() throws Exception {
        // The property lists blocked likelihoods separated by a semicolon. The test picture's
        // VERY_UNLIKELY is on the list, so posting is refused.
        System.setProperty("image_post_blocked", "VERY_UNLIKELY;LIKELY");
        try {
            HomeActivity home = openHome();
            openPostScreen(home);
            pickPhoto(home);
            ((EditText) home.findViewById(R.id.outletPostMessage)).setText("Pela praia");
            home.findViewById(R.id.outletPostBtn).performClick();
            waitForSnackbar(home, home.getString(R.string.likelihood_error));
            // Nothing at all is written under posts, and the post screen stays open.
            assertNull(LocalTree.read("posts"));
            assertTrue(home.findViewById(R.id.outletPostBtn).isShown());
        } finally {
            System.clearProperty("image_post_blocked");
        }
    }

    @Test
    public void editingOwnPostFromItsDetailPrefillsItAndMovesItToTheNewPrivacy() throws Exception {
        PostVO post = publish("Ana Lima", ME, "Pelo café", -1000);
        HomeActivity home = openTheOnlyPost();
        final RecyclerView list = home.findViewById(R.id.outletOnBoardingList);
        View screen = home.findViewById(R.id.outletOnBoardingFrameLayout);
        assertTrue(screen.findViewById(R.id.outletEditPost).isShown());
        screen.findViewById(R.id.outletEditPost).performClick();
        idle();
        // The arc shows the post's mood as 70, and the spinner starts at item 0 because the post
        // is public.
        assertEquals("70", ((TextView) screen.findViewById(R.id.outletSeekArcProgress)).getText().toString());
        screen.findViewById(R.id.outletHumorButton).performClick();
        idle();
        EditText message = screen.findViewById(R.id.outletPostMessage);
        assertEquals("Pelo café", message.getText().toString());
        assertEquals(0, ((Spinner) screen.findViewById(R.id.spinner)).getSelectedItemPosition());

        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(1);
        // With item 1 selected, saving moves the post from posts/public to posts/private under the
        // same id and removes its live copy.
        idle();
        message.setText("Pelo café com pão de queijo");
        screen.findViewById(R.id.outletPostBtn).performClick();
        waitFor(() -> LocalTree.read("posts/public/" + ME) == null);
        assertEquals("Pelo café com pão de queijo",
                LocalTree.read("posts/private/" + ME + "/" + post.getPostId() + "/message"));
        waitFor(() -> LocalTree.read("live/posts") == null);
        waitFor(() -> texts(list, R.id.outletOnBoardingListDescriptionText)
                .equals(Collections.singletonList("Pelo café com pão de queijo")));
        assertTrue(list.isShown());
        // Saving closes the post screen and returns to the home list.
        assertNull(screen.findViewById(R.id.outletPostBtn));
    }

    /**
     * The mood tab's humor button leads on to the post screen, where the message, spinner and
     * photo controls are.
     */
    private static void openPostScreen(HomeActivity home) {
        home.findViewById(R.id.menu_icon_timeline).performClick();
        idle();
        home.findViewById(R.id.outletHumorButton).performClick();
        idle();
    }

    /** From the mood tab, a text post with the spinner at the given item. */
    private static void writePost(HomeActivity home, String message, int privacy) {
        openPostScreen(home);
        ((Spinner) home.findViewById(R.id.spinner)).setSelection(privacy);
        idle();
        ((EditText) home.findViewById(R.id.outletPostMessage)).setText(message);
        home.findViewById(R.id.outletPostBtn).performClick();
    }

    /** Photo button, then the chooser's gallery (positive) or camera (negative) button. */
    private static void chooseFrom(HomeActivity home, int button) {
        // Granting the storage and camera permissions up front keeps the permission prompt out of
        // the flow.
        shadowOf(GratidaoApplication.getInstance()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        home.findViewById(R.id.outletPostTakePhotoImage).performClick();
        idle();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.post_choose_photo_dialog_title), shadowOf(chooser).getTitle().toString());
        chooser.getButton(button).performClick();
        idle();
    }

    /** Gallery, and the gallery's answer with a picture file. */
    private static void pickPhoto(HomeActivity home) throws Exception {
        chooseFrom(home, DialogInterface.BUTTON_POSITIVE);
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        // A small 64 by 48 orange PNG is written to the cache dir and handed back as the gallery's
        // result with RESULT_OK.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(Color.ORANGE);
        graphics.fillRect(0, 0, 64, 48);
        File file = new File(home.getCacheDir(), "praia.png");
        ImageIO.write(image, "png", file);
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        final ImageView photo = home.findViewById(R.id.outletPostPhotoImage);
        // The preview and its close button appear only once the picked image has loaded.
        waitFor(() -> photo.getDrawable() != null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.outletPostClosePhotoImage).getVisibility());
    }

    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 10 ms apart, make a tap that the arc reads as a
        // position.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> onlyChild(String path) {
        Map<String, Object> children = (Map<String, Object>) LocalTree.read(path);
        assertNotNull(path, children);
        assertEquals(1, children.size());
        return (Map<String, Object>) children.values().iterator().next();
    }
}
