/*
 * Fills one log row by copying the Log item's info text into tunnelName. setItem and the item's
 * change callbacks set dirty bits and request a rebind. executeBindings copies the text only when
 * the item bit (0x1) or the full-invalidation bit (0x4) is set. The collection is only stored; its
 * setter sets no bit and asks for no rebind.
 */
package com.example.jsrouter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

import com.example.jsrouter.BR;
import com.example.jsrouter.model.Log;

public class VpnLogListItemBindingImpl extends VpnLogListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * 0x1 is the item, 0x2 the collection, 0x4 a full invalidation; the constructor's invalidateAll
   * replaces the all-ones start value with 0x4.
   */
  private long mDirtyFlags = -1L;

  public VpnLogListItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots are filled: index 0 the RelativeLayout root, index 1 the TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private VpnLogListItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 2
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    this.tunnelListItem.setTag(null);
    this.tunnelName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      setItem((Log) variable);
    }
    else if (BR.collection == variableId) {
      setCollection((ObservableArrayList<Log>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable Log Item) {
    // Registers the new item under local field 0, so its change callbacks come back through
    // onFieldChange case 0.
    updateRegistration(0, Item);
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public void setCollection(@Nullable ObservableArrayList<Log> Collection) {
    this.mCollection = Collection;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItem((Log) object, fieldId);
      case 1 :
        return onChangeCollection((ObservableArrayList<Log>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(Log Item, int fieldId) {
    // A notification for one property instead of BR._all returns false and sets no bit.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Sets bit 0x2, which the 0x5 tests in executeBindings do not include, so a collection change
   * alone leaves the text as it is.
   */
  private boolean onChangeCollection(ObservableArrayList<Log> Collection, int fieldId) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.example.jsrouter.model.Log item = mItem;
    java.lang.String itemInfo = null;

    // 0x5 covers the item bit and the full-invalidation bit; with a null item itemInfo stays null
    // and setText receives null.
    if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.info
                    itemInfo = item.getInfo();
                }
    }
    if ((dirtyFlags & 0x5L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tunnelName, itemInfo);
    }
  }
}
