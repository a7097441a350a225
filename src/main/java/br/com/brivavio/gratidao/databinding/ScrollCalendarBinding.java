/*
 * Binds one ScrollCalendarVO to a fourteen-slot strip of day-number TextViews and humor ImageViews
 * in the scroll_calendar layout. The static inflate and bind methods build the instance, and the
 * constructor pulls all 43 views out of the inflated tree into public fields. setScroll and
 * invalidateAll only set bits in mDirtyFlags under synchronized(this) and ask for a rebind. The
 * later executeBindings pass reads entries 0 to 13 of the calendar list and the humor list and
 * writes them to the matching views. The outletScrollDay label views are exposed as fields but
 * never written here.
 */
package br.com.brivavio.gratidao.databinding;

import android.databinding.DynamicUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.foundation.model.ScrollCalendarVO;
import br.com.brivavio.gratidao.foundation.uiutil.BindingAdapters;

import java.util.List;

/**
 * Owns every view in the layout through final fields set once in the constructor, plus the single
 * nullable scroll variable that drives all data written to them.
 */
public class ScrollCalendarBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included sub-layouts, so mapBindings gets null here and only walks this layout's own
     * views.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id rather than by binding tag go to slots 29 to 42 of the
        // bindings array, after root slot 0 and the 28 tagged data views in slots 1 to 28.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.outletScrollDay, 29);
        sViewsWithIds.put(R.id.outletScrollDay2, 30);
        sViewsWithIds.put(R.id.outletScrollDay3, 31);
        sViewsWithIds.put(R.id.outletScrollDay4, 32);
        sViewsWithIds.put(R.id.outletScrollDay5, 33);
        sViewsWithIds.put(R.id.outletScrollDay6, 34);
        sViewsWithIds.put(R.id.outletScrollDay7, 35);
        sViewsWithIds.put(R.id.outletScrollDay8, 36);
        sViewsWithIds.put(R.id.outletScrollDay9, 37);
        sViewsWithIds.put(R.id.outletScrollDay10, 38);
        sViewsWithIds.put(R.id.outletScrollDay11, 39);
        sViewsWithIds.put(R.id.outletScrollDay12, 40);
        sViewsWithIds.put(R.id.outletScrollDay13, 41);
        sViewsWithIds.put(R.id.outletScrollDay14, 42);
    }

    /**
     * Bit 0x1 means setScroll was called and bit 0x2 means invalidateAll ran; the higher bits only
     * appear in the local copy inside executeBindings. Starting at -1L makes hasPendingBindings
     * report true even before the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull public final android.widget.TextView outletScrollDay;
    /**
     * The fourteen outletScrollDay label views fill slots 29 to 42 by id lookup and get no data
     * from executeBindings, so whatever text the layout gives them stays.
     */
    @NonNull public final android.widget.TextView outletScrollDay10;
    @NonNull public final android.widget.TextView outletScrollDay11;
    @NonNull public final android.widget.TextView outletScrollDay12;
    @NonNull public final android.widget.TextView outletScrollDay13;
    @NonNull public final android.widget.TextView outletScrollDay14;
    @NonNull public final android.widget.TextView outletScrollDay2;
    @NonNull public final android.widget.TextView outletScrollDay3;
    @NonNull public final android.widget.TextView outletScrollDay4;
    @NonNull public final android.widget.TextView outletScrollDay5;
    @NonNull public final android.widget.TextView outletScrollDay6;
    @NonNull public final android.widget.TextView outletScrollDay7;
    @NonNull public final android.widget.TextView outletScrollDay8;
    @NonNull public final android.widget.TextView outletScrollDay9;
    /**
     * Day-number view N shows calendarList entry N-1, so outletScrollDayNumber (N = 1) shows entry
     * 0 and outletScrollDayNumber14 shows entry 13.
     */
    @NonNull public final android.widget.TextView outletScrollDayNumber;
    @NonNull public final android.widget.TextView outletScrollDayNumber10;
    @NonNull public final android.widget.TextView outletScrollDayNumber11;
    @NonNull public final android.widget.TextView outletScrollDayNumber12;
    @NonNull public final android.widget.TextView outletScrollDayNumber13;
    @NonNull public final android.widget.TextView outletScrollDayNumber14;
    @NonNull public final android.widget.TextView outletScrollDayNumber2;
    @NonNull public final android.widget.TextView outletScrollDayNumber3;
    @NonNull public final android.widget.TextView outletScrollDayNumber4;
    @NonNull public final android.widget.TextView outletScrollDayNumber5;
    @NonNull public final android.widget.TextView outletScrollDayNumber6;
    @NonNull public final android.widget.TextView outletScrollDayNumber7;
    @NonNull public final android.widget.TextView outletScrollDayNumber8;
    @NonNull public final android.widget.TextView outletScrollDayNumber9;
    /**
     * Humor view N receives humorValuesList entry N-1 as a float status, or 0f when no scroll is
     * set.
     */
    @NonNull public final android.widget.ImageView outletScrollHumor;
    @NonNull public final android.widget.ImageView outletScrollHumor10;
    @NonNull public final android.widget.ImageView outletScrollHumor11;
    @NonNull public final android.widget.ImageView outletScrollHumor12;
    @NonNull public final android.widget.ImageView outletScrollHumor13;
    @NonNull public final android.widget.ImageView outletScrollHumor14;
    @NonNull public final android.widget.ImageView outletScrollHumor2;
    @NonNull public final android.widget.ImageView outletScrollHumor3;
    @NonNull public final android.widget.ImageView outletScrollHumor4;
    @NonNull public final android.widget.ImageView outletScrollHumor5;
    @NonNull public final android.widget.ImageView outletScrollHumor6;
    @NonNull public final android.widget.ImageView outletScrollHumor7;
    @NonNull public final android.widget.ImageView outletScrollHumor8;
    @NonNull public final android.widget.ImageView outletScrollHumor9;
    /**
     * Root ConstraintLayout at bindings slot 0; it has no data of its own and is kept only so its
     * tag can be cleared.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private ScrollCalendarVO mScroll;

    /**
     * Must receive the root of an inflated scroll_calendar layout, because the fixed slot numbers
     * below assume that view tree.
     */
    public ScrollCalendarBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 declares no observable fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // 43 slots: root at 0, day-number and humor views alternating in 1 to 28, and the
        // id-mapped day labels in 29 to 42.
        final Object[] bindings = mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view, so the tag is free once
        // the view is held in a field.
        this.mboundView0.setTag(null);
        // Id-mapped views are found without a binding tag, so unlike the tagged views they need no
        // setTag(null).
        this.outletScrollDay = (android.widget.TextView) bindings[29];
        this.outletScrollDay10 = (android.widget.TextView) bindings[38];
        this.outletScrollDay11 = (android.widget.TextView) bindings[39];
        this.outletScrollDay12 = (android.widget.TextView) bindings[40];
        this.outletScrollDay13 = (android.widget.TextView) bindings[41];
        this.outletScrollDay14 = (android.widget.TextView) bindings[42];
        this.outletScrollDay2 = (android.widget.TextView) bindings[30];
        this.outletScrollDay3 = (android.widget.TextView) bindings[31];
        this.outletScrollDay4 = (android.widget.TextView) bindings[32];
        this.outletScrollDay5 = (android.widget.TextView) bindings[33];
        this.outletScrollDay6 = (android.widget.TextView) bindings[34];
        this.outletScrollDay7 = (android.widget.TextView) bindings[35];
        this.outletScrollDay8 = (android.widget.TextView) bindings[36];
        this.outletScrollDay9 = (android.widget.TextView) bindings[37];
        // Day-number views sit in odd slots: view N is in slot 2N-1, so view 10 comes from slot
        // 19.
        this.outletScrollDayNumber = (android.widget.TextView) bindings[1];
        this.outletScrollDayNumber.setTag(null);
        this.outletScrollDayNumber10 = (android.widget.TextView) bindings[19];
        this.outletScrollDayNumber10.setTag(null);
        this.outletScrollDayNumber11 = (android.widget.TextView) bindings[21];
        this.outletScrollDayNumber11.setTag(null);
        this.outletScrollDayNumber12 = (android.widget.TextView) bindings[23];
        this.outletScrollDayNumber12.setTag(null);
        this.outletScrollDayNumber13 = (android.widget.TextView) bindings[25];
        this.outletScrollDayNumber13.setTag(null);
        this.outletScrollDayNumber14 = (android.widget.TextView) bindings[27];
        this.outletScrollDayNumber14.setTag(null);
        this.outletScrollDayNumber2 = (android.widget.TextView) bindings[3];
        this.outletScrollDayNumber2.setTag(null);
        this.outletScrollDayNumber3 = (android.widget.TextView) bindings[5];
        this.outletScrollDayNumber3.setTag(null);
        this.outletScrollDayNumber4 = (android.widget.TextView) bindings[7];
        this.outletScrollDayNumber4.setTag(null);
        this.outletScrollDayNumber5 = (android.widget.TextView) bindings[9];
        this.outletScrollDayNumber5.setTag(null);
        this.outletScrollDayNumber6 = (android.widget.TextView) bindings[11];
        this.outletScrollDayNumber6.setTag(null);
        this.outletScrollDayNumber7 = (android.widget.TextView) bindings[13];
        this.outletScrollDayNumber7.setTag(null);
        this.outletScrollDayNumber8 = (android.widget.TextView) bindings[15];
        this.outletScrollDayNumber8.setTag(null);
        this.outletScrollDayNumber9 = (android.widget.TextView) bindings[17];
        this.outletScrollDayNumber9.setTag(null);
        // Humor views sit in even slots: view N is in slot 2N, so view 10 comes from slot 20.
        this.outletScrollHumor = (android.widget.ImageView) bindings[2];
        this.outletScrollHumor.setTag(null);
        this.outletScrollHumor10 = (android.widget.ImageView) bindings[20];
        this.outletScrollHumor10.setTag(null);
        this.outletScrollHumor11 = (android.widget.ImageView) bindings[22];
        this.outletScrollHumor11.setTag(null);
        this.outletScrollHumor12 = (android.widget.ImageView) bindings[24];
        this.outletScrollHumor12.setTag(null);
        this.outletScrollHumor13 = (android.widget.ImageView) bindings[26];
        this.outletScrollHumor13.setTag(null);
        this.outletScrollHumor14 = (android.widget.ImageView) bindings[28];
        this.outletScrollHumor14.setTag(null);
        this.outletScrollHumor2 = (android.widget.ImageView) bindings[4];
        this.outletScrollHumor2.setTag(null);
        this.outletScrollHumor3 = (android.widget.ImageView) bindings[6];
        this.outletScrollHumor3.setTag(null);
        this.outletScrollHumor4 = (android.widget.ImageView) bindings[8];
        this.outletScrollHumor4.setTag(null);
        this.outletScrollHumor5 = (android.widget.ImageView) bindings[10];
        this.outletScrollHumor5.setTag(null);
        this.outletScrollHumor6 = (android.widget.ImageView) bindings[12];
        this.outletScrollHumor6.setTag(null);
        this.outletScrollHumor7 = (android.widget.ImageView) bindings[14];
        this.outletScrollHumor7.setTag(null);
        this.outletScrollHumor8 = (android.widget.ImageView) bindings[16];
        this.outletScrollHumor8.setTag(null);
        this.outletScrollHumor9 = (android.widget.ImageView) bindings[18];
        this.outletScrollHumor9.setTag(null);
        // Ties this binding to the root view so the library can find it from the view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass writes all views even if
        // setScroll is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: it replaces the initial -1L and any earlier 0x1 with
                // just 0x2, which still passes the 0x3 checks in executeBindings.
                mDirtyFlags = 0x2L;
        }
        // Only schedules a rebind; no view changes until executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, 0x1 or 0x2 (or the initial -1L), counts as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // 16 is the same variable id that setScroll passes to notifyPropertyChanged; the value
            // is cast to ScrollCalendarVO, so another type fails with ClassCastException.
            case 16 :
                setScroll((ScrollCalendarVO) variable);
                break;
            default:
                // Any other id is not a variable of this layout; returning false tells the caller
                // it was ignored.
                variableSet = false;
        }
        return variableSet;
    }

    public void setScroll(@Nullable ScrollCalendarVO Scroll) {
        // Stored outside the lock, while the flag update below is made under it.
        this.mScroll = Scroll;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so both causes are handled in the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered on this binding that the scroll variable, id 16, changed.
        notifyPropertyChanged(16);
        // Deferred like invalidateAll: the new value reaches the views only when executeBindings
        // runs.
        super.requestRebind();
    }
    @Nullable
    public ScrollCalendarVO getScroll() {
        return mScroll;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the constructor passes 0), so no field change ever
        // asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Works from a local snapshot of the flags so the pass can add its own internal bits
        // without touching the shared field.
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setScroll arriving mid-pass
            // sets a new bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Locals start as null strings and 0f floats; any value not read because of a null scroll
        // or list reaches the views as these defaults.
        boolean scrollNull = false;
        java.util.List<java.lang.String> scrollCalendarList = null;
        List<java.lang.Float> scrollHumorValuesList = null;
        java.lang.String scrollCalendarListGetInt0 = null;
        java.lang.String scrollCalendarListGetInt1 = null;
        java.lang.String scrollCalendarListGetInt2 = null;
        java.lang.String scrollCalendarListGetInt3 = null;
        java.lang.String scrollCalendarListGetInt4 = null;
        java.lang.String scrollCalendarListGetInt5 = null;
        java.lang.String scrollCalendarListGetInt6 = null;
        java.lang.String scrollCalendarListGetInt7 = null;
        java.lang.String scrollCalendarListGetInt8 = null;
        java.lang.String scrollCalendarListGetInt9 = null;
        java.lang.String scrollCalendarListGetInt10 = null;
        java.lang.String scrollCalendarListGetInt11 = null;
        java.lang.String scrollCalendarListGetInt12 = null;
        java.lang.String scrollCalendarListGetInt13 = null;
        float scrollHumorValuesListGetInt0 = 0f;
        float scrollHumorValuesListGetInt1 = 0f;
        float scrollHumorValuesListGetInt2 = 0f;
        float scrollHumorValuesListGetInt3 = 0f;
        float scrollHumorValuesListGetInt4 = 0f;
        float scrollHumorValuesListGetInt5 = 0f;
        float scrollHumorValuesListGetInt6 = 0f;
        float scrollHumorValuesListGetInt7 = 0f;
        float scrollHumorValuesListGetInt8 = 0f;
        float scrollHumorValuesListGetInt9 = 0f;
        float scrollHumorValuesListGetInt10 = 0f;
        float scrollHumorValuesListGetInt11 = 0f;
        float scrollHumorValuesListGetInt12 = 0f;
        float scrollHumorValuesListGetInt13 = 0f;
        float outletScrollHumor1Status = 0f;
        float outletScrollHumor2Status = 0f;
        float outletScrollHumor3Status = 0f;
        float outletScrollHumor4Status = 0f;
        float outletScrollHumor5Status = 0f;
        float outletScrollHumor6Status = 0f;
        float outletScrollHumor7Status = 0f;
        float outletScrollHumor8Status = 0f;
        float outletScrollHumor9Status = 0f;
        float outletScrollHumor10Status = 0f;
        float outletScrollHumor11Status = 0f;
        float outletScrollHumor12Status = 0f;
        float outletScrollHumor13Status = 0f;
        float outletScrollHumor14Status = 0f;
        ScrollCalendarVO scroll = mScroll;

        // 0x3 covers both causes, so either setScroll or invalidateAll reruns every read and write
        // below.
        if ((dirtyFlags & 0x3L) != 0) {

            // read scroll == null
            scrollNull = (scroll) == (null);
            if ((dirtyFlags & 0x3L) != 0) {
                // a null scroll marks the odd flags, otherwise the even flags that trigger the humor reads
                if (scrollNull) {
                    // The odd bits 0x8 through 0x20000000 fall outside the 0x15555554 mask, so
                    // with a null scroll the humor-list block is skipped and all statuses stay 0f.
                    dirtyFlags |= 0x8L | 0x20L | 0x80L | 0x200L | 0x800L | 0x2000L | 0x8000L | 0x20000L
                            | 0x80000L | 0x200000L | 0x800000L | 0x2000000L | 0x8000000L | 0x20000000L;
                } else {
                    // These fourteen even bits together equal the 0x15555554 mask, one bit per
                    // humor index, so a non-null scroll makes every humor read below run.
                    dirtyFlags |= 0x4L | 0x10L | 0x40L | 0x100L | 0x400L | 0x1000L | 0x4000L | 0x10000L
                            | 0x40000L | 0x100000L | 0x400000L | 0x1000000L | 0x4000000L | 0x10000000L;
                }
            }

            // read scroll.calendarList
            if (scroll != null) {
                // A scroll may return a null calendar list; the null check below then leaves all
                // fourteen day texts as null.
                scrollCalendarList = scroll.getCalendarList();
            }
            // When the list is present it must hold at least fourteen entries, index 0 to 13,
            // since each is read by fixed index; the read order does not matter because every
            // index is read.
            if (scrollCalendarList != null) {
                scrollCalendarListGetInt6 = scrollCalendarList.get(6);
                scrollCalendarListGetInt2 = scrollCalendarList.get(2);
                scrollCalendarListGetInt9 = scrollCalendarList.get(9);
                scrollCalendarListGetInt12 = scrollCalendarList.get(12);
                scrollCalendarListGetInt5 = scrollCalendarList.get(5);
                scrollCalendarListGetInt13 = scrollCalendarList.get(13);
                scrollCalendarListGetInt1 = scrollCalendarList.get(1);
                scrollCalendarListGetInt4 = scrollCalendarList.get(4);
                scrollCalendarListGetInt0 = scrollCalendarList.get(0);
                scrollCalendarListGetInt10 = scrollCalendarList.get(10);
                scrollCalendarListGetInt7 = scrollCalendarList.get(7);
                scrollCalendarListGetInt3 = scrollCalendarList.get(3);
                scrollCalendarListGetInt11 = scrollCalendarList.get(11);
                scrollCalendarListGetInt8 = scrollCalendarList.get(8);
            }
        }
        // Worked case: with scroll set and flags 0x1, the even bits from the branch above make
        // dirtyFlags & 0x15555554 nonzero, so the list is fetched; with scroll null only odd bits
        // are added and this block is skipped.
        if ((dirtyFlags & 0x15555554L) != 0) {

            // read scroll.humorValuesList
            if (scroll != null) {
                // A null humor list is allowed: each read below then passes null to safeUnbox and
                // yields 0f.
                scrollHumorValuesList = scroll.getHumorValuesList();
            }
            // Each index has its own bit, for example 0x400000 for index 0 and 0x10000000 for
            // index 1; safeUnbox turns a null Float entry into 0f, so a missing value shows as
            // status 0f rather than failing.
            if ((dirtyFlags & 0x400000L) != 0) {
                // read scroll.humorValuesList.get(0)
                scrollHumorValuesListGetInt0 = DynamicUtil.safeUnbox(scrollHumorValuesList != null ? scrollHumorValuesList.get(0) : null);
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                // read scroll.humorValuesList.get(8)
                scrollHumorValuesListGetInt8 = DynamicUtil.safeUnbox(scrollHumorValuesList != null ? scrollHumorValuesList.get(8) : null);
            }
            if ((dirtyFlags & 0x40L) != 0) {
                // read scroll.humorValuesList.get(10)
                scrollHumorValuesListGetInt10 = DynamicUtil.safeUnbox(scrollHumorValuesList != null ? scrollHumorValuesList.get(10) : null);
            }
            if ((dirtyFlags & 0x100000L) != 0) {
                // read scroll.humorValuesList.get(3)
                scrollHumorValuesListGetInt3 = DynamicUtil.safeUnbox(scrollHumorValuesList != null ? scrollHumorValuesList.get(3) : null);
            }
            if ((dirtyFlags & 0x1000000L) != 0) {
                // read scroll.humorValuesList.get(13)
                scrollHumorValuesListGetInt13 = DynamicUtil.safeUnbox(scrollHumorValuesList != null ? scrollHumorValuesList.get(13) : null);
            }
            if ((dirtyFlags & 0x100L) != 0) {
                // read scroll.humorValuesList.get(9)
                scrollHumorValuesListGetInt9 = DynamicUtil.safeUnbox(scrollHumorValuesList != null ? scrollHumorValuesList.get(9) : null);
            }
            if ((dirtyFlags & 0x10000L) != 0) {
                // read scroll.humorValuesList.get(4)
                scrollHumorValuesListGetInt4 = DynamicUtil.safeUnbox(scrollHumorValuesList != null ? scrollHumorValuesList.get(4) : null);
            }
            if ((dirtyFlags & 0x10L) != 0) {
                // read scroll.humorValuesList.get(2)
                scrollHumorValuesListGetInt2 = DynamicUtil.safeUnbox(scrollHumorValuesList != null ? scrollHumorValuesList.get(2) : null);
            }
            if ((dirtyFlags & 0x4000000L) != 0) {
                // read scroll.humorValuesList.get(12)
                scrollHumorValuesListGetInt12 = DynamicUtil.safeUnbox(scrollHumorValuesList != null ? scrollHumorValuesList.get(12) : null);
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                // read scroll.humorValuesList.get(5)
                scrollHumorValuesListGetInt5 = DynamicUtil.safeUnbox(scrollHumorValuesList != null ? scrollHumorValuesList.get(5) : null);
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                // read scroll.humorValuesList.get(7)
                scrollHumorValuesListGetInt7 = DynamicUtil.safeUnbox(scrollHumorValuesList != null ? scrollHumorValuesList.get(7) : null);
            }
            if ((dirtyFlags & 0x10000000L) != 0) {
                // read scroll.humorValuesList.get(1)
                scrollHumorValuesListGetInt1 = DynamicUtil.safeUnbox(scrollHumorValuesList != null ? scrollHumorValuesList.get(1) : null);
            }
            if ((dirtyFlags & 0x4L) != 0) {
                // read scroll.humorValuesList.get(11)
                scrollHumorValuesListGetInt11 = DynamicUtil.safeUnbox(scrollHumorValuesList != null ? scrollHumorValuesList.get(11) : null);
            }
            if ((dirtyFlags & 0x400L) != 0) {
                // read scroll.humorValuesList.get(6)
                scrollHumorValuesListGetInt6 = DynamicUtil.safeUnbox(scrollHumorValuesList != null ? scrollHumorValuesList.get(6) : null);
            }
        }
        // Example: with scroll null, all fourteen statuses are 0f; with scroll set and humor entry
        // 2 equal to 3.0f, outletScrollHumor3Status becomes 3.0f, because status N takes humor
        // entry N-1.
        if ((dirtyFlags & 0x3L) != 0) {

            // scroll == null ? 0f : scroll.humorValuesList.get(n)
            outletScrollHumor12Status = scrollNull ? 0f : scrollHumorValuesListGetInt11;
            outletScrollHumor3Status = scrollNull ? 0f : scrollHumorValuesListGetInt2;
            outletScrollHumor11Status = scrollNull ? 0f : scrollHumorValuesListGetInt10;
            outletScrollHumor10Status = scrollNull ? 0f : scrollHumorValuesListGetInt9;
            outletScrollHumor7Status = scrollNull ? 0f : scrollHumorValuesListGetInt6;
            outletScrollHumor8Status = scrollNull ? 0f : scrollHumorValuesListGetInt7;
            outletScrollHumor9Status = scrollNull ? 0f : scrollHumorValuesListGetInt8;
            outletScrollHumor5Status = scrollNull ? 0f : scrollHumorValuesListGetInt4;
            outletScrollHumor6Status = scrollNull ? 0f : scrollHumorValuesListGetInt5;
            outletScrollHumor4Status = scrollNull ? 0f : scrollHumorValuesListGetInt3;
            outletScrollHumor1Status = scrollNull ? 0f : scrollHumorValuesListGetInt0;
            outletScrollHumor14Status = scrollNull ? 0f : scrollHumorValuesListGetInt13;
            outletScrollHumor13Status = scrollNull ? 0f : scrollHumorValuesListGetInt12;
            outletScrollHumor2Status = scrollNull ? 0f : scrollHumorValuesListGetInt1;
        }
        // Runs on the same 0x3 condition as the reads, so every view is rewritten each pass, even
        // when only some values changed.
        if ((dirtyFlags & 0x3L) != 0) {
            // Day-number view N gets calendar entry N-1; with a null scroll or list each view
            // receives null text.
            TextViewBindingAdapter.setText(this.outletScrollDayNumber, scrollCalendarListGetInt0);
            TextViewBindingAdapter.setText(this.outletScrollDayNumber10, scrollCalendarListGetInt9);
            TextViewBindingAdapter.setText(this.outletScrollDayNumber11, scrollCalendarListGetInt10);
            TextViewBindingAdapter.setText(this.outletScrollDayNumber12, scrollCalendarListGetInt11);
            TextViewBindingAdapter.setText(this.outletScrollDayNumber13, scrollCalendarListGetInt12);
            TextViewBindingAdapter.setText(this.outletScrollDayNumber14, scrollCalendarListGetInt13);
            TextViewBindingAdapter.setText(this.outletScrollDayNumber2, scrollCalendarListGetInt1);
            TextViewBindingAdapter.setText(this.outletScrollDayNumber3, scrollCalendarListGetInt2);
            TextViewBindingAdapter.setText(this.outletScrollDayNumber4, scrollCalendarListGetInt3);
            TextViewBindingAdapter.setText(this.outletScrollDayNumber5, scrollCalendarListGetInt4);
            TextViewBindingAdapter.setText(this.outletScrollDayNumber6, scrollCalendarListGetInt5);
            TextViewBindingAdapter.setText(this.outletScrollDayNumber7, scrollCalendarListGetInt6);
            TextViewBindingAdapter.setText(this.outletScrollDayNumber8, scrollCalendarListGetInt7);
            TextViewBindingAdapter.setText(this.outletScrollDayNumber9, scrollCalendarListGetInt8);
            // Each humor ImageView gets its float status through
            // BindingAdapters.setScrollAdesivoStatus, with 0f standing for a null scroll or a null
            // entry.
            BindingAdapters.setScrollAdesivoStatus(this.outletScrollHumor, outletScrollHumor1Status);
            BindingAdapters.setScrollAdesivoStatus(this.outletScrollHumor10, outletScrollHumor10Status);
            BindingAdapters.setScrollAdesivoStatus(this.outletScrollHumor11, outletScrollHumor11Status);
            BindingAdapters.setScrollAdesivoStatus(this.outletScrollHumor12, outletScrollHumor12Status);
            BindingAdapters.setScrollAdesivoStatus(this.outletScrollHumor13, outletScrollHumor13Status);
            BindingAdapters.setScrollAdesivoStatus(this.outletScrollHumor14, outletScrollHumor14Status);
            BindingAdapters.setScrollAdesivoStatus(this.outletScrollHumor2, outletScrollHumor2Status);
            BindingAdapters.setScrollAdesivoStatus(this.outletScrollHumor3, outletScrollHumor3Status);
            BindingAdapters.setScrollAdesivoStatus(this.outletScrollHumor4, outletScrollHumor4Status);
            BindingAdapters.setScrollAdesivoStatus(this.outletScrollHumor5, outletScrollHumor5Status);
            BindingAdapters.setScrollAdesivoStatus(this.outletScrollHumor6, outletScrollHumor6Status);
            BindingAdapters.setScrollAdesivoStatus(this.outletScrollHumor7, outletScrollHumor7Status);
            BindingAdapters.setScrollAdesivoStatus(this.outletScrollHumor8, outletScrollHumor8Status);
            BindingAdapters.setScrollAdesivoStatus(this.outletScrollHumor9, outletScrollHumor9Status);
        }
    }

    @NonNull
    public static ScrollCalendarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScrollCalendarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates under the given parent through DataBindingUtil, which creates this binding from
        // the layout's tagged root.
        return android.databinding.DataBindingUtil.<ScrollCalendarBinding>inflate(inflater, R.layout.scroll_calendar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ScrollCalendarBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScrollCalendarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then routes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(R.layout.scroll_calendar, null, false), bindingComponent);
    }
    @NonNull
    public static ScrollCalendarBinding bind(@NonNull View view) {
        // Wraps an already inflated view using the default binding component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScrollCalendarBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the layout tag "layout/scroll_calendar_0"; any other view fails here
        // with RuntimeException before any slot is read.
        if (!"layout/scroll_calendar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScrollCalendarBinding(bindingComponent, view);
    }
}
