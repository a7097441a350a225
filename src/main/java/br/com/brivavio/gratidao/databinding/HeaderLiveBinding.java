/*
 * Wraps a view inflated from header_live whose only mapped view is its root linear layout.
 * Building it goes from inflate or bind to the constructor, which checks nothing beyond the tag
 * test in bind, maps slot 0, clears the root tag and invalidates. One dirty bit shared by
 * invalidateAll, hasPendingBindings and executeBindings is the binding's whole state.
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
import android.widget.LinearLayout;

import br.com.brivavio.gratidao.R;

/**
 * Binding for header_live, the title row at the top of the live feed. It has no variables and no
 * ids; the live adapter never binds position 0.
 */
public class HeaderLiveBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, mapBindings finds no views by id, which leaves slot 0 as the only filled
     * entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    public HeaderLiveBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Set before mapping so the binding reads as pending from the start; invalidateAll then
        // sets it to 1.
        this.mDirtyFlags = -1L;
        // Only the root is mapped: with no ids and no bound views one slot is enough.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag that bind matched, so the root no longer carries it once the
        // binding exists.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 stands for the whole layout, as there are no variables with bits of their own.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Compared under the lock that executeBindings takes while it zeroes the flags.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id is accepted and ignored, because the layout declares no variables.
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always reports no change and triggers no
        // rebind.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Nothing is bound here; clearing the flags is what ends the pending state.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static HeaderLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false the header is returned unattached, and the caller must add it to
        // root.
        return DataBindingUtil.<HeaderLiveBinding>inflate(inflater, R.layout.header_live, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HeaderLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so bind receives the bare root view and checks its tag.
        return bind(inflater.inflate(R.layout.header_live, null, false), bindingComponent);
    }

    @NonNull
    public static HeaderLiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderLiveBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from header_live passes; any other tag, null included, reaches the
        // exception branch.
        if ("layout/header_live_0".equals(view.getTag())) {
            return new HeaderLiveBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }
}
