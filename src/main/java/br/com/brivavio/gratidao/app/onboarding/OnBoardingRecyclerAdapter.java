/*
 * RecyclerView adapter for the onboarding post list, built on JoatRecyclerAdapter. Each row's
 * layout and data-binding variable come from the list item itself. Rows get click handling, and
 * post rows also get long-click, like and share handling. Like and share clicks change the local
 * PostVO first and then pass it to the presenter, which sends the backend request.
 */
package br.com.brivavio.gratidao.app.onboarding;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.foundation.model.PostVO;

import xds.com.br.xdsjoatadapter.Adapter.JoatRecyclerAdapter;
import xds.com.br.xdsjoatadapter.ValueObjects.JoatObject;

public class OnBoardingRecyclerAdapter extends JoatRecyclerAdapter {

    /**
     * Shared with the screen; like and share clicks call computeLike and computeShare on it.
     */
    private OnBoardingPresenter presenter;
    /**
     * Tag of the current user, added to a post's likes or shares and sent with the request.
     */
    private final String userTag;

    public OnBoardingRecyclerAdapter(JoatRecyclerInterface joatRecyclerClickInterface, OnBoardingPresenter presenter, String userTag) {
        super(joatRecyclerClickInterface);
        this.presenter = presenter;
        this.userTag = userTag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // viewType is used as an index into getItem, so the inflated layout is the one that item
        // names.
        JoatObject joatObject = getItem(viewType);
        ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater, joatObject.getBindingRes(), parent, false);

        RecyclerView.ViewHolder viewHolder = new JoatRecyclerViewHolder(binding);
        // Holders are never reused, so the listeners set in onBindViewHolder stay with the view of
        // the item they were set for.
        viewHolder.setIsRecyclable(false);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final ViewDataBinding binding = ((JoatRecyclerViewHolder) holder).view;

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row 0 is always clickable; other rows forward clicks only when their item has a
                // binding variable id.
                if (holder.getAdapterPosition() == 0 || getData().get(holder.getAdapterPosition()).getBindingObjectID() != null) {
                    joatRecyclerClickInterface.itemRecyclerClick(holder.getAdapterPosition());
                }
            }
        });

        // Only rows past 0 that have a binding id get their data bound and the long-click, like
        // and share listeners, so the layout of those items must contain both image views.
        if (holder.getAdapterPosition() != 0 && getData().get(position).getBindingObjectID() != null) {
            JoatObject joatObject = getData().get(position);
            binding.setVariable(joatObject.getBindingObjectID(), joatObject.getBindingObject());

            ImageView likeBtn = binding.getRoot().findViewById(R.id.outletOnBoardingItemListLikeImage);
            ImageView shareBtn = binding.getRoot().findViewById(R.id.outletOnBoardingItemListShareImage);

            binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    joatRecyclerClickInterface.itemRecyclerLongClick(holder.getAdapterPosition());
                    return true;
                }
            });

            likeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than bind time, so the post is the
                    // one currently at the holder's place in the list.
                    PostVO post = getItemWithType(holder.getAdapterPosition(), PostVO.class);

                    // The local post is updated before the request is sent, and the presenter's
                    // callbacks report the backend result later.
                    post.addLike(userTag);
                    presenter.computeLike(post, userTag);
                }
            });

            shareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PostVO post = getItemWithType(holder.getAdapterPosition(), PostVO.class);

                    post.addShare(userTag);
                    presenter.computeShare(post, userTag);
                }
            });

        }

    }

}
