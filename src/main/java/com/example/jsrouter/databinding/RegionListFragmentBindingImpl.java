/*
 * Drives a RecyclerView from an observable list of regions. The list's size decides whether the
 * RecyclerView is shown. The list, a fixed row layout and a row configuration handler are handed
 * to BindingAdapters.setItems together with the values from the previous pass. Setting the regions
 * registers an observer at field index 0, so list changes as well as setter calls OR bits into
 * mDirtyFlags and request a rebind; executeBindings then applies only what those bits call for.
 * The fragment variable is stored but takes no part in binding.
 */
package com.example.jsrouter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.jsrouter.BR;
import com.example.jsrouter.R;

public class RegionListFragmentBindingImpl extends RegionListFragmentBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only swipeRefreshLayout is found by id; the root and the RecyclerView carry binding tags
        // instead and land in slots 0 and 1.
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
    }

    // OldValue cache for updating.
    private androidx.databinding.ObservableArrayList<com.example.jsrouter.model.Region> mOldRegions;
    /**
     * Together with the two fields around it, holds what was last passed to setItems so the next
     * call sees both old and new values; they are null and 0 before the first pass.
     */
    private int mOldAndroidLayoutRegionListItem;
    private ObservableServerRecyclerViewAdapter.RowConfigurationHandler mOldRowConfigurationHandler;

    public RegionListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root container, 1 the RecyclerView and 2 the SwipeRefreshLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RegionListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the regions list at index 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mainContainer.setTag(null);
        this.tunnelList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit and lies in both masks used by executeBindings, so
                // every view update runs.
                mDirtyFlags = 0x8L;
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
        if (BR.fragment == variableId) {
            setFragment((com.example.jsrouter.fragment.RegionListFragment) variable);
        }
        else if (BR.regions == variableId) {
            setRegions((androidx.databinding.ObservableArrayList<com.example.jsrouter.model.Region>) variable);
        }
        else if (BR.rowConfigurationHandler == variableId) {
            setRowConfigurationHandler((ObservableServerRecyclerViewAdapter.RowConfigurationHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.example.jsrouter.fragment.RegionListFragment Fragment) {
        // No dirty bit exists for the fragment, so setting it schedules no rebind.
        this.mFragment = Fragment;
    }
    @Override
    public void setRegions(@Nullable androidx.databinding.ObservableArrayList<com.example.jsrouter.model.Region> Regions) {
        // Moves the list observer from the old list to the new one, so mutations reach
        // onChangeRegions.
        updateRegistration(0, Regions);
        this.mRegions = Regions;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.regions);
        super.requestRebind();
    }
    @Override
    public void setRowConfigurationHandler(@Nullable ObservableServerRecyclerViewAdapter.RowConfigurationHandler RowConfigurationHandler) {
        this.mRowConfigurationHandler = RowConfigurationHandler;
        synchronized(this) {
            // 0x4 falls in mask 0xd but not 0x9: a new handler re-runs setItems without touching
            // visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.rowConfigurationHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Index 0 is the only registration; any other index is ignored.
                return onChangeRegions((androidx.databinding.ObservableArrayList<com.example.jsrouter.model.Region>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRegions(androidx.databinding.ObservableArrayList<com.example.jsrouter.model.Region> Regions, int fieldId) {
        // Only a change reported with BR._all is acted on; it re-dirties the list as a new
        // setRegions call would.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set during this pass trigger another pass
        // rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableArrayList<com.example.jsrouter.model.Region> regions = mRegions;
        ObservableServerRecyclerViewAdapter.RowConfigurationHandler rowConfigurationHandler = mRowConfigurationHandler;
        int regionsSize = 0;
        boolean regionsSizeGreaterThanZero = false;

        if ((dirtyFlags & 0xdL) != 0) {


                // A null list counts as size 0.
                if (regions != null) {
                    // read regions.size()
                    regionsSize = regions.size();
                }
            // read regions.size() > 0
            regionsSizeGreaterThanZero = (regionsSize) > (0);
            // 0x10 and 0x20 record locally which visibility branch was taken; they are not stored
            // back.
            if((dirtyFlags & 0x9L) != 0) {
                if(regionsSizeGreaterThanZero) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Example: 3 regions make the list VISIBLE, while an empty or null list makes it GONE,
            // removing it from layout.
            this.tunnelList.setVisibility((regionsSizeGreaterThanZero) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Receives the previous values alongside the new ones; on the first pass the old list
            // and handler are null and the old layout id is 0.
            BindingAdapters.setItems(this.tunnelList, mOldRegions, mOldAndroidLayoutRegionListItem, mOldRowConfigurationHandler, regions, R.layout.region_list_item, rowConfigurationHandler);
        }
        if ((dirtyFlags & 0xdL) != 0) {
                // Updated after setItems so the next call compares against what was just applied.
                mOldRegions = regions;
                mOldAndroidLayoutRegionListItem = R.layout.region_list_item;
                mOldRowConfigurationHandler = rowConfigurationHandler;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): regions
        flag 2 (0x4L): rowConfigurationHandler
        flag 3 (0x8L): null
        flag 4 (0x10L): regions.size() > 0 ? View.VISIBLE : View.GONE
        flag 5 (0x20L): regions.size() > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
