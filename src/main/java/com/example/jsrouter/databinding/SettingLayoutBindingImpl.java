/*
 * Binds the settings screen. The HeadNavigation is passed to the included head navigation binding,
 * and the RecyclerView is shown only when settingItems is non-empty. The list, the row layout
 * setting_item and the row handler are handed to BindingAdapters.setItems. Setters mark bits in
 * mDirtyFlags and request a rebind. executeBindings takes the bits, updates only the affected
 * views, and then runs the included binding. After each setItems call the list, layout and handler
 * just passed are kept, so the next call receives both the previous and the new values.
 */
package com.example.jsrouter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.example.jsrouter.BR;
import com.example.jsrouter.R;
import com.example.jsrouter.model.HeadNavigation;
import com.example.jsrouter.model.SettingItem;

public class SettingLayoutBindingImpl extends SettingLayoutBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    // Sized for 3 binding slots. The include under the root, slot 0, is put at slot 2 and inflated
    // from head_navigation_layout.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"head_navigation_layout"},
        new int[] {2},
        new int[] {R.layout.head_navigation_layout});
    // No views are looked up by id alone.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // previous values passed to BindingAdapters.setItems
  private int mOldAndroidLayoutSettingItem;

  /**
   * Together with the layout id above and the handler below, holds the arguments of the last
   * setItems call. They start as null, 0 and null, so the first call sees no previous values.
   */
  private ObservableArrayList<SettingItem> mOldSettingItems;

  private ObservableServerRecyclerViewAdapter.RowConfigurationHandler mOldRowConfigurationHandler;

  public SettingLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 view slots: 0 the root LinearLayout, 1 the RecyclerView, 2 the included binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private SettingLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 3 observable slots: 0 the included binding, 1 settingItems, 2 settingItem, matching the
    // cases in onFieldChange.
    super(bindingComponent, root, 3
        , (com.example.jsrouter.databinding.HeadNavigationLayoutBinding) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    // Registers the included binding as a child of this one.
    setContainedBinding(this.headNavigationLayout);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.settingItemListView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is in every mask tested in executeBindings (0x22, 0x28, 0x32). For example, 0x20 &
        // 0x28 is 0x20, so a full invalidation reruns every update.
        mDirtyFlags = 0x20L;
    }
    // The included binding is invalidated too, so its own views are rebound on the next pass.
    headNavigationLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding also counts as pending here.
    if (headNavigationLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.headNavigation == variableId) {
      setHeadNavigation((com.example.jsrouter.model.HeadNavigation) variable);
    }
    else if (BR.settingItems == variableId) {
      setSettingItems((androidx.databinding.ObservableArrayList<com.example.jsrouter.model.SettingItem>) variable);
    }
    else if (BR.rowConfigurationHandler == variableId) {
      setRowConfigurationHandler((ObservableServerRecyclerViewAdapter.RowConfigurationHandler) variable);
    }
    else if (BR.settingItem == variableId) {
      setSettingItem((com.example.jsrouter.model.SettingItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHeadNavigation(@Nullable HeadNavigation HeadNavigation) {
    // No updateRegistration here: replacing the object triggers a rebind through 0x8, but changes
    // inside it are not observed by this binding.
    this.mHeadNavigation = HeadNavigation;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.headNavigation);
    super.requestRebind();
  }

  @Override
  public void setSettingItems(@Nullable ObservableArrayList<SettingItem> SettingItems) {
    // Slot 1 listens to the list, so additions and removals arrive in onChangeSettingItems and set
    // 0x2.
    updateRegistration(1, SettingItems);
    this.mSettingItems = SettingItems;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.settingItems);
    super.requestRebind();
  }

  @Override
  public void setRowConfigurationHandler(
      @Nullable ObservableServerRecyclerViewAdapter.RowConfigurationHandler RowConfigurationHandler) {
    this.mRowConfigurationHandler = RowConfigurationHandler;
    synchronized(this) {
      // 0x10 is in mask 0x32 but not 0x22, so a new handler reruns setItems without recomputing
      // the list's visibility.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.rowConfigurationHandler);
    super.requestRebind();
  }

  @Override
  public void setSettingItem(@Nullable SettingItem SettingItem) {
    // Only stores the item; it sets no dirty bit, requests no rebind and registers no listener.
    this.mSettingItem = SettingItem;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The included binding gets the same lifecycle owner.
    super.setLifecycleOwner(lifecycleOwner);
    this.headNavigationLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeHeadNavigationLayout((com.example.jsrouter.databinding.HeadNavigationLayoutBinding) object, fieldId);
      case 1 :
        return onChangeSettingItems((androidx.databinding.ObservableArrayList<com.example.jsrouter.model.SettingItem>) object, fieldId);
      case 2 :
        return onChangeSettingItem((com.example.jsrouter.model.SettingItem) object, fieldId);
    }
    return false;
  }

  private boolean onChangeHeadNavigationLayout(HeadNavigationLayoutBinding HeadNavigationLayout,
      int fieldId) {
    // 0x1 is in none of the masks in executeBindings; the child's views are refreshed by
    // executeBindingsOn at the end of each pass.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSettingItems(
      ObservableArrayList<SettingItem> SettingItems, int fieldId) {
    // Any list change sets 0x2, so the visibility and the setItems call are both recomputed.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSettingItem(SettingItem settingItem, int fieldId) {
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
    com.example.jsrouter.model.HeadNavigation headNavigation = mHeadNavigation;
    androidx.databinding.ObservableArrayList<com.example.jsrouter.model.SettingItem> settingItems = mSettingItems;
    // Starts at 0 so that a null list counts as empty and hides the RecyclerView.
    int androidxDatabindingViewDataBindingSafeUnboxSettingItemsSize = 0;
    ObservableServerRecyclerViewAdapter.RowConfigurationHandler rowConfigurationHandler = mRowConfigurationHandler;
    int settingItemListViewVisibility = 0;
    boolean androidxDatabindingViewDataBindingSafeUnboxSettingItemsSizeInt0 = false;

    // 0x32 is settingItems|rowConfigurationHandler|null.
    if ((dirtyFlags & 0x32L) != 0) {



      // Only a list change or a full invalidation recomputes visibility. Example: a list of 3
      // items gives 3 > 0, so VISIBLE; a null or empty list gives 0, so GONE.
      if ((dirtyFlags & 0x22L) != 0) {


        if (settingItems != null) {
          // read androidx.databinding.ViewDataBinding.safeUnbox(settingItems.size())
          androidxDatabindingViewDataBindingSafeUnboxSettingItemsSize = androidx.databinding.ViewDataBinding.safeUnbox(settingItems.size());
        }

        // read androidx.databinding.ViewDataBinding.safeUnbox(settingItems.size()) > 0
        androidxDatabindingViewDataBindingSafeUnboxSettingItemsSizeInt0 = (androidxDatabindingViewDataBindingSafeUnboxSettingItemsSize) > (0);
        if((dirtyFlags & 0x22L) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxSettingItemsSizeInt0) {
                  dirtyFlags |= 0x80L;
          }
          else {
                  dirtyFlags |= 0x40L;
          }
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(settingItems.size()) > 0 ? View.VISIBLE : View.GONE
        settingItemListViewVisibility = ((androidxDatabindingViewDataBindingSafeUnboxSettingItemsSizeInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
    }
    if ((dirtyFlags & 0x28L) != 0) {

        // Runs when headNavigation was set (0x8) or on full invalidation (0x20).
        headNavigationLayout.setHeadNavigation(headNavigation);
    }
    if ((dirtyFlags & 0x22L) != 0) {

      this.settingItemListView.setVisibility(settingItemListViewVisibility);
    }
    if ((dirtyFlags & 0x32L) != 0) {

      // The previous list, layout and handler come first, then the current ones.
      BindingAdapters.setItems(this.settingItemListView, mOldSettingItems, mOldAndroidLayoutSettingItem, mOldRowConfigurationHandler, settingItems, R.layout.setting_item, rowConfigurationHandler);
    }

    if ((dirtyFlags & 0x32L) != 0) {
      // Saved only after the call, so setItems sees these values as the previous ones on its next
      // run.
      mOldSettingItems = settingItems;
      mOldAndroidLayoutSettingItem = R.layout.setting_item;
      mOldRowConfigurationHandler = rowConfigurationHandler;
    }
    // Runs on every pass, whatever the flags, so pending changes in the included binding are
    // applied here.
    executeBindingsOn(headNavigationLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): headNavigationLayout
      flag 1 (0x2L): settingItems
      flag 2 (0x4L): settingItem
      flag 3 (0x8L): headNavigation
      flag 4 (0x10L): rowConfigurationHandler
      flag 5 (0x20L): null
      flag 6 (0x40L): settingItems.size() > 0 is false
      flag 7 (0x80L): settingItems.size() > 0 is true
    flag mapping end*/
}
