/*
 * Connects the inflated fragment_post view tree to typed fields for the spinner, the message
 * field, three image views and the button. Every factory ends in one of two paths:
 * DataBindingUtil.inflate, or a parentless inflate followed by bind, which rejects any root not
 * tagged with this layout's marker. The constructor casts each view out of the slot array
 * mapBindings fills, attaches the binding to the root and calls invalidateAll. With no variables
 * or expressions, executeBindings only clears the dirty flags under the lock that
 * hasPendingBindings also holds.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import br.com.brivavio.gratidao.R;

/**
 * Binding for fragment_post. The layout has no variables, so this only exposes the privacy
 * spinner, the message field, the photo views and the post button.
 */
public class FragmentPostBinding extends ViewDataBinding {
    /**
     * No included layouts are given to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 to 6; slot 0 is the root, which needs no entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root and these views use 1 to 6, which is why mapBindings is given 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spinner, 1);
        sViewsWithIds.put(R.id.outletPostMessage, 2);
        sViewsWithIds.put(R.id.outletPostPhotoImage, 3);
        sViewsWithIds.put(R.id.outletPostClosePhotoImage, 4);
        sViewsWithIds.put(R.id.outletPostTakePhotoImage, 5);
        sViewsWithIds.put(R.id.outletPostBtn, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Button outletPostBtn;
    @NonNull
    public final ImageView outletPostClosePhotoImage;
    @NonNull
    public final EditText outletPostMessage;
    @NonNull
    public final ImageView outletPostPhotoImage;
    @NonNull
    public final ImageView outletPostTakePhotoImage;
    @NonNull
    public final Spinner spinner;
    /**
     * Set to -1, all bits on, so the binding reports pending work until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1;

    public FragmentPostBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable local fields, so onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0);
        // The array size must be one more than the highest slot; a smaller size would leave slot 6
        // with no place in the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag bind checked; setRootTag below attaches the binding to this root.
        this.mboundView0.setTag(null);
        // Slots are read by number, not by field order: the button is slot 6 and the spinner slot
        // 1. A view whose type no longer matches its cast throws ClassCastException here.
        this.outletPostBtn = (Button) bindings[6];
        this.outletPostClosePhotoImage = (ImageView) bindings[4];
        this.outletPostMessage = (EditText) bindings[2];
        this.outletPostPhotoImage = (ImageView) bindings[3];
        this.outletPostTakePhotoImage = (ImageView) bindings[5];
        this.spinner = (Spinner) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is shared with hasPendingBindings and executeBindings, and each reaches it
        // only under this lock.
        synchronized (this) {
            // 0x1 is the only bit and means everything is invalid.
            mDirtyFlags = 0x1L;
        }
        // The rebind is requested outside the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the starting -1, means work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and the reset happen together under the lock, so an invalidation after this
        // point starts another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A given parent supplies layout params, and the view is attached to it only if
        // attachToRoot is true.
        return DataBindingUtil.<FragmentPostBinding>inflate(inflater, R.layout.fragment_post, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the root gets no layout params from one before bind runs.
        return bind(inflater.inflate(R.layout.fragment_post, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentPostBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPostBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose plain tag is not this layout's marker, such as one from another layout,
        // makes bind throw.
        if (!"layout/fragment_post_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPostBinding(bindingComponent, view);
    }
}
