/*
 * Links a notification-settings screen to a NotificationsConfig value and copies its five boolean
 * settings onto five SwitchCompat toggles. The constructor finds every view once through
 * mapBindings, and its invalidateAll call marks the binding dirty and asks the base class for a
 * rebind. setNotification stores the model, sets dirty bit 0x1 and requests another rebind.
 * executeBindings later takes and clears the dirty bits under the object lock and pushes the
 * model's values onto the switches. The static inflate and bind methods are the entry points, and
 * bind rejects any root view whose tag does not name this layout.
 */
package br.com.brivavio.gratidao.databinding;

import android.support.annotation.Nullable;
import android.view.View;

import br.com.brivavio.gratidao.R;

public class FragmentNotificationBinding extends android.databinding.ViewDataBinding  {

    /**
     * Stays null, so mapBindings resolves no included layouts for this screen.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view that has no binding expression to its slot in the array filled by
        // mapBindings. Slots 6 to 12 come from this table. Slots 0 to 5 are the root and the five
        // switches, found through their binding tags, which the constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.outletNotificationNewFollowersText, 6);
        sViewsWithIds.put(R.id.outletNotificationLikesText, 7);
        sViewsWithIds.put(R.id.outletNotificationUpdateText, 8);
        sViewsWithIds.put(R.id.outletNotificationTeamGratidaoText, 9);
        sViewsWithIds.put(R.id.textView35, 10);
        sViewsWithIds.put(R.id.outletNotificationReminderText, 11);
        sViewsWithIds.put(R.id.toolbar2, 12);
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.ScrollView rootScrollView;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.SwitchCompat outletNotificationLikesSwitch;
    @android.support.annotation.NonNull
    public final android.widget.TextView outletNotificationLikesText;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.SwitchCompat outletNotificationNewFollowersSwitch;
    @android.support.annotation.NonNull
    public final android.widget.TextView outletNotificationNewFollowersText;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.SwitchCompat outletNotificationReminderSwitch;
    @android.support.annotation.NonNull
    public final android.widget.TextView outletNotificationReminderText;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.SwitchCompat outletNotificationTeamGratidaoSwitch;
    @android.support.annotation.NonNull
    public final android.widget.TextView outletNotificationTeamGratidaoText;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.SwitchCompat outletNotificationUpdateSwitch;
    @android.support.annotation.NonNull
    public final android.widget.TextView outletNotificationUpdateText;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView35;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.Toolbar toolbar2;
    // variables
    @Nullable
    private br.com.brivavio.gratidao.foundation.model.NotificationsConfig mNotification;

    public FragmentNotificationBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The final 0 is the count of observable local fields, so nothing is observed and
        // onFieldChange is never consulted for a real change.
        super(bindingComponent, root, 0);
        // The length 13 must exceed the highest slot used, 12; adding a view with a higher slot
        // means raising this number too.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        // Clearing the tag removes the marker mapBindings used to locate this view. Views found
        // only by id, such as the text labels, were never tagged and are left alone.
        this.rootScrollView.setTag(null);
        this.outletNotificationLikesSwitch = (android.support.v7.widget.SwitchCompat) bindings[2];
        this.outletNotificationLikesSwitch.setTag(null);
        this.outletNotificationLikesText = (android.widget.TextView) bindings[7];
        this.outletNotificationNewFollowersSwitch = (android.support.v7.widget.SwitchCompat) bindings[1];
        this.outletNotificationNewFollowersSwitch.setTag(null);
        this.outletNotificationNewFollowersText = (android.widget.TextView) bindings[6];
        this.outletNotificationReminderSwitch = (android.support.v7.widget.SwitchCompat) bindings[5];
        this.outletNotificationReminderSwitch.setTag(null);
        this.outletNotificationReminderText = (android.widget.TextView) bindings[11];
        this.outletNotificationTeamGratidaoSwitch = (android.support.v7.widget.SwitchCompat) bindings[4];
        this.outletNotificationTeamGratidaoSwitch.setTag(null);
        this.outletNotificationTeamGratidaoText = (android.widget.TextView) bindings[9];
        this.outletNotificationUpdateSwitch = (android.support.v7.widget.SwitchCompat) bindings[3];
        this.outletNotificationUpdateSwitch.setTag(null);
        this.outletNotificationUpdateText = (android.widget.TextView) bindings[8];
        this.textView35 = (android.widget.TextView) bindings[10];
        this.toolbar2 = (android.support.v7.widget.Toolbar) bindings[12];
        // Stores this binding on the root view so DataBindingUtil can return it later for the same
        // view.
        setRootTag(root);
        // Forces a first pass even if setNotification is never called; with a null model that pass
        // unchecks every switch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the field's all-ones starting value is replaced by
                // the single "refresh all" bit during construction.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings for later rather than running it here, so
        // several changes in a row collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, from a setter or invalidateAll call until the next
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 9 is the same id setNotification passes to notifyPropertyChanged. Any other id
            // returns false so the caller knows the value was not taken. A value of the wrong type
            // fails the cast with a ClassCastException.
            if (9 == variableId) {
                setNotification((br.com.brivavio.gratidao.foundation.model.NotificationsConfig) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setNotification(@Nullable br.com.brivavio.gratidao.foundation.model.NotificationsConfig Notification) {
        // Null is accepted; after the rebind it leaves all five switches unchecked.
        this.mNotification = Notification;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear about property 9 before the views change, and
        // getNotification already returns the new value.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public br.com.brivavio.gratidao.foundation.model.NotificationsConfig getNotification() {
        return mNotification;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change inside the current NotificationsConfig never marks
        // this binding dirty; only a new setNotification call refreshes the switches.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setter that runs during this
        // pass sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean postLikesNotification = false;
        br.com.brivavio.gratidao.foundation.model.NotificationsConfig notification = mNotification;
        boolean productUpdateNotification = false;
        boolean newFollowersNotification = false;
        boolean gratidaoNotification = false;
        boolean switchDailyRememberChecked = false;
        br.com.brivavio.gratidao.foundation.model.DailyRemember dailyRemember = null;

        // Mask 0x3 joins bit 0x1 (model replaced) and bit 0x2 (full refresh); either one re-reads
        // the whole model, since there is only one variable.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every flag keeps its false default. Example: a config with
                // postLikes true and all others false checks only the likes switch.
                if (notification != null) {
                    // read notification.postLikes
                    postLikesNotification = notification.isPostLikes();
                    // read notification.productUpdate
                    productUpdateNotification = notification.isProductUpdate();
                    // read notification.newFollowers
                    newFollowersNotification = notification.isNewFollowers();
                    // read notification.gratidao
                    gratidaoNotification = notification.isGratidao();
                    // read notification.DailyRemember
                    dailyRemember = notification.getDailyRemember();
                }

                // The reminder switch is checked only when the model and its DailyRemember are
                // both non-null and isChecked returns true; a missing DailyRemember leaves it
                // unchecked.
                if (dailyRemember != null) {
                    // read notification.DailyRemember.checked
                    switchDailyRememberChecked = dailyRemember.isChecked();
                }
        }
        // Under the same mask, a pass with no dirty bits writes nothing, so it leaves the switches
        // as the user last set them.
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter's setChecked changes the switch only when the new value differs from its
            // current state, so unchanged settings fire no change listener.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.outletNotificationLikesSwitch, postLikesNotification);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.outletNotificationNewFollowersSwitch, newFollowersNotification);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.outletNotificationReminderSwitch, switchDailyRememberChecked);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.outletNotificationTeamGratidaoSwitch, gratidaoNotification);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.outletNotificationUpdateSwitch, productUpdateNotification);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): notification
        flag 1 (0x2L): null
    flag mapping end*/

    @android.support.annotation.NonNull
    public static FragmentNotificationBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent, which is null unless the app installed
        // one through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentNotificationBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaching it only when attachToRoot is
        // true, and returns the binding it creates for the inflated view.
        return (FragmentNotificationBinding)android.databinding.DataBindingUtil.<FragmentNotificationBinding>inflate(inflater, br.com.brivavio.gratidao.R.layout.fragment_notification, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentNotificationBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentNotificationBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout parameters on the XML root have nothing to resolve
        // against, then goes through bind for the tag check.
        return bind(inflater.inflate(br.com.brivavio.gratidao.R.layout.fragment_notification, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentNotificationBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentNotificationBinding bind(@android.support.annotation.NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root still carrying this layout's tag passes. The constructor clears that tag, so
        // calling bind a second time on the same view throws, and the message includes the tag
        // actually found.
        if (!"layout/fragment_notification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNotificationBinding(bindingComponent, view);
    }
}
