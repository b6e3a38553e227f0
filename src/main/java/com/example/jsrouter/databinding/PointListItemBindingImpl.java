/*
 * Fills one point_list_item row from a PointHistory: it shows the item's point, remark and time
 * text, styles the row as a table title or an ordinary entry, and passes the position to a
 * background adapter. Setters and item property callbacks set bits in mDirtyFlags. executeBindings
 * takes that mask and tests it against fixed bit masks, so it reads only the properties and
 * updates only the views that changed. Whether the item is a table title decides the colours, the
 * text sizes and the background of the whole row.
 */
package com.example.jsrouter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;

import com.example.jsrouter.BR;
import com.example.jsrouter.R;
import com.example.jsrouter.model.PointHistory;

@SuppressWarnings("unchecked")
public class PointListItemBindingImpl extends PointListItemBinding {

  /**
   * Null for both: the layout has no includes and no id-only views, because all four views carry
   * bindings.
   */
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  public PointListItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: 0 is listItem, 1 point, 2 remark and 3 time.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private PointListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // Two observable slots: 0 is item and 1 is collection.
    super(bindingComponent, root, 2
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.listItem.setTag(null);
    this.point.setTag(null);
    this.remark.setTag(null);
    this.time.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 is the everything bit, and every mask tested in executeBindings contains it.
        mDirtyFlags = 0x40L;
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
      setItem((PointHistory) variable);
    }
    else if (BR.position == variableId) {
      setPosition((Integer) variable);
    }
    else if (BR.collection == variableId) {
      setCollection((ObservableArrayList<PointHistory>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable PointHistory Item) {
    // Slot 0 moves the property listener to the new item; bit 0x1 redraws every view that depends
    // on the item.
    updateRegistration(0, Item);
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public void setPosition(@Nullable Integer Position) {
    // Position is a plain Integer that is not observed; its bit 0x4 affects only the background.
    this.mPosition = Position;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.position);
    super.requestRebind();
  }

  @Override
  public void setCollection(@Nullable ObservableArrayList<PointHistory> Collection) {
    // Only stores the collection; it sets no dirty bit and requests no rebind.
    this.mCollection = Collection;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItem((PointHistory) object, fieldId);
      case 1 :
        return onChangeCollection((ObservableArrayList<PointHistory>) object, fieldId);
    }
    return false;
  }

  /**
   * Each property has its own bit, so only its view is touched: showPoint sets 0x8 (point text),
   * showRemark 0x10 (remark), showTime 0x20 (time), and BR._all sets 0x1, which redraws
   * everything. Any other id returns false.
   */
  private boolean onChangeItem(PointHistory Item, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.showPoint) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.showRemark) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.showTime) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeCollection(ObservableArrayList<PointHistory> Collection, int fieldId) {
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
    // Swapping the mask under the lock keeps any bit set after this point for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PointHistory item = mItem;
    java.lang.Integer position = mPosition;
    // These defaults apply when item is null: every text becomes null and the row is treated as
    // not a title.
    int androidxDatabindingViewDataBindingSafeUnboxPosition = 0;
    java.lang.String itemShowPoint = null;
    java.lang.String itemShowTime = null;
    boolean isItemTableTitle = false;
    int colorItemTextViewRemarkAndroidColorBlackColorTextColor = 0;
    java.lang.String itemShowRemark = null;
    float pxTextViewRemarkAndroidDimenSp24Int24Int = 0;
    int colorItemTextViewPointAndroidColorBlackColorTextColor = 0;
    float pxTextViewPointAndroidDimenSp24Int24Int = 0;
    int colorItemTextViewTimeAndroidColorBlackColorTextColor = 0;
    float pxTextViewTimeAndroidDimenSp24Int24Int = 0;

    // 0x7d covers every bit except collection's 0x2, so a change to the collection alone reads
    // nothing.
    if ((dirtyFlags & 0x7dL) != 0) {


      // Time text is needed when item, showTime or everything changed (0x61).
      if ((dirtyFlags & 0x61L) != 0) {

            if (item != null) {
                // read item.showTime
                itemShowTime = item.getShowTime();
            }
        }
        // 0x45 means item, position or everything changed; the title flag decides the background,
        // and a null item counts as not a title.
        if ((dirtyFlags & 0x45L) != 0) {

                if (item != null) {
                    // read item.tableTitle
                    isItemTableTitle = item.isTableTitle();
                }
            // These bits record which style branch applies to the row.
            if((dirtyFlags & 0x41L) != 0) {
                if(isItemTableTitle) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                }
            }
            // A non-title row gets 0x800, and only that bit causes position to be read below; a
            // title row gets 0x1000 and position stays 0.
            if((dirtyFlags & 0x45L) != 0) {
                if(isItemTableTitle) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // Example: a title row gets textColor and sp24 on all three views; an ordinary row
            // gets black, with remark at sp14 and point and time at sp16. getDimension returns
            // pixels, and the setTextSize adapter applies them as pixels.
            if((dirtyFlags & 0x41L) != 0) {

                    colorItemTextViewRemarkAndroidColorBlackColorTextColor = isItemTableTitle ? getColorFromResource(remark, R.color.textColor) : getColorFromResource(remark, R.color.black);
                    pxTextViewRemarkAndroidDimenSp24Int24Int = isItemTableTitle ? remark.getResources().getDimension(R.dimen.sp24) : remark.getResources().getDimension(R.dimen.sp14);
                    colorItemTextViewPointAndroidColorBlackColorTextColor = isItemTableTitle ? getColorFromResource(point, R.color.textColor) : getColorFromResource(point, R.color.black);
                    pxTextViewPointAndroidDimenSp24Int24Int = isItemTableTitle ? point.getResources().getDimension(R.dimen.sp24) : point.getResources().getDimension(R.dimen.sp16);
                    colorItemTextViewTimeAndroidColorBlackColorTextColor = isItemTableTitle ? getColorFromResource(time, R.color.textColor) : getColorFromResource(time, R.color.black);
                    pxTextViewTimeAndroidDimenSp24Int24Int = isItemTableTitle ? time.getResources().getDimension(R.dimen.sp24) : time.getResources().getDimension(R.dimen.sp16);
            }
        }
        if ((dirtyFlags & 0x51L) != 0) {

                if (item != null) {
                    // read item.showRemark
                    itemShowRemark = item.getShowRemark();
                }
        }
        if ((dirtyFlags & 0x49L) != 0) {

                if (item != null) {
                    // read item.showPoint
                    itemShowPoint = item.getShowPoint();
                }
        }
    }
    // Position is unboxed only for a non-title row; safeUnbox turns a null position into 0.
    if ((dirtyFlags & 0x800L) != 0) {

            androidxDatabindingViewDataBindingSafeUnboxPosition = androidx.databinding.ViewDataBinding.safeUnbox(position);
    }
    // Example: an ordinary row at position 3 passes 3; a title row passes -1 whatever its
    // position.
    if ((dirtyFlags & 0x45L) != 0) {

        // -1 selects the title-row background
        BindingAdapters.setPointHistoryListItemBg(this.listItem, isItemTableTitle ? -1 : androidxDatabindingViewDataBindingSafeUnboxPosition);
    }
    // Point text is set when item, showPoint or everything changed (0x49).
    if ((dirtyFlags & 0x49L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.point, itemShowPoint);
    }
    // Style is applied only when item or everything changed, because the title flag comes only
    // from the item.
    if ((dirtyFlags & 0x41L) != 0) {

        this.point.setTextColor(colorItemTextViewPointAndroidColorBlackColorTextColor);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.point, pxTextViewPointAndroidDimenSp24Int24Int);
        this.remark.setTextColor(colorItemTextViewRemarkAndroidColorBlackColorTextColor);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.remark, pxTextViewRemarkAndroidDimenSp24Int24Int);
        this.time.setTextColor(colorItemTextViewTimeAndroidColorBlackColorTextColor);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.time, pxTextViewTimeAndroidDimenSp24Int24Int);
    }
    // Remark text is set when item, showRemark or everything changed (0x51).
    if ((dirtyFlags & 0x51L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remark, itemShowRemark);
    }
    // Time text is set when item, showTime or everything changed (0x61).
    if ((dirtyFlags & 0x61L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, itemShowTime);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
