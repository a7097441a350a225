/*
 * Renders each row of a followers list through data binding and wires its button to follow or
 * unfollow that row's user through the presenter. The current user's tag comes from
 * ProfileSingleton, and the row's UserVO decides which call is made.
 */
package br.com.brivavio.gratidao.app.profile.followers;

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

public class FollowersAdapter extends JoatAdapter {
    private Context context;
    private FollowersPresenter presenter;

    public FollowersAdapter(Context context, FollowersPresenter presenter) {
        super(context);
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final JoatObject object = (JoatObject) getItem(position);

        ViewDataBinding viewDataBinding;
        // A new view is inflated from the item's layout and its binding is stored as the tag; a
        // recycled view reuses the binding already attached to it.
        if (convertView == null) {
            viewDataBinding = DataBindingUtil.inflate(getInflater(), object.getBindingRes(), parent, false);
            convertView = viewDataBinding.getRoot();
            convertView.setTag(viewDataBinding);
        } else {
            viewDataBinding = DataBindingUtil.getBinding(convertView);
        }

        Button button = (Button)viewDataBinding.getRoot().findViewById(R.id.outletRowFollowersBtn);

        // A new listener replaces the old one on every bind, so a recycled button acts on the
        // position it now shows.
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UserVO userVO = getItemWithType(position, UserVO.class);

                ProfileSingleton singleton = ProfileSingleton.getInstance();

                // Both branches address following/<row user>/<current user>: the presenter's
                // follow puts its second tag first in the path, and unfollow its first tag.
                if(userVO.isBeingFollowed()){
                    presenter.unfollow(userVO.getUserTag(), singleton.getUserTag(context));
                }else{
                    presenter.follow(singleton.getUserTag(context), userVO.getUserTag());
                }
            }


        });

        viewDataBinding.setVariable(object.getBindingObjectID(), object.getBindingObject());
        return convertView;
    }
}
