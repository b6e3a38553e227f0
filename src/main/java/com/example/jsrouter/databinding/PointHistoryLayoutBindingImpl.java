/*
 * Connects point_history_layout to its data. A PointHistory item is forwarded to the included row
 * binding. An ObservableArrayList of PointHistory and a row handler are passed to
 * BindingAdapters.setItems for the RecyclerView, whose visibility follows the list size. Setters
 * and observable callbacks set bits in mDirtyFlags; executeBindings snapshots and clears those
 * bits and runs only the updates whose masks match. invalidateAll, hasPendingBindings and
 * setLifecycleOwner all reach the included binding, and each pass ends by flushing it.
 */
package com.example.jsrouter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.jsrouter.BR;

public class PointHistoryLayoutBindingImpl extends PointHistoryLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots in all. The include sits in the root at index 0 and its binding lands in
        // slot 2; the list in slot 1 is found by tag, and the five ids below fill slots 3 to 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"point_list_item"},
            new int[] {2},
            new int[] {com.example.jsrouter.R.layout.point_list_item});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.example.jsrouter.R.id.ruleTitle, 3);
        sViewsWithIds.put(com.example.jsrouter.R.id.ruleDeclare, 4);
        sViewsWithIds.put(com.example.jsrouter.R.id.swipeRefreshLayout, 5);
        sViewsWithIds.put(com.example.jsrouter.R.id.backOff, 6);
        sViewsWithIds.put(com.example.jsrouter.R.id.buyCloseAdTime, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // values handed to the list adapter on the previous binding pass
    private int mOldAndroidLayoutPointListItem;
    private androidx.databinding.ObservableArrayList<com.example.jsrouter.model.PointHistory> mOldItems;
    private ObservableServerRecyclerViewAdapter.RowConfigurationHandler mOldRowConfigurationHandler;

    public PointHistoryLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PointHistoryLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable fields: 0 is the included row binding, 1 is the item, and 2 is the item
        // list. These numbers are the localFieldId values seen in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.example.jsrouter.databinding.PointListItemBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            );
        this.list.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks the included binding as contained here, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.pointListItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the everything flag and matches all three masks in executeBindings
                // (0x14, 0x1c, 0x12), so the next pass rewrites the visibility, the adapter and
                // the row.
                mDirtyFlags = 0x10L;
        }
        // The child keeps its own dirty flags, so it is invalidated too. Otherwise the flush at
        // the end of executeBindings would leave its views as they are.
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
        // Work waiting only in the included row still counts as pending here.
        if (pointListItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.example.jsrouter.model.PointHistory) variable);
        }
        else if (BR.items == variableId) {
            setItems((androidx.databinding.ObservableArrayList<com.example.jsrouter.model.PointHistory>) variable);
        }
        else if (BR.rowConfigurationHandler == variableId) {
            setRowConfigurationHandler((ObservableServerRecyclerViewAdapter.RowConfigurationHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.example.jsrouter.model.PointHistory Item) {
        updateRegistration(1, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setItems(@Nullable androidx.databinding.ObservableArrayList<com.example.jsrouter.model.PointHistory> Items) {
        // Observes the list as field 2, so adding or removing rows fires onChangeItems and reruns
        // the visibility and adapter steps.
        updateRegistration(2, Items);
        this.mItems = Items;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.items);
        super.requestRebind();
    }
    public void setRowConfigurationHandler(@Nullable ObservableServerRecyclerViewAdapter.RowConfigurationHandler RowConfigurationHandler) {
        // The handler is not observed, so it is only stored and flagged.
        this.mRowConfigurationHandler = RowConfigurationHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.rowConfigurationHandler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included row observes with the same lifecycle.
        pointListItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePointListItem((com.example.jsrouter.databinding.PointListItemBinding) object, fieldId);
            case 1 :
                return onChangeItem((com.example.jsrouter.model.PointHistory) object, fieldId);
            case 2 :
                return onChangeItems((androidx.databinding.ObservableArrayList<com.example.jsrouter.model.PointHistory>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePointListItem(com.example.jsrouter.databinding.PointListItemBinding PointListItem, int fieldId) {
        // Bit 0x1 matches none of the masks in executeBindings. It only marks the binding pending
        // until the next pass clears it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(com.example.jsrouter.model.PointHistory Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItems(androidx.databinding.ObservableArrayList<com.example.jsrouter.model.PointHistory> Items, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.example.jsrouter.model.PointHistory item = mItem;
        androidx.databinding.ObservableArrayList<com.example.jsrouter.model.PointHistory> items = mItems;
        ObservableServerRecyclerViewAdapter.RowConfigurationHandler rowConfigurationHandler = mRowConfigurationHandler;
        int listVisibility = 0;

        // 0x14 is items (0x4) or everything (0x10). A list of 3 gives size 3, then 1, then
        // View.VISIBLE; a null or empty list gives 0 and View.GONE.
        if ((dirtyFlags & 0x14L) != 0) {
                // read items.size()
                listVisibility = ((items != null) ? items.size() : 0);

                // read items.size() > 0
                listVisibility = (listVisibility > 0) ? 1 : 0;
            if((dirtyFlags & 0x14L) != 0) {
                // The 0x20 and 0x40 bits go only into the local copy, and none of the masks below
                // test them.
                if(listVisibility != 0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read items.size() > 0 ? View.VISIBLE : View.GONE
                listVisibility = ((listVisibility != 0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // listVisibility starts at 0, which equals View.VISIBLE. This guard stops a pass
            // driven by other bits from unhiding an empty list.
            this.list.setVisibility(listVisibility);
        }
        // 0x1c is items, handler or everything. For example, setRowConfigurationHandler alone sets
        // 0x8: 0x8 & 0x14 is 0, so visibility stays; 0x8 & 0x1c is 8, so the adapter updates; 0x8
        // & 0x12 is 0, so the row is skipped.
        if ((dirtyFlags & 0x1cL) != 0) {
            com.example.jsrouter.databinding.BindingAdapters.setItems(this.list, mOldItems, mOldAndroidLayoutPointListItem, mOldRowConfigurationHandler, items, com.example.jsrouter.R.layout.point_list_item, rowConfigurationHandler);
        }
        // 0x12 is item or everything. The item goes to the included row, which sets its own flags
        // and is flushed below.
        if ((dirtyFlags & 0x12L) != 0) {
            this.pointListItem.setItem(item);
        }
        // The old values are saved only after the adapter call, so that call sees last pass's
        // values as old and this pass's as new. Saving them first would hand it identical pairs.
        if ((dirtyFlags & 0x1cL) != 0) {
            mOldItems = items;
            mOldAndroidLayoutPointListItem = com.example.jsrouter.R.layout.point_list_item;
            mOldRowConfigurationHandler = rowConfigurationHandler;
        }
        // Runs the included row's pending bindings now, so the row and the list update in the same
        // pass.
        executeBindingsOn(pointListItem);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pointListItem
        flag 1 (0x2L): item
        flag 2 (0x4L): items
        flag 3 (0x8L): rowConfigurationHandler
        flag 4 (0x10L): null
        flag 5 (0x20L): items.size() > 0 is false
        flag 6 (0x40L): items.size() > 0 is true
    flag mapping end*/
}
