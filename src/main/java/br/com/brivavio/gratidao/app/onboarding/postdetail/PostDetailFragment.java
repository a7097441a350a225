/*
 * Shows one post and lets the current user like it once, edit it or report it. onCreate injects
 * the presenter, reads the post from its arguments and checks the post's likes map to decide
 * whether the user already liked it. onCreateView binds the post and wires the click handlers, and
 * the presenter answers through onSuccess or onError. A local broadcast pops the back stack once a
 * report finishes, and it is listened for only while the view exists. Create the fragment with
 * newInstance, because onCreate reads the "post" argument.
 */
package br.com.brivavio.gratidao.app.onboarding.postdetail;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.adesivos.ListenerAdesivos;
import br.com.brivavio.gratidao.app.humor.HumorFragment;
import br.com.brivavio.gratidao.app.objectionable.ObjectionableDialog;
import br.com.brivavio.gratidao.app.profile.ProfileSingleton;
import br.com.brivavio.gratidao.databinding.FragmentPostDetailBinding;
import br.com.brivavio.gratidao.foundation.GratidaoApplication;
import br.com.brivavio.gratidao.foundation.model.PostVO;
import br.com.brivavio.gratidao.foundation.uiutil.GratidaoProgressDialog;
import br.com.brivavio.gratidao.foundation.uiutil.SnackbarUtil;

import com.squareup.leakcanary.RefWatcher;

import javax.inject.Inject;

public class PostDetailFragment extends Fragment implements PostDetailContract.View {

    /**
     * Read from the "post" argument in onCreate. Only the canLikePost check tests it for null.
     */
    private PostVO post;

    @Inject
    PostDetailPresenter presenter;

    private FragmentPostDetailBinding binding;

    private GratidaoProgressDialog dialog;

    private String profileUserTag;

    /**
     * Starts true and becomes false when the user's tag is already a key in the likes map or after
     * a successful like; after that a tap shows a snackbar instead of sending a request.
     */
    private boolean canLikePost = true;

    /**
     * Any broadcast matching the filter registered in onCreateView pops this fragment off the back
     * stack; the "message" extra is only logged.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            Log.d("receiver", "Recebeu mensagem: " + message);
            android.support.v4.app.FragmentManager fm = getActivity().getSupportFragmentManager();
            fm.popBackStack();
        }
    };

    /**
     * Stores the post as a Serializable argument so it survives the system recreating the
     * fragment; onCreate reads it back under the same key.
     */
    public static PostDetailFragment newInstance(PostVO postVO) {

        Bundle args = new Bundle();

        args.putSerializable("post", postVO);

        PostDetailFragment fragment = new PostDetailFragment();

        fragment.setArguments(args);

        return fragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must happen before any click can reach the presenter. The module receives this
        // fragment so the presenter calls back into it as its view.
        DaggerPostDetailComponent.builder()
                .appComponent(GratidaoApplication.getInstance().getAppComponent())
                .postDetailModule(new PostDetailModule(PostDetailFragment.this))
                .build()
                .inject(PostDetailFragment.this);

        dialog = new GratidaoProgressDialog();

        // The likes map is checked with containsKey against this tag, and the same tag is sent
        // with the like request.
        profileUserTag = ProfileSingleton.getInstance().getUserTag(getContext());

        post = (PostVO) this.getArguments().getSerializable("post");

        // Example: a likes map with keys "abc" and "xyz" and a profileUserTag of "abc" disables
        // liking; a null post or a null map leaves liking enabled.
        if (post != null && post.getLikes() != null && post.getLikes().containsKey(profileUserTag)) {
            canLikePost = false;
        }

    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                          @Nullable Bundle savedInstanceState) {


        binding = FragmentPostDetailBinding.inflate(inflater, container, false);


        // The progress dialog is shown and dismissed within this method, so it only covers the
        // synchronous setup below.
        dialog.showProgessDialog(getContext());
        binding.setPostDetail(post);

        binding.outletEditPost.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                android.support.v4.app.FragmentManager fm = getActivity().getSupportFragmentManager();
                android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
                // Puts the edit screen for the same post in the onboarding frame and adds it to
                // the back stack, so Back returns here.
                ft.replace(R.id.outletOnBoardingFrameLayout, HumorFragment.newInstance(post), "Humor");
                ft.addToBackStack("Humor");
                ft.commit();
            }
        });

        likeListener();
        reportListener();

        // Unregistered in onDestroyView, so it is registered again each time the view returns.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(messageReceiver,
                new IntentFilter("finishedObjectiable"));

        dialog.dismissProgressDialog();

        return binding.getRoot();

    }

    private void likeListener() {
        binding.outletDetailLikePostImage.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // canLikePost changes only in onSuccess, so it stays true while a request is
                // pending.
                if (canLikePost) {

                    presenter.detailComputeLike(post, profileUserTag);

                } else {
                    SnackbarUtil.showSnackbar(binding.getRoot(), getString(R.string.detail_cantLikePost));
                }
            }
        });
    }

    private void reportListener() {

        binding.outletPostDetailReport.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // Three choices: the positive button reports the post, the negative button reports
                // its author, and the neutral button just closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(R.string.report_dialog_title);
                builder.setMessage(R.string.report_dialog_message);

                builder.setPositiveButton(R.string.report_dialog_option_post, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        sendObjectionable(false);

                    }
                });
                builder.setNegativeButton(R.string.report_dialog_option_user, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        sendObjectionable(true);

                    }
                });
                builder.setNeutralButton(R.string.string_cancel, new DialogInterface.OnClickListener() {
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
     * isForUser selects whether the report targets the user or the post. This dialog uses the
     * activity's framework fragment manager, not the support manager used elsewhere in this class.
     */
    private void sendObjectionable(boolean isForUser) {
        ObjectionableDialog dialog = ObjectionableDialog.newInstance(post, "posts?followers", isForUser);
        dialog.show(getActivity().getFragmentManager(), "objectionable");
    }


    /**
     * Updates the counter locally instead of reloading the post. With a null likes map the text
     * becomes 1; with three existing likes it becomes 4. The post's likes map itself is left
     * unchanged. After that, ListenerAdesivos.getAdesivos is called with the activity.
     */
    @Override
    public void onSuccess() {
        canLikePost = false;
        int likes;
        if (post.getLikes() == null) {
            likes = 0;
        } else {
            likes = post.getLikes().size();
        }
        binding.outletPostStateLikesText.setText(String.valueOf(likes + 1));
        ListenerAdesivos.getAdesivos(getActivity());

    }


    @Override
    public void onError(String errorMessage) {
        // The callback arrives asynchronously, so the snackbar is shown only while the fragment is
        // still visible; the message passed in is ignored in favour of a string resource.
        if (isVisible()) {
            SnackbarUtil.showSnackbar(binding.getRoot(), getString(R.string.error));
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hands this fragment to the leak watcher once its view is torn down, in the same step
        // that unregisters the receiver.
        RefWatcher refWatcher = GratidaoApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(messageReceiver);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves ListenerAdesivos.submitPressed under "SUBMIT_PRESSED"; nothing in this class reads
        // it back.
        outState.putBoolean("SUBMIT_PRESSED", ListenerAdesivos.submitPressed);
    }
}
