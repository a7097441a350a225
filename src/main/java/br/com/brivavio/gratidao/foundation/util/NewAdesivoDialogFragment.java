/*
 * Shows a dialog with no title that displays one text passed in through its arguments. One
 * tappable text closes the dialog. The other draws a framed part of the layout into a JPEG in
 * external storage and offers that image in a share chooser. The click handlers depend on the
 * binding that onCreateView sets. Saving only happens when write permission is already held.
 * Otherwise a permission request goes out and that tap does nothing more, so the user must tap
 * again after granting.
 */
package br.com.brivavio.gratidao.foundation.util;

import android.Manifest;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.databinding.DialogNewAdesivoBinding;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class NewAdesivoDialogFragment extends DialogFragment {
    DialogNewAdesivoBinding binding;

    /**
     * Create the dialog through this factory, not the constructor. onCreateView reads the
     * "adesivo" key from the arguments, and a plain instance would have no arguments to read.
     */
    public static NewAdesivoDialogFragment newInstance(String adesivo) {
        NewAdesivoDialogFragment newAdesivoDialogFragment = new NewAdesivoDialogFragment();
        newAdesivoDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        Bundle args = new Bundle();
        args.putString("adesivo", adesivo);
        newAdesivoDialogFragment.setArguments(args);

        return newAdesivoDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        String adesivo = getArguments().getString("adesivo");
        binding = DialogNewAdesivoBinding.inflate(inflater, container, false);
        binding.setAdesivo(adesivo);
        // Both listeners use the binding, so they can only be attached after the inflate above has
        // assigned it.
        this.setOnClickShare();
        this.setOnClickDismiss();

        return binding.getRoot();

    }

    public void setOnClickShare() {
        binding.outletDialogNewAdesivoShareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takeScreenshot();

            }
        });
    }

    public void setOnClickDismiss() {
        binding.outletDialogNewAdesivoDismissText.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        }));
    }

    /**
     * Returns true when writing to external storage is allowed. On API 23 and above, a missing
     * grant sends a request with request code 1 and returns false at once. The user's answer
     * reaches the activity later and does not resume the screenshot.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.checkSelfPermission(this.getActivity().getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.d("UserVO", "Permissão");
                return true;
            } else {
                Log.d("UserVO", "Permissão negada");
                ActivityCompat.requestPermissions(this.getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.d("UserVO", "Permissão");
            return true;
        }
    }

    private void takeScreenshot() {
        Date now = new Date();
        // The name has one-second resolution, so two shares within the same second write to the
        // same path.
        CharSequence name = android.text.format.DateFormat.format("yyyy-MM-dd_HH-mm-ss", now);
        if (isStoragePermissionGranted()) {
        try {


            // The file name is the date and time of now, without the colons external storage refuses.
            String path = Environment.getExternalStorageDirectory().toString() + "/" + name + ".jpg";

            View screenshotView = binding.frameLayout2;
            // The view's drawing cache is switched on only long enough to copy a bitmap from it,
            // then switched off again.
            screenshotView.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(screenshotView.getDrawingCache());
            screenshotView.setDrawingCacheEnabled(false);
            File imageFile = new File(path);

            // try-with-resources closes the stream even if compress throws. Quality 100 is the
            // highest JPEG quality.
            try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                int quality = 100;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
            }
            // Sharing runs only after the file was written. Any failure above is printed, and the
            // tap then ends with nothing shown to the user.
            share(imageFile);

        } catch (Throwable e) {
            e.printStackTrace();
        }
        }

    }

    public void share(File file) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/jpg");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        // The chooser title comes from app resources. The accompanying text is whatever Remote
        // Config currently holds for share_progress_text.
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        sharingIntent.putExtra(Intent.EXTRA_TEXT, remoteConfig.getString("share_progress_text"));
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_intent_text)));
    }

}
