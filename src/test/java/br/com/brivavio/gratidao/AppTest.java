package br.com.brivavio.gratidao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.arch.lifecycle.ProcessLifecycleOwnerInitializer;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.brivavio.gratidao.app.home.HomeActivity;
import br.com.brivavio.gratidao.app.profile.ProfileSingleton;
import br.com.brivavio.gratidao.backend.BackendServer;
import br.com.brivavio.gratidao.foundation.GratidaoApplication;
import br.com.brivavio.gratidao.foundation.model.AdesivoVO;
import br.com.brivavio.gratidao.foundation.model.DailyRemember;
import br.com.brivavio.gratidao.foundation.model.NotificationsConfig;
import br.com.brivavio.gratidao.foundation.model.ProfileVO;
import br.com.brivavio.gratidao.foundation.model.UserVO;
import br.com.brivavio.gratidao.foundation.util.JSONStringDate;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.LocalTree;
import com.google.firebase.database.Query;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.squareup.leakcanary.internal.LeakCanaryInternals;

import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Every test starts from an empty database, no accounts and no cached profile, with the back end
 * running and the app's components built (the remote config fetch has answered). External storage
 * is laid out as on a phone: the public Pictures folder lies under its root.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static HttpServer failingBackend;

    @Before
    public void startClean() throws Exception {
        BackendServer.start();
        LocalTree.clear();
        FirebaseAuth.reset();
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        Field profile = ProfileSingleton.class.getDeclaredField("profile");
        profile.setAccessible(true);
        profile.set(ProfileSingleton.getInstance(), null);
        startInitializers();
        idle();
        assertTrue(GratidaoApplication.getInstance().getAppComponent() != null);
    }

    /**
     * Android creates the manifest's initializer providers as the process starts; Robolectric
     * leaves them to the test.
     */
    public static void startInitializers() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Robolectric.setupContentProvider(FacebookInitProvider.class);
    }

    @After
    public void drain() throws Exception {
        idle();
        if (failingBackend != null) {
            failingBackend.stop(0);
            failingBackend = null;
        }
        endProcess();
    }

    /**
     * Robolectric runs the tests in one class loader, while each test's Application is a new
     * process: forget what LeakCanary, FileProvider's roots, the database's listeners and the
     * process lifecycle keep once per process.
     */
    private static void endProcess() throws Exception {
        LeakCanaryInternals.installedRefWatcher = null;
        registrations().clear();
        Field fileProviderRoots = FileProvider.class.getDeclaredField("sCache");
        fileProviderRoots.setAccessible(true);
        ((Map<?, ?>) fileProviderRoots.get(null)).clear();
        Field dispatcherStarted = Class.forName("android.arch.lifecycle.LifecycleDispatcher")
                .getDeclaredField("sInitialized");
        dispatcherStarted.setAccessible(true);
        ((AtomicBoolean) dispatcherStarted.get(null)).set(false);
        LifecycleOwner process = ProcessLifecycleOwner.get();
        setField(process, "mRegistry", new LifecycleRegistry(process));
        setField(process, "mStartedCounter", 0);
        setField(process, "mResumedCounter", 0);
        setField(process, "mPauseSent", true);
        setField(process, "mStopSent", true);
    }

    private static void setField(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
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

    /**
     * users/&lt;tag&gt; and profile/&lt;uid&gt; as RegisterEmailPresenter writes them: default
     * notifications, the four stickers TODO.
     */
    protected static ProfileVO writeProfile(String uid, String name, String userTag, boolean acceptedTerms) {
        UserVO user = new UserVO(name, userTag, true, "");
        user.setUserId(uid);
        ProfileVO profile = new ProfileVO(uid, userTag, JSONStringDate.dateNow(), name, "");
        profile.setAcceptedTerms(acceptedTerms);
        NotificationsConfig notifications = new NotificationsConfig();
        notifications.setDailyRemember(new DailyRemember(false, "10:00"));
        notifications.setProductUpdate(true);
        notifications.setGratidao(true);
        notifications.setNewFollowers(true);
        notifications.setPostLikes(true);
        profile.setNotifications(notifications);
        Map<String, AdesivoVO> adesivos = new HashMap<>();
        for (String key : new String[]{"desafio21dias", "desafio7dias", "praticante", "social"}) {
            adesivos.put(key, new AdesivoVO("TODO", false));
        }
        profile.setAdesivos(adesivos);
        LocalTree.write("users/" + userTag, user);
        LocalTree.write("profile/" + uid, profile);
        return profile;
    }

    /** A verified email account with its records and the terms accepted, left signed in. */
    protected static ProfileVO registeredUser(String name, String userTag, String email, String password) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.createUserWithEmailAndPassword(email, password);
        auth.getCurrentUser().sendEmailVerification();
        return writeProfile(auth.getCurrentUser().getUid(), name, userTag, true);
    }

    /** The profile cached in preferences, as a finished sign-in leaves it. */
    protected static void cacheProfile(ProfileVO profile) {
        GratidaoApplication.getInstance().getSharedPreferences().edit()
                .putString("profile", new Gson().toJson(profile)).commit();
    }

    /** A camera app's answer: a JPEG written to the capture's EXTRA_OUTPUT, then RESULT_OK with no data. */
    protected static void answerCamera(Activity activity, Intent capture) throws Exception {
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
    }

    /** Puts a back end that answers every request with HTTP 500 in the stand-in's place. */
    protected static void failingBackend() throws Exception {
        int port = BackendServer.start().port();
        BackendServer.start().stop();
        failingBackend = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        failingBackend.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failingBackend.start();
    }

    /** How many value listeners are attached at the database path. */
    protected static int listenersAt(String path) throws Exception {
        Field queryPath = Query.class.getDeclaredField("path");
        queryPath.setAccessible(true);
        int count = 0;
        for (Object registration : registrations()) {
            Field query = registration.getClass().getDeclaredField("query");
            query.setAccessible(true);
            count += path.equals(queryPath.get(query.get(registration))) ? 1 : 0;
        }
        return count;
    }

    /** The database stand-in's value listeners. */
    private static List<?> registrations() throws Exception {
        Field registrations = LocalTree.class.getDeclaredField("registrations");
        registrations.setAccessible(true);
        return (List<?>) registrations.get(null);
    }

    /** Home opened as the splash opens it for a cached profile. */
    protected static HomeActivity openHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    /** Texts of the snackbars on the screen. */
    protected static List<String> snackbars(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectSnackbars(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectSnackbars(View view, List<String> texts) {
        if (view.getId() == R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectSnackbars(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Waits until a snackbar with this text shows. */
    protected static void waitForSnackbar(final Activity activity, final String text) throws Exception {
        waitFor(() -> snackbars(activity).contains(text));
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
