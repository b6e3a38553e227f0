/*
 * Binds one row of the region list to a Region item and keeps the row's name labels, state image,
 * banner, progress bar and answer-time text in step with it. setItem registers the item in
 * observable slot 0, so its property notifications land in onChangeItem, which maps each known
 * property to its own dirty bit. executeBindings takes and clears the bits, calls only the getters
 * the set bits need, and writes only the views tied to those bits. The auto-allot flag decides
 * visibility, showing either the second name label or the other four views. setFragment and
 * setCollection only store their values.
 */
package com.example.jsrouter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.jsrouter.BR;

public class RegionListItemBindingImpl extends RegionListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null, so mapBindings resolves all seven views without include or id tables.
        sViewsWithIds = null;
    }
    /**
     * Views used by the bindings but kept private: index 2 is a second name label and index 5 is
     * the use-of-state image.
     */
    @NonNull
    private final com.example.jsrouter.widget.AutoFlipTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView5;
    /**
     * Bit 0x1 means the item was replaced, 0x8 autoAllot, 0x10 progress, 0x20 answeringTimeString
     * and 0x40 everything; onChangeCollection sets 0x2. Starts at -1L until the constructor's
     * invalidateAll writes 0x40.
     */
    private long mDirtyFlags = -1L;

    public RegionListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views: 0 is the root RelativeLayout, 1 the banner, 2 and 3 the name labels, 4 the
        // progress bar, 5 the state image and 6 the answer-time text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RegionListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: slot 0 is the item and slot 1 the collection.
        super(bindingComponent, root, 2
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (com.example.jsrouter.widget.AutoFlipTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.mboundView2 = (com.example.jsrouter.widget.AutoFlipTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.progressBar.setTag(null);
        this.tunnelListItem.setTag(null);
        this.tunnelMs.setTag(null);
        this.tunnelName.setTag(null);
        this.tunnelServerRegionBanner.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view, even before an item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 lies inside every mask executeBindings tests, so the next pass rewrites all
                // views.
                mDirtyFlags = 0x40L;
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
        if (BR.item == variableId) {
            setItem((com.example.jsrouter.model.Region) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.example.jsrouter.fragment.RegionListFragment) variable);
        }
        else if (BR.collection == variableId) {
            setCollection((androidx.databinding.ObservableArrayList<com.example.jsrouter.model.Region>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.example.jsrouter.model.Region Item) {
        // Moves slot 0's listener to the new item, so property changes of this item arrive in
        // onChangeItem, not changes of the previous item.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Replacing the item sets 0x1, which every mask includes, so all views are rewritten from
        // the new item.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setFragment(@Nullable com.example.jsrouter.fragment.RegionListFragment Fragment) {
        // Stored only: no dirty bit is set and no rebind follows, and executeBindings reads
        // neither this value nor the collection.
        this.mFragment = Fragment;
    }
    public void setCollection(@Nullable androidx.databinding.ObservableArrayList<com.example.jsrouter.model.Region> Collection) {
        this.mCollection = Collection;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.example.jsrouter.model.Region) object, fieldId);
            case 1 :
                return onChangeCollection((androidx.databinding.ObservableArrayList<com.example.jsrouter.model.Region>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.example.jsrouter.model.Region Item, int fieldId) {
        // Each recognised property sets its own bit so that only its views are rewritten; a
        // property id not listed here returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.autoAllot) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.progress) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.answeringTimeString) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCollection(androidx.databinding.ObservableArrayList<com.example.jsrouter.model.Region> Collection, int fieldId) {
        if (fieldId == BR._all) {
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
        // Snapshot and clear under the lock, so a notification arriving during this pass schedules
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemRegionName = null;
        com.example.jsrouter.model.Region item = mItem;
        int itemUseOfState = 0;
        java.lang.String itemRegionIcon = null;
        java.lang.String itemAnsweringTimeString = null;
        boolean itemAutoAllot = false;
        int itemProgress = 0;
        int mboundView2ItemAutoAllotViewVISIBLEViewGONE = 0;
        int itemAutoAllotViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x79L) != 0) {

            // Example: after only a progress change, dirtyFlags is 0x10 and 0x10 & 0x41 is 0, so
            // name, state and icon are neither read nor rewritten.
            if((dirtyFlags & 0x41L) != 0 && item != null) {
                    // read item.getRegionName()
                    itemRegionName = item.getRegionName();
                    // read item.getUseOfState()
                    itemUseOfState = item.getUseOfState();
                    // read item.getRegionIcon()
                    itemRegionIcon = item.getRegionIcon();
            }
            if((dirtyFlags & 0x51L) != 0 && item != null) {
                // read item.getProgress()
                itemProgress = item.getProgress();
            }
            // With a null item autoAllot stays false, so the state image, name, answer time and
            // banner are shown and the second label is hidden.
            if((dirtyFlags & 0x49L) != 0) {
                if (item != null) {
                    // read item.getAutoAllot()
                    itemAutoAllot = item.getAutoAllot();
                }
                if(itemAutoAllot) {
                        dirtyFlags |= 0x100L | 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L | 0x200L;
                }
                // the name label shows only for auto-allotted regions, the other views only otherwise
                if (itemAutoAllot) {
                    mboundView2ItemAutoAllotViewVISIBLEViewGONE = android.view.View.VISIBLE;
                    itemAutoAllotViewGONEViewVISIBLE = android.view.View.GONE;
                } else {
                    mboundView2ItemAutoAllotViewVISIBLEViewGONE = android.view.View.GONE;
                    itemAutoAllotViewGONEViewVISIBLE = android.view.View.VISIBLE;
                }
            }
            if((dirtyFlags & 0x61L) != 0 && item != null) {
                // read item.getAnsweringTimeString()
                itemAnsweringTimeString = item.getAnsweringTimeString();
            }
        }
        // A null item leaves name and icon null and state 0, and these defaults are still passed
        // to the setters and adapters.
        if ((dirtyFlags & 0x41L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemRegionName);
            BindingAdapters.loadRegionUseOfState(this.mboundView5, itemUseOfState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tunnelName, itemRegionName);
            BindingAdapters.loadTunnelServerRegionImage(this.tunnelServerRegionBanner, itemRegionIcon);
        }
        // Example: autoAllot true makes mboundView2 VISIBLE and the other four views GONE; false
        // swaps them.
        if ((dirtyFlags & 0x49L) != 0) {

                this.mboundView2.setVisibility(mboundView2ItemAutoAllotViewVISIBLEViewGONE);
                this.mboundView5.setVisibility(itemAutoAllotViewGONEViewVISIBLE);
                this.tunnelMs.setVisibility(itemAutoAllotViewGONEViewVISIBLE);
                this.tunnelName.setVisibility(itemAutoAllotViewGONEViewVISIBLE);
                this.tunnelServerRegionBanner.setVisibility(itemAutoAllotViewGONEViewVISIBLE);
            }
        if ((dirtyFlags & 0x51L) != 0) {

            // Progress is 0 when the item is null.
            this.progressBar.setProgress(itemProgress);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Runs only on item replacement, full invalidation or an answeringTimeString
            // notification.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tunnelMs, itemAnsweringTimeString);
        }
    }
}
