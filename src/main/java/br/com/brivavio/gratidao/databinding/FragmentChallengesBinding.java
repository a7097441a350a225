/*
 * Connects the challenges screen layout to its views and to an AdesivoStatusResponse. The
 * constructor maps the inflated view tree into typed final fields, and the static inflate and bind
 * methods build an instance from a LayoutInflater or from an existing root view. Setting the
 * sticker status sets a dirty bit and requests a rebind. executeBindings later reads the four
 * sticker entries (desafio21dias, desafio7dias, praticante, social) and hands each status string
 * to a BindingAdapters method for the matching ImageView. mDirtyFlags is the state shared between
 * the setters and executeBindings, and after its initializer every read or write of it happens
 * under the instance lock.
 */
package br.com.brivavio.gratidao.databinding;

import android.view.View;

import br.com.brivavio.gratidao.R;

public class FragmentChallengesBinding extends android.databinding.ViewDataBinding {
    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 5 to 20 follow on after the root (0) and the four sticker images (1 to 4), so the
        // highest index here must stay below the size of 21 passed to mapBindings.
        sViewsWithIds.put(R.id.graph_layout, 5);
        sViewsWithIds.put(R.id.linearLayout2, 6);
        sViewsWithIds.put(R.id.imageView5, 7);
        sViewsWithIds.put(R.id.imageView6, 8);
        sViewsWithIds.put(R.id.constraintLayout7, 9);
        sViewsWithIds.put(R.id.outletChallengesScrollChart, 10);
        sViewsWithIds.put(R.id.chart, 11);
        sViewsWithIds.put(R.id.constraintLayout6, 12);
        sViewsWithIds.put(R.id.outletChallengesDaysRecyclerView, 13);
        sViewsWithIds.put(R.id.textView24, 14);
        sViewsWithIds.put(R.id.outletChallengeHowManyAdesivosText, 15);
        sViewsWithIds.put(R.id.textView27, 16);
        sViewsWithIds.put(R.id.textView28, 17);
        sViewsWithIds.put(R.id.textView25, 18);
        sViewsWithIds.put(R.id.textView29, 19);
        sViewsWithIds.put(R.id.outletChallengesShareImage, 20);
    }

    @android.support.annotation.NonNull
    public final com.github.mikephil.charting.charts.LineChart chart;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout constraintLayout6;
    @android.support.annotation.NonNull
    public final android.support.constraint.ConstraintLayout constraintLayout7;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageView5;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageView6;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout linearLayout2;
    /**
     * The root ScrollView at slot 0. It is kept private because callers reach the root through the
     * binding's root view.
     */
    @android.support.annotation.NonNull
    private final android.widget.ScrollView mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.TextView outletChallengeHowManyAdesivosText;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView outletChallengesDaysRecyclerView;
    @android.support.annotation.NonNull
    public final android.widget.HorizontalScrollView outletChallengesScrollChart;
    @android.support.annotation.NonNull
    public final android.widget.ImageView outletChallengesShareImage;
    /**
     * This field and the three sticker fields around it are the only views that executeBindings
     * writes to.
     */
    @android.support.annotation.NonNull
    public final android.widget.ImageView outletChallengesStick21DiasImage;
    @android.support.annotation.NonNull
    public final android.widget.ImageView outletChallengesStick7DiasImage;
    @android.support.annotation.NonNull
    public final android.widget.ImageView outletChallengesStickPraticanteImage;
    @android.support.annotation.NonNull
    public final android.widget.ImageView outletChellengesStickSocialImage;
    @android.support.annotation.NonNull
    public final android.support.constraint.ConstraintLayout graphLayout;
    /**
     * Holds the last value passed to setAdesivoStatus. It may be null, in which case all four
     * sticker statuses are bound as null.
     */
    @android.support.annotation.Nullable
    private br.com.brivavio.gratidao.foundation.model.AdesivoStatusResponse mAdesivoStatus;
    @android.support.annotation.Nullable
    private br.com.brivavio.gratidao.foundation.model.ScrollCalendarVO mScrollVO;
    /**
     * Bit 0x1 is set by setAdesivoStatus and bit 0x4 by invalidateAll. Any nonzero value means a
     * rebind is pending. The initial all-ones value is replaced by 0x4 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView24;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView25;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView27;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView28;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView29;

    public FragmentChallengesBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The final 0 tells the base class that this binding observes no fields, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Walks the tree once and fills 21 slots, using the layout tags for slots 0 to 4 and
        // sViewsWithIds for the rest. Each cast below depends on the slot holding that view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        // For example, R.id.chart was put at 11 in sViewsWithIds, so slot 11 holds the LineChart.
        this.chart = (com.github.mikephil.charting.charts.LineChart) bindings[11];
        this.constraintLayout6 = (android.widget.LinearLayout) bindings[12];
        this.constraintLayout7 = (android.support.constraint.ConstraintLayout) bindings[9];
        this.graphLayout = (android.support.constraint.ConstraintLayout) bindings[5];
        this.imageView5 = (android.widget.ImageView) bindings[7];
        this.imageView6 = (android.widget.ImageView) bindings[8];
        this.linearLayout2 = (android.widget.LinearLayout) bindings[6];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root and the four sticker images carried tags so that mapBindings could find them.
        // Clearing the tags after mapping leaves them free for other use.
        this.mboundView0.setTag(null);
        this.outletChallengeHowManyAdesivosText = (android.widget.TextView) bindings[15];
        this.outletChallengesDaysRecyclerView = (android.support.v7.widget.RecyclerView) bindings[13];
        this.outletChallengesScrollChart = (android.widget.HorizontalScrollView) bindings[10];
        this.outletChallengesShareImage = (android.widget.ImageView) bindings[20];
        this.outletChallengesStick21DiasImage = (android.widget.ImageView) bindings[3];
        this.outletChallengesStick21DiasImage.setTag(null);
        this.outletChallengesStick7DiasImage = (android.widget.ImageView) bindings[2];
        this.outletChallengesStick7DiasImage.setTag(null);
        this.outletChallengesStickPraticanteImage = (android.widget.ImageView) bindings[1];
        this.outletChallengesStickPraticanteImage.setTag(null);
        this.outletChellengesStickSocialImage = (android.widget.ImageView) bindings[4];
        this.outletChellengesStickSocialImage.setTag(null);
        this.textView24 = (android.widget.TextView) bindings[14];
        this.textView25 = (android.widget.TextView) bindings[18];
        this.textView27 = (android.widget.TextView) bindings[16];
        this.textView28 = (android.widget.TextView) bindings[17];
        this.textView29 = (android.widget.TextView) bindings[19];
        // Attaches this binding to the root so that DataBindingUtil can look it up from the view
        // later.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so the stickers are
        // bound even if setAdesivoStatus is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside the 0x5 mask that executeBindings checks, so a full invalidation
                // rebinds all four stickers.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any dirty bit is still set, which means until
            // executeBindings has taken and cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable by its numeric id. Only ids 2 and 17 are handled here.
        if (2 == variableId) {
            setAdesivoStatus((br.com.brivavio.gratidao.foundation.model.AdesivoStatusResponse) variable);
        }
        else if (17 == variableId) {
            setScrollVO((br.com.brivavio.gratidao.foundation.model.ScrollCalendarVO) variable);
        }
        else {
            // Returning false tells the caller that this layout does not declare the variable. The
            // value is ignored and nothing is rebound.
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdesivoStatus(@android.support.annotation.Nullable br.com.brivavio.gratidao.foundation.model.AdesivoStatusResponse AdesivoStatus) {
        this.mAdesivoStatus = AdesivoStatus;
        synchronized(this) {
            // The bit is set under the lock so that it cannot be lost while executeBindings is
            // swapping the flags to 0.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property listeners that variable id 2 changed, then schedules
        // executeBindings to push the new statuses into the images.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public br.com.brivavio.gratidao.foundation.model.AdesivoStatusResponse getAdesivoStatus() {
        return mAdesivoStatus;
    }
    public void setScrollVO(@android.support.annotation.Nullable br.com.brivavio.gratidao.foundation.model.ScrollCalendarVO ScrollVO) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, and
        // executeBindings does not read it.
        this.mScrollVO = ScrollVO;
    }
    @android.support.annotation.Nullable
    public br.com.brivavio.gratidao.foundation.model.ScrollCalendarVO getScrollVO() {
        return mScrollVO;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields registered, no field change can ever call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a copy of the flags and clears them under the lock. A setter that runs during
            // binding then sets fresh bits and triggers another pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        br.com.brivavio.gratidao.foundation.model.AdesivoStatusResponse adesivoStatus = mAdesivoStatus;
        java.lang.String adesivoStatusDesafio21diasStatus = null;
        br.com.brivavio.gratidao.foundation.model.AdesivoVO adesivoStatusDesafio21dias = null;
        br.com.brivavio.gratidao.foundation.model.AdesivoVO adesivoStatusSocial = null;
        java.lang.String adesivoStatusSocialStatus = null;
        br.com.brivavio.gratidao.foundation.model.AdesivoVO adesivoStatusDesafio7dias = null;
        java.lang.String adesivoStatusPraticanteStatus = null;
        br.com.brivavio.gratidao.foundation.model.AdesivoVO adesivoStatusPraticante = null;
        java.lang.String adesivoStatusDesafio7diasStatus = null;

        // 0x5 combines the setAdesivoStatus bit (0x1) and the invalidateAll bit (0x4). For
        // example, flags of 0x1 give 0x1 & 0x5 = 1, so the statuses are read again.
        if ((dirtyFlags & 0x5L) != 0) {



                // Each step of the chain is null-checked. A null response leaves all four entries
                // and all four statuses null, and nothing is dereferenced.
                if (adesivoStatus != null) {
                    // read adesivoStatus.desafio21dias
                    adesivoStatusDesafio21dias = adesivoStatus.getDesafio21dias();
                    // read adesivoStatus.social
                    adesivoStatusSocial = adesivoStatus.getSocial();
                    // read adesivoStatus.desafio7dias
                    adesivoStatusDesafio7dias = adesivoStatus.getDesafio7dias();
                    // read adesivoStatus.praticante
                    adesivoStatusPraticante = adesivoStatus.getPraticante();
                }


                // A missing entry only leaves its own status null. For example, if social is null,
                // then adesivoStatusSocialStatus stays null while the other three are still read.
                if (adesivoStatusDesafio21dias != null) {
                    // read adesivoStatus.desafio21dias.status
                    adesivoStatusDesafio21diasStatus = adesivoStatusDesafio21dias.getStatus();
                }
                if (adesivoStatusSocial != null) {
                    // read adesivoStatus.social.status
                    adesivoStatusSocialStatus = adesivoStatusSocial.getStatus();
                }
                if (adesivoStatusDesafio7dias != null) {
                    // read adesivoStatus.desafio7dias.status
                    adesivoStatusDesafio7diasStatus = adesivoStatusDesafio7dias.getStatus();
                }
                if (adesivoStatusPraticante != null) {
                    // read adesivoStatus.praticante.status
                    adesivoStatusPraticanteStatus = adesivoStatusPraticante.getStatus();
                }
        }
        // Uses the same mask as the read block above, so the adapters only run when the status
        // strings were just recomputed.
        if ((dirtyFlags & 0x5L) != 0) {

            // Each image gets its own adapter method, and null statuses are passed through
            // unchanged.
            br.com.brivavio.gratidao.foundation.uiutil.BindingAdapters.setChallengeDesafio21DiasAdesivoStatus(this.outletChallengesStick21DiasImage, adesivoStatusDesafio21diasStatus);
            br.com.brivavio.gratidao.foundation.uiutil.BindingAdapters.setChallengeDesafio7DiasAdesivoStatus(this.outletChallengesStick7DiasImage, adesivoStatusDesafio7diasStatus);
            br.com.brivavio.gratidao.foundation.uiutil.BindingAdapters.setChallengeAdesivoStatus(this.outletChallengesStickPraticanteImage, adesivoStatusPraticanteStatus);
            br.com.brivavio.gratidao.foundation.uiutil.BindingAdapters.setChallengeSocialAdesivoStatus(this.outletChellengesStickSocialImage, adesivoStatusSocialStatus);
        }
    }
    @android.support.annotation.NonNull
    public static FragmentChallengesBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component, then goes through the overload below, which inflates through
        // DataBindingUtil with the given parent and attach choice.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentChallengesBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_challenges and creates the binding for it.
        return android.databinding.DataBindingUtil.<FragmentChallengesBinding>inflate(inflater, br.com.brivavio.gratidao.R.layout.fragment_challenges, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentChallengesBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentChallengesBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the root tag
        // check applies.
        return bind(inflater.inflate(br.com.brivavio.gratidao.R.layout.fragment_challenges, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentChallengesBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentChallengesBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the root tag of this layout, for example a view
        // inflated from fragment_humor, before any slot casts are tried.
        if (!"layout/fragment_challenges_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The tag check has passed, so the constructor can map the tree as this layout's slots.
        return new FragmentChallengesBinding(bindingComponent, view);
    }
}
