/*
 * Binds the landscape point-history screen: the root ConstraintLayout, a RecyclerView list, an
 * included point_list_item row and five views that carry ids but no expressions, driven by three
 * variables (item, items, rowConfigurationHandler). Each setter stores its value, sets a bit in
 * the shared mDirtyFlags mask and requests a rebind. Changes reported by observed objects arrive
 * through onFieldChange and set the same bits. executeBindings later takes and clears the mask
 * under a lock, updates only the views whose bits are set, and then runs the included row's
 * bindings. The included row's binding is also invalidated and given the lifecycle owner whenever
 * this one is.
 */
package com.example.jsrouter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.example.jsrouter.BR;
import com.example.jsrouter.R;
import com.example.jsrouter.model.PointHistory;

public class PointHistoryLayoutBindingLandImpl extends PointHistoryLayoutBinding {

    /**
     * Describes the single include: inside binding slot 0 (the root), the tagged "point_list_item"
     * include fills slot 2 using layout point_list_item; 8 is the total slot count that is also
     * passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"point_list_item"},
            new int[] {2},
            new int[] {R.layout.point_list_item});
        // Views with ids but no binding expressions are mapped to slots 3 to 7, so the constructor
        // can cast them by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ruleTitle, 3);
        sViewsWithIds.put(R.id.ruleDeclare, 4);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 5);
        sViewsWithIds.put(R.id.backOff, 6);
        sViewsWithIds.put(R.id.buyCloseAdTime, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // old variables
    private int mOldAndroidLayoutPointListItem;
    /**
     * These hold the values handed to BindingAdapters.setItems on the previous pass; each call
     * receives them alongside the new values, and they are replaced only after that call.
     */
    private androidx.databinding.ObservableArrayList<PointHistory> mOldItems;
    private ObservableServerRecyclerViewAdapter.RowConfigurationHandler mOldRowConfigurationHandler;

    public PointHistoryLayoutBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an 8-slot array: 0 is the root, 1 the list, 2
        // the included row binding and 3 to 7 the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PointHistoryLayoutBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable local fields: 0 is the included row, 1 is item and 2 is
        // items.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.example.jsrouter.databinding.PointListItemBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            );
        // Clears the tags that the mapping step read from the bound views.
        this.list.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included row, so its changes reach onFieldChange as local field 0.
        setContainedBinding(this.pointListItem);
        setRootTag(root);
        // Marks everything pending, so the first pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the everything bit; every mask tested in executeBindings (0x1c, 0x14,
                // 0x12) contains it, so each branch runs.
                mDirtyFlags = 0x10L;
        }
        // The included row is invalidated as well, so both levels redraw together.
        pointListItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included row counts as pending here too.
        if (pointListItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was not applied.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((PointHistory) variable);
        }
        else if (BR.items == variableId) {
            setItems((androidx.databinding.ObservableArrayList<PointHistory>) variable);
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
    public void setItem(@Nullable PointHistory Item) {
        // Slot 1 moves the property listener to the new item, so its changes arrive in
        // onChangeItem; bit 0x2 drives the included row's item.
        updateRegistration(1, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setItems(@Nullable androidx.databinding.ObservableArrayList<PointHistory> Items) {
        // Slot 2 moves the listener to the new list, so its changes arrive in onChangeItems; bit
        // 0x4 drives the list's visibility and contents.
        updateRegistration(2, Items);
        this.mItems = Items;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.items);
        super.requestRebind();
    }
    @Override
    public void setRowConfigurationHandler(@Nullable ObservableServerRecyclerViewAdapter.RowConfigurationHandler RowConfigurationHandler) {
        // The handler is not registered for observation, so only this setter ever marks bit 0x8.
        this.mRowConfigurationHandler = RowConfigurationHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.rowConfigurationHandler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        pointListItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local field id that was used when the object was registered.
        switch (localFieldId) {
            case 0 :
                return onChangePointListItem((com.example.jsrouter.databinding.PointListItemBinding) object, fieldId);
            case 1 :
                return onChangeItem((PointHistory) object, fieldId);
            case 2 :
                return onChangeItems((androidx.databinding.ObservableArrayList<PointHistory>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePointListItem(com.example.jsrouter.databinding.PointListItemBinding PointListItem, int fieldId) {
        // Only BR._all marks the row dirty; any specific field id returns false and changes
        // nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(PointHistory Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItems(androidx.databinding.ObservableArrayList<PointHistory> Items, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing in one locked step means a bit set by another call after the swap
        // stays in mDirtyFlags for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PointHistory item = mItem;
        androidx.databinding.ObservableArrayList<PointHistory> items = mItems;
        ObservableServerRecyclerViewAdapter.RowConfigurationHandler rowConfigurationHandler = mRowConfigurationHandler;
        int itemsSize = 0;
        boolean itemsSizeGreaterThanZero = false;
        // The size is computed only when items or everything changed (0x14); a null or empty list
        // gives size 0. Example: a list of 3 entries gives itemsSize 3, so the list is VISIBLE and
        // bit 0x40 is set; an empty list gives GONE and bit 0x20.
        if ((dirtyFlags & 0x1cL) != 0) {
            if ((dirtyFlags & 0x14L) != 0) {
                if(items!=null){
                    // read items.size()
                    itemsSize = items.size();
                }

                    itemsSizeGreaterThanZero = (itemsSize)>(0);
                // Bits 0x20 and 0x40 record which visibility branch was taken.
                if((dirtyFlags & 0x14L) != 0) {
                    if(itemsSizeGreaterThanZero) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
        }

        int listVisibility = 0;
        if ((dirtyFlags & 0x14L) != 0) {

            listVisibility = ((itemsSizeGreaterThanZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.list.setVisibility(listVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Runs when items, the handler or everything changed (0x1c); the previous values and
            // row layout are passed together with the new ones.
            BindingAdapters.setItems(this.list, mOldItems, mOldAndroidLayoutPointListItem, mOldRowConfigurationHandler, items, R.layout.point_list_item, rowConfigurationHandler);
        }
        // 0x12 means item (0x2) or everything changed.
        if ((dirtyFlags & 0x12L) != 0) {

            this.pointListItem.setItem(item);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Saved after the adapter call, so the next pass passes them as the old values.
            mOldItems = items;
            mOldAndroidLayoutPointListItem = R.layout.point_list_item;
            mOldRowConfigurationHandler = rowConfigurationHandler;
        }
        // Runs the included row's pending bindings now, after its item was set above, so it
        // updates in this same pass.
        executeBindingsOn(pointListItem);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
