/*
 * Binds each JoatObject's ArticleVO into its layout and wires the clicks for the news list.
 * Position 0 uses the header layout and every later position a row, matching the order in which
 * NewsFragment builds the list. Each item has a bookmark icon that toggles the saved state through
 * the presenter, and a body that opens the article in WebViewActivity and logs an analytics event.
 * Click handlers look up the article by the holder's adapter position at click time, not the bound
 * position, so they follow items that have moved.
 */
package br.com.brivavio.gratidao.app.feed.news;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.webview.WebViewActivity;
import br.com.brivavio.gratidao.foundation.model.ArticleVO;

import com.google.firebase.analytics.FirebaseAnalytics;

import xds.com.br.xdsjoatadapter.Adapter.JoatRecyclerAdapter;
import xds.com.br.xdsjoatadapter.ValueObjects.JoatObject;

public class NewsRecyclerAdapter extends JoatRecyclerAdapter {
    private Context context;
    private NewsPresenter presenter;
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * The click interface goes to the base adapter; NewsFragment passes null and relies on the
     * handlers set here. Analytics is obtained from the given context.
     */
    public NewsRecyclerAdapter(JoatRecyclerInterface joatRecyclerClickInterface, Context context, NewsPresenter presenter) {
        super(joatRecyclerClickInterface);
        this.context = context;
        this.presenter = presenter;
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final JoatObject joatObject = (JoatObject) getData().get(position);
        ViewDataBinding binding = ((JoatRecyclerViewHolder) holder).view;
        // Sets the layout's binding variable, articleHeader or article, to the item, so the layout
        // draws its fields from the ArticleVO.
        binding.setVariable(joatObject.getBindingObjectID(), joatObject.getBindingObject());

        // Position 0 is tied to the header ids, because NewsFragment puts the first entry in
        // header_news in every branch that builds the list.
        if(position == 0) {
            final ImageView bookmarkHeader = binding.getRoot().findViewById(R.id.outletNewsHeaderSaveArticle);
            bookmarkHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArticleVO articleVO = getItemWithType(holder.getAdapterPosition(), ArticleVO.class);
                    Log.i("", articleVO.getTitle());
                    // The icon changes at once, before the database call finishes. The item's own
                    // flag changes only when the bookmark listener rebuilds the list.
                    if (articleVO.isBookmarked()) {
                        presenter.removeBookmarkArticle(articleVO);
                        bookmarkHeader.setImageResource(R.drawable.ic_header_bookmark_without_save);
                    } else {
                        presenter.bookmarkArticle(articleVO);
                        bookmarkHeader.setImageResource(R.drawable.ic_header_bookmark);
                    }
                }
            });

            ConstraintLayout constraintLayout = binding.getRoot().findViewById(R.id.outletNewsHeaderConstraintLayout);
            constraintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs article_detail with the article id, then opens the article's content
                    // URL in WebViewActivity through the adapter's context.
                    ArticleVO articleVO = getItemWithType(holder.getAdapterPosition(), ArticleVO.class);

                    Bundle bundle = new Bundle();
                    bundle.putString("articleId",articleVO.getArticleId());
                    firebaseAnalytics.logEvent("article_detail", bundle);

                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", articleVO.getContentUrl());
                    context.startActivity(intent);
                }
            });

        } else {
            // Rows use their own view ids and icons but the same toggle logic as the header.
            final ImageView bookmark = binding.getRoot().findViewById(R.id.outletNewsRowBookmark);
            bookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArticleVO articleVO = getItemWithType(holder.getAdapterPosition(), ArticleVO.class);
                    Log.i("", articleVO.getTitle());
                    if (articleVO.isBookmarked()) {
                        presenter.removeBookmarkArticle(articleVO);
                        bookmark.setImageResource(R.drawable.ic_whithout_save);
                    } else {
                        presenter.bookmarkArticle(articleVO);
                        bookmark.setImageResource(R.drawable.ic_save);
                    }
                }
            });


            ConstraintLayout constraintLayout = binding.getRoot().findViewById(R.id.outletNewsRow);
            constraintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the detail event and opens the article in the same way as the header
                    // click.
                    ArticleVO articleVO = getItemWithType(holder.getAdapterPosition(), ArticleVO.class);

                    Bundle bundle = new Bundle();
                    bundle.putString("articleId",articleVO.getArticleId());
                    firebaseAnalytics.logEvent("article_detail", bundle);

                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", articleVO.getContentUrl());
                    context.startActivity(intent);
                }
            });
        }
    }
}
