/*
 * Binds one PostVO to a row of the onboarding list, showing its author, publish date, user tag and
 * message in three TextViews. A caller gets a binding from the static inflate or bind factories,
 * which check the root's layout tag and construct it. setPostTimeline then stores the post, sets a
 * dirty bit and requests a rebind. executeBindings later reads and clears the dirty bits under the
 * object lock and writes the post's fields into the views, or nulls when no post is set. The share
 * and like images and the inner row layout are exposed to callers but never written here.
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
import br.com.brivavio.gratidao.foundation.model.PostVO;
import br.com.brivavio.gratidao.foundation.uiutil.BindingAdapters;

public class RowItemOnboardingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView outletOnBoardingItemListDateText;
    @NonNull
    public final ImageView outletOnBoardingItemListLikeImage;
    @NonNull
    public final ImageView outletOnBoardingItemListShareImage;
    @NonNull
    public final TextView outletOnBoardingItemListTag;
    @NonNull
    public final TextView outletOnBoardingListDescriptionText;
    @NonNull
    public final ConstraintLayout outletOnBoardingRow;
    /**
     * Bit 1 means the post changed and bit 2 means a full invalidation; executeBindings rewrites
     * every bound view when either is set (mask 3).
     */
    private long mDirtyFlags;
    @Nullable
    private PostVO mPostTimeline;
    @NonNull
    private final ConstraintLayout mboundView0;

    public RowItemOnboardingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set, so the binding counts as pending; invalidateAll right below
        // narrows the value to 2.
        this.mDirtyFlags = -1L;
        // Seven slots: 4 to 6 are views located by id through sViewsWithIds, 0 is the top
        // ConstraintLayout and 1 to 3 are the TextViews this binding writes.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Tags are cleared only on views this binding writes to; the id-mapped views in slots 4 to
        // 6 keep their tags.
        this.mboundView0.setTag(null);
        this.outletOnBoardingItemListDateText = (TextView) bindings[1];
        this.outletOnBoardingItemListDateText.setTag(null);
        this.outletOnBoardingItemListLikeImage = (ImageView) bindings[6];
        this.outletOnBoardingItemListShareImage = (ImageView) bindings[5];
        this.outletOnBoardingItemListTag = (TextView) bindings[3];
        this.outletOnBoardingItemListTag.setTag(null);
        this.outletOnBoardingListDescriptionText = (TextView) bindings[2];
        this.outletOnBoardingListDescriptionText.setTag(null);
        this.outletOnBoardingRow = (ConstraintLayout) bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets the flags to 2, replacing any pending post bit rather than merging with it; this is
     * harmless because mask 3 rebinds all views for either bit.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    /**
     * True from a setPostTimeline call (flags 1) until executeBindings resets the flags to 0.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only id 13 is accepted and routed to setPostTimeline; any other id returns false, telling
     * the caller the variable is not part of this layout. A value for id 13 that is not a PostVO
     * throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            this.setPostTimeline((PostVO) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Null is allowed: the next pass writes null text into all three TextViews and passes a null
     * date to the adapter.
     */
    public void setPostTimeline(@Nullable PostVO PostTimeline) {
        this.mPostTimeline = PostTimeline;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Nullable
    public PostVO getPostTimeline() {
        return this.mPostTimeline;
    }

    /**
     * The superclass was given zero observed fields, so no field change triggers a rebind; only
     * the setter and invalidateAll do.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String postTimelineMessage = null;
        PostVO postTimeline;
        String postTimelineAuthor = null;
        String postTimelinePublishDate = null;
        String postTimelineUserTag = null;

        // Reading and zeroing under one lock means a setter running during this pass sets a fresh
        // bit that survives for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        postTimeline = this.mPostTimeline;
        // With no post the locals stay null, so the views are cleared instead of keeping a
        // previous row's text.
        if ((dirtyFlags & 3L) != 0L && postTimeline != null) {
            postTimelineMessage = postTimeline.getMessage();
            postTimelineAuthor = postTimeline.getAuthor();
            postTimelinePublishDate = postTimeline.getPublishDate();
            postTimelineUserTag = postTimeline.getUserTag();
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.outletOnBoardingItemListDateText, postTimelineAuthor);
            // The date view gets the author text first, and then the publish-date adapter runs on
            // the same view; swapping the two calls changes which one acts last.
            BindingAdapters.setRowTimeOnBoarding(this.outletOnBoardingItemListDateText, postTimelinePublishDate);
            TextViewBindingAdapter.setText(this.outletOnBoardingItemListTag, postTimelineUserTag);
            TextViewBindingAdapter.setText(this.outletOnBoardingListDescriptionText, postTimelineMessage);
        }

    }

    /**
     * Delegates with the default binding component; DataBindingUtil adds the view to root only
     * when attachToRoot is true.
     */
    @NonNull
    public static RowItemOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowItemOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowItemOnboardingBinding>inflate(inflater, R.layout.row_item_onboarding, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowItemOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowItemOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_item_onboarding, null, false), bindingComponent);
    }

    @NonNull
    public static RowItemOnboardingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Fails with a RuntimeException naming the tag it found when the view was not inflated from
     * row_item_onboarding, before the constructor casts any slots.
     */
    @NonNull
    public static RowItemOnboardingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/row_item_onboarding_0".equals(view.getTag())) {
            return new RowItemOnboardingBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }

    static {
        // Maps layout ids to slots 4, 5 and 6, the indices the constructor reads for the row
        // layout, share image and like image.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.outletOnBoardingRow, 4);
        sViewsWithIds.put(R.id.outletOnBoardingItemListShareImage, 5);
        sViewsWithIds.put(R.id.outletOnBoardingItemListLikeImage, 6);
    }
}
