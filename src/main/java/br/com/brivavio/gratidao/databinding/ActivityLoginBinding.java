/*
 * Holds typed references to the email and password EditTexts of an inflated activity_login tree.
 * Creation always passes through bind, which rejects a root whose tag is not
 * "layout/activity_login_0". The constructor resolves the views with mapBindings, moves the root's
 * tag to the binding and marks everything dirty. mDirtyFlags, guarded by the instance lock, is the
 * only state that changes afterwards: invalidateAll sets it and executeBindings clears it.
 */
package br.com.brivavio.gratidao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import br.com.brivavio.gratidao.R;

/**
 * Binding for activity_login. The layout has no variables, so this only exposes the two fields;
 * the buttons reach the activity through android:onClick.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lookup from view id to slot; outletEmail and outletPassword are read back from the array by
     * exactly these indexes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root and these views use 1 and 2, which is why mapBindings is given 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.outletEmail, 1);
        sViewsWithIds.put(R.id.outletPassword, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EditText outletEmail;
    @NonNull
    public final EditText outletPassword;
    /**
     * All bits set at first, so the binding counts as pending from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed objects, which is why onFieldChange below has nothing to react to.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root loses its layout tag here, so calling bind again on this same view throws
        // instead of creating a second binding.
        this.mboundView0.setTag(null);
        this.outletEmail = (EditText) bindings[1];
        this.outletPassword = (EditText) bindings[2];
        // Lets DataBindingUtil.getBinding find this object from the root view.
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so a pass is scheduled as soon as the
        // binding exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit and means everything is invalid.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for every id and value even though nothing is kept, because the layout
        // has no variables to assign.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so returning false means no field change ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock so flags set by another thread between the two steps
        // cannot be lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Parent is null and attachToRoot is false, so the returned tree is detached and its root
        // layout_ attributes are not applied.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or the tag of another layout both end here with a RuntimeException naming the
        // tag found.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
