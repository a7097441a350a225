package br.com.brivavio.gratidao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.brivavio.gratidao.app.profile.ProfileSingleton;
import br.com.brivavio.gratidao.backend.BackendServer;
import br.com.brivavio.gratidao.foundation.GratidaoApplication;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.LocalTree;
import com.squareup.leakcanary.internal.LeakCanaryInternals;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every test starts from an empty database, no accounts and no cached profile, with the back end
 * running and the app's components built (the remote config fetch has answered).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startClean() throws Exception {
        BackendServer.start();
        LocalTree.clear();
        FirebaseAuth.reset();
        Field profile = ProfileSingleton.class.getDeclaredField("profile");
        profile.setAccessible(true);
        profile.set(ProfileSingleton.getInstance(), null);
        idle();
        assertTrue(GratidaoApplication.getInstance().getAppComponent() != null);
    }

    @After
    public void drain() {
        idle();
        // Each test's Application is a new process start for LeakCanary, which installs once per
        // process.
        LeakCanaryInternals.installedRefWatcher = null;
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the back end work until the condition holds (at most 10 s). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached");
    }

    /** The activity that the given one started last, created and resumed. */
    protected static <T extends Activity> T startedFrom(Activity activity, Class<T> type) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue("no activity started", next != null);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The first shown view whose text is the given one. */
    protected static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
