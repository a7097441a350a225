/*
 * Links a profile screen to a ProfileVO, writing the name and user tag into two labels and passing
 * the whole profile to a project BindingAdapters method for the picture. Most of the many views it
 * exposes, such as the follow, logout and settings rows, have no binding expression at all; they
 * are only looked up and handed out as public fields. The constructor finds them all in one
 * mapBindings walk, and its invalidateAll call schedules a first pass. setProfile sets dirty bit
 * 0x1 and requests a rebind. executeBindings then takes and clears the bits under the object lock
 * and updates the three bound views.
 */
package br.com.brivavio.gratidao.databinding;

import android.support.annotation.Nullable;
import android.view.View;

import br.com.brivavio.gratidao.R;

public class FragmentProfileBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 22 are filled by resource id from this table. The remaining slots 0 to 3 are
        // the root frame, the name label, the user tag label and the picture, which are found
        // through binding tags that the constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout, 4);
        sViewsWithIds.put(R.id.constraintLayout2, 5);
        sViewsWithIds.put(R.id.walkthrough_buttons, 6);
        sViewsWithIds.put(R.id.linearLayout, 7);
        sViewsWithIds.put(R.id.outletFollowers, 8);
        sViewsWithIds.put(R.id.outletFollowing, 9);
        sViewsWithIds.put(R.id.outletInviteFriend, 10);
        sViewsWithIds.put(R.id.textView23, 11);
        sViewsWithIds.put(R.id.imageView12, 12);
        sViewsWithIds.put(R.id.outletProfileBookmarkIndicatorText, 13);
        sViewsWithIds.put(R.id.outletNotifications, 14);
        sViewsWithIds.put(R.id.outletEditPassword, 15);
        sViewsWithIds.put(R.id.outletProfilePlaystoreText, 16);
        sViewsWithIds.put(R.id.outletProfileSupport, 17);
        sViewsWithIds.put(R.id.outletProfileSoftware, 18);
        sViewsWithIds.put(R.id.outletFacebookLink, 19);
        sViewsWithIds.put(R.id.outletLogout, 20);
        sViewsWithIds.put(R.id.outletFollowUser, 21);
        sViewsWithIds.put(R.id.outletDeleteProfile, 22);
    }
    // views
    @android.support.annotation.NonNull
    public final android.support.constraint.ConstraintLayout constraintLayout2;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout frameLayout;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageView11;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageView12;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout linearLayout;
    @android.support.annotation.NonNull
    public final android.widget.TextView outletDeleteProfile;
    @android.support.annotation.NonNull
    public final android.widget.TextView outletEditPassword;
    @android.support.annotation.NonNull
    public final android.widget.TextView outletFacebookLink;
    @android.support.annotation.NonNull
    public final android.widget.TextView outletFollowUser;
    @android.support.annotation.NonNull
    public final android.widget.Button outletFollowers;
    @android.support.annotation.NonNull
    public final android.widget.Button outletFollowing;
    @android.support.annotation.NonNull
    public final android.widget.TextView outletInviteFriend;
    @android.support.annotation.NonNull
    public final android.widget.TextView outletLogout;
    @android.support.annotation.NonNull
    public final android.widget.TextView outletNotifications;
    @android.support.annotation.NonNull
    public final android.widget.TextView outletProfileBookmarkIndicatorText;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout outletProfileFrameLayout;
    @android.support.annotation.NonNull
    public final android.widget.TextView outletProfilePlaystoreText;
    @android.support.annotation.NonNull
    public final android.widget.TextView outletProfileSoftware;
    @android.support.annotation.NonNull
    public final android.widget.TextView outletProfileSupport;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView19;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout textView23;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView5;
    @android.support.annotation.NonNull
    public final android.support.constraint.ConstraintLayout walkthroughButtons;
    // variables
    @Nullable
    private br.com.brivavio.gratidao.foundation.model.ProfileVO mProfile;

    public FragmentProfileBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 0 tells the base class no observable local fields exist, so a change inside the
        // ProfileVO is never observed.
        super(bindingComponent, root, 0);
        // The length 23 covers slots 0 to 22; adding a view with a higher slot means raising it.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.constraintLayout2 = (android.support.constraint.ConstraintLayout) bindings[5];
        this.frameLayout = (android.widget.FrameLayout) bindings[4];
        this.imageView11 = (android.widget.ImageView) bindings[3];
        // Clears the binding marker on each tagged view once it has been found. Views found by id,
        // like the rows below, were never tagged.
        this.imageView11.setTag(null);
        this.imageView12 = (android.widget.ImageView) bindings[12];
        this.linearLayout = (android.widget.LinearLayout) bindings[7];
        this.outletDeleteProfile = (android.widget.TextView) bindings[22];
        this.outletEditPassword = (android.widget.TextView) bindings[15];
        this.outletFacebookLink = (android.widget.TextView) bindings[19];
        this.outletFollowUser = (android.widget.TextView) bindings[21];
        this.outletFollowers = (android.widget.Button) bindings[8];
        this.outletFollowing = (android.widget.Button) bindings[9];
        this.outletInviteFriend = (android.widget.TextView) bindings[10];
        this.outletLogout = (android.widget.TextView) bindings[20];
        this.outletNotifications = (android.widget.TextView) bindings[14];
        this.outletProfileBookmarkIndicatorText = (android.widget.TextView) bindings[13];
        // Slot 0 is always the root passed in, so this frame layout is the same view as root.
        this.outletProfileFrameLayout = (android.widget.FrameLayout) bindings[0];
        this.outletProfileFrameLayout.setTag(null);
        this.outletProfilePlaystoreText = (android.widget.TextView) bindings[16];
        this.outletProfileSoftware = (android.widget.TextView) bindings[18];
        this.outletProfileSupport = (android.widget.TextView) bindings[17];
        this.textView19 = (android.widget.TextView) bindings[2];
        this.textView19.setTag(null);
        this.textView23 = (android.widget.RelativeLayout) bindings[11];
        this.textView5 = (android.widget.TextView) bindings[1];
        this.textView5.setTag(null);
        this.walkthroughButtons = (android.support.constraint.ConstraintLayout) bindings[6];
        // Stores this binding on the root view, so DataBindingUtil can look it up from that view
        // again.
        setRootTag(root);
        // Guarantees a first pass: without a profile, both labels get null and the picture adapter
        // receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright, dropping the field's all-ones start value and any bit set
                // before.
                mDirtyFlags = 0x2L;
        }
        // Scheduling through requestRebind lets repeated invalidations or setter calls share a
        // single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports work outstanding from any setter or invalidateAll call until executeBindings
            // zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 14 is the same id setProfile passes to notifyPropertyChanged. Other ids return
            // false, and a value of another type fails the cast with a ClassCastException.
            if (14 == variableId) {
                setProfile((br.com.brivavio.gratidao.foundation.model.ProfileVO) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setProfile(@Nullable br.com.brivavio.gratidao.foundation.model.ProfileVO Profile) {
        // Null clears the labels and passes null to the picture adapter on the next pass.
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear about property 14 right away; the views follow only when
        // the scheduled rebind runs.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public br.com.brivavio.gratidao.foundation.model.ProfileVO getProfile() {
        return mProfile;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Since no field is observed, in-place edits to the current profile need another
        // setProfile or invalidateAll call to reach the screen.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked block means a setProfile racing with this pass
            // leaves a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String profileUserTag = null;
        java.lang.String profileName = null;
        br.com.brivavio.gratidao.foundation.model.ProfileVO profile = mProfile;

        // Either bit 0x1 (new profile) or bit 0x2 (full refresh) triggers a re-read of both
        // strings.
        if ((dirtyFlags & 0x3L) != 0) {

                // Both getters are skipped for a null profile, leaving the strings null. Example:
                // a profile with a name but a null user tag fills only the name label.
                if (profile != null) {
                    // read profile.userTag
                    profileUserTag = profile.getUserTag();
                    // read profile.name
                    profileName = profile.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The picture adapter receives the whole profile, which may be null, rather than a
            // single field.
            br.com.brivavio.gratidao.foundation.uiutil.BindingAdapters.setProfileHasPicture(this.imageView11, profile);
            // The library setText changes a label only when the new text differs from what it
            // shows.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView19, profileUserTag);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, profileName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): null
    flag mapping end*/

    @android.support.annotation.NonNull
    public static FragmentProfileBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent, which is null unless one was installed.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentProfileBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_profile under root, attaching it only when
        // attachToRoot is true, and returns the binding created for it.
        return (FragmentProfileBinding)android.databinding.DataBindingUtil.<FragmentProfileBinding>inflate(inflater, br.com.brivavio.gratidao.R.layout.fragment_profile, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentProfileBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentProfileBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the layout tag check still
        // applies.
        return bind(inflater.inflate(br.com.brivavio.gratidao.R.layout.fragment_profile, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentProfileBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentProfileBinding bind(@android.support.annotation.NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws for a view from another layout. It also throws for a view already bound here,
        // since the constructor clears the root's tag; the message includes the tag actually
        // found.
        if (!"layout/fragment_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentProfileBinding(bindingComponent, view);
    }
}
