/*
 * Data binding class for the dialog_new_adesivo layout, with one String variable, adesivo, that
 * drives the congratulations text and the image. Setting the variable stores it, marks bit 0x1
 * dirty and requests a rebind. executeBindings later passes the stored value to the two
 * BindingAdapters methods. Bit 0x2 stands for invalidate-all, so the pass scheduled by the
 * constructor runs the adapters even before adesivo is set; in that case they receive null. The
 * bind methods check the layout tag before calling the constructor.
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
import android.widget.ImageView;
import android.widget.TextView;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.foundation.uiutil.BindingAdapters;

public class DialogNewAdesivoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray                  viewsWithIds;

    static {
        // Only the four views without binding expressions are listed here, in slots 3 to 6. The
        // image and the congratulations text, in slots 1 and 2, carry expressions, and mapBindings
        // finds them through their binding tags.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.frameLayout2, 3);
        viewsWithIds.put(R.id.textView34, 4);
        viewsWithIds.put(R.id.outletDialogNewAdesivoDismissText, 5);
        viewsWithIds.put(R.id.outletDialogNewAdesivoShareText, 6);
    }

    @NonNull
    public final  ConstraintLayout frameLayout2;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final  TextView        outletDialogNewAdesivoCongratulationsText;
    @NonNull
    public final  TextView        outletDialogNewAdesivoDismissText;
    @NonNull
    public final  ImageView       outletDialogNewAdesivoImage;
    @NonNull
    public final  TextView        outletDialogNewAdesivoShareText;
    @NonNull
    public final  TextView        textView34;
    /**
     * -1 sets both bits until invalidateAll in the constructor narrows them to 0x2.
     */
    private       long            dirtyFlags      = -1;
    @Nullable
    private       String          adesivoValue;

    public DialogNewAdesivoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.frameLayout2 = (ConstraintLayout) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tags on the root and on the two bound views removes the markers used for
        // mapping; setRootTag then links this binding to the root.
        this.rootLayout.setTag(null);
        this.outletDialogNewAdesivoCongratulationsText = (TextView) bindings[2];
        this.outletDialogNewAdesivoCongratulationsText.setTag(null);
        this.outletDialogNewAdesivoDismissText = (TextView) bindings[5];
        this.outletDialogNewAdesivoImage = (ImageView) bindings[1];
        this.outletDialogNewAdesivoImage.setTag(null);
        this.outletDialogNewAdesivoShareText = (TextView) bindings[6];
        this.textView34 = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit, separate from 0x1, the adesivo bit; both fall inside
            // the 0x3 mask in executeBindings.
            dirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Id 1 is the adesivo variable, the same id passed to notifyPropertyChanged, and any other
        // id returns false. The cast throws ClassCastException for a value that is not a String.
        if (1 == variableId) {
            setAdesivo((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The value is stored before the flag is set, so the scheduled pass reads it; setting the same
     * value again still triggers a rebind.
     */
    public void setAdesivo(@Nullable String Adesivo) {
        this.adesivoValue = Adesivo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public String getAdesivo() {
        return adesivoValue;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after construction the flags are 0x2, and setAdesivo makes them 0x3. This pass
        // sees 0x3 & 0x3, calls both adapters and leaves the flags at 0. A later pass with no
        // change sees 0 and skips the adapters.
        String adesivo = this.adesivoValue;

        // rebind when the variable changed or everything was invalidated
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setDialogNewAdesivoNameText(this.outletDialogNewAdesivoCongratulationsText, adesivo);
            BindingAdapters.setDialogNewAdesivoImage(this.outletDialogNewAdesivoImage, adesivo);
        }
    }

    @NonNull
    public static DialogNewAdesivoBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogNewAdesivoBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogNewAdesivoBinding) DataBindingUtil.<DialogNewAdesivoBinding>inflate(inflater, R.layout.dialog_new_adesivo, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogNewAdesivoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogNewAdesivoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then bind checks the tag.
        return bind(inflater.inflate(R.layout.dialog_new_adesivo, null, false), bindingComponent);
    }

    @NonNull
    public static DialogNewAdesivoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogNewAdesivoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, for instance a view inflated
        // from another layout.
        if (!"layout/dialog_new_adesivo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogNewAdesivoBinding(bindingComponent, view);
    }
}
