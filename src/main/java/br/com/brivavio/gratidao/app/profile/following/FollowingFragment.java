/*
 * Shows the users read from the database node followers/<current user tag> as a live list.
 * onCreate injects the presenter, builds the recycler adapter and creates the value listener.
 * onResume attaches the listener and onPause detaches it, so updates arrive only while the
 * fragment is resumed. Each snapshot rebuilds the whole list, marks every entry as followed, asks
 * the presenter to fill in its profile image and toggles the empty-state text. Presenter results
 * arrive through onSuccess and onError.
 */
package br.com.brivavio.gratidao.app.profile.following;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.brivavio.gratidao.BR;
import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.adesivos.ListenerAdesivos;
import br.com.brivavio.gratidao.app.profile.ProfileSingleton;
import br.com.brivavio.gratidao.databinding.FragmentFollowingBinding;
import br.com.brivavio.gratidao.foundation.GratidaoApplication;
import br.com.brivavio.gratidao.foundation.model.FriendVO;
import br.com.brivavio.gratidao.foundation.model.UserVO;
import br.com.brivavio.gratidao.foundation.uiutil.SnackbarUtil;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import xds.com.br.xdsjoatadapter.ValueObjects.JoatObject;

public class FollowingFragment extends Fragment implements FollowingContract.View {

    FragmentFollowingBinding binding;
    /**
     * Root reference; the listened path is built from it as followers/<userTag>.
     */
    DatabaseReference ref = FirebaseDatabase.getInstance().getReference();

    @Inject
    FollowingPresenter presenter;

    ValueEventListener followingListener;
    private FollowingRecyclerAdapter followingRecyclerAdapter;
    private String userTag;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before the adapter is built, because the adapter is handed the
        // injected presenter.
        DaggerFollowingComponent.builder()
                .appComponent(GratidaoApplication.getInstance().getAppComponent())
                .followingModule(new FollowingModule(this))
                .build()
                .inject(this);

        // The adapter is built here so that onCreateView can attach it and the listener can fill
        // it; its first argument is null here.
        followingRecyclerAdapter = new FollowingRecyclerAdapter(null, presenter, getContext());
        // userTag is fixed once here and used both to attach and to detach the listener, so both
        // calls target the same path.
        userTag = ProfileSingleton.getInstance().getUserTag(getContext());
        // This only creates the listener; onResume attaches it.
        getFollowingList();
        
    }

    @Override
    public void onResume() {
        super.onResume();
        setValueListenerList();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The listener writes to views of this binding. That works because onResume, where the
        // listener is attached, comes after onCreateView in the lifecycle.
        binding = FragmentFollowingBinding.inflate(inflater, container, false);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        binding.outletFollowingList.setLayoutManager(mLayoutManager);
        binding.outletFollowingList.setItemAnimator(new DefaultItemAnimator());
        binding.outletFollowingList.setAdapter(followingRecyclerAdapter);

        return binding.getRoot();
    }

    private void getFollowingList() {
        followingListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<JoatObject> list = new ArrayList<>();

                // The raw value is used only to tell an absent node from a present one. Entries
                // are then read one by one from the children.
                Map<String, FriendVO> followingMap = (Map<String, FriendVO>) dataSnapshot.getValue();

                if (followingMap != null) {
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        // Each child is mapped onto a UserVO, and every entry is marked as
                        // followed.
                        UserVO userVO = postSnapshot.getValue(UserVO.class);
                        userVO.setBeingFollowed(true);
                        // The image lookup is asynchronous and sets the field on this same object
                        // later, so the row is added before the image is known.
                        presenter.findAndSetProfileImage(userVO);
                        // Each row uses the row_following layout and the BR.following binding
                        // variable.
                        list.add(new JoatObject(R.layout.row_following, BR.following, userVO, null));
                    }
                }

                // The empty text shows only while the list is empty.
                if(list.isEmpty()){
                    binding.outletNoFollowingText.setVisibility(View.VISIBLE);
                } else {
                    binding.outletNoFollowingText.setVisibility(View.GONE);
                }

                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                }

                // The whole rebuilt list is handed over on every snapshot.
                followingRecyclerAdapter.setData(list);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
    }

    private void setValueListenerList() {
        // addValueEventListener delivers the current value once and then every change, until the
        // listener is removed in onPause.
        ref.child("followers").child(userTag).addValueEventListener(followingListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (followingListener != null) {
            // Removal needs the same path and the same listener instance used when attaching.
            // onResume attaches it again.
            ref.child("followers").child(userTag).removeEventListener(followingListener);
        }
    }

    @Override
    public void onSuccess(String message) {
        // The success message is not shown; the activity is passed to ListenerAdesivos.getAdesivos
        // instead.
        ListenerAdesivos.getAdesivos(getActivity());
    }

    @Override
    public void onError(String message) {
        // The message passed in is not shown; the fixed error string is shown in a snackbar
        // instead.
        SnackbarUtil.showSnackbar(binding.getRoot(), getString(R.string.error));

    }
}
