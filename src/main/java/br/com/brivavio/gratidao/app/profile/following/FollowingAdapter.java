/*
 * Shows a list of followed users, with a button on each row that stops or starts following that
 * user through FollowingPresenter. getView reuses the binding of a passed-in convertView and
 * otherwise inflates a new binding from the item's layout resource. It then attaches the click
 * handler and binds the item. The current user's tag is read from ProfileSingleton when the button
 * is tapped.
 */
package br.com.brivavio.gratidao.app.profile.following;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.profile.ProfileSingleton;
import br.com.brivavio.gratidao.foundation.model.UserVO;

import xds.com.br.xdsjoatadapter.Adapter.JoatAdapter;
import xds.com.br.xdsjoatadapter.ValueObjects.JoatObject;

public class FollowingAdapter extends JoatAdapter {

    private Context context;
    private FollowingPresenter presenter;

    public FollowingAdapter(Context context, FollowingPresenter presenter){
        super(context);
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final JoatObject object = (JoatObject) getItem(position);
        ViewDataBinding viewDataBinding;

        // Only a null convertView inflates, using the layout of the item at this position. A
        // recycled view keeps its existing binding.
        if(convertView == null) {
            viewDataBinding = DataBindingUtil.inflate(getInflater(), object.getBindingRes(), parent, false);
            convertView = viewDataBinding.getRoot();
            // The binding is stored as the view's tag on creation.
            convertView.setTag(viewDataBinding);
        } else {
            viewDataBinding = DataBindingUtil.getBinding(convertView);
        }

        Button button = (Button) viewDataBinding.getRoot().findViewById(R.id.outletRowFollowingBtn);
        // The listener captures the final position, so a click reads the item at the position this
        // view was last bound to.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UserVO userVO = getItemWithType(position, UserVO.class);

                // stopFollowing takes the row user's tag and then the current user's tag.
                // startFollowing takes the current user's tag, the row user's tag and the row
                // user's profile image.
                if(userVO.isBeingFollowed()) {
                    presenter.stopFollowing(userVO.getUserTag(), ProfileSingleton.getInstance().getUserTag(context));
                }
                else{
                    presenter.startFollowing(ProfileSingleton.getInstance().getUserTag(context),
                            userVO.getUserTag(), userVO.getProfileImage());
                }
            }
        });

        // The data is set on every call, after the listener, so a reused view shows the new item's
        // data.
        viewDataBinding.setVariable(object.getBindingObjectID(), object.getBindingObject());

        return convertView;
    }
}
