/*
 * Binds one ad list row: an AdModel item drives the image view, and an observable list is kept
 * beside it. Setters and observed item changes set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the lock and passes the item's image and
 * file URLs to BindingAdapters.loadImage. The constructor ends with invalidateAll so that the
 * first pass binds whatever item is present, null included.
 */
package com.example.jsrouter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.jsrouter.BR;

public class HomePageAdListItemBindingImpl extends HomePageAdListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public HomePageAdListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array from the row's tagged views: slot 0 is the root
        // RelativeLayout and slot 1 the image view; with no id map, views are found only by their
        // tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HomePageAdListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: 0 for the item and 1 for the collection,
        // matching the localFieldId cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the tags mapBindings used to find these views; setRootTag then stores this
        // binding on the root so it can be looked up from that view.
        this.adImageView.setTag(null);
        this.adListLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 on its own passes the 0x5 check in executeBindings, so the next pass rebinds
                // the image.
                mDirtyFlags = 0x4L;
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
        // Moves the change listener from the previous item to this one at slot 0, so later
        // notifications from the item reach onFieldChange with localFieldId 0.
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
        // Only the field is stored here, with no registration, dirty bit or rebind request, so
        // setting the collection alone does not refresh the row.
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
        // Only a whole-object notification (BR._all) marks the item dirty; a change reported for a
        // single property returns false and asks for no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCollection(androidx.databinding.ObservableArrayList<com.example.jsrouter.model.AdModel> Collection, int fieldId) {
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
            // Taking and clearing the flags inside the lock means a change that arrives during
            // binding sets fresh bits and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.example.jsrouter.model.AdModel item = mItem;
        java.lang.String fileUrl = null;
        java.lang.String imageUrl = null;

        // 0x5 is the item bit plus the invalidate-all bit. Example: after setItem the flags are
        // 0x1, and 0x1 & 0x5 is nonzero, so both URLs are read; a collection change alone gives
        // 0x2, which fails both checks.
        if ((dirtyFlags & 0x5L) != 0) {

                if (item != null) {
                    // read item.imageUrl
                    imageUrl = item.getImageUrl();
                    // read item.fileUrl
                    fileUrl = item.getFileUrl();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null item both URLs stay null and are still passed on.
            BindingAdapters.loadImage(this.adImageView, imageUrl, fileUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): collection
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
