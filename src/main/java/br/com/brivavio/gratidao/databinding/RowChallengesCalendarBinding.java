/*
 * Connects one ChallengesCalendar to a row of two TextViews and an ImageView: week day, label and
 * a mood icon chosen from the humor value. setRowDayOfWeek, also reached through setVariable with
 * id 15, stores the day, sets a dirty bit and requests a rebind. executeBindings snapshots and
 * clears the dirty bits under the lock, reads the getters when a bit is set, unboxes the humor
 * value and passes the three values to the view setters. bind accepts only a root tagged for this
 * layout.
 */
package br.com.brivavio.gratidao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.foundation.model.ChallengesCalendar;
import br.com.brivavio.gratidao.foundation.uiutil.BindingAdapters;

/**
 * Binds one ChallengesCalendar (rowDayOfWeek) to a day of the challenges day row: week day, day
 * label and the mood icon.
 */
public class RowChallengesCalendarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit value 1 means a new day was set and bit value 2 means invalidateAll ran; both are tested
     * together with the mask 3.
     */
    private long mDirtyFlags;
    @Nullable
    private ChallengesCalendar mRowDayOfWeek;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageView mboundView3;

    public RowChallengesCalendarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Four slots: the root and the three bound views, all found by tag.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.setRootTag(root);
        // Sets flags to 2, so the first pass binds all three views even with no day yet.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment; a pending bit 1 is replaced, but 2 still passes the & 3 test.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from a setter or invalidateAll until executeBindings resets the flags.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 15 is the only variable accepted here; any other id returns false.
        if (15 == variableId) {
            this.setRowDayOfWeek((ChallengesCalendar) variable);
        } else {
            // The variable stays untouched, and false tells the caller this binding has no such
            // id.
            variableSet = false;
        }

        return variableSet;
    }

    public void setRowDayOfWeek(@Nullable ChallengesCalendar RowDayOfWeek) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mRowDayOfWeek = RowDayOfWeek;
        synchronized (this) {
            // Example: flags 2 before the first pass become 3 here; after a pass, 0 becomes 1.
            this.mDirtyFlags |= 1L;
        }

        // Notifies property 15 before scheduling the rebind; the views change later, in
        // executeBindings.
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Nullable
    public ChallengesCalendar getRowDayOfWeek() {
        return this.mRowDayOfWeek;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call declares 0 observed fields, so this always returns false.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String rowDayOfWeekWeekDay = null;
        ChallengesCalendar rowDayOfWeek;
        Float rowDayOfWeekHumorValue = null;
        float androidDatabindingDynamicUtilSafeUnboxRowDayOfWeekHumorValue = 0f;
        String rowDayOfWeekLabel = null;

        synchronized (this) {
            // Copying and resetting under one lock means a setter called mid-pass raises a new bit
            // and earns another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        rowDayOfWeek = this.mRowDayOfWeek;
        if ((dirtyFlags & 3L) != 0L) {
            if (rowDayOfWeek != null) {
                rowDayOfWeekWeekDay = rowDayOfWeek.getWeekDay();
                // Kept as a boxed Float here, so a null value survives until the unboxing below.
                rowDayOfWeekHumorValue = rowDayOfWeek.getHumorValue();
                rowDayOfWeekLabel = rowDayOfWeek.getLabel();
            }

            // A null day or a null humor value unboxes to 0f, which the adapter shows as no entry.
            androidDatabindingDynamicUtilSafeUnboxRowDayOfWeekHumorValue = DynamicUtil.safeUnbox(rowDayOfWeekHumorValue);
        }

        // The same mask as above: with flags 0 the views keep their current values.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, rowDayOfWeekWeekDay);
            TextViewBindingAdapter.setText(this.mboundView2, rowDayOfWeekLabel);
            // The icon choice is left to BindingAdapters.setScrollAdesivoStatus, which receives
            // the primitive float.
            BindingAdapters.setScrollAdesivoStatus(this.mboundView3, androidDatabindingDynamicUtilSafeUnboxRowDayOfWeekHumorValue);
        }

    }

    @NonNull
    public static RowChallengesCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowChallengesCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowChallengesCalendarBinding>inflate(inflater, R.layout.row_challenges_calendar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowChallengesCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowChallengesCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.row_challenges_calendar, null, false), bindingComponent);
    }

    @NonNull
    public static RowChallengesCalendarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowChallengesCalendarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calling equals on the literal makes a null tag fail the test instead of throwing.
        if ("layout/row_challenges_calendar_0".equals(view.getTag())) {
            return new RowChallengesCalendarBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }
}
