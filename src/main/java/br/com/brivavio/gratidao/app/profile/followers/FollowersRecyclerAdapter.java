/*
 * Binds each row of the followers list and wires the row's button to follow or unfollow that row's
 * user through the presenter. The item's own binding id and object are set on the row's binding.
 * The click handler looks up the user at the holder's adapter position when the button is tapped,
 * not when the row was bound. The current user's tag comes from ProfileSingleton, using the
 * context given at construction.
 */
package br.com.brivavio.gratidao.app.profile.followers;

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

public class FollowersRecyclerAdapter extends JoatRecyclerAdapter {

    private Context context;
    private FollowersPresenter presenter;

    public FollowersRecyclerAdapter(JoatRecyclerInterface joatRecyclerClickInterface, FollowersPresenter presenter, Context context) {
        super(joatRecyclerClickInterface);
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        JoatObject item = getData().get(position);
        ViewDataBinding viewDataBinding = ((JoatRecyclerViewHolder)holder).view;
        viewDataBinding.setVariable(item.getBindingObjectID(), item.getBindingObject());

        // A new listener is set on every bind and replaces the one left by the holder's previous
        // item.
        Button button = (Button) viewDataBinding.getRoot().findViewById(R.id.outletRowFollowersBtn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // The position is read at click time, so the click acts on the user that occupies
               // this row when tapped.
               UserVO userVO = getItemWithType(holder.getAdapterPosition(), UserVO.class);
               ProfileSingleton singleton = ProfileSingleton.getInstance();

                // A user already followed is unfollowed, and any other user is followed. unfollow
                // takes the row user's tag first, while follow takes the current user's tag first.
                if(userVO.isBeingFollowed()) {
                    presenter.unfollow(userVO.getUserTag(), singleton.getUserTag(context));
                }
                else{
                    presenter.follow(singleton.getUserTag(context), userVO.getUserTag());
                }
            }
        });
    }
}
