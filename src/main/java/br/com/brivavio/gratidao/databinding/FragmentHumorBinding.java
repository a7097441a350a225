/*
 * Connects the mood screen layout to its views. The constructor maps the inflated tree into typed
 * fields, and the static inflate and bind methods create instances. executeBindings writes the
 * current date into outletHumorDate through BindingAdapters.setHumorDay. The PostVO and Calendar
 * variables are stored by setVariable or by their setters and returned by the getters. The date
 * binding itself runs on the 0x4 dirty bit that invalidateAll sets.
 */
package br.com.brivavio.gratidao.databinding;

import android.view.View;

import br.com.brivavio.gratidao.R;

public class FragmentHumorBinding extends android.databinding.ViewDataBinding {
    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.outletSeekArcHumor, 2);
        sViewsWithIds.put(R.id.constraintLayout5, 3);
        sViewsWithIds.put(R.id.outletSeekArcProgressCircle, 4);
        sViewsWithIds.put(R.id.outletSeekArcProgress, 5);
        sViewsWithIds.put(R.id.outletHumorStatusText, 6);
        sViewsWithIds.put(R.id.textView26, 7);
        sViewsWithIds.put(R.id.outletHumorButton, 8);
        sViewsWithIds.put(R.id.outletHumorText, 9);
        sViewsWithIds.put(R.id.imageView, 10);
        sViewsWithIds.put(R.id.imageView10, 11);
    }

    @android.support.annotation.NonNull
    public final android.support.constraint.ConstraintLayout constraintLayout5;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageView;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageView10;
    @android.support.annotation.NonNull
    public final android.widget.Button outletHumorButton;
    @android.support.annotation.NonNull
    public final android.widget.TextView outletHumorDate;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout outletHumorFrameLayout;
    @android.support.annotation.NonNull
    public final android.widget.TextView outletHumorStatusText;
    @android.support.annotation.NonNull
    public final android.widget.TextView outletHumorText;
    @android.support.annotation.NonNull
    public final com.triggertrap.seekarc.SeekArc outletSeekArcHumor;
    @android.support.annotation.NonNull
    public final android.widget.TextView outletSeekArcProgress;
    @android.support.annotation.NonNull
    public final android.support.constraint.ConstraintLayout outletSeekArcProgressCircle;
    /**
     * Set through setVariable id 11 or setPostHumor, and returned as is by getPostHumor.
     */
    @android.support.annotation.Nullable
    private br.com.brivavio.gratidao.foundation.model.PostVO mPostHumor;
    @android.support.annotation.Nullable
    private java.util.Calendar mCalendar;
    /**
     * Starts as all ones and is overwritten with 0x4 by invalidateAll in the constructor. Only bit
     * 0x4 is checked by executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView26;

    public FragmentHumorBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills 12 slots, so the highest index in sViewsWithIds (11) must stay below 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.constraintLayout5 = (android.support.constraint.ConstraintLayout) bindings[3];
        this.imageView = (android.widget.ImageView) bindings[10];
        this.imageView10 = (android.widget.ImageView) bindings[11];
        this.outletHumorButton = (android.widget.Button) bindings[8];
        this.outletHumorDate = (android.widget.TextView) bindings[1];
        // Clears the tag that mapBindings used to find this view, leaving the tag free once it has
        // been mapped.
        this.outletHumorDate.setTag(null);
        this.outletHumorFrameLayout = (android.widget.FrameLayout) bindings[0];
        this.outletHumorFrameLayout.setTag(null);
        this.outletHumorStatusText = (android.widget.TextView) bindings[6];
        this.outletHumorText = (android.widget.TextView) bindings[9];
        this.outletSeekArcHumor = (com.triggertrap.seekarc.SeekArc) bindings[2];
        this.outletSeekArcProgress = (android.widget.TextView) bindings[5];
        this.outletSeekArcProgressCircle = (android.support.constraint.ConstraintLayout) bindings[4];
        this.textView26 = (android.widget.TextView) bindings[7];
        // Attaches this binding to the root so that DataBindingUtil can find it from the view.
        setRootTag(root);
        // Schedules the first pass, which is the one that fills in the date.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only bit that executeBindings checks, so each full invalidation
                // rewrites the date.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flags mean executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 11 stores the post and id 5 stores the calendar. Other ids fall through to false.
        if (11 == variableId) {
            setPostHumor((br.com.brivavio.gratidao.foundation.model.PostVO) variable);
        }
        else if (5 == variableId) {
            setCalendar((java.util.Calendar) variable);
        }
        else {
            // False tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setPostHumor(@android.support.annotation.Nullable br.com.brivavio.gratidao.foundation.model.PostVO PostHumor) {
        // Stores the reference only. No dirty bit is set and no rebind is requested.
        this.mPostHumor = PostHumor;
    }
    @android.support.annotation.Nullable
    public br.com.brivavio.gratidao.foundation.model.PostVO getPostHumor() {
        return mPostHumor;
    }
    public void setCalendar(@android.support.annotation.Nullable java.util.Calendar Calendar) {
        // Stores the reference only. executeBindings takes its date from Calendar.getInstance(),
        // not from this field.
        this.mCalendar = Calendar;
    }
    @android.support.annotation.Nullable
    public java.util.Calendar getCalendar() {
        return mCalendar;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the constructor passed 0 to the superclass,
        // so this can never ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so bits set during binding cause another
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only the invalidateAll bit triggers this block. Neither variable setter sets 0x4.
        if ((dirtyFlags & 0x4L) != 0) {

            // Calendar.getInstance() is taken each time this runs, so the date shown is the time
            // of this binding pass, not the time of inflation.
            br.com.brivavio.gratidao.foundation.uiutil.BindingAdapters.setHumorDay(this.outletHumorDate, java.util.Calendar.getInstance());
        }
    }
    @android.support.annotation.NonNull
    public static FragmentHumorBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates to the overload that inflates through
        // DataBindingUtil with the parent and attach flag.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentHumorBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_humor and creates its binding.
        return android.databinding.DataBindingUtil.<FragmentHumorBinding>inflate(inflater, br.com.brivavio.gratidao.R.layout.fragment_humor, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentHumorBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentHumorBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent or attaching, then hands the view to bind so that its root tag
        // is checked.
        return bind(inflater.inflate(br.com.brivavio.gratidao.R.layout.fragment_humor, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentHumorBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentHumorBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws before mapping if the view was not inflated from fragment_humor, since the slot
        // casts would otherwise fail.
        if (!"layout/fragment_humor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHumorBinding(bindingComponent, view);
    }
}
