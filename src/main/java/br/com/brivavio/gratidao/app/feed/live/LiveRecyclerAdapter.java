/*
 * Binds PostVO rows of the live feed and wires each row's follow, like, share and long-click
 * actions to LivePresenter. Like state comes from the post's likes map, keyed by user tag, checked
 * against the signed-in user from ProfileSingleton. A like is first applied to the local post and
 * the list is then redrawn, so the icon changes without waiting for the endpoint.
 */
package br.com.brivavio.gratidao.app.feed.live;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.profile.ProfileSingleton;
import br.com.brivavio.gratidao.foundation.model.PostVO;
import br.com.brivavio.gratidao.foundation.model.ProfileVO;
import br.com.brivavio.gratidao.foundation.uiutil.SnackbarUtil;

import xds.com.br.xdsjoatadapter.Adapter.JoatRecyclerAdapter;
import xds.com.br.xdsjoatadapter.ValueObjects.JoatObject;

public class LiveRecyclerAdapter extends JoatRecyclerAdapter{
    boolean alreadyLiked = true;
    private Integer likesSize = 0;
    private Context context;
    private LivePresenter presenter;

    public LiveRecyclerAdapter(JoatRecyclerInterface joatRecyclerClickInterface, Context context, LivePresenter presenter) {
        super(joatRecyclerClickInterface);
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final JoatObject item = getData().get(position);
        final ViewDataBinding viewDataBinding = ((JoatRecyclerViewHolder) holder).view;

        // The row at adapter position 0 gets no binding variable, listeners or like state from
        // this method.
        if (holder.getAdapterPosition() !=0){
            viewDataBinding.setVariable(item.getBindingObjectID(), item.getBindingObject());
            final Button buttonFollow       = viewDataBinding.getRoot().findViewById(R.id.outletLiveRowBtn);
            final ImageView buttonLike      = viewDataBinding.getRoot().findViewById(R.id.outletLiveLikeImage);
            final ImageView buttonShare     = viewDataBinding.getRoot().findViewById(R.id.outletLiveShareImage);
            final TextView likeCount        = viewDataBinding.getRoot().findViewById(R.id.outletLiveLikeCount);
            // A typed view of the same item; it may be null, which the like check below allows
            // for.
            final PostVO post = getItemWithType(position, PostVO.class);

            //verifica se o usuário já CURTIU
            final boolean alreadyLiked;
            ProfileVO profile = ProfileSingleton.getInstance().getProfile();


            if (post != null && post.getLikes() != null) {
                // The likes map is keyed by user tag, so a key equal to the current user's tag
                // means this user already liked the post; for example, a map holding key ana,
                // viewed by ana, gives true.
                alreadyLiked = post.getLikes().containsKey(profile.getUserTag());
            }else{
                alreadyLiked = false;
            }

            // Hides the follow button on the user's own posts; INVISIBLE keeps its space in the
            // layout.
            if (profile.getUserTag().equals(post.getUserTag())){
                buttonFollow.setVisibility(View.INVISIBLE);
            } else {
                buttonFollow.setVisibility(View.VISIBLE);
            }
            if (alreadyLiked){
                buttonLike.setImageResource(R.mipmap.liked);
            }else{
                buttonLike.setImageResource(R.drawable.ic_curti);
            }

            //seguir
            buttonFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the post by the holder's position at click time instead of the
                    // captured one, so the listener stays correct if rows moved after binding.
                    PostVO postVO = getItemWithType(holder.getAdapterPosition(), PostVO.class);
                    ProfileSingleton.getInstance();
                    // Followed authors are unfollowed and all others are followed; the button's
                    // style and text change at once, before the presenter reports a result.
                    if (postVO.isBeingFollowed()){
                        buttonFollow.setBackgroundResource(R.drawable.row_live_pressed);
                        buttonFollow.setText(R.string.live_row_button_pressed);
                        buttonFollow.setTextColor(Color.WHITE);
                        presenter.unfollow(postVO.getUserTag(), ProfileSingleton.getInstance().getUserTag(context));
                    } else {
                        buttonFollow.setBackgroundResource(R.drawable.row_live_button);
                        buttonFollow.setText(R.string.live_row_button);
                        buttonFollow.setTextColor(Color.parseColor("#FC5E76"));
                        presenter.follow(ProfileSingleton.getInstance().getUserTag(context), postVO.getUserTag());
                    }
                }
            });

            //curtir
            buttonLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the value computed at bind time; after a like, the redraw rebinds this
                    // row and recomputes it from the updated likes map.
                    if (alreadyLiked){
                        SnackbarUtil.showSnackbar(v, viewDataBinding.getRoot().getResources().getString(R.string.detail_cantLikePost));
                    }else {
                        // Adding the like locally first lets the notifyDataSetChanged below show
                        // the liked icon while the endpoint call is still pending.
                        post.addLike(profile.getUserTag());
                        presenter.computeLike(post, profile.getUserTag());
                        notifyDataSetChanged();
                    }
                }
            });

            //compartilhar
            buttonShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.computeShare(post, profile.getUserTag());
                }
            });

            viewDataBinding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                        // Returning true consumes the long press, so the regular click listener is
                        // not triggered as well.
                        joatRecyclerClickInterface.itemRecyclerLongClick(holder.getAdapterPosition());
                        return true;

                }
            });
        }
    }
}
