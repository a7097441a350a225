/*
 * Polls the application for its AppComponent on the main-thread Handler, retrying every 100 ms
 * until it is non-null. It then starts Home when both a cached profile and a Firebase user exist,
 * or the walkthrough otherwise, and finishes itself.
 */
package br.com.brivavio.gratidao.app.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import br.com.brivavio.gratidao.app.home.HomeActivity;
import br.com.brivavio.gratidao.app.profile.ProfileSingleton;
import br.com.brivavio.gratidao.app.walkthrough.WalkthroughActivity;
import br.com.brivavio.gratidao.foundation.GratidaoApplication;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Launcher. The components are built only when the remote config fetch answers, so this screen
 * waits for them before it opens Home (cached profile and signed-in user) or the walkthrough.
 */
public class SplashActivity extends Activity {

    private static final long WAIT_COMPONENTS_MILLIS = 100;
    private final Handler handler = new Handler();

    /**
     * The runnable reposts itself instead of blocking, which keeps the UI thread free. There is no
     * retry limit; only onDestroy stops the loop.
     */
    private final Runnable openNextScreen = new Runnable() {
        @Override
        public void run() {
            if (GratidaoApplication.getInstance().getAppComponent() == null) {
                handler.postDelayed(this, WAIT_COMPONENTS_MILLIS);
                return;
            }
            boolean signedIn = ProfileSingleton.getInstance().getProfile() != null
                    && FirebaseAuth.getInstance().getCurrentUser() != null;
            startActivity(new Intent(SplashActivity.this,
                    signedIn ? HomeActivity.class : WalkthroughActivity.class));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler.post(openNextScreen);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending post stops a queued run from starting a new screen after this
        // activity is destroyed.
        handler.removeCallbacks(openNextScreen);
        super.onDestroy();
    }
}
