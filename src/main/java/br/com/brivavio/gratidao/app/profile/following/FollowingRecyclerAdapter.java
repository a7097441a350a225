/*
 * Binds each row of a followed-users list and wires the row's button to follow or unfollow that
 * user through the presenter. Binding sets the row's data-binding variable from the JoatObject at
 * that position. The click handler looks the user up again when it fires, so it acts on whatever
 * item the row holds at that moment.
 */
package br.com.brivavio.gratidao.app.profile.following;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.profile.ProfileSingleton;
import br.com.brivavio.gratidao.foundation.model.UserVO;

import xds.com.br.xdsjoatadapter.Adapter.JoatRecyclerAdapter;
import xds.com.br.xdsjoatadapter.ValueObjects.JoatObject;

public class FollowingRecyclerAdapter extends JoatRecyclerAdapter {

    private FollowingPresenter presenter;
    private Context context;

    public FollowingRecyclerAdapter(JoatRecyclerInterface joatRecyclerClickInterface, FollowingPresenter presenter, Context context) {
        super(joatRecyclerClickInterface);
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        JoatObject joatObject = getData().get(position);
        // The cast assumes every holder this adapter receives is a JoatRecyclerViewHolder carrying
        // a data-binding view.
        final ViewDataBinding view = ((JoatRecyclerViewHolder) holder).view;
        view.setVariable(joatObject.getBindingObjectID(), joatObject.getBindingObject());

        Button btn = (Button) view.getRoot().findViewById(R.id.outletRowFollowingBtn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind time, so the listener
                // stays correct if rows move after binding.
                UserVO userVO = getItemWithType(holder.getAdapterPosition(), UserVO.class);
                // The argument order differs between the two calls. stopFollowing takes the
                // target's tag first and the current user's tag second. startFollowing takes the
                // current user's tag first, then the target's tag and profile image.
                if(userVO.isBeingFollowed()) {
                    presenter.stopFollowing(userVO.getUserTag(), ProfileSingleton.getInstance().getUserTag(context));
                } else {
                    presenter.startFollowing(ProfileSingleton.getInstance().getUserTag(context),
                            userVO.getUserTag(), userVO.getProfileImage());
                }

            }
        });
    }
}
