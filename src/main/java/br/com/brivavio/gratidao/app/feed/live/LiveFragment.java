/*
 * Shows the live feed as a header followed by posts read from the database, each marked with
 * whether the current user follows its author. Loading is a two-stage chain. setValueListeners
 * attaches postListener to a timestamp query, and its first snapshot refills postVOList and
 * detaches it. setFollowListener then attaches a listener on the user's following list, which
 * rebuilds the adapter rows from postVOList whenever that list changes. onResume, refreshData, a
 * swipe and a local broadcast restart the chain, and onPause detaches both listeners.
 */
package br.com.brivavio.gratidao.app.feed.live;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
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
import br.com.brivavio.gratidao.app.objectionable.ObjectionableDialog;
import br.com.brivavio.gratidao.app.profile.ProfileSingleton;
import br.com.brivavio.gratidao.databinding.FragmentLiveBinding;
import br.com.brivavio.gratidao.foundation.GratidaoApplication;
import br.com.brivavio.gratidao.foundation.model.PostVO;
import br.com.brivavio.gratidao.foundation.model.ProfileVO;
import br.com.brivavio.gratidao.foundation.uiutil.SnackbarUtil;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.squareup.leakcanary.RefWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import xds.com.br.xdsjoatadapter.Adapter.JoatRecyclerAdapter;
import xds.com.br.xdsjoatadapter.ValueObjects.JoatObject;

public class LiveFragment extends Fragment implements LiveContract.View, JoatRecyclerAdapter.JoatRecyclerInterface {

    @Inject
    LivePresenter presenter;
    FragmentLiveBinding binding;
    private DatabaseReference followersDatabaseReference;
    private LiveRecyclerAdapter liveRecyclerAdapter;
    private ValueEventListener followListener, postListener;
    private Query newerPostsQuery;
    private List<PostVO> postVOList = new ArrayList<>();
    private BroadcastReceiver messageReceiver;

    public LiveFragment() {
        // Created once per fragment instance. On a "finishedActivityFromLive" broadcast it reloads
        // by reattaching the current postListener, without building a new one.
        this.messageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String message = intent.getStringExtra("message");
                Log.d("receiver", "Recebeu mensagem: " + message);
                setValueListeners();
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection has to come first, because the adapter built below takes the presenter, which
        // is null until inject runs. A new component, and so a new presenter, is built each time
        // the view is created.
        DaggerLiveComponent.builder().
                appComponent(GratidaoApplication.getInstance().getAppComponent()).
                liveModule(new LiveModule(this)).build().inject(this);

        binding = FragmentLiveBinding.inflate(inflater, container, false);

        liveRecyclerAdapter = new LiveRecyclerAdapter(this, getContext(), presenter);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        binding.liveList.setLayoutManager(mLayoutManager);
        binding.liveList.setItemAnimator(new DefaultItemAnimator());
        binding.liveList.setAdapter(liveRecyclerAdapter);

        initSwipeToRefresh();

        LocalBroadcastManager.getInstance(getContext()).registerReceiver((messageReceiver),
                new IntentFilter("finishedActivityFromLive"));

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // setPostListener must run before setValueListeners, because setValueListeners attaches
        // whatever postListener holds at that moment.
        setPostListener();
        setValueListeners();
    }

    public void refreshData() {
        setPostListener();
        setValueListeners();
    }

    public void initSwipeToRefresh() {
        if (binding != null) {
            binding.outletLiveSwipeToRefresh.setColorSchemeResources(
                    R.color.colorPrimaryDark,
                    R.color.colorPrimary);
            binding.outletLiveSwipeToRefresh.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            binding.outletLiveSwipeToRefresh.setRefreshing(true);
                            // A swipe reloads by reattaching the existing postListener. The
                            // spinner is cleared after a fixed 1000 ms whether or not data has
                            // arrived.
                            setValueListeners();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    binding.outletLiveSwipeToRefresh.setRefreshing(false);
                                }
                            }, 1000);
                        }
                    }
            );
        }
    }

    private void sendObjectionable(boolean objectionableUser, PostVO post) {
        // The flag picks what is reported: false for the post, true for its author. The dialog is
        // shown through the activity's framework FragmentManager, not this fragment's support one.
        ObjectionableDialog objectionableDialog = ObjectionableDialog.newInstance(post, "live?posts", objectionableUser);
        objectionableDialog.show(getActivity().getFragmentManager(), "objectionable");
    }

    public void setPostListener() {
        // Only builds the listener. setValueListeners attaches it, so calling this method alone
        // loads nothing.
        postListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Get Post object and use the values to update the UI
                Map<String, PostVO> postMap = (Map<String, PostVO>) dataSnapshot.getValue();
                // The list is cleared before the null check, so an empty result also removes old
                // posts. Children are read in the query's timestamp order, and entries failing
                // isValid are dropped.
                postVOList.clear();
                if (postMap != null) // null means no posts were created at all
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        PostVO entry = postSnapshot.getValue(PostVO.class);
                        if (entry.isValid()) {
                            postVOList.add(entry);
                        }
                    }
                // The follow stage runs even when there are no posts, so the header row is still
                // shown.
                setFollowListener();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Getting Post failed, nothing need to be done
            }
        };
    }

    public void setFollowListener() {
        // Detaching here makes the posts load one-shot: later changes to posts go unseen until
        // setValueListeners attaches the listener again.
        newerPostsQuery.removeEventListener(postListener);
        // Replaces the follow listener of an earlier load, so only one stays attached.
        if (followListener != null)
            followersDatabaseReference.removeEventListener(followListener);
        // FOLLOW VALIDATION
        followListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<JoatObject> list = new ArrayList<>();
                // A null map means the user follows nobody, so every post is marked as not
                // followed.
                Map<String, ProfileVO> profileVOHashMap = (Map<String, ProfileVO>) dataSnapshot.getValue();

                //adiciona um header
                list.add(new JoatObject(R.layout.header_live));

                if (postVOList != null) {
                    for (PostVO entry : postVOList) {
                        // A post counts as followed when its author's tag is a key of the
                        // following map. For example, posts by tagA and tagB with following keys
                        // {tagA} give the rows header, tagA followed, tagB not followed.
                        if (profileVOHashMap != null && profileVOHashMap.containsKey(entry.getUserTag())) {
                            entry.setBeingFollowed(true);
                        } else {
                            entry.setBeingFollowed(false);
                        }
                        list.add(new JoatObject(R.layout.row_live, BR.postLive, entry, null));
                    }
                }
                // Runs on every change to the following list, reusing the posts from the last
                // posts snapshot.
                liveRecyclerAdapter.setData(list);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Failed to read value.  nothing need to be done
            }
        };
        followersDatabaseReference.addValueEventListener(followListener);
    }

    public void setValueListeners() {
        // Does nothing before onCreateView sets binding, so an early refreshData only prepares
        // postListener.
        if (binding != null) {
            // Each call replaces both followersDatabaseReference and newerPostsQuery with new
            // references for the current user tag.
            followersDatabaseReference = presenter.getFollowingReference(ProfileSingleton.getInstance().getUserTag(getContext()));

            // Posts ordered by timestamp, count limited by remote config
            int limitToLast = (int) FirebaseRemoteConfig.getInstance().getLong("live_limit_to_last");
            // startAt(Long.MIN_VALUE) lets every numeric timestamp pass the lower bound, and
            // limitToFirst keeps the lowest-timestamp entries in ascending order.
            newerPostsQuery = presenter.getPostsReference().orderByChild("timestamp").startAt(Long.MIN_VALUE).limitToFirst(limitToLast);
            newerPostsQuery.addValueEventListener(postListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both removals are guarded because onPause can run before any load has created the query
        // or the follow listener.
        if (newerPostsQuery != null)
            newerPostsQuery.removeEventListener(postListener);
        if (followListener != null)
            followersDatabaseReference.removeEventListener(followListener);
    }

    @Override
    public void onSuccess(String message) {
        // Calls ListenerAdesivos.getAdesivos with the activity unless the fragment is detached;
        // the message itself is unused.
        if (!isDetached()) {
            ListenerAdesivos.getAdesivos(getActivity());
        }
    }

    @Override
    public void onError(String erro) {
        // Shows a generic error string only while the fragment is visible; the erro text is not
        // displayed.
        if (isVisible()) {
            SnackbarUtil.showSnackbar(binding.getRoot(), getString(R.string.error));
        }
    }

    @Override
    public void like(String postAuthor) {
        if (isVisible() && isAdded()) {
            // The author is appended directly to the resource text, so any separator must be part
            // of the string resource.
            String likePostString = getString(R.string.onboarding_you_like_post) + postAuthor;
            SnackbarUtil.showSnackbar(binding.getRoot(), likePostString);
        }
    }

    @Override
    public void share(Intent intent) {
        if (isVisible()) {
            // Wraps the presenter's intent in a chooser so the user picks the target app. Nothing
            // happens when the fragment is not visible.
            startActivity(Intent.createChooser(intent, getString(R.string.share_intent_text)));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // LeakCanary watches the destroyed fragment, and the broadcast receiver registered in
        // onCreateView is released here.
        RefWatcher refWatcher = GratidaoApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(messageReceiver);
    }

    //Listeners replies
    @Override
    public void itemRecyclerClick(int position) {

    }

    @Override
    public void itemRecyclerLongClick(int position) {
        final PostVO postVO = liveRecyclerAdapter.getItemWithType(position, PostVO.class);
        // Posts whose user tag matches the current user's tag open no dialog. Other posts offer
        // reporting the post, reporting its author, or cancelling.
        if (!postVO.getUserTag().equals(ProfileSingleton.getInstance().getUserTag(getContext()))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.live_dialog_title);
            builder.setMessage(R.string.live_dialog_message);
            builder.setPositiveButton(R.string.report_dialog_option_post, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    sendObjectionable(false, postVO);
                }
            });

            builder.setNegativeButton(R.string.report_dialog_option_user, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    sendObjectionable(true, postVO);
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
    }
}
