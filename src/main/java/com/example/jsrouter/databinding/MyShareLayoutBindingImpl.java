/*
 * Keeps the my_share_layout views in step with a UserInfo. setUser and the user's change callbacks
 * set bits in mDirtyFlags, requestRebind schedules executeBindings, and executeBindings takes and
 * clears the bits under the lock before it writes views. The referrer-code status drives two
 * visibilities, and the user's id and referrer id are formatted into two text views. A change to
 * the status alone updates visibility only, while replacing the user or invalidating all also
 * rewrites the texts.
 */
package com.example.jsrouter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.jsrouter.BR;
import com.example.jsrouter.R;

public class MyShareLayoutBindingImpl extends MyShareLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 12 come from view IDs. Slots 0 to 3 are the root and the three views with
        // binding expressions, located through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shareLayout, 4);
        sViewsWithIds.put(R.id.inviteTab, 5);
        sViewsWithIds.put(R.id.copyButton, 6);
        sViewsWithIds.put(R.id.inviteContent, 7);
        sViewsWithIds.put(R.id.inviteButton, 8);
        sViewsWithIds.put(R.id.importInviteCodeLayout, 9);
        sViewsWithIds.put(R.id.importInviteCodeTab, 10);
        sViewsWithIds.put(R.id.pointButton, 11);
        sViewsWithIds.put(R.id.backOff, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 2 has no entry in the ID map, so this text view can be reached only through this
     * private field.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * The constructor's invalidateAll replaces this start value with 0x4 before the first pass;
     * any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public MyShareLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MyShareLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 observed local field (the user) and casts each slot in the superclass
        // constructor's parameter order; a view of another type fails here with
        // ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        // Clears the binding tags once the views are captured. setRootTag then ties the root view
        // to this binding, and invalidateAll forces a full first bind.
        this.MyInviteCodeTab.setTag(null);
        this.importInviteCodeButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone overlaps both masks used in executeBindings (0x7 and 0x5), so it
                // refreshes every bound view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags are the only pending state, since there are no included child
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other variable ID. A value for BR.user that is not a UserInfo
        // throws ClassCastException.
        if (BR.user == variableId) {
            setUser((com.example.jsrouter.model.UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.example.jsrouter.model.UserInfo User) {
        // Moves the change listener from any previous user to this one at local field 0; a null
        // user only unregisters.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUser((com.example.jsrouter.model.UserInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(com.example.jsrouter.model.UserInfo User, int fieldId) {
        // BR._all is handled like a new user (bit 0x1) and the status property sets 0x2. Any other
        // property returns false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.bindingReferrerCodeStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared together under the lock, so a change made while views are being
            // written triggers a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String myInviteCodeTabText = null;
        int importInviteCodeButtonVisibility = 0;
        com.example.jsrouter.model.UserInfo user = mUser;
        java.lang.String mboundView2Text = null;
        int mboundView2Visibility = 0;
        java.lang.String userReferrerId = null;
        java.lang.String userId = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // A null user leaves this false, giving the same views as a cleared status.
                boolean userBindingReferrerCodeStatus = false;
                if (user != null) {
                    userBindingReferrerCodeStatus = user.getBindingReferrerCodeStatus();
                }
            if ((dirtyFlags & 0x7L) != 0) {
                if (userBindingReferrerCodeStatus) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
                    // Worked case: status true gives the text view VISIBLE and the import button
                    // INVISIBLE; false gives GONE and VISIBLE. INVISIBLE keeps the button's space
                    // in the layout, while GONE removes the text view's space.
                    mboundView2Visibility = (userBindingReferrerCodeStatus) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    importInviteCodeButtonVisibility = (userBindingReferrerCodeStatus) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);

            // Mask 0x5 means user replaced or invalidate-all. Bit 0x2 alone skips this block,
            // because a status change does not affect the texts.
            if ((dirtyFlags & 0x5L) != 0) {
                    if (user != null) {
                        userReferrerId = user.getReferrerId();
                        userId = user.getId();
                    }
                    // With a null user both ids stay null and are still passed to String.format;
                    // the format strings come from each view's own resources.
                    mboundView2Text = java.lang.String.format(mboundView2.getResources().getString(R.string.is_binding_invitation), userReferrerId);
                    myInviteCodeTabText = java.lang.String.format(MyInviteCodeTab.getResources().getString(R.string.my_invitation_code), userId);
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.MyInviteCodeTab, myInviteCodeTabText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2Text);
        }
        // Runs when any of the three bits is set, matching the mask under which the visibilities
        // were computed.
        if ((dirtyFlags & 0x7L) != 0) {
            this.importInviteCodeButton.setVisibility(importInviteCodeButtonVisibility);
            this.mboundView2.setVisibility(mboundView2Visibility);
        }
    }
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): user field 8 (binding referrer code status)
        flag 2 (0x4L): invalidate all
        flags 3-6: branches of the binding referrer code status
    flag mapping end*/
}
