/*
 * Connects one UserVO to a followers row, writing the profile picture, the user tag text and the
 * follow button state. setFollowers, also reached through setVariable with id 6, stores the user,
 * sets a dirty bit and asks for a rebind. executeBindings takes and clears the bits under the lock
 * and, when one is set, reads the user's fields and passes them to the text setter and
 * BindingAdapters. The public outletRowFollowersBtn field gives callers direct access to the
 * button, and bind accepts only a root tagged for this layout.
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
 * Binds one UserVO (followers) to a followers row: picture, user tag and the follow button.
 */
public class RowFollowersBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final Button outletRowFollowersBtn;
    /**
     * Bit value 1 marks a new user and bit value 2 a full invalidation; executeBindings tests both
     * with the mask 3.
     */
    private long mDirtyFlags;
    @Nullable
    private UserVO mFollowers;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public RowFollowersBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Overwritten with 2 by invalidateAll at the end of this constructor.
        this.mDirtyFlags = -1L;
        // Four slots: the root and the three bound views, all found by tag. The button also has
        // an id because the adapters look it up with findViewById.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.outletRowFollowersBtn = (Button) bindings[3];
        this.outletRowFollowersBtn.setTag(null);
        this.setRootTag(root);
        // Flags become 2, so the first pass writes the text and the button even before a user is
        // set.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed; a pending bit 1 is lost, but 2 still passes the & 3
            // test.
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
        // Id 6 is the only variable accepted here; any other id returns false.
        if (6 == variableId) {
            this.setFollowers((UserVO) variable);
        } else {
            // Any other id is ignored and reported with false.
            variableSet = false;
        }

        return variableSet;
    }

    public void setFollowers(@Nullable UserVO Followers) {
        // The field is written outside the lock; only the flag change is synchronized.
        this.mFollowers = Followers;
        synchronized (this) {
            // Example: a pending 2 becomes 3, and 0 becomes 1; either gives a non-zero result with
            // the mask 3.
            this.mDirtyFlags |= 1L;
        }

        // Listeners of property 6 hear first, then the rebind is scheduled; no view changes inside
        // this call.
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public UserVO getFollowers() {
        return this.mFollowers;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed to super means no fields are observed, so nothing can change here.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        boolean followersIsBeingFollowed = false;
        UserVO followers;
        String followersUserTag = null;

        // Snapshot and reset share one lock, so a setter called during a pass raises a fresh bit
        // instead of being erased.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        followers = this.mFollowers;
        if ((dirtyFlags & 3L) != 0L && followers != null) {
            followersIsBeingFollowed = followers.isBeingFollowed();
            followersUserTag = followers.getUserTag();
        }

        if ((dirtyFlags & 3L) != 0L) {
            // The picture adapter reads the user itself, so it only runs once a user is set.
            if (followers != null) {
                BindingAdapters.setFollowersProfileImage(this.mboundView1, followers);
            }
            TextViewBindingAdapter.setText(this.mboundView2, followersUserTag);
            // Receives false whenever no user is set, since the local keeps its initial value.
            BindingAdapters.setFollowedUser(this.outletRowFollowersBtn, followersIsBeingFollowed);
        }

    }

    @NonNull
    public static RowFollowersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowFollowersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The root joins root only if attachToRoot is true, per LayoutInflater's rules.
        return DataBindingUtil.<RowFollowersBinding>inflate(inflater, R.layout.row_followers, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowFollowersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowFollowersBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and hands the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.row_followers, null, false), bindingComponent);
    }

    @NonNull
    public static RowFollowersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowFollowersBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or different tag fails the equals test and throws with the tag in the message.
        if ("layout/row_followers_0".equals(view.getTag())) {
            return new RowFollowersBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }
}
