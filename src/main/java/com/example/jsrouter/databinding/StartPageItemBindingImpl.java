/*
 * Binds one start page item. When the AdModel is set or reports a whole-object change, the model's
 * imageUrl and fileUrl are read and both are passed to BindingAdapters.loadImage for the image
 * view. Setters and change callbacks only set bits in mDirtyFlags. executeBindings takes and
 * clears those bits under the lock and calls loadImage when the item bit or the full-invalidation
 * bit is set. The collection is stored but is not read while binding.
 */
package com.example.jsrouter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.jsrouter.BR;

public class StartPageItemBindingImpl extends StartPageItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts and no views looked up by id alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;

    public StartPageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 view slots: 0 the root ConstraintLayout, 1 the image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private StartPageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 the item and 1 the collection, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything stale so the first pass loads the image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of mask 0x5 (0x1|0x4), so a full invalidation reloads the image.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids make this return false.
        if (BR.item == variableId) {
            setItem((com.example.jsrouter.model.AdModel) variable);
        }
        else if (BR.collection == variableId) {
            setCollection((androidx.databinding.ObservableArrayList<com.example.jsrouter.model.AdModel>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.example.jsrouter.model.AdModel Item) {
        // Slot 0 listens to the new item, so its whole-object changes reach onChangeItem.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setCollection(@Nullable androidx.databinding.ObservableArrayList<com.example.jsrouter.model.AdModel> Collection) {
        // Only stores the list; no dirty bit is set and no rebind is requested.
        this.mCollection = Collection;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.example.jsrouter.model.AdModel) object, fieldId);
            case 1 :
                return onChangeCollection((androidx.databinding.ObservableArrayList<com.example.jsrouter.model.AdModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.example.jsrouter.model.AdModel Item, int fieldId) {
        // A whole-object change is handled like a new item, so both URLs are re-read.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCollection(androidx.databinding.ObservableArrayList<com.example.jsrouter.model.AdModel> Collection, int fieldId) {
        // 0x2 is not in mask 0x5, so a collection change never reloads the image.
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
            // Copying and clearing under the lock keeps changes that arrive during binding for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemImageUrl = null;
        com.example.jsrouter.model.AdModel item = mItem;
        java.lang.String itemFileUrl = null;

        // Example: setItem leaves 0x1, and 0x1 & 0x5 is 1, so both URLs are read; a collection
        // change leaves 0x2, and 0x2 & 0x5 is 0, so nothing is read.
        if ((dirtyFlags & 0x5L) != 0) {



                // With no item, both URLs stay null and loadImage receives two nulls.
                if (item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                    // read item.fileUrl
                    itemFileUrl = item.getFileUrl();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            BindingAdapters.loadImage(this.mboundView1, itemImageUrl, itemFileUrl);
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
