/*
 * Starts the back end and the app initializers, then launches the splash activity and follows each
 * screen it opens. For each screen it advances the main looper, takes the next activity that
 * screen started and builds that activity from the same intent, and it stops when a screen starts
 * nothing. The last screen's window is measured, laid out and drawn at 720 by 1280 pixels into a
 * bitmap, which is written as a PNG. It then prints the screen's class and every visible,
 * non-empty text under its root, depth first.
 */
package br.com.brivavio.gratidao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.brivavio.gratidao.app.splash.SplashActivity;
import br.com.brivavio.gratidao.backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test run): the back end up, the launcher activity
 * started as Android would, the screens it opens followed, a PNG of the last one saved under
 * target/ and its texts printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // The back end must be up before the splash runs, because the splash reaches it while
        // deciding where to go next.
        BackendServer.start();
        AppTest.startInitializers();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next;
        do {
            // Fifty 100 ms steps give each screen five seconds of simulated main-looper time, so
            // delayed posts such as a splash timer run in time order.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // Taking the next started intent also removes it, so each opened screen is followed
            // only once.
            next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                // The intent must name its component explicitly. asSubclass throws if the named
                // class is not an Activity.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
            }
        } while (next != null);

        View root = screen.getWindow().getDecorView().getRootView();
        // A view has no size until it is measured and laid out, and it would draw nothing. Both
        // steps use the same 720 by 1280 size as the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " -> " + png.getAbsolutePath());
        printTexts(root);
    }

    private static void printTexts(View view) {
        // isShown is false if the view or any of its ancestors is not visible, so texts in hidden
        // branches are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
