/*
 * Holds the same row binding logic as NoticeListItemBindingImpl and extends the same
 * NoticeListItemBinding base. A Notice's title goes into the AutoFlipTextView whenever the item
 * bit or the everything bit is set. Changes are tracked as bits in mDirtyFlags, which are set
 * under the object's lock and consumed all at once by executeBindings. invalidateAll at the end of
 * the constructor guarantees one full pass before any item arrives.
 */
package com.example.jsrouter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.jsrouter.BR;

public class NoticeListItemBindingLandImpl extends NoticeListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public NoticeListItemBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root RelativeLayout at 0 and the title view at 1. Both static tables are
        // null because nothing is included or looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NoticeListItemBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[0]
            , (com.example.jsrouter.widget.AutoFlipTextView) bindings[1]
            );
        // Removes the binding tags that mapBindings used to find these views.
        this.tunnelListItem.setTag(null);
        this.tunnelName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every earlier bit with the everything flag. The 0x5 mask in
                // executeBindings matches it the same way it matches a changed item.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work for any set bit, including the collection bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an unknown id, which lets the caller see the value was not taken.
        if (BR.item == variableId) {
            setItem((com.example.jsrouter.model.Notice) variable);
        }
        else if (BR.collection == variableId) {
            setCollection((androidx.databinding.ObservableArrayList<com.example.jsrouter.model.Notice>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.example.jsrouter.model.Notice Item) {
        // Field 0 now listens to the new notice; the old notice loses its listener, so its later
        // changes no longer mark this row.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setCollection(@Nullable androidx.databinding.ObservableArrayList<com.example.jsrouter.model.Notice> Collection) {
        // Keeps the reference only; no dirty bit is set and no rebind is requested.
        this.mCollection = Collection;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.example.jsrouter.model.Notice) object, fieldId);
            case 1 :
                return onChangeCollection((androidx.databinding.ObservableArrayList<com.example.jsrouter.model.Notice>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.example.jsrouter.model.Notice Item, int fieldId) {
        // A single-property change is ignored and returns false. Only a change to all properties
        // dirties the item bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCollection(androidx.databinding.ObservableArrayList<com.example.jsrouter.model.Notice> Collection, int fieldId) {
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
        synchronized(this) {
            // The snapshot and reset share one lock, so bits set by a concurrent setter land after
            // the reset and trigger the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.example.jsrouter.model.Notice item = mItem;
        java.lang.String itemTitle = null;

        // Example: setItem sets 0x1, and 0x1 & 0x5 is nonzero, so the title is read. A lone
        // collection bit 0x2 masks to 0 and skips the read.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null notice the title stays null, and setText below receives null and
                // clears the text.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tunnelName, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): collection
        flag 2 (0x4L): null
    flag mapping end*/
}
