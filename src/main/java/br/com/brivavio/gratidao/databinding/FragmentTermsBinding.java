/*
 * Wraps a view inflated from fragment_terms and hands out its root linear layout, web view, check
 * box and button as fields filled by slot number. The inflate overloads either pass the layout to
 * DataBindingUtil or inflate it with no parent and call bind, which accepts only a view carrying
 * this layout's tag. The constructor maps the views, clears the root tag, links the root to the
 * binding and then invalidates. One dirty bit tracks pending work: invalidateAll sets it and asks
 * for a rebind, hasPendingBindings reads it and executeBindings clears it.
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
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import br.com.brivavio.gratidao.R;

/**
 * Binding for fragment_terms. The layout has no variables, so this only exposes the terms page,
 * the acceptance box and the continue button.
 */
public class FragmentTermsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CheckBox outletTermsAcceptedTermsCheckBox;
    @NonNull
    public final Button outletTermsContinueButton;
    @NonNull
    public final WebView outletTermsWebView;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentTermsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits set means the binding counts as pending even before invalidateAll narrows the
        // flags to 1.
        this.mDirtyFlags = -1L;
        // Slot 0 is the root and the three id-only views take 1 to 3, so mapBindings is given 4.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These slot numbers must match the static block at the end (web view 1, check box 2,
        // button 3); a mismatch casts the wrong view and throws ClassCastException.
        this.outletTermsAcceptedTermsCheckBox = (CheckBox) bindings[2];
        this.outletTermsContinueButton = (Button) bindings[3];
        this.outletTermsWebView = (WebView) bindings[1];
        this.setRootTag(root);
        // Runs last, so the rebind it requests only happens after every field is assigned.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag, and any non-zero value makes hasPendingBindings return true.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read takes the same lock executeBindings uses to clear the flags, so it never
            // sees a half-done update.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variableId reports success, and the value is dropped because nothing stores it.
        boolean variableSet = true;
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a field change never marks the binding dirty.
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
    public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentTermsBinding>inflate(inflater, R.layout.fragment_terms, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_terms, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentTermsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTermsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with a null or different tag fails equals and reaches the exception branch.
        if ("layout/fragment_terms_0".equals(view.getTag())) {
            return new FragmentTermsBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }

    static {
        // Runs when the class loads, so the table is filled before any constructor passes it to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.outletTermsWebView, 1);
        sViewsWithIds.put(R.id.outletTermsAcceptedTermsCheckBox, 2);
        sViewsWithIds.put(R.id.outletTermsContinueButton, 3);
    }
}
