/*
 * Mirrors the other my_share_layout binding, but this layout's root view is a RelativeLayout.
 * setUser and the user's change callbacks set bits in mDirtyFlags, requestRebind schedules
 * executeBindings, and executeBindings clears the bits under the lock before it writes views. The
 * referrer-code status sets two visibilities, and the user id and referrer id fill two formatted
 * texts. Status changes alone touch visibility only.
 */
package com.example.jsrouter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.jsrouter.BR;
import com.example.jsrouter.R;

public class MyShareLayoutBindingLandImpl extends MyShareLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The same ID-to-slot map as the other variant: slots 4 to 12 are views with IDs only, and
        // slots 0 to 3 are found through binding tags.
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
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 2 is absent from the ID map, so this private field is the only reference to that text
     * view.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Replaced with 0x4 by the constructor's invalidateAll before the first pass.
     */
    private long mDirtyFlags = -1L;

    public MyShareLayoutBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MyShareLayoutBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field (the user); the casts follow the superclass parameter order.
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
        // Binding tags are cleared once the views are captured. setRootTag then registers the root
        // with this binding, and invalidateAll schedules a full first bind.
        this.MyInviteCodeTab.setTag(null);
        this.importInviteCodeButton.setTag(null);
        // The cast requires this layout's root to be a RelativeLayout; another root type throws
        // ClassCastException.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both masks, 0x7 and 0x5, so every bound view is rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means only nonzero flags, as no child bindings are included.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown IDs return false; the cast throws if the value for BR.user is not a UserInfo.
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
        // Moves the change listener from any previous user to this one at local field 0; null only
        // unregisters.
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
        // BR._all sets 0x1 like a new user and the status property sets 0x2; other properties
        // return false and request no rebind.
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
            // Taking and clearing the flags under one lock keeps a change made during view writes
            // for the next pass.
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
                // Stays false when the user is null, so a missing user looks like a cleared
                // status.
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
                    // Status true gives VISIBLE text and an INVISIBLE import button that keeps its
                    // space; status false gives GONE text and a VISIBLE button.
                    mboundView2Visibility = (userBindingReferrerCodeStatus) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    importInviteCodeButtonVisibility = (userBindingReferrerCodeStatus) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);

            // Only 0x1 or 0x4 reaches here, so a status-only change (0x2) leaves both texts as
            // they are.
            if ((dirtyFlags & 0x5L) != 0) {
                    if (user != null) {
                        userReferrerId = user.getReferrerId();
                        userId = user.getId();
                    }
                    // Null ids from a null user are still passed to String.format with the
                    // resource format strings.
                    mboundView2Text = java.lang.String.format(mboundView2.getResources().getString(R.string.is_binding_invitation), userReferrerId);
                    myInviteCodeTabText = java.lang.String.format(MyInviteCodeTab.getResources().getString(R.string.my_invitation_code), userId);
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.MyInviteCodeTab, myInviteCodeTabText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2Text);
        }
        // Guarded by 0x7, the same mask that computed the two visibilities.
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
