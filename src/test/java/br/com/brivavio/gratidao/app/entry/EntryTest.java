package br.com.brivavio.gratidao.app.entry;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.brivavio.gratidao.AppTest;
import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.foundation.model.ProfileVO;
import br.com.brivavio.gratidao.foundation.util.TagGenerator;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.LocalTree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Seeds accounts and profiles in the shapes registration writes them, and reads what the entry
 * screens show.
 */
public abstract class EntryTest extends AppTest {

    /**
     * An email account with its users/&lt;tag&gt; and profile/&lt;uid&gt; records, signed out.
     * Returns the profile as written.
     */
    protected static ProfileVO emailAccount(String name, String email, String password, boolean verified) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.createUserWithEmailAndPassword(email, password);
        if (verified) {
            auth.getCurrentUser().sendEmailVerification();
        }
        ProfileVO profile = writeProfile(auth.getCurrentUser().getUid(), name, TagGenerator.generateTag(name), false);
        auth.signOut();
        return profile;
    }

    /**
     * A Facebook person known to the sign-in service with the records registration writes, signed
     * out. Returns the profile as written.
     */
    protected static ProfileVO facebookAccount(String name, AccessToken token) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.signInWithCredential(FacebookAuthProvider.getCredential(token.getToken()));
        ProfileVO profile = writeProfile(auth.getCurrentUser().getUid(), name, TagGenerator.generateTag(name), false);
        auth.signOut();
        return profile;
    }

    /** A verified account, signed in with its profile cached: what a finished sign-in leaves. */
    protected static ProfileVO signedInAna(boolean acceptedTerms) {
        ProfileVO profile = emailAccount("Ana", "ana@gratidao.com", "segredo1", true);
        profile.setAcceptedTerms(acceptedTerms);
        store(profile);
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ana@gratidao.com", "segredo1");
        cacheProfile(profile);
        return profile;
    }

    /** Writes the profile again, as a change on another device would. */
    protected static void store(ProfileVO profile) {
        LocalTree.write("profile/" + profile.getUserId(), profile);
    }

    /** A token as the Facebook SDK returns it after a sign-in. */
    protected static AccessToken facebookToken(String token) {
        return new AccessToken(token, "gratidao-app", "fb-" + token, Arrays.asList("public_profile", "email"),
                Collections.<String>emptyList(), AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                new Date(System.currentTimeMillis() + 3600000L), new Date(), null);
    }

    /** The text of the snackbar shown last in the activity. */
    protected static String snackbarText(Activity activity) {
        TextView last = null;
        for (View view : views(activity.getWindow().getDecorView())) {
            if (view.getId() == R.id.snackbar_text && view.isShown()) {
                last = (TextView) view;
            }
        }
        assertNotNull("no snackbar shown", last);
        return last.getText().toString();
    }

    /** The alert dialog shown last, still showing. */
    protected static AlertDialog shownDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog.isShowing() ? dialog : null;
    }

    protected static String dialogTitle(AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    protected static String dialogMessage(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    private static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all.addAll(views(((ViewGroup) root).getChildAt(i)));
            }
        }
        return all;
    }
}
