/*
 * Login screen offering email and password, Facebook sign-in and a password reset request.
 * onCreate injects the presenter through DaggerLoginComponent, passing this activity as the view,
 * and prefills the email field from an "emailFromSignIn" extra. Button handlers pass user input to
 * the presenter, which reports back through the LoginContract.View callbacks implemented here. A
 * success with a null message leads to sign(), which schedules the daily reminder from the stored
 * profile, sends the registration token and opens HomeActivity in a cleared task. Errors map known
 * Firebase message texts to localized strings.
 */
package br.com.brivavio.gratidao.app.login;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.home.HomeActivity;
import br.com.brivavio.gratidao.app.profile.ProfileSingleton;
import br.com.brivavio.gratidao.databinding.ActivityLoginBinding;
import br.com.brivavio.gratidao.foundation.GratidaoApplication;
import br.com.brivavio.gratidao.foundation.model.ProfileVO;
import br.com.brivavio.gratidao.foundation.uiutil.AlarmReceiver;
import br.com.brivavio.gratidao.foundation.uiutil.SnackbarUtil;

import com.facebook.AccessToken;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import xds.com.br.xdsauthentication.XDSFacebookSignActivity;

public class LoginActivity extends Activity implements LoginContract.View {

    /**
     * Set by inject() in onCreate and null before that call, so no handler may run before it.
     */
    @Inject LoginPresenter presenter;
    private ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        // The builder needs both the application's DataComponent and a LoginModule wrapping this
        // activity as the view.
        DaggerLoginComponent.builder()
                .dataComponent(GratidaoApplication.getInstance().getDataComponent())
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);

        // The email field is filled only when the extra is present.
        if (getIntent().getStringExtra("emailFromSignIn") != null) {
            String emailFromSignIn = getIntent().getStringExtra("emailFromSignIn");
            binding.outletEmail.setText(emailFromSignIn);
        }
    }

    /**
     * LOGIN NO FIREBASE SE O USUARIO FIZER LOGIN PELO EMAIL E SENHA DO GRATIDAO
     */
    public void loginGratidao(View view) {
        // Both values are trimmed, so an input of only spaces counts as empty and brings up the
        // invalid-login dialog.
        String email = binding.outletEmail.getText().toString().trim();
        String password = binding.outletPassword.getText().toString().trim();
        if (!email.isEmpty() && !password.isEmpty()) {
            presenter.loginWithEmail(email, password);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.loginInvalidDialogTitle);
            builder.setMessage(R.string.loginInvalidDialogMessage);
            builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();
        }
    }

    /**
     * ATIVA A ACTIVITY DE AUTENTICACAO FACEBOOK
     */
    public void pushXDSFacebookAuth(View view) {
        Intent i = new Intent(this, XDSFacebookSignActivity.class);
        // FACEBOOK_REQUEST ties this launch to the check in onActivityResult.
        startActivityForResult(i, XDSFacebookSignActivity.FACEBOOK_REQUEST);
    }

    /**
     * RECEBE O TOKEN FACEBOOK PARA LOGAR NO FIREBASE
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, and any result other than RESULT_OK such as a cancel, are ignored.
        if (requestCode == XDSFacebookSignActivity.FACEBOOK_REQUEST) {
            if (resultCode == RESULT_OK) {
                // The "loginresult" extra holds a Facebook AccessToken. Its token string becomes a
                // Firebase credential for the presenter.
                AccessToken facebookUser = data.getParcelableExtra("loginresult");
                AuthCredential credential = FacebookAuthProvider.getCredential(facebookUser.getToken());
                presenter.loginWithFacebook(credential);
            }
        }
    }

    /**
     * REDIRECIONA O USUARIO PARA A HOME
     */
    public void sign() {

        // Runs before leaving the screen because it reads the profile that ProfileSingleton holds
        // at this moment.
        prepareAlarm();

        ProfileSingleton.getInstance().sendRegistrationToken();

        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK with CLEAR_TASK removes this screen from the task, so Back from home does not
        // return to login.
        intent.setFlags((Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK));
        startActivity(intent);
        finish();
    }

    private void prepareAlarm() {
        ProfileVO profile = ProfileSingleton.getInstance().getProfile();
        ProfileSingleton.getInstance().setNotificationConfig(profile.getNotifications());

        // Both default to 0, so a time that fails to parse schedules the reminder at 00:00.
        int hour = 0;
        int minute = 0;

        // Nothing is scheduled unless the daily reminder is enabled.
        if (profile.getNotifications().getDailyRemember().isChecked()) {
            try {
                String stringTimeFromFirebase = profile.getNotifications().getDailyRemember().getTime();

                // Reads a 24-hour time, for example "21:30" gives hour 21 and minute 30. Only the
                // hour and minute of the parsed date are used.
                DateFormat dateFormat = new SimpleDateFormat("HH:mm");

                Date dateFromFirebase = dateFormat.parse(stringTimeFromFirebase);

                Calendar c = Calendar.getInstance();
                c.setTime(dateFromFirebase);

                hour = c.get(Calendar.HOUR_OF_DAY);
                minute = c.get(Calendar.MINUTE);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(this, AlarmReceiver.class);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on each call,
            // so AlarmManager replaces the earlier alarm instead of adding a second one.
            PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // Today's date at the stored hour and minute, with seconds taken from now. At 10:15
            // with "21:30", the first trigger is today at 21:30; at 22:00 it is tomorrow at 21:30,
            // since a time already past would fire at once.
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            if (calendar.before(Calendar.getInstance())) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            Bundle bundle = new Bundle();
            bundle.putString("dateAlarm", calendar.getTime().toString());
            Log.d("Date Alarm", calendar.getTime().toString());

            ProfileSingleton.getInstance().getNotificationsConfig().getDailyRemember().setChecked(true);
            // The first trigger is at the computed time and then about once a day. The exact
            // moment is left to the system, and RTC_WAKEUP wakes the device.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, alarmIntent);

            // Stores "alarmPost" as "checked". commit() writes it synchronously.
            GratidaoApplication.getInstance().getSharedPreferences().edit().putString("alarmPost","checked").commit();
        }
    }
    /**
     * SE OCORREU TUDO OK E O USUARIO ENTRAR
     */
    @Override
    public void onSuccess(String message) {
        // A null message means login completed. A non-null one shows the password-change snackbar
        // and stays on this screen.
        if (message == null) {
            sign();
        } else {
            SnackbarUtil.showSnackbar(binding.getRoot(), getString(R.string.login_success_change_pass));
        }
    }

    /**
     * EXIBE A MENSAGEM REFERENTE AO ERRO
     */
    @Override
    public void onError(String message) {
        String messageForSnackBar;

        // Matches the exact English message text. Any other wording, including translated text,
        // falls through to the default string.
        switch (message) {
            case "There is no user record corresponding to this identifier. The user may have been deleted.":
                messageForSnackBar = getString(R.string.loginErrorNoUser);
                break;
            case "The password is invalid or the user does not have a password.":
                messageForSnackBar = getString(R.string.loginErrorUserOrPassword);
                break;
            case "The email address is badly formatted.":
                messageForSnackBar = getString(R.string.loginErrorBadlyFormatted);
                break;
            default:
                messageForSnackBar = getString(R.string.loginErrorDefault);
                break;
        }

        SnackbarUtil.showSnackbar(binding.getRoot(), messageForSnackBar);
    }

    /**
     * EXIBE UM DIALOG AVISANDO QUE O USUARIO AINDA NAO CONFIRMOU O EMAIL
     */
    @Override
    public void notVerified(final String email) {
        // Skips the dialog while the activity is finishing, since it could no longer be shown on
        // this window.
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.loginNotVerifiedDialogTitle);
            builder.setMessage(getString(R.string.loginNotVerifiedDialogMessage) + email);
            builder.setPositiveButton(R.string.loginNotVerifiedDialogOptionSendAgain, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Asks the presenter to send the verification email again.
                    presenter.sendEmail();
                }
            });
            builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();
        }
    }

    /**
     * SE EXISTIR ALGUM ERRO NA AUTENTICACAO
     */
    @Override
    public void errorAuth() {
        String messageForSnackBar = getString(R.string.loginErrorAuthMessage);
        SnackbarUtil.showSnackbar(binding.getRoot(), messageForSnackBar);
    }

    /**
     * LIDA COM O ERRO DE ENVIAR EMAIL DE ESQUECI MINHA SENHA
     */
    @Override
    public void errorForgotPassword(String message) {
        String messageForSnackBar;

        // Uses the same exact-text matching as onError, with its own set of reset-specific
        // strings.
        switch (message) {
            case "An internal error has occurred. [ INVALID_EMAIL ]":
                messageForSnackBar = getString(R.string.loginErrorForgotPassInvalidEmail);
                break;
            case "There is no user record corresponding to this identifier. The user may have been deleted.":
                messageForSnackBar = getString(R.string.loginErrorForgotPassNoUser);
                break;
            default:
                messageForSnackBar = getString(R.string.loginErrorForgotPassDefault);
                break;
        }

        SnackbarUtil.showSnackbar(binding.getRoot(), messageForSnackBar);
    }

    /**
     * ABRE UM DIALOG PARA SOLICITAR O EMAIL
     */
    public void forgotPassword(View view) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.loginRedefinitionDialogTitle);
        builder.setMessage(R.string.loginRedefinitionDialogMessage);

        final EditText input = new EditText(this);
        // A plain text field rather than an email-typed one.
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.setView(input);

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Hides the keyboard opened for the field before the request is sent.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                String email = input.getText().toString().trim();
                // The trimmed text is never null, so only the empty check matters. An empty entry
                // is sent as "abc" instead of an empty string.
                presenter.forgotPassword(email != null && !email.equals("") ? email : "abc");
            }
        });
        builder.setNegativeButton(R.string.string_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }
}
