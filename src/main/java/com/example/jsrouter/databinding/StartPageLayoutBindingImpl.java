/*
 * Keeps the start page's ad banner in step with an observable ad list and a row handler. Setters
 * and list-change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock and hides the banner when the list is null or
 * empty. It then hands the previous and current list, item layout and handler to
 * BindingAdapters.setItems. The previous values sit in the mOld fields, which are overwritten only
 * after setItems has seen them.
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
import com.example.jsrouter.R;
import com.example.jsrouter.model.AdModel;

public class StartPageLayoutBindingImpl extends StartPageLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // countDownView is located by its id and put in slot 2; the constructor reads slots 0 and 1 as
    // the root layout and the banner.
    sViewsWithIds.put(R.id.countDownView, 2);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // variables
  @Nullable
  private ObservableArrayList<com.example.jsrouter.model.AdModel> mOldAds;
  /**
   * The mOld fields hold what setItems got on the previous pass, so each call receives both the
   * old and the new list, layout and handler.
   */
  private int mOldAndroidLayoutStartPageItem;
  @Nullable
  private ObservableServerRecyclerViewAdapter.RowConfigurationHandler mOldRowAdHandler;
  /**
   * Bit 0x1 marks ads changed, 0x2 rowAdHandler changed, 0x4 a full invalidation; the all-ones
   * start value is replaced by 0x4 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public StartPageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private StartPageLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.to.aboomy.pager2banner.Banner) bindings[1]
        , (com.example.jsrouter.widget.CountDownView) bindings[2]
        );
    // Clears the tag mapBindings used to find the banner.
    this.adViewPager2.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Tags the root so a later bind or getBinding on it returns this instance.
    setRootTag(root);
    // Makes the first executeBindings push the current, still null, variables into the views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing: 0x4 alone passes both the 0x5 and 0x7 tests in
        // executeBindings, so every binding is reapplied.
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
    if (BR.ads == variableId) {
      setAds((ObservableArrayList<com.example.jsrouter.model.AdModel>) variable);
    }
    else if (BR.rowAdHandler == variableId) {
      setRowAdHandler((ObservableServerRecyclerViewAdapter.RowConfigurationHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAds(@Nullable ObservableArrayList<AdModel> Ads) {
    // Moves the list listener from the previous list to Ads under local field 0, so later edits
    // come back through onFieldChange.
    updateRegistration(0, Ads);
    this.mAds = Ads;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.ads);
    super.requestRebind();
  }

  @Override
  public void setRowAdHandler(@Nullable ObservableServerRecyclerViewAdapter.RowConfigurationHandler RowAdHandler) {
    this.mRowAdHandler = RowAdHandler;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.rowAdHandler);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeAds((ObservableArrayList<AdModel>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAds(ObservableArrayList<AdModel> Ads, int fieldId) {
    // Only a BR._all notification marks the list dirty; returning true lets the base class
    // schedule a rebind.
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
    synchronized(this) {
      // Reading and zeroing the flags in one locked step means changes made while this runs set
      // fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableArrayList<AdModel> ads = mAds;
    ObservableServerRecyclerViewAdapter.RowConfigurationHandler rowAdHandler = mRowAdHandler;
    int adsViewVISIBLEViewGONE = 0;
    int adsSize = 0;
    boolean adsSizeGreaterThanZero = false;

    if ((dirtyFlags & 0x7L) != 0) {
            if((dirtyFlags & 0x5L) != 0) {
                // A null list counts as size 0 and hides the banner; with three ads adsSize is 3
                // and the banner becomes VISIBLE.
                if (ads != null) {
                    // read ads.size()
                    adsSize = ads.size();
                }
                // read ads.size() > 0
                adsSizeGreaterThanZero = (adsSize) > (0);
                if((dirtyFlags & 0x5L) != 0) {
                    if(adsSizeGreaterThanZero) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // read ads.size() > 0 ? View.VISIBLE : View.GONE
                adsViewVISIBLEViewGONE = ((adsSizeGreaterThanZero) ? (View.VISIBLE) : (View.GONE));
            }
    }
    // When only the handler changed (flags 0x2) this test fails and visibility stays as it was,
    // while setItems below still runs.
    if ((dirtyFlags & 0x5L) != 0) {
        this.adViewPager2.setVisibility(adsViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        BindingAdapters.setItems(this.adViewPager2, mOldAds, mOldAndroidLayoutStartPageItem, mOldRowAdHandler, ads, R.layout.start_page_item, rowAdHandler);
    }
    if ((dirtyFlags & 0x7L) != 0) {
            // Stored after setItems so the next pass passes these as the old values.
            mOldAds = ads;
            mOldAndroidLayoutStartPageItem = R.layout.start_page_item;
            mOldRowAdHandler = rowAdHandler;
    }
  }
}
