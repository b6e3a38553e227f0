/*
 * Binds the region list screen's layout to an observable list of regions and a row configuration
 * handler. Each setter stores its variable, sets a bit in mDirtyFlags and schedules a rebind. The
 * list is also watched through observable slot 0, so edits to it set the same bit via
 * onFieldChange. executeBindings takes and clears the bits under the lock. It hides the
 * RecyclerView when the list is null or empty, passes old and new list, row layout and handler to
 * BindingAdapters.setItems, and then keeps the new values as the old ones for the next pass.
 */
package com.example.jsrouter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.jsrouter.BR;
import com.example.jsrouter.R;

public class RegionListFragmentBindingLandImpl extends RegionListFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings puts the view with id swipeRefreshLayout at index 2 of the bindings array,
        // and the private constructor casts that entry to SwipeRefreshLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
    }
    // values last passed to setItems
    private androidx.databinding.ObservableArrayList<com.example.jsrouter.model.Region> mOldRegions;
    private int mOldAndroidLayoutRegionListItem;
    private ObservableServerRecyclerViewAdapter.RowConfigurationHandler mOldRowConfigurationHandler;
    /**
     * Starts as -1L, with every bit set, until the constructor's invalidateAll replaces it with
     * 0x8. Bit 0x1 is regions, 0x4 the row configuration handler and 0x8 everything;
     * executeBindings tests 0x9 for the list's visibility and 0xd for the adapter call.
     */
    private long mDirtyFlags = -1L;

    public RegionListFragmentBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: index 0 is the ConstraintLayout, 1 the RecyclerView
        // and 2 the SwipeRefreshLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RegionListFragmentBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable local fields; slot 0 is the regions list registered in
        // setRegions.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Clears the tags mapBindings used to find these views, and setRootTag then ties the root
        // view to this binding.
        this.mainContainer.setTag(null);
        this.tunnelList.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass runs every branch of executeBindings, even
        // before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both masks 0x9 and 0xd, so the next pass refreshes visibility
                // and the adapter together.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an id this layout does not declare, so the caller can tell whether the
        // variable was taken.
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

    public void setFragment(@Nullable com.example.jsrouter.fragment.RegionListFragment Fragment) {
        // Only stored: no dirty bit is set and no rebind follows, and executeBindings never reads
        // it, so calling this changes no view.
        this.mFragment = Fragment;
    }
    public void setRegions(@Nullable androidx.databinding.ObservableArrayList<com.example.jsrouter.model.Region> Regions) {
        // Moves slot 0's change listener to the new list before storing it, so later edits to this
        // list reach onFieldChange, not edits to the previous list.
        updateRegistration(0, Regions);
        this.mRegions = Regions;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that regions changed, then schedules executeBindings;
        // several setter calls before that pass merge into one pass.
        notifyPropertyChanged(BR.regions);
        super.requestRebind();
    }
    public void setRowConfigurationHandler(@Nullable ObservableServerRecyclerViewAdapter.RowConfigurationHandler RowConfigurationHandler) {
        this.mRowConfigurationHandler = RowConfigurationHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.rowConfigurationHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable slot here; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRegions((androidx.databinding.ObservableArrayList<com.example.jsrouter.model.Region>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRegions(androidx.databinding.ObservableArrayList<com.example.jsrouter.model.Region> Regions, int fieldId) {
        // Only BR._all marks the regions bit, and returning true asks for a rebind; any other
        // field id returns false and causes no rebind.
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
        // Taking and clearing the bits under the lock means a change that arrives while views are
        // being updated sets fresh bits and gets its own pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableArrayList<com.example.jsrouter.model.Region> regions = mRegions;
        int regionsSize = 0;
        boolean regionsSizeInt0 = false;
        int regionsSizeInt0ViewGONEViewVISIBLE = 0;
        ObservableServerRecyclerViewAdapter.RowConfigurationHandler rowConfigurationHandler = mRowConfigurationHandler;

        if ((dirtyFlags & 0xdL) != 0) {
            if((dirtyFlags & 0x9L) != 0) {
                if (regions != null) {
                    // read regions.size()
                    regionsSize = regions.size();
                }


                // read regions.size() <= 0
                regionsSizeInt0 = (regionsSize) <= (0);
                if((dirtyFlags & 0x9L) != 0) {
                    if(regionsSizeInt0) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // Example: a null or empty list leaves regionsSize at 0, so 0 <= 0 gives GONE; a
                // list of 3 items gives VISIBLE.
                regionsSizeInt0ViewGONEViewVISIBLE = ((regionsSizeInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // With only 0x4 set (the handler changed), 0x4 & 0x9 is 0, so the RecyclerView keeps its
        // current visibility.
        if ((dirtyFlags & 0x9L) != 0) {

            this.tunnelList.setVisibility(regionsSizeInt0ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The old values come first so they can be compared with the new ones; on the first
            // pass they are null, 0 and null.
            BindingAdapters.setItems(this.tunnelList, mOldRegions, mOldAndroidLayoutRegionListItem, mOldRowConfigurationHandler, regions, R.layout.region_list_item, rowConfigurationHandler);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // save old values

            mOldRegions = regions;
            // Saved only after setItems, so the next pass hands these over as the previous values.
            mOldAndroidLayoutRegionListItem = R.layout.region_list_item;
            mOldRowConfigurationHandler = rowConfigurationHandler;
        }
    }
}
