/*
 * Connects the inflated fragment_onboarding view tree to two typed fields: the root frame and the
 * list. Each factory either inflates through DataBindingUtil or inflates with no parent and goes
 * through bind, which accepts only a root tagged with this layout's marker before the constructor
 * runs. The constructor reads the views from the slot array, attaches the binding to the root and
 * calls invalidateAll. Because the layout binds no data, executeBindings only clears the dirty
 * bits under the lock hasPendingBindings also uses.
 */
package br.com.brivavio.gratidao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import br.com.brivavio.gratidao.R;

/**
 * Binding for fragment_onboarding. The layout has no variables. Its root is the frame that detail,
 * humor and post screens are replaced into (slot 0), and it holds the post list.
 */
public class FragmentOnboardingBinding extends ViewDataBinding {
    /**
     * No included layouts are passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the list slot 1; the root takes slot 0 without an entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root and this view uses 1, which is why mapBindings is given 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.outletOnBoardingList, 1);
    }

    @NonNull
    public final FrameLayout outletOnBoardingFrameLayout;
    @NonNull
    public final RecyclerView outletOnBoardingList;
    /**
     * Begins at -1, all bits set, so the binding reports pending bindings until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public FragmentOnboardingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.outletOnBoardingFrameLayout = (FrameLayout) bindings[0];
        // Clears the layout marker tag that bind checked on this same view; setRootTag then
        // attaches the binding to it.
        this.outletOnBoardingFrameLayout.setTag(null);
        // The cast throws ClassCastException at construction if the view in this slot is not a
        // RecyclerView.
        this.outletOnBoardingList = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit and means everything is invalid.
            mDirtyFlags = 0x1L;
        }
        // Asks for a rebind after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, counts as pending.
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
        // Reading and zeroing the flags in one locked step keeps a later invalidation from being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent, when given, supplies layout params and is attached to only if attachToRoot
        // is true.
        return DataBindingUtil.<FragmentOnboardingBinding>inflate(inflater, R.layout.fragment_onboarding, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so no layout params come from one.
        return bind(inflater.inflate(R.layout.fragment_onboarding, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentOnboardingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOnboardingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any root whose plain tag is not this layout's marker.
        if (!"layout/fragment_onboarding_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOnboardingBinding(bindingComponent, view);
    }
}
