/*
 * Wires three buttons: sign-in goes through openLogin, while the two registration buttons start
 * their screens with no extras. When the launching intent carries a non-null "emailFromSignIn",
 * onCreate opens login straight away after setting the listeners. Because this activity is not
 * finished, it stays below the login screen.
 */
package br.com.brivavio.gratidao.app.walkthrough;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.login.LoginActivity;
import br.com.brivavio.gratidao.app.register.email.RegisterEmailActivity;
import br.com.brivavio.gratidao.app.register.facebook.RegisterFacebookActivity;

/**
 * First screen for a signed-out user: sign in, register by email or register with Facebook.
 * Coming back from a registration with "emailFromSignIn", it goes on to sign in with that email.
 */
public class WalkthroughActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walkthrough);

        findViewById(R.id.outletWalkthroughLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLogin();
            }
        });
        findViewById(R.id.outletWalkthroughRegisterEmail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WalkthroughActivity.this, RegisterEmailActivity.class));
            }
        });
        findViewById(R.id.outletWalkthroughRegisterFacebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WalkthroughActivity.this, RegisterFacebookActivity.class));
            }
        });

        // Only null skips this step; an empty string still opens login.
        if (getIntent().getStringExtra("emailFromSignIn") != null) {
            openLogin();
        }
    }

    private void openLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // The extra is passed on unchanged, or as null when the intent has none, so LoginActivity
        // gets the same value whether a button or onCreate opened it.
        intent.putExtra("emailFromSignIn", getIntent().getStringExtra("emailFromSignIn"));
        startActivity(intent);
    }
}
