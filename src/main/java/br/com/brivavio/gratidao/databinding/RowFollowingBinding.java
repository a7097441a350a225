/*
 * Connects one UserVO to a row_following view, filling the picture ImageView, the user-tag
 * TextView and the follow Button. setFollowing and invalidateAll only set dirty bits and ask for a
 * rebind. Later, executeBindings takes and clears those bits under the lock and, if bit 1 or 2 was
 * set, pushes the user's picture, tag and followed state to the three views. The dirty flags are
 * shared between setter and binding pass, so every read and write of them holds the object's lock.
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
import br.com.brivavio.gratidao.foundation.model.UserVO;
import br.com.brivavio.gratidao.foundation.uiutil.BindingAdapters;

/**
 * Binds one UserVO (following) to a following row: picture, user tag and the follow button.
 */
public class RowFollowingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final Button outletRowFollowingBtn;
    private long mDirtyFlags;
    @Nullable
    private UserVO mFollowing;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public RowFollowingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observable fields this binding watches; with none
        // watched, onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0);
        // -1 sets every bit; invalidateAll at the end of the constructor replaces it with 2 before
        // any binding pass can run.
        this.mDirtyFlags = -1L;
        // Four slots: the root and the three bound views, all found by tag. The button also has
        // an id because the adapters look it up with findViewById.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings matched on, so the view's tag is free once the view has been
        // found.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.outletRowFollowingBtn = (Button) bindings[3];
        this.outletRowFollowingBtn.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means everything: executeBindings tests mask 3, and 2 & 3 = 2, so all three
            // views are rebound even if setFollowing was never called.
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
        // Id 7 is the only variable accepted here; any other id returns false.
        if (7 == variableId) {
            this.setFollowing((UserVO) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Null is accepted; the next pass then gives the label a null text and the button false.
     */
    public void setFollowing(@Nullable UserVO Following) {
        this.mFollowing = Following;
        synchronized (this) {
            // Or-ed in rather than assigned, so a pending bit 2 from invalidateAll survives and
            // both reasons to rebind are kept.
            this.mDirtyFlags |= 1L;
        }

        // 7 is the same id setVariable accepts, so observers of this binding learn that following
        // changed.
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public UserVO getFollowing() {
        return this.mFollowing;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        boolean followingIsBeingFollowed = false;
        UserVO following;
        String followingUserTag = null;

        // Taking and zeroing the flags in one locked step means a setFollowing that arrives during
        // this pass sets a fresh bit and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        following = this.mFollowing;
        // Example: flags 1 with a null user leaves the tag null and the followed state false, and
        // those defaults are what the views receive below.
        if ((dirtyFlags & 3L) != 0L && following != null) {
            followingIsBeingFollowed = following.isBeingFollowed();
            followingUserTag = following.getUserTag();
        }

        if ((dirtyFlags & 3L) != 0L) {
            // The picture adapter reads the user itself, so it only runs once a user is set.
            if (following != null) {
                BindingAdapters.setFollowingProfileImage(this.mboundView1, following);
            }
            TextViewBindingAdapter.setText(this.mboundView2, followingUserTag);
            // The button is bound from the boolean alone, so a missing user shows the not-followed
            // state.
            BindingAdapters.setFollowedUser(this.outletRowFollowingBtn, followingIsBeingFollowed);
        }

    }

    @NonNull
    public static RowFollowingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowFollowingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowFollowingBinding>inflate(inflater, R.layout.row_following, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowFollowingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowFollowingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_following, null, false), bindingComponent);
    }

    @NonNull
    public static RowFollowingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowFollowingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag is exactly layout/row_following_0 is accepted; an untagged view or
        // one from another layout throws a RuntimeException that shows the tag found.
        if ("layout/row_following_0".equals(view.getTag())) {
            return new RowFollowingBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }
}
