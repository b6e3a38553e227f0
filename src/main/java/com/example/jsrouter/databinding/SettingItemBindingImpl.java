/*
 * Binds one SettingItem row. The item's name goes to a plain text view, and its state goes to the
 * settingItemContent text view, and edits typed into that view are written back into the item's
 * state. Setters and change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and refreshes only the views
 * whose bits are set. The text watcher that carries edits back is attached only on a pass where
 * the 0x8 bit is set, and the constructor's invalidateAll sets that bit.
 */
package com.example.jsrouter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.example.jsrouter.BR;
import com.example.jsrouter.R;
import com.example.jsrouter.model.SettingItem;

public class SettingItemBindingImpl extends SettingItemBinding  {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // mapBindings places the view with this id at slot 3 of the bindings array, which the
        // constructor passes to the superclass as the image view.
        sViewsWithIds.put(R.id.settingItemRightArrows, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // Inverse Binding Event Handlers
    private InverseBindingListener settingItemContentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into item.state
            String textString = TextViewBindingAdapter.getTextString(settingItemContent);
            // mItem is read when the edit happens, not when the listener was made, so the text
            // goes to whichever item is bound at that moment; with no item bound, the edit is not
            // stored anywhere.
            SettingItem item = mItem;
            if (item != null) {
                item.setState(textString);
            }
        }
    };

    public SettingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of view slots: 0 the root RelativeLayout, 1 the name text, 2 the content
        // text, 3 the arrow image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SettingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: slot 0 for the item and slot 1 for the collection, matching the ids
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.settingItemContent.setTag(null);
        setRootTag(root);
        // Marks everything stale so the first binding pass sets both texts and attaches the text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both masks checked in executeBindings: 0x9 is 0x1|0x8 and 0xd is
                // 0x1|0x4|0x8. Setting this one bit therefore makes the name, state and watcher
                // updates all run.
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
        // Unknown variable ids leave the flag false, so the caller can tell that this binding has
        // no such variable.
        if (BR.item == variableId) {
            setItem((com.example.jsrouter.model.SettingItem) variable);
        }
        else if (BR.collection == variableId) {
            setCollection((androidx.databinding.ObservableArrayList<com.example.jsrouter.model.SettingItem>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.example.jsrouter.model.SettingItem Item) {
        // Listens to the new item on slot 0 so its property changes reach onFieldChange case 0; a
        // later call with another item replaces the listener.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setCollection(@Nullable androidx.databinding.ObservableArrayList<com.example.jsrouter.model.SettingItem> Collection) {
        // Only stores the list; no dirty bit is set and no rebind is requested, and
        // executeBindings does not read it.
        this.mCollection = Collection;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.example.jsrouter.model.SettingItem) object, fieldId);
            case 1 :
                return onChangeCollection((androidx.databinding.ObservableArrayList<com.example.jsrouter.model.SettingItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.example.jsrouter.model.SettingItem Item, int fieldId) {
        // A whole-object change is handled as if the item were replaced, so both name and state
        // are re-read.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.state) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCollection(androidx.databinding.ObservableArrayList<com.example.jsrouter.model.SettingItem> Collection, int fieldId) {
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
            // Copying and clearing under the lock means changes that arrive while the views are
            // updated set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        com.example.jsrouter.model.SettingItem item = mItem;
        java.lang.String itemState = null;

        // Example: a state change leaves dirtyFlags at 0x4. 0x4 & 0xd is 4, so the state is read.
        // 0x4 & 0x9 is 0, so the name is neither read nor set.
        if ((dirtyFlags & 0xdL) != 0) {



                // With no item, both strings stay null and the text views are given null text.
                if (item != null) {
                    if ((dirtyFlags & 0x9L) != 0) {
                        // read item.name
                        itemName = item.getName();
                    }
                    // read item.state
                    itemState = item.getState();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingItemContent, itemState);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.settingItemContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, settingItemContentandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): collection
        flag 2 (0x4L): item.state
        flag 3 (0x8L): null
    flag mapping end*/
}
