/*
 * Data binding class for the dialog_objectionable layout, with no variables or expressions. It
 * holds typed references to the title, a second text view, the motive field and the send and close
 * buttons. The two bind methods check the root's layout tag and call the constructor, which maps
 * the views by id into an array and copies them into the public fields. The flags only record that
 * one binding pass is pending.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.brivavio.gratidao.R;

public class DialogObjectionableBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray                  viewsWithIds;

    static {
        // The five ids take slots 1 to 5 and slot 0 is the root, which gives the array size of six
        // used below.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.outletObjectionablTitle, 1);
        viewsWithIds.put(R.id.textView30, 2);
        viewsWithIds.put(R.id.outletObjectionableMotiveEdt, 3);
        viewsWithIds.put(R.id.outletObjectionableSendButton, 4);
        viewsWithIds.put(R.id.outletObjectionableCloseButton, 5);
    }

    @NonNull
    public final  Button         outletObjectionableCloseButton;
    @NonNull
    public final  EditText       outletObjectionableMotiveEdt;
    @NonNull
    public final  Button         outletObjectionableSendButton;
    @NonNull
    public final  TextView       outletObjectionablTitle;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final  TextView       textView30;
    /**
     * -1 leaves every bit set; the constructor's invalidateAll then reduces it to 0x1.
     */
    private       long           dirtyFlags = -1;

    public DialogObjectionableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast must match the view's type in the layout or it throws ClassCastException; here
        // the root must be a RelativeLayout, unlike the ConstraintLayout roots of the other
        // bindings.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.outletObjectionablTitle = (TextView) bindings[1];
        this.outletObjectionableCloseButton = (Button) bindings[5];
        this.outletObjectionableMotiveEdt = (EditText) bindings[3];
        this.outletObjectionableSendButton = (Button) bindings[4];
        this.textView30 = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag and stands for a full rebind; requestRebind then schedules
            // executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables to store, every id gets true and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and zeroes the flags under the same lock as invalidateAll, so a concurrent
        // invalidation is either seen here or left set for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogObjectionableBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogObjectionableBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogObjectionableBinding) DataBindingUtil.<DialogObjectionableBinding>inflate(inflater, R.layout.dialog_objectionable, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogObjectionableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogObjectionableBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching; bind then checks the tag.
        return bind(inflater.inflate(R.layout.dialog_objectionable, null, false), bindingComponent);
    }

    @NonNull
    public static DialogObjectionableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogObjectionableBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from dialog_objectionable carries this marker; any other view
        // throws, and the message shows the tag that was found.
        if (!"layout/dialog_objectionable_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogObjectionableBinding(bindingComponent, view);
    }
}
