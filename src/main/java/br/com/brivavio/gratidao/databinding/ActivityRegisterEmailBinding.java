/*
 * Data binding class for the activity_register_email layout: it holds typed references to the
 * image, the four text fields and the button, and binds no expressions. The two bind methods check
 * the root's layout tag and then call the constructor, which maps the view tree by id into an
 * array and copies the entries into the public fields. The dirty flags only track that one binding
 * pass is pending, since there are no variables to watch.
 */
package br.com.brivavio.gratidao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import br.com.brivavio.gratidao.R;

public class ActivityRegisterEmailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray                  viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.walkthrough1_img, 1);
        viewsWithIds.put(R.id.outletRegisterName, 2);
        viewsWithIds.put(R.id.outletRegisterEmail, 3);
        viewsWithIds.put(R.id.outletRegisterPassword, 4);
        viewsWithIds.put(R.id.outletRegisterPasswordConfirmation, 5);
        viewsWithIds.put(R.id.button7, 6);
    }

    @NonNull
    public final  Button          button7;
    @NonNull
    public final  EditText        outletRegisterEmail;
    @NonNull
    public final  EditText        outletRegisterName;
    @NonNull
    public final  EditText        outletRegisterPassword;
    @NonNull
    public final  EditText        outletRegisterPasswordConfirmation;
    @NonNull
    public final  ImageView       walkthrough1Img;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * -1 sets every bit, so the binding counts as pending from the moment it exists.
     */
    private       long             dirtyFlags = -1;

    public ActivityRegisterEmailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are seven slots: the root plus the six ids above. Each cast below must match the
        // view's type in the layout, or it throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.button7 = (Button) bindings[6];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's layout tag has already served its check in bind, so it is cleared; setRootTag
        // then links this binding to the root view.
        this.rootLayout.setTag(null);
        this.outletRegisterEmail = (EditText) bindings[3];
        this.outletRegisterName = (EditText) bindings[2];
        this.outletRegisterPassword = (EditText) bindings[4];
        this.outletRegisterPasswordConfirmation = (EditText) bindings[5];
        this.walkthrough1Img = (ImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this layout uses and stands for a full rebind; requestRebind
            // schedules a pass of executeBindings.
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
        // No variables are declared, so nothing is stored and every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the same lock as invalidateAll; with nothing to bind,
        // clearing them is what makes hasPendingBindings return false afterwards.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityRegisterEmailBinding>inflate(inflater, R.layout.activity_register_email, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRegisterEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_register_email, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRegisterEmailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterEmailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other view, including one
        // with no tag, throws here.
        if (!"layout/activity_register_email_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterEmailBinding(bindingComponent, view);
    }
}
