/*
 * Shows the signed-in user's profile and its account actions. onCreate injects the presenter,
 * reads the profile from ProfileSingleton and builds three Realtime Database references;
 * onCreateView binds the profile and wires every row. onResume attaches live listeners that keep
 * the follower, following and bookmark counts current, and onPause detaches them. Taps start
 * sub-fragments, external links, dialogs or presenter calls. The presenter reports back through
 * the ProfileContract.View callbacks, which mostly show a snackbar. A new photo flows from the
 * gallery or camera into onActivityResult, through a confirmation dialog, and then to
 * presenter.sendImage.
 */
package br.com.brivavio.gratidao.app.profile;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.adesivos.ListenerAdesivos;
import br.com.brivavio.gratidao.app.home.HomeActivity;
import br.com.brivavio.gratidao.app.profile.followers.FollowersFragment;
import br.com.brivavio.gratidao.app.profile.following.FollowingFragment;
import br.com.brivavio.gratidao.app.profile.notification.NotificationFragment;
import br.com.brivavio.gratidao.app.walkthrough.WalkthroughActivity;
import br.com.brivavio.gratidao.app.webview.WebViewActivity;
import br.com.brivavio.gratidao.databinding.FragmentProfileBinding;
import br.com.brivavio.gratidao.foundation.GratidaoApplication;
import br.com.brivavio.gratidao.foundation.model.ProfileVO;
import br.com.brivavio.gratidao.foundation.uiutil.GratidaoProgressDialog;
import br.com.brivavio.gratidao.foundation.uiutil.SnackbarUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.facebook.AccessToken;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.squareup.leakcanary.RefWatcher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.UUID;

import javax.inject.Inject;

import xds.com.br.xdsauthentication.XDSFacebookSignActivity;

/**
 * Acts as the View side of ProfileContract: it collects user input and forwards it to
 * ProfilePresenter, then renders whatever outcome the presenter reports through the overridden
 * callbacks below.
 */
public class ProfileFragment extends Fragment implements ProfileContract.View {

    /**
     * Read from ProfileSingleton in onCreate and never replaced afterwards; its user tag and user
     * id key every database path and presenter call in this fragment.
     */
    private ProfileVO profile;
    /**
     * Filled by Dagger inside onCreate, so it is only usable from onCreate onward; onCreateView
     * already calls it.
     */
    @Inject
    ProfilePresenter presenter;
    FragmentProfileBinding binding;
    GratidaoProgressDialog dialog;

    /**
     * Holds the image chosen in the latest gallery or camera result, so it reflects only the most
     * recent pick.
     */
    Uri uri;
    /**
     * Request codes that let onActivityResult tell the gallery result apart from the camera
     * result.
     */
    private static final int GALERY_INTENT = 99;
    private static final int REQUEST_CAMERA = 100;
    private static final int REMOVE_PICTURE = 101;

    private ConfirmDialogFragment confirmDialogFragment;
    /**
     * Passed to ConfirmDialogFragment as its target request code; the dialog's accept or cancel
     * answer then arrives in onActivityResult under this code.
     */
    public static final int CONFIRMDIALOG_FRAGMENT = 10;
    /**
     * Keeps the raw text typed in the follow dialog, exactly as it was sent to
     * presenter.checkUserTag.
     */
    private String userToFollow;

    private SharedPreferences preferences;
    /**
     * Written by createImageFile with a "file:" prefix and read back when the camera result
     * arrives, so the camera flow depends on createImageFile having run on this same instance.
     */
    private String mCurrentPhotoPath;

    /**
     * Built once in onCreate. The listener fields hold the objects returned by
     * addValueEventListener, so onPause can detach exactly those listeners from the same
     * references.
     */
    private DatabaseReference followingReference;
    private DatabaseReference followersReference;
    private DatabaseReference bookmarkReference;
    private ValueEventListener followingListener, followersListener, bookmarkListener;

    /**
     * isFragmentOnBackground is true from onPause until the next onResume. shouldPopFragment is
     * set by showComplete while the fragment is in the background, and it makes the following
     * onResume clear the back stack.
     */
    private boolean shouldPopFragment, isFragmentOnBackground;

    private int LINK_INTENT = 10;

    private FirebaseAnalytics mFirebaseAnalytics;
    private int humor;
    private boolean canFacebook = true;

    public ProfileFragment() {
        // Required empty public constructor
    }

    /**
     * The order matters here: injection has to come first, and the database references depend on
     * the profile that is read just after it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DaggerProfileComponent.builder()
                .appComponent(GratidaoApplication.getInstance().getAppComponent())
                .profileModule(new ProfileModule(this))
                .build()
                .inject(this);

        // The profile must already be present in the singleton, because the user tag and user id
        // are read from it immediately to build the paths.
        profile = ProfileSingleton.getInstance().getProfile();
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        //References
        DatabaseReference firebaseDataBase = FirebaseDatabase.getInstance().getReference();
        // The resulting paths are followers/<userTag>, following/<userTag> and
        // profile/<userId>/bookmark. For example, tag "ana" gives followers/ana.
        followersReference = firebaseDataBase.child("followers").child(profile.getUserTag());
        followingReference = firebaseDataBase.child("following").child(profile.getUserTag());
        bookmarkReference = firebaseDataBase.child("profile").child(profile.getUserId()).child("bookmark");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated without being attached to the container; returning its root lets
        // the framework attach it.
        binding = FragmentProfileBinding.inflate(inflater, container, false);
        binding.setProfile(profile);
        // With user id "u1" this builds "profile/u1", which the presenter uses to load the stored
        // picture into imageView11.
        String child = "profile/" + profile.getUserId();
        presenter.updateImage(binding.imageView11, profile, child);
        // Every click handler is set up once per view creation; selectImage is the one that makes
        // the picture tappable.
        rowClicks();
        selectImage(profile);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // showComplete checks this flag to decide whether to pop the back stack now or defer it to
        // the next onResume.
        isFragmentOnBackground = true;
        // The listeners added in onResume() are removed here, so that each resume adds them again.
        followersReference.removeEventListener(followingListener);
        followingReference.removeEventListener(followersListener);
        bookmarkReference.removeEventListener(bookmarkListener);
    }

    @Override
    public void onResume() {
        // The flag is cleared before the listeners are re-attached, so a showComplete call that
        // arrives from here on shows its toast directly.
        isFragmentOnBackground = false;
        super.onResume();

        // Each call replaces the listener field with a new listener. This works because onPause
        // removed the previous ones, and it keeps each reference to a single active listener.
        setFollowersReference();
        setFollowingReference();
        setBookmarkIndicatorListener();

        // For a Facebook user, the link row shows only while Facebook is the sole provider, i.e.
        // the provider list has exactly one entry. With two or more providers the row stays in the
        // layout but cannot be seen.
        if (isFacebookUser()) {
            if (FirebaseAuth.getInstance().getCurrentUser().getProviderData().size() == 1) {
                binding.outletFacebookLink.setVisibility(View.VISIBLE);
            } else {
                binding.outletFacebookLink.setVisibility(View.INVISIBLE);
            }
            binding.outletFacebookLink.setText(getString(R.string.profile_social));


        } else {
            binding.outletFacebookLink.setText(getString(R.string.profile_link_social));
        }

        // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back stack entry,
        // which returns the user from any profile sub-screen. The home icon is then selected, and
        // the flag is reset so the pop happens only once.
        if (shouldPopFragment) {
            getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            ((HomeActivity) getActivity()).selectIcon(R.id.menu_icon_gratidao);
            shouldPopFragment = false;
        }
    }

    /**
     * Walks the current Firebase user's provider list and returns true if any entry has the id
     * "facebook.com". This needs a signed-in user, because getCurrentUser returns null when nobody
     * is signed in.
     */
    public boolean isFacebookUser() {
        boolean hasFacebookProvider = false;
        for (UserInfo user : FirebaseAuth.getInstance().getCurrentUser().getProviderData()) {
            // Prints every provider id to standard output each time the check runs, and it runs on
            // every resume and every link-row tap.
            System.out.println(user.getProviderId());
            if (user.getProviderId().equals("facebook.com"))
                hasFacebookProvider = true;
        }
        return hasFacebookProvider;
    }

    /**
     * Attaches to followersReference, the followers/<userTag> node, and writes its child count
     * into the outletFollowing view. The count is the number of direct children, and the cast to
     * int assumes it fits.
     */
    public void setFollowingReference() {
        followingListener = followersReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Database callbacks can arrive after the fragment has left its activity.
                // getString needs an attached fragment, so such late updates are dropped.
                if (isDetached() || !isAdded())
                    return;
                String followingTextView = "\n" + getString(R.string.profile_following_text);
                int numberFollowing = (int) dataSnapshot.getChildrenCount();
                // For a node with 3 children this displays "3" followed by a line break and the
                // localized label.
                binding.outletFollowing.setText(numberFollowing + followingTextView);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Attaches to followingReference, the following/<userTag> node, and writes its child count
     * into the outletFollowers view in the same "count, newline, label" form.
     */
    private void setFollowersReference() {
        followersListener = followingReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (isDetached() || !isAdded())
                    return;
                String followersTextView = "\n" + getString(R.string.profile_followers_text);
                int numberOfFollowers = (int) dataSnapshot.getChildrenCount();
                binding.outletFollowers.setText(numberOfFollowers + followersTextView);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    /**
     * Counts the children under profile/<userId>/bookmark and writes them between two localized
     * strings. For example, 2 bookmarks show "<have text>2<items text>".
     */
    private void setBookmarkIndicatorListener() {
        bookmarkListener = bookmarkReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (isDetached() || !isAdded())
                    return;
                int numberOfBookmarks = (int) dataSnapshot.getChildrenCount();
                binding.outletProfileBookmarkIndicatorText.setText(getString(R.string.profile_bookmark_have) + numberOfBookmarks + getString(R.string.profile_bookmark_itens));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Installs the handlers for every row in the profile menu. It runs from onCreateView, so the
     * handlers are set again whenever the view is rebuilt.
     */
    private void rowClicks() {
        binding.outletFollowing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // The sub-screen replaces the content of outletProfileFrameLayout and is pushed to
                // the back stack, so Back returns to the profile. The same name is used as tag and
                // entry name.
                ft.replace(R.id.outletProfileFrameLayout, new FollowingFragment(), "Following");
                ft.addToBackStack("Following");
                ft.commit();
            }
        });

        binding.outletFollowers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.outletProfileFrameLayout, new FollowersFragment(), "Followers");
                ft.addToBackStack("Followers");
                ft.commit();
            }
        });

        binding.outletFollowUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the follow-by-tag dialog; the actual request is sent from inside that
                // dialog.
                showDialog();
            }
        });
        binding.outletLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logging out requires confirmation through a Yes/No dialog; No only closes it.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.logout_confirmation);
                builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent logoutIntent = new Intent(getActivity(), WalkthroughActivity.class);

                        // The session held by the singleton is cleared before the walkthrough
                        // starts. The host activity is then finished so Back cannot reopen the
                        // profile.
                        ProfileSingleton.getInstance().logout(getContext());
                        logoutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        startActivity(logoutIntent);
                        getActivity().finish();
                    }
                });

                builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();

            }
        });

        binding.outletFacebookLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same row toggles between two actions. A Facebook user gets an unlink through
                // the presenter. Anyone else gets the Facebook sign-in screen, whose token comes
                // back in onActivityResult under FACEBOOK_REQUEST.
                if (isFacebookUser()) {
                    presenter.unlinkAccount();
                } else {
                    Intent i = new Intent(getActivity(), XDSFacebookSignActivity.class);
                    startActivityForResult(i, XDSFacebookSignActivity.FACEBOOK_REQUEST);
                }
            }
        });


        // Listener - Clique para convidar amigos
        binding.outletInviteFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is logged before the link is looked up, so it is recorded
                // even if the share sheet is dismissed.
                mFirebaseAnalytics.logEvent("invite_friend", null);

                // The device language picks the Remote Config key: "en" uses invite_url_en and
                // "es" uses invite_url_es. Any other language, for example "pt", falls back to
                // invite_url.
                String language = java.util.Locale.getDefault().getLanguage();
                String invite;
                switch (language) {
                    case "en":
                        invite = FirebaseRemoteConfig.getInstance().getString("invite_url_en");
                        break;
                    case "es":
                        invite = FirebaseRemoteConfig.getInstance().getString("invite_url_es");
                        break;
                    default:
                        invite = FirebaseRemoteConfig.getInstance().getString("invite_url");
                        break;
                }

                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The shared text is the user's name, directly followed by the localized invite
                // sentence, a line break and the invite link.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, profile.getName() + getString(R.string.profile_invite_friends_text) + "\n" + invite);
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_intent_text)));
            }
        });

        // Listener - Clique Menu - Suporte
        binding.outletProfileSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same language-to-key rule as the invite row, with the support_link
                // keys. The chosen value opens inside WebViewActivity through the "url" extra.
                mFirebaseAnalytics.logEvent("support_page", null);

                String language = java.util.Locale.getDefault().getLanguage();
                String url;
                switch (language) {
                    case "en":
                        url = FirebaseRemoteConfig.getInstance().getString("support_link_en");
                        break;
                    case "es":
                        url = FirebaseRemoteConfig.getInstance().getString("support_link_es");
                        break;
                    default:
                        url = FirebaseRemoteConfig.getInstance().getString("support_link");
                        break;
                }

                //Redireciona para pagina
                Intent webViewIntent = new Intent(getActivity(), WebViewActivity.class);
                webViewIntent.putExtra("url", url);
                startActivity(webViewIntent);
            }
        });

        // Listener - Clique Menu - Software
        binding.outletProfileSoftware.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same language rule again with the android_software_url keys, and the
                // page is shown in WebViewActivity.
                mFirebaseAnalytics.logEvent("software_page", null);

                String language = java.util.Locale.getDefault().getLanguage();
                String url;
                switch (language) {
                    case "en":
                        url = FirebaseRemoteConfig.getInstance().getString("android_software_url_en");
                        break;
                    case "es":
                        url = FirebaseRemoteConfig.getInstance().getString("android_software_url_es");
                        break;
                    default:
                        url = FirebaseRemoteConfig.getInstance().getString("android_software_url");
                        break;
                }

                //Redireciona para pagina
                Intent webViewIntent = new Intent(getActivity(), WebViewActivity.class);
                webViewIntent.putExtra("url", url);
                startActivity(webViewIntent);
            }
        });

        // Listener - Clique Menu - Playstore
        binding.outletProfilePlaystoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFirebaseAnalytics.logEvent("store_page", null);
                // The Remote Config store link is read before the attempt, but it is used only as
                // a fallback.
                String playstore = FirebaseRemoteConfig.getInstance().getString("playstore_link");
                final String appPackageName = getActivity().getPackageName(); // getPackageName() from Context or Activity object
                // The market: scheme opens the store app directly. If no app handles it,
                // ActivityNotFoundException sends the user to the configured web link instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playstore)));
                }
            }
        });

        binding.outletNotifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // Follows the same replace-and-back-stack pattern as the following and followers
                // rows.
                ft.replace(R.id.outletProfileFrameLayout, new NotificationFragment(), "Notification");
                ft.addToBackStack("Notification");
                ft.commit();
            }
        });

        binding.outletDeleteProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion needs a Yes in this dialog. On Yes, the presenter receives both the
                // user tag and the user id, and success is reported through onDeleteSuccess.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.delete_profile_confirmation);
                builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.deleteProfile(profile.getUserTag(), profile.getUserId());
                    }
                });

                builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        });

        // Listener - Clique Editar Senha
        binding.outletEditPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                builder.setTitle(R.string.profile_edit_pass_dialog_title);

                // Criar view com edit texts
                final EditText currentPassword = new EditText(getActivity());
                // Combining TYPE_CLASS_TEXT with the password variation masks the typed
                // characters; the same setup is used for all three fields.
                currentPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                currentPassword.setHint(R.string.profile_edit_pass_dialog_hint_actual);
                currentPassword.setCursorVisible(false);
                final EditText newPassword = new EditText(getActivity());
                newPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                newPassword.setHint(R.string.profile_edit_pass_dialog_hint_new);
                newPassword.setCursorVisible(false);
                final EditText newPasswordRepeat = new EditText(getActivity());
                newPasswordRepeat.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                newPasswordRepeat.setHint(R.string.profile_edit_pass_dialog_hint_new_confirmation);
                newPasswordRepeat.setCursorVisible(false);

                //Add edit text view na view
                LinearLayout ll = new LinearLayout(getActivity());
                ll.setOrientation(LinearLayout.VERTICAL);
                ll.addView(currentPassword);
                ll.addView(newPassword);
                ll.addView(newPasswordRepeat);

                builder.setView(ll);

                builder.setPositiveButton(R.string.profile_edit_pass_dialog_option_redefine, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Verificar se os campos nao estao vazios
                        if (!(newPassword.getText().toString().isEmpty()) &&
                                !(newPasswordRepeat.getText().toString().isEmpty()) &&
                                !(currentPassword.getText().toString().isEmpty())) {
                            // Verifica as novas senhas sao iguais
                            if (newPassword.getText().toString().equals(newPasswordRepeat.getText().toString())) {
                                // Senha atual e senha nova não podem ser iguais
                                if (currentPassword.getText().toString().equals(newPassword.getText().toString())) {
                                    dialog.cancel();
                                    SnackbarUtil.showSnackbar(binding.getRoot(), getString(R.string.profile_edit_pass_dialog_option_redefine_equals));
                                } else {
                                    // Reaching this call requires three non-empty fields, a new
                                    // password that matches its repetition, and a new password
                                    // that differs from the current one. For example, current "a",
                                    // new "b", repeat "b" gets here, while new "b" with repeat "c"
                                    // stops at the mismatch message.
                                    presenter.reauthentication(currentPassword.getText().toString(), newPassword.getText().toString());

                                }
                            } else {
                                dialog.cancel();
                                SnackbarUtil.showSnackbar(binding.getRoot(), getString(R.string.profile_edit_pass_dialog_option_redefine_not_match));
                            }
                        } else {
                            dialog.cancel();
                            SnackbarUtil.showSnackbar(binding.getRoot(), getString(R.string.profile_edit_pass_dialog_option_redefine_empty));
                        }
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
        });
    }

    /**
     * Handles three independent result flows: Facebook linking, a new photo from the gallery or
     * camera, and the confirmation dialog's answer. Each flow is recognized by its request code
     * together with its result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == XDSFacebookSignActivity.FACEBOOK_REQUEST && resultCode == Activity.RESULT_OK) {
            // The sign-in activity returns its AccessToken under the "loginresult" key. The token
            // is turned into a Firebase Facebook credential, and the presenter links it to the
            // current account.
            AccessToken facebookUser = data.getParcelableExtra("loginresult");
            AuthCredential credential = FacebookAuthProvider.getCredential(facebookUser.getToken());
            presenter.linkAccount(credential);
        } else if (requestCode == XDSFacebookSignActivity.FACEBOOK_REQUEST && resultCode == Activity.RESULT_CANCELED && data != null) {
            String error = data.getStringExtra("error");
            Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
        }
        // Glide decodes the picked image as a bitmap and centre-crops it. The custom target then
        // wraps the bitmap in a circular drawable, so the view shows a round preview before
        // anything is uploaded.
        if (requestCode == GALERY_INTENT && resultCode == Activity.RESULT_OK) {
            // pega a imagem da galeria
            uri = data.getData();
            // carrega no layout usando o Glide
            Glide.with(binding.imageView11.getContext())
                    .asBitmap()
                    .load(uri)
                    .apply(RequestOptions.centerCropTransform())
                    .into(new BitmapImageViewTarget(binding.imageView11) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            binding.imageView11.setImageDrawable(circularBitmapDrawable);
                        }
                    });

            // The preview is followed by a confirmation dialog. Its target fragment and request
            // code route the answer back to this method under CONFIRMDIALOG_FRAGMENT.
            ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
            confirmDialogFragment.setTargetFragment(this, CONFIRMDIALOG_FRAGMENT);
            confirmDialogFragment.show(getFragmentManager().beginTransaction(), "ConfirmProgressDialog");

        } else if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            // The camera wrote to the file chosen in createImageFile. Parsing the stored
            // "file:"-prefixed path gives a file URI that Glide can load.
            uri = Uri.parse(mCurrentPhotoPath);

            // carrega no layout usando o Glide
            Glide.with(binding.imageView11.getContext())
                    .asBitmap()
                    .load(uri)
                    .apply(RequestOptions.centerCropTransform())
                    .into(new BitmapImageViewTarget(binding.imageView11) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            binding.imageView11.setImageDrawable(circularBitmapDrawable);
                        }
                    });

            ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
            confirmDialogFragment.setTargetFragment(this, CONFIRMDIALOG_FRAGMENT);
            confirmDialogFragment.show(getFragmentManager().beginTransaction(), "ConfirmProgressDialog");

        }

        // On accept, the bitmap currently drawn in imageView11 is uploaded, and the stored image
        // is then requested again. On cancel, reloading the stored image replaces the unconfirmed
        // preview.
        if (requestCode == CONFIRMDIALOG_FRAGMENT && resultCode == Activity.RESULT_OK) {
            // The dialog returns its choice as a boolean extra named "accept". A missing key reads
            // as false, so nothing is uploaded in that case.
            Bundle bundle = data.getExtras();
            boolean accept = bundle.getBoolean("accept");
            if (accept) {
                changeProfileImage();
                String child = "profile/" + profile.getUserId();
                presenter.updateImage(binding.imageView11, profile, child);
            }
        } else if (requestCode == CONFIRMDIALOG_FRAGMENT && resultCode == Activity.RESULT_CANCELED) {
            String child = "profile/" + profile.getUserId();
            presenter.updateImage(binding.imageView11, profile, child);
        }


    }

    /**
     * Shows the follow confirmation only while the fragment is visible, then calls
     * ListenerAdesivos.getAdesivos with the host activity.
     */
    @Override
    public void onSuccess() {
        if (isVisible()) {
            String message = getString(R.string.profile_user_followed_message);
            SnackbarUtil.showSnackbar(binding.getRoot(), message);
            ListenerAdesivos.getAdesivos(getActivity());
        }

    }

    @Override
    public void onError() {
        SnackbarUtil.showSnackbar(binding.getRoot(), getString(R.string.post_error_message));
    }

    /**
     * The message passed in is replaced. The link state is read again after the operation, so a
     * completed link shows the link text and a completed unlink shows the unlink text, and the row
     * label is switched to match.
     */
    @Override
    public void onFacebookSuccess(String message) {
        if (isFacebookUser()) {
            message = getString(R.string.profile_link_success_message);
            binding.outletFacebookLink.setText(getString(R.string.profile_social));
        } else {
            message = getString(R.string.profile_unlink_success_message);
            binding.outletFacebookLink.setText(getString(R.string.profile_link_social));
        }

        SnackbarUtil.showSnackbar(binding.getRoot(), message);
        ListenerAdesivos.getAdesivos(getActivity());

    }

    @Override
    public void changedPassword() {
        if (isVisible()) {
            String message = getString(R.string.profile_changed_password_message);
            SnackbarUtil.showSnackbar(binding.getRoot(), message);
            ListenerAdesivos.getAdesivos(getActivity());
        }
    }

    @Override
    public void onUnlinkError() {
        if (isVisible()) {
            String message = getString(R.string.profile_unlink_error_message);
            SnackbarUtil.showSnackbar(binding.getRoot(), message);
        }
    }

    @Override
    public void onLinkError(String message) {
        // Only this exact Firebase message, compared without regard to case, gets the "credential
        // already in use" text. Any other message gets the generic error.
        if (message.equalsIgnoreCase("This credential is already associated with a different user account.")) {
            SnackbarUtil.showSnackbar(binding.getRoot(), getString(R.string.profile_link_error_credential_use_message));
        } else {
            SnackbarUtil.showSnackbar(binding.getRoot(), getString(R.string.error));
        }

    }

    @Override
    public void onChangedPasswordError(String message) {
        // This is also an exact match, ignoring case only. Any other text shows the generic
        // password error.
        if (message.equalsIgnoreCase("An internal error has occurred. [ WEAK_PASSWORD ]")) {
            SnackbarUtil.showSnackbar(binding.getRoot(), getString(R.string.profile_changed_password_weak));
        } else {
            SnackbarUtil.showSnackbar(binding.getRoot(), getString(R.string.profile_changed_password_error));
        }
    }

    @Override
    public void userDoesntExists() {
        SnackbarUtil.showSnackbar(binding.getRoot(), getString(R.string.profile_user_doesnt_exists));
    }

    @Override
    public void followingItself() {
        SnackbarUtil.showSnackbar(binding.getRoot(), getString(R.string.profile_followed_itself_message));
    }

    /**
     * Deletion ends with the same steps as a confirmed logout: the singleton session is cleared,
     * the walkthrough starts with CLEAR_TOP, and the host activity is finished.
     */
    @Override
    public void onDeleteSuccess() {
        // The toast uses the activity's base context and is shown before the activity finishes, so
        // it stays on screen after the fragment is gone.
        Toast.makeText(getActivity().getBaseContext(), getString(R.string.deleted_profile_message), Toast.LENGTH_LONG).show();
        Intent logoutIntent = new Intent(getActivity(), WalkthroughActivity.class);

        ProfileSingleton.getInstance().logout(getContext());
        logoutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(logoutIntent);
        getActivity().finish();
    }


    /**
     * The message argument is not shown; a visible fragment always displays the generic error
     * string.
     */
    @Override
    public void showError(String message) {
        if(isVisible()){
            String error_message = getString(R.string.error);
            SnackbarUtil.showSnackbar(binding.getRoot(), error_message);
        }
    }

    /**
     * When the fragment is in the background, the completion is remembered and applied in onResume
     * by clearing the back stack. Otherwise a short toast is shown right away.
     */
    @Override
    public void showComplete() {
        if (isFragmentOnBackground) {
            shouldPopFragment = true;
        } else {
            Toast.makeText(getContext(), "Sucesso", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void likelihoodImageError() {
        // The progress dialog is dismissed first, whether or not the fragment is visible; the
        // snackbar then appears only while it is visible.
        dialog.dismissProgressDialog();
        if (isVisible()) {
            SnackbarUtil.showSnackbar(binding.getRoot(), getString(R.string.likelihood_error));
        }

    }

    /**
     * Asks for a user tag to follow. Input that is empty or only whitespace shows the invalid-user
     * snackbar. Any other input is passed unchanged, without trimming, together with the user's
     * own tag to presenter.checkUserTag.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.profile_add_friend_dialog_title);

        // Set up the input
        final EditText input = new EditText(getContext());
        // Specify the type of input expected
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.setView(input);

        // Set up the buttons
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (input.getText().toString().trim().isEmpty()) {
                    SnackbarUtil.showSnackbar(binding.getRoot(), getString(R.string.profile_add_friend_dialog_invalid_user));

                } else {
                    userToFollow = input.getText().toString();
                    presenter.checkUserTag(profile.getUserTag(), userToFollow);
                }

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

    @Override
    public void onDestroyView() {
        // The fragment is handed to LeakCanary's RefWatcher, and the presenter's image updates are
        // stopped before the view is destroyed.
        RefWatcher refWatcher = GratidaoApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
        presenter.stopImageUpdates();
        super.onDestroyView();
    }

    //Metodo para selecionar uma imagem
    public void selectImage(ProfileVO profile) {
        //Evento de clique
        binding.imageView11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int permissionCheck = ActivityCompat.checkSelfPermission(getActivity().getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int permissionCheckCamera = ActivityCompat.checkSelfPermission(getActivity().getBaseContext(), Manifest.permission.CAMERA);
                if (permissionCheck == PackageManager.PERMISSION_GRANTED && permissionCheckCamera == PackageManager.PERMISSION_GRANTED){
                    startDialog();
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, 2);
                }
            }
        });
    }

    /**
     * Offers two sources for a new picture: the positive button opens the gallery picker and the
     * negative button opens the camera.
     */
    private void startDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(R.string.post_choose_photo_dialog_title);
        alertDialog.setMessage(R.string.post_choose_photo_dialog_message);

        alertDialog.setPositiveButton(R.string.post_choose_photo_dialog_galery, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                Intent select = new Intent(Intent.ACTION_PICK);
                select.setType("image/*");
                getActivity().startActivityForResult(select, GALERY_INTENT);
            }
        });

        alertDialog.setNegativeButton(R.string.post_choose_photo_dialog_camera, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                Uri fileUri = null;

                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                try {
                    if (android.os.Build.VERSION.SDK_INT > 23)
                        fileUri = FileProvider.getUriForFile(getActivity(), "br.com.brivavio.gratidao.provider", createImageFile());
                    else
                        fileUri = Uri.fromFile(createImageFile());

                } catch (IOException e) {
                    // If the file cannot be created, the camera is not opened, since it would have
                    // nowhere to write the photo.
                    e.printStackTrace();
                    showError(e.getMessage());
                    return;
                }

                // EXTRA_OUTPUT makes the camera write the full photo into the prepared file, which
                // is why the result handler reads mCurrentPhotoPath instead of the returned
                // intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                startActivityForResult(takePictureIntent, REQUEST_CAMERA);
            }
        });

        alertDialog.show();

    }

    /**
     * Creates a unique empty JPEG file for the camera to fill. For example, the prefix
     * "JPEG_<uuid>_" becomes a file named like JPEG_<uuid>_123.jpg in Pictures/Gratidao.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "JPEG_" + UUID.randomUUID().toString() + "_";
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "Gratidao");

        //Cria diretório Gratidao caso ainda nao exista.
        if (!(storageDir.exists())) {
            // If the folder under Pictures cannot be created, the code switches to a Gratidao
            // folder at the root of external storage, but does not create that fallback folder.
            if (!(storageDir.mkdirs())) {
                Log.d("Gratidao Directory", "Não foi possível fazer um diretório Gratidao.");
                storageDir = new File(Environment.getExternalStorageDirectory(), "Gratidao");
            }
        }
        File image = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Salva o caminho do arquivo
        mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        return image;
    }

    /**
     * Uploads what imageView11 currently draws, which is the circular, centre-cropped preview at
     * the view's size, not the original file. The drawing cache is compressed to JPEG at quality
     * 100, and the resulting bytes go to presenter.sendImage.
     */
    public void changeProfileImage() {
        binding.imageView11.setDrawingCacheEnabled(true);
        binding.imageView11.buildDrawingCache();
        Bitmap bitmap = binding.imageView11.getDrawingCache();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] data = baos.toByteArray();
        // The cache is released only after its pixels have been copied into the byte array, so
        // later renders start from a fresh cache.
        binding.imageView11.destroyDrawingCache();

        presenter.sendImage(profile, data);
    }

}
