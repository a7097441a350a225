/*
 * Binds one PostVO to a live-feed row: the owner's picture, the author, the trimmed message, a
 * like-count label and the follow button's state. The static factories inflate or bind a view
 * tagged for row_live and construct the binding. setPostLive stores the post, sets dirty bit 1 and
 * requests a rebind. executeBindings reads and clears the bits under the lock, derives the display
 * values from the post and writes them to five views. The second ConstraintLayout and the like and
 * share images are reached only by id and are never written here.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.foundation.model.PostVO;
import br.com.brivavio.gratidao.foundation.uiutil.BindingAdapters;

import java.util.Map;

public class RowLiveBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout constraintLayout8;
    @NonNull
    public final ConstraintLayout constraintLayout9;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final TextView outletLiveLikeCount;
    @NonNull
    public final ImageView outletLiveLikeImage;
    @NonNull
    public final Button outletLiveRowBtn;
    @NonNull
    public final ImageView outletLiveShareImage;
    @NonNull
    public final TextView textView12;
    @NonNull
    public final TextView textView13;
    /**
     * Bit 1 marks a new post and bit 2 a full invalidation; either bit makes executeBindings
     * rewrite all five bound views.
     */
    private long mDirtyFlags;
    @Nullable
    private PostVO mPostLive;

    public RowLiveBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Nine slots: 6 to 8 come from sViewsWithIds, 0 is the outer layout and 1 to 5 are the
        // views this binding writes.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.constraintLayout8 = (ConstraintLayout) bindings[0];
        this.constraintLayout8.setTag(null);
        this.constraintLayout9 = (ConstraintLayout) bindings[6];
        this.imageView3 = (ImageView) bindings[1];
        this.imageView3.setTag(null);
        this.outletLiveLikeCount = (TextView) bindings[4];
        this.outletLiveLikeCount.setTag(null);
        this.outletLiveLikeImage = (ImageView) bindings[8];
        this.outletLiveRowBtn = (Button) bindings[5];
        this.outletLiveRowBtn.setTag(null);
        this.outletLiveShareImage = (ImageView) bindings[7];
        this.textView12 = (TextView) bindings[2];
        this.textView12.setTag(null);
        this.textView13 = (TextView) bindings[3];
        this.textView13.setTag(null);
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
     * Only id 12 is routed to setPostLive; other ids return false. A value for id 12 of another
     * type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            this.setPostLive((PostVO) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Null is accepted: the next pass shows "Likes: 0", sets null author and message text, passes
     * null to the picture adapter and passes false to the follow adapter.
     */
    public void setPostLive(@Nullable PostVO PostLive) {
        this.mPostLive = PostLive;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Nullable
    public PostVO getPostLive() {
        return this.mPostLive;
    }

    /**
     * The superclass was given no observed fields, so rebinds come only from setPostLive and
     * invalidateAll.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        boolean postLiveIsBeingFollowed = false;
        String postLiveAuthor = null;
        PostVO postLive;
        Map<String, Object> postLiveLikes = null;
        int postLiveLikesSize = 0;
        String postLiveMessage = null;
        String postLiveMessageJavaLangStringTrim = null;
        String javaLangStringLikesPostLiveLikesSize = null;

        // Taking and zeroing the flags under the lock keeps a bit set by a concurrent setPostLive
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        postLive = this.mPostLive;
        // Values are derived only on a dirty pass; a null post leaves likes null, follow false and
        // message null.
        if ((3L & dirtyFlags) != 0L) {
            if (postLive != null) {
                postLiveLikes = postLive.getLikes();
                postLiveIsBeingFollowed = postLive.isBeingFollowed();
                postLiveMessage = postLive.getMessage();
                postLiveAuthor = postLive.getAuthor();
            }

            // A missing likes map counts as zero instead of throwing.
            if (postLiveLikes != null) {
                postLiveLikesSize = postLiveLikes.size();
            }

            if (postLiveMessage != null) {
                // Trimming strips surrounding whitespace, so "  thanks \n" becomes "thanks"; a
                // null message stays null.
                postLiveMessageJavaLangStringTrim = postLiveMessage.trim();
            }

            // Built even when there is no post, so the label always shows a count: three entries
            // give "Likes: 3", and an empty or missing map gives "Likes: 0".
            javaLangStringLikesPostLiveLikesSize = "Likes: " + postLiveLikesSize;
        }

        if ((3L & dirtyFlags) != 0L) {
            // The picture adapter receives the whole post, which may be null, rather than a
            // derived field.
            BindingAdapters.setPostOwnerPicture(this.imageView3, postLive);
            TextViewBindingAdapter.setText(this.outletLiveLikeCount, javaLangStringLikesPostLiveLikesSize);
            // Follow state is false whenever no post is bound.
            BindingAdapters.setLiveRowFollow(this.outletLiveRowBtn, postLiveIsBeingFollowed);
            TextViewBindingAdapter.setText(this.textView12, postLiveAuthor);
            TextViewBindingAdapter.setText(this.textView13, postLiveMessageJavaLangStringTrim);
        }

    }

    @NonNull
    public static RowLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowLiveBinding>inflate(inflater, R.layout.row_live, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_live, null, false), bindingComponent);
    }

    @NonNull
    public static RowLiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view tagged with the row_live layout tag; anything else throws a
     * RuntimeException that includes the tag it found.
     */
    @NonNull
    public static RowLiveBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/row_live_0".equals(view.getTag())) {
            return new RowLiveBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }

    static {
        // Maps ids to slots 6, 7 and 8, which the constructor reads as the inner layout, share
        // image and like image.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout9, 6);
        sViewsWithIds.put(R.id.outletLiveShareImage, 7);
        sViewsWithIds.put(R.id.outletLiveLikeImage, 8);
    }
}
