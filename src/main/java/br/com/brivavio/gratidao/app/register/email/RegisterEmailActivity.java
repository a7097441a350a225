/*
 * Drives the email sign-up screen. onCreate binds the layout and injects a presenter wired to this
 * activity as its view. registerUserWithEmail validates the form and hands a RegisterUserVO to the
 * presenter, which answers through successRegistering or errorRegistering. Success shows a dialog
 * whose button opens WalkthroughActivity with the email and closes this screen. Errors become a
 * snackbar message and an analytics event.
 */
package br.com.brivavio.gratidao.app.register.email;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.walkthrough.WalkthroughActivity;
import br.com.brivavio.gratidao.databinding.ActivityRegisterEmailBinding;
import br.com.brivavio.gratidao.foundation.GratidaoApplication;
import br.com.brivavio.gratidao.foundation.model.RegisterUserVO;
import br.com.brivavio.gratidao.foundation.uiutil.SnackbarUtil;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import javax.inject.Inject;

public class RegisterEmailActivity extends Activity implements RegisterEmailContract.View{

    private static final String TAG = RegisterEmailActivity.class.getSimpleName();

    @Inject
    RegisterEmailPresenter presenter;

    private FirebaseAuth.AuthStateListener authListener;
    private FirebaseAnalytics mFirebaseAnalytics;


    ActivityRegisterEmailBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any callback arrives, because errorRegistering and
        // registerUserWithEmail read the form fields through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_email);

        // Makes this activity the RegisterEmailContract.View the presenter reports to; presenter
        // stays null until this chain has run.
        DaggerRegisterEmailComponent.builder()
                .dataComponent(GratidaoApplication.getInstance().getDataComponent())
                .registerEmailModule(new RegisterEmailModule(this))
                .build()
                .inject(this);
        // Both presenter callbacks log through this instance, so they depend on onCreate having
        // finished.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }
    @Override
    public void successRegistering(final String email) {
            mFirebaseAnalytics.logEvent("success_email_account" , null);

            final AlertDialog.Builder builder = new AlertDialog.Builder(RegisterEmailActivity.this);
            builder.setTitle(R.string.registerSuccessDialogTitle);
            builder.setMessage(getString(R.string.registerSuccessDialogMessage) + email);
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    login(email);
                }
            });
            // The dialog is shown only while the activity is not finishing, because the callback
            // can arrive after the user has left the screen; the analytics event above is logged
            // in either case.
            if (!isFinishing()) {
                builder.show();

            }
    }

    @Override
    public void errorRegistering(String message) {
        String messageForSnackBar;
        if(message.equalsIgnoreCase("The email address is already in use by another account.")) {
            messageForSnackBar = getString(R.string.registerErrorEmailInUse) +
                    binding.outletRegisterEmail.getText().toString().trim() +
                    getString(R.string.registerErrorEmailInUseByAnotherAccount);
        } else if( message.equals("The email address is badly formatted.")){
            messageForSnackBar = getString(R.string.registerErrorBadlyFormatted);
        } else if( message.equals("An internal error has occurred. [ WEAK_PASSWORD ]" ) ){
            messageForSnackBar = getString(R.string.registerErrorWeakPassword);
        }else {
            messageForSnackBar = getString(R.string.registerError);
        }

        // The event carries the final user-facing text under the key "erro", not the raw message
        // that was received.
        Bundle bundle = new Bundle();
        bundle.putString("erro", messageForSnackBar );
        mFirebaseAnalytics.logEvent("error_email_account", bundle );

        SnackbarUtil.showSnackbar(binding.getRoot(), messageForSnackBar);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Exact, case-sensitive comparison; the caller passes trimmed values, so surrounding spaces
     * never cause a mismatch.
     */
    private boolean checkPasswords(String p1, String p2) {

        return p1.equals(p2);
    }

    /**
     * Checks the passwords before checking for empty fields, so an empty password with an empty
     * confirmation passes the first check and is then caught by the second.
     */
    public void registerUserWithEmail(View v) {
        String userName = binding.outletRegisterName.getText().toString().trim();
        final String email = binding.outletRegisterEmail.getText().toString().trim();
        String password = binding.outletRegisterPassword.getText().toString().trim();
        String passwordConfirmation = binding.outletRegisterPasswordConfirmation.getText().toString().trim();

        if (checkPasswords(password, passwordConfirmation)) {
            if(!email.isEmpty() && !password.isEmpty() && !userName.isEmpty()) {

                // Keeps only the first word of the name, so "Ana Maria Silva" becomes "Ana". The
                // value was trimmed and checked as non-empty, so the cut never yields an empty
                // name.
                if (userName.contains(" ")) {
                    userName = userName.substring(0, userName.indexOf(" "));
                }
                final RegisterUserVO registerUser = new RegisterUserVO(userName, email, password);
                presenter.registerUser(registerUser);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(RegisterEmailActivity.this);
                builder.setTitle(R.string.registerEmptyInfoDialogTitle);
                builder.setMessage(R.string.registerEmptyInfoDialogMessage);
                builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(RegisterEmailActivity.this);
            builder.setTitle(R.string.registerPasswordsWrongDialogTitle);
            builder.setMessage(R.string.registerPasswordsWrongDialogMessage);
            builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();
        }
    }

    public void login( String email ){
        Intent intent = new Intent(RegisterEmailActivity.this, WalkthroughActivity.class);
        // CLEAR_TOP together with finish() keeps this screen off the back stack; the email travels
        // under the "emailFromSignIn" extra.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("emailFromSignIn", email );

        startActivity(intent);

        finish();
    }
}
