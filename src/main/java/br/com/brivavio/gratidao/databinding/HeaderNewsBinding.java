/*
 * Connects the header_news layout to one ArticleVO and writes its image URL, title, source and
 * bookmark state into four views. Setting the article, directly or through setVariable with id 4,
 * records a dirty bit and asks for a rebind. The data binding runtime later calls executeBindings,
 * which takes and clears the bits under the object lock and, if any relevant bit is set, reads the
 * article's getters and passes the values to the text setter and BindingAdapters. The static
 * inflate and bind factories create instances, and bind refuses a root not tagged for this layout.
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

/**
 * Binds the first ArticleVO (articleHeader) of the news list to the header: image, title, source
 * and the header bookmark icon.
 */
public class HeaderNewsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots so mapBindings can find views that carry an id but no binding
     * tag; it is filled in the static block at the end.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private ArticleVO mArticleHeader;
    @NonNull
    public final ConstraintLayout outletNewsHeaderConstraintLayout;
    @NonNull
    public final ImageView outletNewsHeaderSaveArticle;
    /**
     * Bit value 1 marks a new article and bit value 2 marks a full invalidation; executeBindings
     * acts when flags & 3 is non-zero. Every access is inside synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public HeaderNewsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observable fields to watch, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Six slots: 0–4 are the root and the four bound views found by tag, and 5 is the id-only
        // outletNewsHeaderConstraintLayout, the only one whose tag is not cleared.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.outletNewsHeaderConstraintLayout = (ConstraintLayout) bindings[5];
        this.outletNewsHeaderSaveArticle = (ImageView) bindings[4];
        this.outletNewsHeaderSaveArticle.setTag(null);
        this.setRootTag(root);
        // Queues the first pass: flags become 2, and 2 & 3 = 2 is non-zero, so all four views are
        // written even before an article is set.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed; a pending bit 1 is replaced by bit 2, which still passes
            // the & 3 test, so no pending work is dropped.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 4 is the only one the header accepts; a wrong-typed value for it throws
        // ClassCastException at the cast.
        if (4 == variableId) {
            this.setArticleHeader((ArticleVO) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setArticleHeader(@Nullable ArticleVO ArticleHeader) {
        this.mArticleHeader = ArticleHeader;
        synchronized (this) {
            // OR keeps an invalidation already pending: flags 2 become 3, flags 0 become 1.
            this.mDirtyFlags |= 1L;
        }

        // Listeners of property 4 are told first, then a rebind is scheduled; the views are not
        // updated inside this call.
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public ArticleVO getArticleHeader() {
        return this.mArticleHeader;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        boolean articleHeaderIsBookmarked = false;
        String articleHeaderSource = null;
        String articleHeaderTitle = null;
        ArticleVO articleHeader;
        String articleHeaderImageUrl = null;

        // Snapshot and reset happen together under the lock, so a setter running during a pass
        // sets a fresh bit and causes another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        articleHeader = this.mArticleHeader;
        // A null article leaves the image URL, title and source null and bookmarked false.
        if ((dirtyFlags & 3L) != 0L && articleHeader != null) {
            articleHeaderIsBookmarked = articleHeader.isBookmarked();
            articleHeaderSource = articleHeader.getSource();
            articleHeaderTitle = articleHeader.getTitle();
            articleHeaderImageUrl = articleHeader.getImageUrl();
        }

        // Example: on a fresh binding after setArticleHeader, flags are 3 and 3 & 3 = 3, so all
        // four setters run; with flags 0 nothing is written.
        if ((dirtyFlags & 3L) != 0L) {
            BindingAdapters.setImageUrl(this.mboundView1, articleHeaderImageUrl);
            TextViewBindingAdapter.setText(this.mboundView2, articleHeaderTitle);
            TextViewBindingAdapter.setText(this.mboundView3, articleHeaderSource);
            BindingAdapters.setNewsHeaderBookmark(this.outletNewsHeaderSaveArticle, articleHeaderIsBookmarked);
        }

    }

    @NonNull
    public static HeaderNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HeaderNewsBinding>inflate(inflater, R.layout.header_news, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HeaderNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then relies on bind to check the root tag.
        return bind(inflater.inflate(R.layout.header_news, null, false), bindingComponent);
    }

    @NonNull
    public static HeaderNewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderNewsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calling equals on the literal means a null tag fails the check instead of throwing
        // NullPointerException.
        if ("layout/header_news_0".equals(view.getTag())) {
            return new HeaderNewsBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 5 lies past the tagged slots 0–4, which is why the constructor asks mapBindings for
        // six slots.
        sViewsWithIds.put(R.id.outletNewsHeaderConstraintLayout, 5);
    }
}
