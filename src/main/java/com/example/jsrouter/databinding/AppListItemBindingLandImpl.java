/*
 * Binds the landscape app_list_item row so it shows one AppData and writes the check box state
 * back into it. mapBindings assigns the root to slot 0, the icon to 1, the name to 2 and the check
 * box to 3. Changing the item sets dirty bit 0x1 and asks for a rebind. The following
 * executeBindings copies icon, name and isSelect into the views whenever bit 0x1 or 0x4 is
 * present, and hooks up the inverse listener when 0x4 is present. Collection is stored but drives
 * nothing.
 */
package com.example.jsrouter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.jsrouter.BR;

/**
 * Landscape binding for app_list_item; the same slots as the portrait one.
 */
public class AppListItemBindingLandImpl extends AppListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener appCheckBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reached through the check box's listener after its state changes; it copies the checked
        // value into whichever item is bound at that moment.
        @Override
        public void onChange() {
            // Inverse of item.isSelect
            //         is item.setSelect((boolean) callbackArg_0)
            boolean callbackArg_0 = appCheckBox.isChecked();
            // localize variables for thread safety
            com.example.jsrouter.model.AppData item = mItem;
            // item != null
            if ((item) != (null)) {
                // Skipped when no item is bound, so the tap changes only the box.
                item.setSelect(callbackArg_0);
            }
        }
    };

    public AppListItemBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings needs four slots; with no id map, the views are located by their binding
        // tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AppListItemBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.appCheckBox.setTag(null);
        this.appIcon.setTag(null);
        this.appName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-pass bit, so the first pass fills the views and installs the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits, since a full pass covers all of them.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that setItem and executeBindings hold.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than item and collection returns false, so extra variables such as position
        // are dropped without error.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.example.jsrouter.model.AppData) variable);
        }
        else if (BR.collection == variableId) {
            setCollection((androidx.databinding.ObservableArrayList<com.example.jsrouter.model.AppData>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.example.jsrouter.model.AppData Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 tracks only the item reference; editing fields of the same AppData object
            // sets nothing, so setItem must be called again for the edits to show.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setCollection(@Nullable androidx.databinding.ObservableArrayList<com.example.jsrouter.model.AppData> Collection) {
        // No bit is set and no pass is requested.
        this.mCollection = Collection;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits set after this point wait for the next pass.
            mDirtyFlags = 0;
        }
        com.example.jsrouter.model.AppData item = mItem;
        android.graphics.drawable.Drawable itemIcon = null;
        java.lang.String itemName = null;
        boolean itemIsSelect = false;

        // Runs for an item change or a full pass; flags of 0x2 alone would skip both blocks.
        if ((dirtyFlags & 0x5L) != 0) {

                if (item != null) {
                    // read item.icon
                    itemIcon = item.getIcon();
                    // read item.name
                    itemName = item.getName();
                    // read item.isSelect
                    itemIsSelect = item.isSelect();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // The three views are updated together from the values read above, so a null item
            // clears all of them.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.appCheckBox, itemIsSelect);
            this.appIcon.setImageDrawable(itemIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appName, itemName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs on full passes only; the listener object is reused, and the null first argument
            // adds no OnCheckedChangeListener besides the inverse hook.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.appCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, appCheckBoxandroidCheckedAttrChanged);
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
