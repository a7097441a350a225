/*
 * Shows the user's onboarding feed. Three Firebase listeners watch the user's private, public and
 * followers post nodes, and each rebuilds its own list. sortList merges the three lists into one
 * timestamp-ordered row list for the recycler adapter. Listeners are attached in onResume and
 * removed in onPause, so the feed updates only while the fragment is resumed, and onCreateView
 * must run first because it creates the references. A tap opens a post's detail or the timeline
 * tab, and a long press on one's own post offers deletion through the injected presenter, which
 * reports back through the View methods here.
 */
package br.com.brivavio.gratidao.app.onboarding;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.brivavio.gratidao.BR;
import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.adesivos.ListenerAdesivos;
import br.com.brivavio.gratidao.app.home.HomeActivity;
import br.com.brivavio.gratidao.app.onboarding.postdetail.PostDetailFragment;
import br.com.brivavio.gratidao.app.profile.ProfileSingleton;
import br.com.brivavio.gratidao.databinding.FragmentOnboardingBinding;
import br.com.brivavio.gratidao.foundation.GratidaoApplication;
import br.com.brivavio.gratidao.foundation.model.PostVO;
import br.com.brivavio.gratidao.foundation.model.ProfileVO;
import br.com.brivavio.gratidao.foundation.uiutil.SnackbarUtil;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.leakcanary.RefWatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import xds.com.br.xdsjoatadapter.Adapter.JoatRecyclerAdapter;
import xds.com.br.xdsjoatadapter.ValueObjects.JoatObject;

public class OnBoardingFragment extends Fragment implements OnBoardingContract.View, JoatRecyclerAdapter.JoatRecyclerInterface {

    /**
     * Set by the Dagger component in onCreate, so it is ready before onCreateView hands it to the
     * adapter.
     */
    @Inject
    OnBoardingPresenter presenter;

    FragmentOnboardingBinding binding;
    private OnBoardingRecyclerAdapter onBoardingRecyclerAdapter;
    private DatabaseReference postPrivateReference;
    private DatabaseReference postPublicReference;
    private DatabaseReference postFollowersReference;
    private ValueEventListener postPrivateListener;
    private ValueEventListener postPublicListener;
    private ValueEventListener postFollowersListener;

    /**
     * Each list holds the last snapshot from one node and is replaced, not edited, on every
     * change, so sortList merges the newest state of all three.
     */
    List<PostVO> postVOPrivateList = new ArrayList<>();
    List<PostVO> postVOPublicList = new ArrayList<>();
    List<PostVO> postVOFollowersList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The module hands this fragment to the component as the OnBoardingContract.View that the
        // presenter calls back into.
        DaggerOnBoardingComponent.builder()
                .appComponent(GratidaoApplication.getInstance().getAppComponent())
                .onBoardingModule(new OnBoardingModule(this))
                .build().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding, container, false);

        // Requires ProfileSingleton to already hold a profile, because its user tag keys all three
        // database paths and the adapter.
        ProfileVO profile = ProfileSingleton.getInstance().getProfile();
        Crashlytics.setUserIdentifier(profile.getUserTag());
        onBoardingRecyclerAdapter = new OnBoardingRecyclerAdapter(this, presenter, profile.getUserTag());

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        binding.outletOnBoardingList.setLayoutManager(mLayoutManager);
        binding.outletOnBoardingList.setItemAnimator(new DefaultItemAnimator());
        binding.outletOnBoardingList.setAdapter(onBoardingRecyclerAdapter);

        DatabaseReference postsReference = FirebaseDatabase.getInstance().getReference().child("posts");

        // Each node sits under posts/<kind>/<userTag>; for the tag "ana", the private feed is read
        // from posts/private/ana.
        postPrivateReference = postsReference.child("private").child(profile.getUserTag());
        postPublicReference = postsReference.child("public").child(profile.getUserTag());
        Log.d("OnBoardingFragment", "passou por aqui");
        postFollowersReference = postsReference.child("followers").child(profile.getUserTag());

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // New listener objects are created and attached on each resume, and onPause detaches them,
        // so attachments do not pile up across resume cycles.
        setListeners();

        if (!isDetached()) {
            ListenerAdesivos.getAdesivos(getActivity());
        }
    }

    private void setListeners() {

        // Each listener follows the same pattern: discard its list, keep only the children whose
        // PostVO passes isValid, then rebuild the merged view. An empty or missing node gives an
        // empty list, which still clears that node's old posts from the screen.
        postPrivateListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                postVOPrivateList = new ArrayList<>();
                if (dataSnapshot.getValue() != null) {
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        Log.d("PrivateListener", Thread.currentThread().getName());
                        PostVO post = postSnapshot.getValue(PostVO.class);
                        if (post.isValid()) {
                            postVOPrivateList.add(post);
                        }
                    }
                }

                sortList();

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };

        postPublicListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                postVOPublicList = new ArrayList<>();
                if (dataSnapshot.getValue() != null) {
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        Log.d("PublicListener", Thread.currentThread().getName());
                        PostVO post = postSnapshot.getValue(PostVO.class);
                        if (post.isValid()) {
                            postVOPublicList.add(post);
                        }
                    }
                }

                sortList();

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };

        postFollowersListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                postVOFollowersList = new ArrayList<>();
                if (dataSnapshot.getValue() != null) {
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        Log.d("FollowersListener", Thread.currentThread().getName());
                        PostVO post = postSnapshot.getValue(PostVO.class);
                        if (post.isValid()) {
                            postVOFollowersList.add(post);
                        }
                    }
                }

                sortList();

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };

        // addValueEventListener fires once with the current data and again on each change, so
        // every node triggers sortList at least once after a resume.
        postPrivateReference.addValueEventListener(postPrivateListener);
        postPublicReference.addValueEventListener(postPublicListener);
        postFollowersReference.addValueEventListener(postFollowersListener);


    }

    /**
     * Concatenates the three lists, orders them by timestamp and turns them into adapter rows. The
     * header comes first, followed by a placeholder row when there are no posts, or by one bound
     * row per post.
     */
    private void sortList() {
        List<PostVO> postVOList = new ArrayList<>();
        postVOList.addAll(postVOPrivateList);
        postVOList.addAll(postVOPublicList);
        postVOList.addAll(postVOFollowersList);

        Collections.sort(postVOList, new Comparator<PostVO>() {
            @Override
            public int compare(PostVO o1, PostVO o2) {
                // Sorts in ascending order. For timestamps 9 and 5, the comparator returns 1, so
                // the post at 5 is placed before the post at 9. Equal timestamps compare as 0 and
                // keep their merged order, because Collections.sort is stable.
                return (o2.getTimestamp() == o1.getTimestamp() ? 0 : (o2.getTimestamp() > o1.getTimestamp() ? -1 : 1));
            }
        });

        List<JoatObject> list = new ArrayList<>();
        // The header always occupies position 0, which itemRecyclerClick relies on.
        list.add(new JoatObject(R.layout.header_onboarding));
        if (postVOList.size() == 0) {
            list.add(new JoatObject(R.layout.row_onboarding_first_post));
        }
        for (PostVO postVO : postVOList) {
            // Each post row binds its PostVO to the layout variable postTimeline.
            list.add(new JoatObject(R.layout.row_item_onboarding, BR.postTimeline, postVO, null));
        }
        onBoardingRecyclerAdapter.setData(list);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the exact listener objects added in setListeners stops calls to sortList while
        // the fragment is not resumed.
        if (postPrivateReference != null && postPrivateListener != null) {
            postPrivateReference.removeEventListener(postPrivateListener);
        }
        if (postPublicReference != null && postPublicListener != null) {
            postPublicReference.removeEventListener(postPublicListener);
        }
        if (postFollowersReference != null && postFollowersListener != null) {
            postFollowersReference.removeEventListener(postFollowersListener);
        }
    }

    @Override
    public void onSuccess() {
        // Calls ListenerAdesivos.getAdesivos again, as onResume does, unless the fragment is
        // detached.
        if (!isDetached()) {
            ListenerAdesivos.getAdesivos(getActivity());
        }
    }

    @Override
    public void onError(String message) {
        // The message argument is not displayed. A visible fragment shows the generic error
        // string, and a hidden one shows nothing.
        if (isVisible())
            SnackbarUtil.showSnackbar(binding.getRoot(), getString(R.string.error));
    }

    @Override
    public void share(Intent intent) {
        if (isVisible())
            startActivity(Intent.createChooser(intent, getString(R.string.share_intent_text)));
    }

    @Override
    public void like(String userTag) {
        if (isVisible()) {
            // The user tag is appended directly to the localized text, with no separator added
            // here.
            String likePostString = getString(R.string.onboarding_you_like_post) + userTag;
            SnackbarUtil.showSnackbar(binding.getRoot(), likePostString);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding.getRoot().getParent() != null)
            ((ViewGroup)binding.getRoot().getParent()).removeView(binding.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        postFollowersReference = null;
        postPrivateReference = null;
        postPublicReference = null;

        // LeakCanary's RefWatcher then watches this fragment and reports if the object is not
        // garbage collected.
        RefWatcher refWatcher = GratidaoApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }

    @Override
    public void itemRecyclerClick(int position) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Position 0 is the header row: tapping it switches the home screen to the timeline tab,
        // which requires the host activity to be a HomeActivity. In that case the transaction is
        // committed empty.
        if (position == 0) {
            ((HomeActivity)getActivity()).selectIcon(R.id.menu_icon_timeline);
        } else {
            String fragmentDetailTag = "PostDetail";
            // Any other position opens the post's detail in the onboarding frame, and
            // addToBackStack lets the back button return to the feed.
            ft.replace(R.id.outletOnBoardingFrameLayout, PostDetailFragment.newInstance(onBoardingRecyclerAdapter.getItemWithType(position, PostVO.class)), fragmentDetailTag );
            ft.addToBackStack(fragmentDetailTag);
        }

        ft.commit();
    }

    @Override
    public void itemRecyclerLongClick(int position) {
        final ProfileVO profileVO = ProfileSingleton.getInstance().getProfile();
        final PostVO post = onBoardingRecyclerAdapter.getItemWithType(position, PostVO.class);

        // Deletion is offered only when the post's author tag equals the current profile's tag; a
        // long press on anyone else's post does nothing.
        if(post.getUserTag().equals(profileVO.getUserTag())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.onBoarding_exclude_dialogMessage);
            builder.setNegativeButton(R.string.onBoarding_exclude_dialogNegative, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            builder.setPositiveButton(R.string.onBoarding_exclude_dialogPositive, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    presenter.deletePost(post, profileVO);
                    // This refreshes the adapter with its current data; the rows change only when
                    // a database listener runs sortList again.
                    onBoardingRecyclerAdapter.notifyDataSetChanged();
                }
            });

            builder.show();
        }
    }

}
