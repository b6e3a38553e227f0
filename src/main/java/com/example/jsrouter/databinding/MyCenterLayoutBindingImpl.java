/*
 * Binds a UserInfo to the user-centre screen: the name, the account-type image, the expiry time
 * and its label, and three views styled by whether the user's type equals 1. setUser registers the
 * user at observable slot 0 and marks it dirty. Property notifications from the user return
 * through onFieldChange, where onChangeUser turns each known property id into its own dirty bit.
 * executeBindings takes the bits under the lock, reads only the values whose bits are set (or the
 * user or invalidate-all bits), and updates only the views that depend on them.
 */
package com.example.jsrouter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.example.jsrouter.BR;
import com.example.jsrouter.R;

public class MyCenterLayoutBindingImpl extends MyCenterLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These views have no binding expression and are found by id at indexes 7 to 13; the root
        // and the six bound views are tagged at indexes 0 to 6.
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

    public MyCenterLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MyCenterLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, which setUser uses for the user.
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
        // Clears the tags used to find the bound views; setRootTag below keeps this binding on the
        // root view for later lookup.
        this.buyMaxActivityButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.upgradeNowButton.setTag(null);
        this.userName.setTag(null);
        this.userType.setTag(null);
        this.vipTime.setTag(null);
        this.vipTimeLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings, so the next pass rewrites all
                // bound views.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
        // Moves the change listener from the previous user to this one, so the user's later
        // notifications reach onFieldChange at slot 0.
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
        // A whole-object notification sets the user bit, which every mask includes; the
        // single-property branches below set narrower bits so that only the dependent views
        // update.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.userTypeImage) {
            // user.userTypeImage
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.vipTimeLabel) {
            // user.vipTimeLabel
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.expireTimeString) {
            // user.expireTimeString
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.type) {
            // user.type
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Any other property id, the name included, returns false and asks for no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags out under the lock lets a notification that arrives mid-pass
            // schedule another pass instead of being cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.example.jsrouter.model.UserInfo user = mUser;
        int userTypeImage = 0;
        java.lang.String userVipTimeLabel = null;
        android.graphics.drawable.Drawable buyMaxActivityButtonBackground = null;
        java.lang.Integer userType = null;
        java.lang.String upgradeNowButtonText = null;
        java.lang.String userName = null;
        float vipTimeTextSize = 0.0f;
        java.lang.String userExpireTime = null;
        boolean userTypeIsVip = false;

        // 0x3f covers bits 0 to 5, so any pending bit enters this block.
        if ((dirtyFlags & 0x3fL) != 0) {

                // Each mask joins the user bit 0x1 and the invalidate-all bit 0x20 with the
                // property's own bit; for example, 0x25 adds 0x4 for vipTimeLabel.
                if ((dirtyFlags & 0x25L) != 0 && user != null) {
                    // read user.vipTimeLabel
                    userVipTimeLabel = user.getVipTimeLabel();
                }
                if ((dirtyFlags & 0x29L) != 0 && user != null) {
                    // read user.expireTimeString
                    userExpireTime = user.getExpireTimeString();
                }
                // 0x21 has no property bit of its own, so the name is read again only when the
                // whole user or everything is invalidated.
                if ((dirtyFlags & 0x21L) != 0 && user != null) {
                    // read user.name
                    userName = user.getName();
                }

            if((dirtyFlags & 0x31L) != 0) {
                if (user != null) {
                    // read user.type
                    userType = user.getType();
                }
                // read user.type == 1
                userTypeIsVip = (ViewDataBinding.safeUnbox(userType)) == (1);

                if(userTypeIsVip) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                if(userTypeIsVip) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
                    // getDimension returns pixels, matching TextViewBindingAdapter.setTextSize,
                    // which applies the size in pixel units.
                    vipTimeTextSize = this.vipTime.getResources().getDimension(userTypeIsVip ? R.dimen.sp15 : R.dimen.sp24);
                    buyMaxActivityButtonBackground = AppCompatResources.getDrawable(this.buyMaxActivityButton.getContext(), userTypeIsVip ? R.drawable.cut_account_bg : R.drawable.cut_account_bg_off);
                    upgradeNowButtonText = this.upgradeNowButton.getResources().getString(userTypeIsVip ? R.string.delay_vip : R.string.upgrade_now);
            }

                // 0x23 adds the userTypeImage bit; with a null user the image value stays 0 and is
                // still passed on.
                if ((dirtyFlags & 0x23L) != 0 && user != null) {
                    // read user.userTypeImage
                    userTypeImage = user.getUserTypeImage();
                }
        }
        // Example: a notification for BR.type sets 0x10, and of the masks below only 0x31 matches
        // it, so just the button background, the button text and the vipTime size are updated.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.buyMaxActivityButton, buyMaxActivityButtonBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.upgradeNowButton, upgradeNowButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.vipTime, vipTimeTextSize);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, userName);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            BindingAdapters.loadTunnelServerRegionImage(this.userType, userTypeImage);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // vipTime takes its size from the type block and its text from expireTimeString, each
            // under its own mask, so one can change without the other.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vipTime, userExpireTime);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vipTimeLabel, userVipTimeLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): user.userTypeImage
        flag 2 (0x4L): user.vipTimeLabel
        flag 3 (0x8L): user.expireTimeString
        flag 4 (0x10L): user.type
        flag 5 (0x20L): invalidate all
        flags 6-11 (0x40L-0x800L): branches of user.type == 1
    flag mapping end*/
}
