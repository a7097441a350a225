/*
 * Shows the users under the current user's following node and marks which of them also appear
 * under the current user's followers node. On each resume, a listener reads following/<userTag>
 * once, copies its keys into userList, then detaches itself and attaches a listener on
 * followers/<userTag>. That listener rebuilds the RecyclerView rows every time the followers node
 * changes. onPause detaches both listeners. Follow and unfollow results arrive from the presenter
 * through onSuccess and onError.
 */
package br.com.brivavio.gratidao.app.profile.followers;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import br.com.brivavio.gratidao.app.profile.ProfileSingleton;
import br.com.brivavio.gratidao.databinding.FragmentFollowersBinding;
import br.com.brivavio.gratidao.foundation.GratidaoApplication;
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

public class FollowersFragment extends Fragment implements FollowersContract.View {

    /**
     * Set in onCreate by DaggerFollowersComponent before the adapter is built, since the adapter
     * receives it.
     */
    @Inject FollowersPresenter presenter;

    FragmentFollowersBinding binding;

    /**
     * The same object must be passed to both add and remove, so it is created once and reused
     * across resumes.
     */
    ValueEventListener followersListener;
    ValueEventListener followingBackListener;
    /**
     * Keys of following/<userTag> from the latest read; cleared before each refill, so removed
     * entries disappear.
     */
    private List<String> userList = new ArrayList<>();

    private FollowersRecyclerAdapter followersRecyclerAdapter;

    /**
     * Taken directly from FirebaseDatabase, not the injected reference the presenter uses.
     */
    DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();
    private String userTag;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes first because the adapter takes the presenter. userTag must be set here,
        // before onResume uses it to build database paths.
        super.onCreate(savedInstanceState);

        // Inject
        DaggerFollowersComponent.builder()
                .appComponent(GratidaoApplication.getInstance().getAppComponent())
                .followersModule(new FollowersModule(this))
                .build()
                .inject(this);

        // Cria o adapter ainda sem dados.
        followersRecyclerAdapter  = new FollowersRecyclerAdapter(null, presenter, getContext());

        //Pega o profile atual
        userTag = ProfileSingleton.getInstance().getUserTag(getContext());

        // Carrega a lista de Seguindo
        getFollowersList();

        // setValueListeners runs in onResume.

    }

    @Override
    public void onResume() {
        super.onResume();
        // Attached here rather than in onCreate, so returning from a pause reloads the list;
        // getFollowersList must already have created the listener.
        setValueListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstance) {

        this.binding = FragmentFollowersBinding.inflate(inflater, container, false);
        this.binding.outletFollowersList.setAdapter(followersRecyclerAdapter);




        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        binding.outletFollowersList.setLayoutManager(mLayoutManager);
        binding.outletFollowersList.setItemAnimator(new DefaultItemAnimator());
        binding.outletFollowersList.setAdapter(followersRecyclerAdapter);

        return binding.getRoot();
    }




    private void getFollowersList(){
        followersListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The node's value is cast to a map keyed by user tag; a missing node gives null
                // and leaves userList empty.
                Map<String, String> friendMap = (Map<String, String>) dataSnapshot.getValue();
                userList.clear();
                if(friendMap != null) {
                    for (String userName : friendMap.keySet()) {
                        userList.add(userName);
                    }
                }
                // setFollowers detaches the following listener, so the following list is read once
                // per resume. Each call also attaches a new followers listener.
                setFollowers();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
    }

    /*
    * Detecta mudança na quantidade de seguidores
    * */
    private void setFollowers() {
        // Stop listening pelo FollowingListener
        databaseReference.child("following").child(userTag).removeEventListener(followersListener);

        //Atualiza aqui
        followingBackListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Rows are rebuilt from scratch on each change of followers/<userTag>.
                List<JoatObject> list = new ArrayList<JoatObject>();

                Map<String, UserVO> userVOHashMap =
                        (Map<String, UserVO>) dataSnapshot.getValue();

                if(userList != null) {


                    for (String entry : userList) {
                        UserVO userVO;
                        userVO = new UserVO();
                        // The image loads asynchronously into this same UserVO, so the row can
                        // first appear without it.
                        presenter.findAndSetProfileImage(userVO, entry);
                        userVO.setUserTag(entry);

                        // Example: if userList holds a and b and followers/<userTag> has only key
                        // b, then a gets beingFollowed false and b gets true.
                        if(userVOHashMap != null && userVOHashMap.containsKey(entry))
                            userVO.setBeingFollowed(true);
                        else
                            userVO.setBeingFollowed(false);

                        list.add(new JoatObject(R.layout.row_followers, BR.followers, userVO, null));
                    }
                    // An empty following list shows the placeholder text instead of rows.
                    if (list.isEmpty()){
                        binding.outletNoFollowersText.setVisibility(View.VISIBLE);
                    } else {
                        binding.outletNoFollowersText.setVisibility(View.GONE);
                    }
                }

                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                }

                // Replaces the adapter's whole data set; with an empty userList this passes an
                // empty list.
                followersRecyclerAdapter.setData(list);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };

        Log.d("FollowersFrgament", "Passou por aqui");

        // Removed again in onPause. onResume re-attaches it through setValueListeners.
        databaseReference.child("followers").child(userTag)
                .addValueEventListener(followingBackListener);
    }

    private void setValueListeners(){
        // Each resume adds the listener once and onPause removes it, so adds and removes stay
        // paired.
        databaseReference.child("following").child(userTag).addValueEventListener(followersListener);
    }

    @Override
    public void onSuccess(String message){
        // The message text is ignored; success only triggers ListenerAdesivos with the hosting
        // activity.
        ListenerAdesivos.getAdesivos(getActivity());
    }

    @Override
    public void onError(String messageError) {
        // Skips the snackbar when the fragment is not shown, since the presenter's callback can
        // arrive after the user has left the screen.
        if (isVisible()) {
            SnackbarUtil.showSnackbar(binding.getRoot(), getString(R.string.error));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Also stops the read of the following list if it has not answered yet.
        databaseReference.child("following").child(userTag).removeEventListener(followersListener);
        if (followingBackListener != null) {
            // Null only if the following read has not answered since the fragment was created.
            databaseReference.child("followers").child(userTag).removeEventListener(followingBackListener);
        }
    }
}
