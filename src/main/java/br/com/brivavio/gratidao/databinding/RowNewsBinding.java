/*
 * Binds one ArticleVO to a news row: its image URL, bookmark flag, title and source. The static
 * factories inflate or bind a row_news view and build the binding. setArticle stores the article,
 * marks it dirty and requests a rebind. executeBindings then reads and clears the dirty bits under
 * the lock and writes the article's values into four views, using nulls and false when no article
 * is set. The inner outletNewsRow layout is located by id and never written.
 */
package br.com.brivavio.gratidao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.foundation.model.ArticleVO;
import br.com.brivavio.gratidao.foundation.uiutil.BindingAdapters;

public class RowNewsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView imageView4;
    /**
     * Holds the article last set through setArticle or through setVariable with id 3; it is read
     * only by executeBindings and getArticle.
     */
    @Nullable
    private ArticleVO mArticle;
    @NonNull
    public final ConstraintLayout outletNewsRow;
    @NonNull
    public final ImageView outletNewsRowBookmark;
    @NonNull
    public final TextView textView15;
    @NonNull
    public final TextView textView16;
    /**
     * Bit 1 marks a new article and bit 2 a full invalidation; mask 3 rebinds on either one.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    public RowNewsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Six slots: 5 is found by id through sViewsWithIds, 0 is the root layout and 1 to 4 are
        // the four views this binding writes.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imageView4 = (ImageView) bindings[1];
        this.imageView4.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.outletNewsRow = (ConstraintLayout) bindings[5];
        this.outletNewsRowBookmark = (ImageView) bindings[4];
        this.outletNewsRowBookmark.setTag(null);
        this.textView15 = (TextView) bindings[2];
        this.textView15.setTag(null);
        this.textView16 = (TextView) bindings[3];
        this.textView16.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only variable id 3 is routed to setArticle; other ids return false, and a value for id 3
     * that is not an ArticleVO fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            this.setArticle((ArticleVO) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Null is accepted: the next pass sends a null URL to the image adapter, false to the bookmark
     * adapter and null to both text views.
     */
    public void setArticle(@Nullable ArticleVO Article) {
        this.mArticle = Article;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public ArticleVO getArticle() {
        return this.mArticle;
    }

    /**
     * With no observed fields, only setArticle and invalidateAll cause rebinds.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        boolean articleIsBookmarked = false;
        String articleSource = null;
        String articleTitle = null;
        ArticleVO article;
        String articleImageUrl = null;

        // The read and the reset happen under one lock, so a bit set by a concurrent setArticle is
        // kept for the following pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        article = this.mArticle;
        // Each getter runs once per dirty pass; with no article the defaults declared above are
        // used.
        if ((dirtyFlags & 3L) != 0L && article != null) {
            articleIsBookmarked = article.isBookmarked();
            articleSource = article.getSource();
            articleTitle = article.getTitle();
            articleImageUrl = article.getImageUrl();
        }

        if ((dirtyFlags & 3L) != 0L) {
            // The image adapter is called even with a null URL when no article is set.
            BindingAdapters.setImageUrl(this.imageView4, articleImageUrl);
            BindingAdapters.setNewsRowBookmark(this.outletNewsRowBookmark, articleIsBookmarked);
            TextViewBindingAdapter.setText(this.textView15, articleTitle);
            TextViewBindingAdapter.setText(this.textView16, articleSource);
        }

    }

    @NonNull
    public static RowNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowNewsBinding>inflate(inflater, R.layout.row_news, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_news, null, false), bindingComponent);
    }

    @NonNull
    public static RowNewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Rejects any view not tagged as the row_news layout with a RuntimeException that includes the
     * tag it found.
     */
    @NonNull
    public static RowNewsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/row_news_0".equals(view.getTag())) {
            return new RowNewsBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }

    static {
        // Maps outletNewsRow to slot 5, the index the constructor reads it from.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.outletNewsRow, 5);
    }
}
