/*
 * Keeps the views of this layout in step with a UserInfo. setUser and the user's change callbacks
 * set bits in mDirtyFlags, and requestRebind schedules executeBindings. executeBindings takes and
 * clears those bits under the object lock, reads only the user getters whose masks overlap them
 * and writes only the matching views. Bit 0x20 from invalidateAll overlaps every mask, so a full
 * invalidate rewrites every bound view. The user's type is compared with 1 to choose text size,
 * background drawable and button text together.
 */
package com.example.jsrouter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.jsrouter.BR;
import com.example.jsrouter.R;

public class MyCenterLayoutBindingLandImpl extends MyCenterLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view IDs to slots in the bindings array. Slots 7 to 13 are views that have an ID
        // but no binding expression; slots 1 to 6 are the bound views, which are located through
        // their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.userIcon, 7);
        sViewsWithIds.put(R.id.setting, 8);
        sViewsWithIds.put(R.id.centreLine, 9);
        sViewsWithIds.put(R.id.deviceNameLabel, 10);
        sViewsWithIds.put(R.id.cutAccount, 11);
        sViewsWithIds.put(R.id.shareButton, 12);
        sViewsWithIds.put(R.id.backOff, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Any nonzero value means a rebind is pending. The constructor's invalidateAll replaces this
     * all-set start value with 0x20 before the first pass.
     */
    private long mDirtyFlags = -1L;

    public MyCenterLayoutBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 14-element array, with index 0 as the
        // root; the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MyCenterLayoutBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, slot 0 being the user. The casts follow
        // the superclass constructor's parameter order, and a view of another type at any slot
        // fails here with ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[13]
            , (android.widget.Button) bindings[6]
            , (android.view.View) bindings[9]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the layout's binding tags now that the views are captured, which leaves setTag
        // free for other use.
        this.buyMaxActivityButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.upgradeNowButton.setTag(null);
        this.userName.setTag(null);
        this.userType.setTag(null);
        this.vipTime.setTag(null);
        this.vipTimeLabel.setTag(null);
        // setRootTag ties the root view to this binding so lookups on the root find it.
        // invalidateAll then marks everything dirty, so the first executeBindings fills every
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x20 alone overlaps every mask in
                // executeBindings, so other pending bits would add nothing.
                mDirtyFlags = 0x20L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so several
        // changes made before the pass are combined into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags count, since it has no included child bindings
            // (sIncludes is null).
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other ID returns false and changes nothing. A value for BR.user that is not a
        // UserInfo throws ClassCastException at the cast.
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
        // Moves the change listener from any previous user to this one at local field 0, so later
        // property notifications reach onFieldChange; a null user only unregisters.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized(this) {
            // Bit 0x1 is part of every mask, so replacing the user refreshes all bound views, not
            // only those tied to one property.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field. Returning true makes the library schedule a
        // rebind; returning false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((com.example.jsrouter.model.UserInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(com.example.jsrouter.model.UserInfo User, int fieldId) {
        // BR._all sets the same bit as replacing the user. Each known property sets its own single
        // bit, and an unknown property returns false without a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.userTypeImage) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.vipTimeLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.expireTimeString) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.type) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy, then clear, under the lock: a change that arrives while views are being
            // written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int userUserTypeImage = 0;
        java.lang.String userExpireTimeString = null;
        java.lang.String userVipTimeLabel = null;
        android.graphics.drawable.Drawable userTypeEqualTo1ButtonBackground = null;
        java.lang.String userTypeEqualTo1UpgradeNowText = null;
        java.lang.String userNameText = null;
        float userTypeEqualTo1VipTimeTextSize = 0f;
        com.example.jsrouter.model.UserInfo user = mUser;

        // 0x3f is the union of bits 0 to 5. Each inner mask is 0x21 plus the bit of the one
        // property it depends on: for example, 0x29 = 0x20 | 0x8 | 0x1, so only an invalidate, a
        // new user or an expire-time change rereads getExpireTimeString.
        if ((dirtyFlags & 0x3fL) != 0) {

                if ((dirtyFlags & 0x25L) != 0) {
                        // With a null user each local keeps its default, so the views get null
                        // text and image 0.
                        if (user != null) {
                            userVipTimeLabel = user.getVipTimeLabel();
                        }
                }
                if ((dirtyFlags & 0x29L) != 0) {
                        if (user != null) {
                            userExpireTimeString = user.getExpireTimeString();
                        }
                }
                if ((dirtyFlags & 0x21L) != 0) {
                        if (user != null) {
                            userNameText = user.getName();
                        }
                }
            if ((dirtyFlags & 0x31L) != 0) {
                    // A null user or a null type unboxes to 0 through safeUnbox and takes the
                    // not-equal-to-1 branch: sp24 text size, cut_account_bg_off background and
                    // upgrade_now text.
                    java.lang.Integer userTypeValue = user != null ? user.getType() : null;
                    boolean userTypeEqualTo1 = androidx.databinding.ViewDataBinding.safeUnbox(userTypeValue) == 1;
                if ((dirtyFlags & 0x31L) != 0) {
                    if (userTypeEqualTo1) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }
                    // All three values are resolved together from the views' own resources and
                    // context. They therefore always change as one set whenever any of bits 0x31
                    // is present, even for a null user.
                    userTypeEqualTo1VipTimeTextSize = vipTime.getResources().getDimension(userTypeEqualTo1 ? R.dimen.sp15 : R.dimen.sp24);
                    userTypeEqualTo1ButtonBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(buyMaxActivityButton.getContext(), userTypeEqualTo1 ? R.drawable.cut_account_bg : R.drawable.cut_account_bg_off);
                    userTypeEqualTo1UpgradeNowText = upgradeNowButton.getResources().getString(userTypeEqualTo1 ? R.string.delay_vip : R.string.upgrade_now);
            }
                if ((dirtyFlags & 0x23L) != 0) {
                        if (user != null) {
                            userUserTypeImage = user.getUserTypeImage();
                        }
                }
        }

        // Views are written only after every value is computed, each under the same mask used to
        // compute it. vipTime gets its size under 0x31 and its text under 0x29, so a type change
        // alone leaves its text untouched.
        if ((dirtyFlags & 0x31L) != 0) {
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.buyMaxActivityButton, userTypeEqualTo1ButtonBackground);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.upgradeNowButton, userTypeEqualTo1UpgradeNowText);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.vipTime, userTypeEqualTo1VipTimeTextSize);
        }
        if ((dirtyFlags & 0x21L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, userNameText);
        }
        if ((dirtyFlags & 0x23L) != 0) {
                // The image value is an int from the user, or 0 when the user is null, passed to
                // the project's BindingAdapters helper.
                BindingAdapters.loadTunnelServerRegionImage(this.userType, userUserTypeImage);
        }
        if ((dirtyFlags & 0x29L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vipTime, userExpireTimeString);
        }
        if ((dirtyFlags & 0x25L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vipTimeLabel, userVipTimeLabel);
        }
    }
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): user field 40 (user type image)
        flag 2 (0x4L): user field 41 (vip time label)
        flag 3 (0x8L): user field 11 (expire time)
        flag 4 (0x10L): user field 38 (user type)
        flag 5 (0x20L): invalidate all
        flags 6-11: branches of (user type == 1)
    flag mapping end*/
}
