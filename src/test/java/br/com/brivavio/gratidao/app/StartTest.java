/*
 * Checks the two first steps of a fresh start. With no cached profile, the splash finishes and
 * opens the walkthrough, whose login button is visible. A click on that button opens login with an
 * empty email field.
 */
package br.com.brivavio.gratidao.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.brivavio.gratidao.AppTest;
import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.login.LoginActivity;
import br.com.brivavio.gratidao.app.splash.SplashActivity;
import br.com.brivavio.gratidao.app.walkthrough.WalkthroughActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    @Test
    public void withoutCachedProfileTheSplashOpensTheWalkthrough() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the splash's pending work, so it has decided on its next screen before that screen
        // is checked.
        idle();
        WalkthroughActivity walkthrough = startedFrom(splash, WalkthroughActivity.class);
        assertTrue(splash.isFinishing());
        assertTrue(walkthrough.findViewById(R.id.outletWalkthroughLogin).isShown());
    }

    @Test
    public void theWalkthroughOpensLogin() {
        WalkthroughActivity walkthrough = Robolectric.buildActivity(WalkthroughActivity.class).setup().get();
        walkthrough.findViewById(R.id.outletWalkthroughLogin).performClick();
        LoginActivity login = startedFrom(walkthrough, LoginActivity.class);
        // With no email forwarded in the intent, the login field starts empty.
        assertEquals("", ((android.widget.EditText) login.findViewById(R.id.outletEmail)).getText().toString());
    }
}
