/*
 * Screen for writing a new post or editing one passed in, holding a mood value, a public or
 * private choice, message text and an optional photo from the gallery or camera. onCreate injects
 * the presenter, and onCreateView reads the arguments, fills the form when editing and wires the
 * click listeners. The post button builds or updates a PostVO and hands it to the presenter
 * through sendImage, sendPost or editPost. It picks the call by whether a picture is shown and
 * whether an editing post exists. The presenter answers through showComplete, showError or
 * likelihoodImageError, which close the progress dialog; showComplete also pops the back stack, or
 * defers that to onResume while the fragment is paused.
 */
package br.com.brivavio.gratidao.app.post;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.home.HomeActivity;
import br.com.brivavio.gratidao.app.profile.ProfileSingleton;
import br.com.brivavio.gratidao.databinding.FragmentPostBinding;
import br.com.brivavio.gratidao.foundation.GratidaoApplication;
import br.com.brivavio.gratidao.foundation.model.PostVO;
import br.com.brivavio.gratidao.foundation.model.ProfileVO;
import br.com.brivavio.gratidao.foundation.uiutil.DialogAlarm;
import br.com.brivavio.gratidao.foundation.uiutil.GratidaoProgressDialog;
import br.com.brivavio.gratidao.foundation.uiutil.SnackbarUtil;
import br.com.brivavio.gratidao.foundation.util.JSONStringDate;

import com.bumptech.glide.Glide;
import com.squareup.leakcanary.RefWatcher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.UUID;

import javax.inject.Inject;

public class PostFragment extends Fragment implements PostContract.View {

    /**
     * Set by the spinner listener and, when editing, from the passed post; read when the post is
     * built or updated.
     */
    private boolean isPublic;
    private ProfileVO profile;
    private PostVO postVO;
    private int humor;
    /**
     * Picture picked from the gallery or camera; cleared by the close button, so null means no
     * newly picked image.
     */
    Uri uri;
    /**
     * Set by showComplete when the result arrives while paused; onResume then does the pop and
     * clears it.
     */
    private boolean shouldPopFragment;
    private boolean isFragmentOnBackground;

    /**
     * Request codes told apart in onActivityResult; the gallery intent is started from the host
     * activity, the camera intent from this fragment.
     */
    private static final int GALERY_INTENT_POST = 51;
    private static final int REQUEST_CAMERA_POST = 50;
    /**
     * Holds "file:" plus the absolute path of the file the camera writes to; set before the camera
     * starts and parsed on its result.
     */
    private String mCurrentPhotoPath;
    GratidaoProgressDialog dialog;
    FragmentPostBinding binding;

    @Inject
    PostPresenter postPresenter;

    /**
     * humor is always stored, but editingPost only when non-null, so a missing "editingPost" key
     * marks a new post for onCreateView and sendPostedMessage.
     */
    public static PostFragment newInstance(int humor, PostVO editingPost) {
        PostFragment fragment = new PostFragment();
        Bundle args = new Bundle();
        args.putInt("humor", humor);

        if (editingPost != null) {
            args.putSerializable("editingPost", editingPost);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the component with the app component and a module that exposes this fragment as
        // the View, then fills postPresenter; this must run before any listener calls the
        // presenter.
        DaggerPostComponent.builder().appComponent(GratidaoApplication.getInstance().getAppComponent()).
                postModule(new PostModule(this)).build().inject(this);
        // Kept so an edited post without an image can take the current profile image.
        profile = ProfileSingleton.getInstance().getProfile();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPostBinding.inflate(inflater, container, false);

        dialog = new GratidaoProgressDialog();

        // Assumes arguments exist; newInstance always sets them.
        this.humor = getArguments().getInt("humor");

        // The adapter has to be set before the editing branch below calls setSelection.
        setSpinner();

        binding.outletPostMessage.requestFocus();

        // Position 0 means public and 1 private; setSelection also fires the spinner listener,
        // which sets isPublic from the item text.
        if (getArguments().getSerializable("editingPost") != null) {
            postVO = (PostVO) getArguments().getSerializable("editingPost");
            if (postVO.isPublic()) {
                binding.spinner.setSelection(0);
                isPublic = true;
            } else {
                binding.spinner.setSelection(1);
                isPublic = false;
            }
            binding.outletPostMessage.setText(postVO.getMessage());

            // An existing image is loaded by URL; uri stays null, but once the drawable is set the
            // post button takes the image branch.
            if (postVO.getImageUrl() != null && !postVO.getImageUrl().isEmpty()) {
                Glide.with(getActivity()).load(postVO.getImageUrl()).into(binding.outletPostPhotoImage);
                binding.outletPostClosePhotoImage.setVisibility(View.VISIBLE);
            }
        }

        deletePhotoFromPost();
        post();
        selectImage();
        return binding.getRoot();

    }

    @Override
    public void onResume() {
        super.onResume();

        isFragmentOnBackground = false;
        // Pops the whole back stack and reselects the home icon, as showComplete does when the
        // fragment is visible.
        if (shouldPopFragment) {
            getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            ((HomeActivity)getActivity()).selectIcon(R.id.menu_icon_gratidao);
            shouldPopFragment = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isFragmentOnBackground = true;
    }

    //Deleting Photo from post
    public void deletePhotoFromPost() {
        binding.outletPostClosePhotoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resource 0 leaves the view with no drawable, so together with uri = null the
                // post button takes the no-image branch.
                binding.outletPostPhotoImage.setImageResource(0);
                uri = null;
                binding.outletPostClosePhotoImage.setVisibility(View.GONE);
            }
        });
    }

    //Setting spinner
    private void setSpinner() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.post_spinner, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinner.setAdapter(adapter);

        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Compares the displayed text with "Privado"; any other item makes the post
                // public.
                if (parent.getItemAtPosition(position).equals("Privado")) {
                    isPublic = false;
                } else {
                    isPublic = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //Checking if post has image to publish after press button post
    public void post() {
        binding.outletPostBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.outletPostMessage.getWindowToken(), 0);

                // A message that is empty or only whitespace shows a snackbar and sends nothing.
                if (!binding.outletPostMessage.getText().toString().trim().isEmpty()) {
                    // Negated epoch millis are stored as the post timestamp, so a later post gets
                    // a smaller value: 1000 becomes -1000 and 2000 becomes -2000, and ascending
                    // order lists newest first.
                    Timestamp ts = new Timestamp(System.currentTimeMillis());
                    // Takes the image branch if the view shows anything, including an image loaded
                    // from an existing post's URL.
                    if (binding.outletPostPhotoImage.getDrawable() != null || uri != null) {
                        // Captures what the ImageView currently draws, compresses it to JPEG at
                        // quality 100, and releases the cache once the bytes are copied.
                        binding.outletPostPhotoImage.setDrawingCacheEnabled(true);
                        binding.outletPostPhotoImage.buildDrawingCache();
                        Bitmap bitmap = binding.outletPostPhotoImage.getDrawingCache();

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        byte[] data = baos.toByteArray();
                        binding.outletPostPhotoImage.destroyDrawingCache();

                        // A new post is built fresh with isEditing false. An edited post is
                        // updated in place, its imageUrl cleared and its date and timestamp
                        // renewed, then sent with isEditing true.
                        if (postVO == null) {
                            postPresenter.sendImage(getPost(), uri, false, data);
                        } else {
                            postVO.setHumor(humor);
                            postVO.setMessage(binding.outletPostMessage.getText().toString().trim());
                            postVO.setPublic(isPublic);
                            postVO.setImageUrl("");
                            postVO.setPublishDate(JSONStringDate.dateNow());
                            postVO.setTimestamp(-ts.getTime());
                            postPresenter.sendImage(postVO, uri, true, data);
                        }
                    } else {
                        // With no picture, a new post goes to sendPost. An edited post goes to
                        // editPost with its imageUrl cleared and the current profile image set.
                        if (postVO == null) {
                            postPresenter.sendPost(getPost());
                        } else {
                            postVO.setHumor(humor);
                            postVO.setMessage(binding.outletPostMessage.getText().toString().trim());
                            postVO.setPublic(isPublic);
                            postVO.setImageUrl("");
                            postVO.setPublishDate(JSONStringDate.dateNow());
                            postVO.setTimestamp(-ts.getTime());
                            postVO.setProfileImage(profile.getProfileImage());

                            postPresenter.editPost(postVO, postVO.getUserTag());
                        }
                    }
                    // Shown after the presenter call; each View callback dismisses it.
                    dialog.showProgessDialog(getActivity());
                } else {
                    SnackbarUtil.showSnackbar(binding.getRoot(), getString(R.string.post_empty_message));
                }
            }
        });
    }

    //Selecting image from smartphone
    public void selectImage() {
        binding.outletPostTakePhotoImage.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {

                // Both storage and camera permissions are needed; if either is missing, they are
                // requested with code 2 and the chooser does not open on this tap.
                if (ActivityCompat.checkSelfPermission(getActivity().getBaseContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(getActivity().getBaseContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    startDialog();
                } else {
                    ActivityCompat.requestPermissions(
                            getActivity(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA},
                            2);
                }
            }
        });
    }

    private void startDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

        alertDialog.setTitle(R.string.post_choose_photo_dialog_title);
        alertDialog.setMessage(R.string.post_choose_photo_dialog_message);

        //Buttons
        alertDialog.setPositiveButton(R.string.post_choose_photo_dialog_galery, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // The picked item comes back as data.getData() in onActivityResult under
                // GALERY_INTENT_POST.
                Intent select = new Intent(Intent.ACTION_PICK);
                select.setType("image/*");
                getActivity().startActivityForResult(select, GALERY_INTENT_POST);
            }
        });

        alertDialog.setNegativeButton(R.string.post_choose_photo_dialog_camera, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                Uri fileUri = null;
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                try {
                    // Above API 23 a content URI from the FileProvider authority is used; older
                    // versions pass a file URI directly.
                    if (Build.VERSION.SDK_INT > 23) {
                        fileUri = FileProvider.getUriForFile(getActivity(), "br.com.brivavio.gratidao.provider", createImageFile());
                    } else {
                        fileUri = Uri.fromFile(createImageFile());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Without a file for the photo the camera is not opened.
                    showError("Erro");
                    return;
                }


                // The camera writes the full image to fileUri, so onActivityResult reads
                // mCurrentPhotoPath rather than the result intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                startActivityForResult(takePictureIntent, REQUEST_CAMERA_POST);
            }
        });

        alertDialog.show();
    }

    //Getting uri image from galery smartphone or setting it in imageview
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == GALERY_INTENT_POST && resultCode == Activity.RESULT_OK) {
            uri = data.getData();
            Glide.with(getActivity()).load(uri).into(binding.outletPostPhotoImage);
            binding.outletPostClosePhotoImage.setVisibility(View.VISIBLE);
        } else if (requestCode == REQUEST_CAMERA_POST && resultCode == Activity.RESULT_OK) {
            // mCurrentPhotoPath was set by createImageFile before the camera started, and its
            // "file:" prefix makes this parse as a file URI.
            uri = Uri.parse(mCurrentPhotoPath);
            Glide.with(getActivity()).load(uri).into(binding.outletPostPhotoImage);
            binding.outletPostClosePhotoImage.setVisibility(View.VISIBLE);
        }

    }

    //Creating post object
    private PostVO getPost() {
        // Reads the profile again from the singleton instead of the field set in onCreate; both
        // image fields start as null.
        ProfileVO profile = ProfileSingleton.getInstance().getProfile();

        Timestamp ts = new Timestamp(System.currentTimeMillis());

        return new PostVO(profile.getName(),
                binding.outletPostMessage.getText().toString().trim(),
                humor,
                isPublic,
                null,
                null,
                JSONStringDate.dateNow(),
                profile.getUserTag(),
                profile.getProfileImage(),
                -ts.getTime());
    }

    //Setting alarm
    private void saveAlarm() {
        // The alarm dialog is offered only while "alarmPost" is absent. The key is written only
        // after show succeeds, so an exception leaves it absent and the dialog is offered on the
        // next post.
        SharedPreferences sharedPreferences = GratidaoApplication.getInstance().getSharedPreferences();
        SharedPreferences.Editor editorAlarmCheck = sharedPreferences.edit();

        if (!sharedPreferences.contains("alarmPost")) {
            DialogAlarm dialogAlarm = new DialogAlarm();
            try {
                dialogAlarm.show(getActivity().getFragmentManager(), "timePicker");
                editorAlarmCheck.putString("alarmPost", "checked").commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void sendPostedMessage() {
        //To check if message is from an editing post
        if (getArguments().getSerializable("editingPost") == null) {
            Log.d("sender", "Broadcasting message humorFinishedPost");

            Intent intent = new Intent("humorFinishedPost");
            intent.putExtra("message", "Post publicated");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        }
    }

    //Create new image file
    private File createImageFile() throws IOException {
        // The UUID keeps prefixes distinct, and createTempFile adds its own characters before the
        // ".jpg" suffix.
        String imageFileName = "JPEG_" + UUID.randomUUID().toString() + "_";
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Gratidao");

        if (!storageDir.exists()) {
            // If the Pictures subfolder cannot be made, the file goes to a "Gratidao" folder at
            // the external storage root; that folder is not created here.
            if (!storageDir.mkdirs()) {
                Log.d("Gratidao Directory", "Não foi possível fazer um diretório Gratidao.");
                storageDir = new File(Environment.getExternalStorageDirectory(), "Gratidao");
            }
        }

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        return image;
    }

    @Override
    public void showComplete() {
        // The broadcast goes out and the progress dialog closes before the back stack pop.
        sendPostedMessage();
        dialog.dismissProgressDialog();
        saveAlarm();

        // Popping is deferred while paused; onResume does it once the fragment returns.
        if (isFragmentOnBackground) {
            shouldPopFragment = true;
        } else {
            getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            ((HomeActivity)getActivity()).selectIcon(R.id.menu_icon_gratidao);
        }
    }

    @Override
    public void likelihoodImageError() {
        dialog.dismissProgressDialog();

        // The dialog is dismissed in every case; the snackbar appears only if the fragment is
        // visible.
        if (isVisible()){
            SnackbarUtil.showSnackbar(binding.getRoot(), getString(R.string.likelihood_error));
        }
    }

    @Override
    public void showError(String message) {
        dialog.dismissProgressDialog();

        if (isVisible()){
            // The same generic error string is shown for every message value.
            SnackbarUtil.showSnackbar(binding.getRoot(), getString(R.string.error));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Registers the fragment with the leak watcher once its view is gone.
        RefWatcher refWatcher = GratidaoApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }
}
