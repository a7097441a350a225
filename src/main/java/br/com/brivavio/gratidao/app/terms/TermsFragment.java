/*
 * Shows the terms of use in a dialog that cannot be cancelled, and records that the user accepted
 * them. onCreateView loads a terms URL chosen by language from remote config into a WebView and
 * wires the continue button. If the checkbox is unticked, the button shows an alert; otherwise it
 * calls acceptTermsOnFirebase. Acceptance is written to the realtime database first. Only after
 * that write succeeds is the shared profile updated, saved as JSON in shared preferences and the
 * dialog dismissed, so the dialog stays open until a write goes through.
 */
package br.com.brivavio.gratidao.app.terms;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.profile.ProfileSingleton;
import br.com.brivavio.gratidao.databinding.FragmentTermsBinding;
import br.com.brivavio.gratidao.foundation.GratidaoApplication;
import br.com.brivavio.gratidao.foundation.model.ProfileVO;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import java.util.Locale;

public class TermsFragment extends DialogFragment {

    FragmentTermsBinding binding      ;

    /**
     * The dialog is not cancelable, so the back key and outside touches cannot close it; the only
     * path that closes it is the success callback in acceptTermsOnFirebase. The arguments bundle
     * is empty.
     */
    public static TermsFragment newInstance() {

        Bundle  bundle = new Bundle();
        TermsFragment f      = new TermsFragment();
        f.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        f.setArguments(bundle);
        f.setCancelable(false);

        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = FragmentTermsBinding.inflate(inflater, container, false);

        String localeLanguage = Locale.getDefault().getLanguage();
        String termsUrl = null;

        // Only the language code is compared: "en" reads terms_use_link_en, "es" reads
        // terms_use_link_es, and any other code, such as "pt", falls back to terms_use_link.
        switch (localeLanguage) {
            case "en":
                termsUrl = (FirebaseRemoteConfig.getInstance().getString
                        ("terms_use_link_en"));
                break;
            case "es":
                termsUrl = (FirebaseRemoteConfig.getInstance().getString
                        ("terms_use_link_es"));
                break;
            default:
                termsUrl = (FirebaseRemoteConfig.getInstance().getString
                        ("terms_use_link"));
                break;
        }

        binding.outletTermsWebView.loadUrl(termsUrl);
        setContinueButtonListener();
        return binding.getRoot();
    }

    private void setContinueButtonListener() {
        binding.outletTermsContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.outletTermsAcceptedTermsCheckBox.isChecked()) {
                    acceptTermsOnFirebase();
                } else {
                    showDialog();
                }
            }
        });
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.terms_unchecked_dialog_title);
        builder.setMessage(R.string.terms_unchecked_dialog_message);
        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // This closes only the alert; the terms dialog stays open and the checkbox is left
                // unticked.
                dialog.cancel();
            }
        });
        builder.show();
    }

    private void acceptTermsOnFirebase() {
        final ProfileVO            profileVO         = ProfileSingleton.getInstance().getProfile();
        DatabaseReference firebaseReference = FirebaseDatabase.getInstance().getReference();
        // The path is profile/<userId>/acceptedTerms, and true is written there; profileVO is
        // final so the callback below can update the same object.
        DatabaseReference profileReference  = firebaseReference.child("profile").child(profileVO.getUserId()).child("acceptedTerms");
        profileReference.setValue(true).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // If the write fails, nothing changes and the dialog stays open, so the user can
                // press continue again.
                if (task.isSuccessful()) {
                    profileVO.setAcceptedTerms(true);
                    Gson gson = new Gson();
                    String jsonProfile = gson.toJson(profileVO);
                    SharedPreferences sharedPreferences = GratidaoApplication.getInstance().getSharedPreferences();
                    // commit writes before returning, so the saved JSON already holds
                    // acceptedTerms set to true.
                    sharedPreferences.edit().putString("profile", jsonProfile).commit();
                    // dismiss relies on the fragment manager, so it is skipped when the callback
                    // arrives after the fragment is no longer attached to one.
                    if (getFragmentManager() != null) {
                        dismiss();
                    }
                }
            }
        });

    }
}
