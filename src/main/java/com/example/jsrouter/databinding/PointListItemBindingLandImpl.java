/*
 * Binds one PointHistory row to a ConstraintLayout holding three TextViews. The item's point,
 * remark and time strings fill the text views. Its table-title state picks the text color and
 * size. That state, together with the row position, drives the row background through
 * BindingAdapters.setPointHistoryListItemBg. Setters and change callbacks only OR bits into
 * mDirtyFlags under the object's lock and request a rebind; executeBindings later snapshots those
 * bits and re-applies only the views whose inputs changed. Bit 0x40 stands for a full refresh and
 * is part of every mask tested there, so invalidateAll redraws everything.
 */
package com.example.jsrouter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.jsrouter.BR;
import com.example.jsrouter.R;

public class PointListItemBindingLandImpl extends PointListItemBinding  {

    /**
     * Both tables are null: the mapping step finds views only through the binding tags in the
     * layout, with no included layouts and no id-only views.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public PointListItemBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array: slot 0 is the root row, and slots 1 to 3 are the
        // point, remark and time text views, which the private constructor casts in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PointListItemBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed up is the number of observable fields this binding can watch: index 0 for
        // the item and index 1 for the collection.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags that mapBindings read, now that each view is held in a field.
        this.listItem.setTag(null);
        this.point.setTag(null);
        this.remark.setTag(null);
        this.time.setTag(null);
        // Records this binding on the root view; invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs: 0x40 alone matches every mask in executeBindings, so
                // all views are re-applied on the next pass.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use; any set bit, including a full
        // refresh that has not run yet, counts as pending.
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
        // Dispatches by BR id. The casts throw ClassCastException if a value of the wrong type is
        // passed, and an unknown id returns false so the caller knows this layout has no such
        // variable.
        if (BR.item == variableId) {
            setItem((com.example.jsrouter.model.PointHistory) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.collection == variableId) {
            setCollection((androidx.databinding.ObservableArrayList<com.example.jsrouter.model.PointHistory>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.example.jsrouter.model.PointHistory Item) {
        // Moves the property-change observer from the previous item to this one at field index 0,
        // so later showPoint, showRemark or showTime notifications reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the whole item dirty, which re-reads all four item values and all
            // styling in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x4 reaches only the 0x45 mask: the title check and the row background are
            // recomputed, but not the text or styling.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setCollection(@Nullable androidx.databinding.ObservableArrayList<com.example.jsrouter.model.PointHistory> Collection) {
        // Only stores the list: no flag is set and no rebind is requested, so setting it alone
        // changes nothing on screen.
        this.mCollection = Collection;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The index is the one given to updateRegistration. Returning true makes the base class
        // schedule a rebind; returning false ignores the notification.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.example.jsrouter.model.PointHistory) object, fieldId);
            case 1 :
                return onChangeCollection((androidx.databinding.ObservableArrayList<com.example.jsrouter.model.PointHistory>) object, fieldId);
        }
        return false;
    }
    /**
     * Translates a property id from the item into one dirty bit. For example, a showTime change
     * sets 0x20, which only the 0x61 mask matches, so executeBindings re-sets just the time text.
     */
    private boolean onChangeItem(com.example.jsrouter.model.PointHistory Item, int fieldId) {
        // whole object changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // item.showPoint
        else if (fieldId == BR.showPoint) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // item.showRemark
        else if (fieldId == BR.showRemark) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // item.showTime
        else if (fieldId == BR.showTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Any other property id returns false, so a notification for it triggers no rebind.
        return false;
    }
    private boolean onChangeCollection(androidx.databinding.ObservableArrayList<com.example.jsrouter.model.PointHistory> Collection, int fieldId) {
        // Only a whole-list change is acted on; it sets 0x2.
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
        // Snapshot and clear under the lock, so a setter running during this pass sets fresh bits
        // that schedule the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.example.jsrouter.model.PointHistory item = mItem;
        java.lang.Integer position = mPosition;
        int androidxDatabindingViewDataBindingSafeUnboxPosition = 0;
        android.content.res.Resources remarkAndroidResourcesGetResources = null;
        int remarkIsTableTitleTextColorBlack = 0;
        java.lang.String remarkShowRemark = null;
        boolean itemIsTableTitle = false;
        int pointIsTableTitleTextColorBlack = 0;
        int itemIsTableTitleIntMinus1SafeUnboxPosition = 0;
        java.lang.String timeShowTime = null;
        float timeIsTableTitleSp14Sp12 = 0;
        int timeIsTableTitleTextColorBlack = 0;
        float remarkIsTableTitleSp14Sp12 = 0;
        float pointIsTableTitleSp14Sp12 = 0;
        java.lang.String pointShowPoint = null;
        android.content.res.Resources timeAndroidResourcesGetResources = null;
        android.content.res.Resources pointAndroidResourcesGetResources = null;


        // 0x7d covers every input bit except 0x2: the collection never affects any view here.
        if ((dirtyFlags & 0x7dL) != 0) {


            // Mask 0x51 means item, showRemark or full refresh. With a null item the string stays
            // null and the remark view receives null.
            if (((dirtyFlags & 0x51L) != 0)) {
                    if (item != null) {
                        // read item.showRemark
                        remarkShowRemark = item.getShowRemark();
                    }
            }
            if (((dirtyFlags & 0x61L) != 0)) {
                    if (item != null) {
                        // read item.showTime
                        timeShowTime = item.getShowTime();
                    }
            }
            // 0x45 adds position to item and full refresh because the background depends on both
            // the title flag and the position; a null item reads as not a title.
            if (((dirtyFlags & 0x45L) != 0)) {
                    if (item != null) {
                        // read item.isTableTitle
                        itemIsTableTitle = item.isTableTitle();
                    }
                // Bits from 0x80 upward are local to this pass: they record which side of each
                // isTableTitle ternary was taken and are never written back to mDirtyFlags.
                if (((dirtyFlags & 0x41L) != 0)) {
                    if (itemIsTableTitle) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                }
                // 0x200 (not a title) is the only branch bit read later: it causes the position to
                // be unboxed, while title rows skip it and use -1.
                if (((dirtyFlags & 0x45L) != 0)) {
                    if (itemIsTableTitle) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // Color and size depend only on the item, so a position-only change skips these
                // resource lookups.
                if (((dirtyFlags & 0x41L) != 0)) {

                        // getDimension returns pixel values, so sp14 and sp12 arrive already
                        // scaled for the display.
                        remarkAndroidResourcesGetResources = this.remark.getResources();
                        timeAndroidResourcesGetResources = this.time.getResources();
                        pointAndroidResourcesGetResources = this.point.getResources();


                        // read item.isTableTitle ? @dimen/sp14 : @dimen/sp12
                        remarkIsTableTitleSp14Sp12 = itemIsTableTitle ? remarkAndroidResourcesGetResources.getDimension(R.dimen.sp14) : remarkAndroidResourcesGetResources.getDimension(R.dimen.sp12);


                        // read item.isTableTitle ? @color/textColor : @color/black
                        remarkIsTableTitleTextColorBlack = itemIsTableTitle ? getColorFromResource(remark, R.color.textColor) : getColorFromResource(remark, R.color.black);


                        // read item.isTableTitle ? @color/textColor : @color/black
                        pointIsTableTitleTextColorBlack = itemIsTableTitle ? getColorFromResource(point, R.color.textColor) : getColorFromResource(point, R.color.black);


                        // read item.isTableTitle ? @dimen/sp14 : @dimen/sp12
                        timeIsTableTitleSp14Sp12 = itemIsTableTitle ? timeAndroidResourcesGetResources.getDimension(R.dimen.sp14) : timeAndroidResourcesGetResources.getDimension(R.dimen.sp12);


                        // read item.isTableTitle ? @dimen/sp14 : @dimen/sp12
                        pointIsTableTitleSp14Sp12 = itemIsTableTitle ? pointAndroidResourcesGetResources.getDimension(R.dimen.sp14) : pointAndroidResourcesGetResources.getDimension(R.dimen.sp12);


                        // read item.isTableTitle ? @color/textColor : @color/black
                        timeIsTableTitleTextColorBlack = itemIsTableTitle ? getColorFromResource(time, R.color.textColor) : getColorFromResource(time, R.color.black);
                }
            }
            // 0x49 means item, showPoint or full refresh.
            if (((dirtyFlags & 0x49L) != 0)) {
                    if (item != null) {
                        // read item.showPoint
                        pointShowPoint = item.getShowPoint();
                    }
            }
        }
        // safeUnbox turns a null position into 0 instead of throwing.
        if ((dirtyFlags & 0x200L) != 0) {
                // read safeUnbox(position)
                androidxDatabindingViewDataBindingSafeUnboxPosition = androidx.databinding.ViewDataBinding.safeUnbox(position);
        }

        // Example: a title row passes -1, a non-title row at position 3 passes 3, and a non-title
        // row with no position set passes 0.
        if ((dirtyFlags & 0x45L) != 0) {
                // read item.isTableTitle ? -1 : safeUnbox(position)
                itemIsTableTitleIntMinus1SafeUnboxPosition = itemIsTableTitle ? -1 : androidxDatabindingViewDataBindingSafeUnboxPosition;
        }
        if ((dirtyFlags & 0x45L) != 0) {

            BindingAdapters.setPointHistoryListItemBg(this.listItem, itemIsTableTitleIntMinus1SafeUnboxPosition);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.point, pointShowPoint);
        }
        // Title rows get textColor and sp14; other rows get black and sp12. The sizes are the
        // pixel values read above.
        if ((dirtyFlags & 0x41L) != 0) {

            this.point.setTextColor(pointIsTableTitleTextColorBlack);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.point, pointIsTableTitleSp14Sp12);
            this.remark.setTextColor(remarkIsTableTitleTextColorBlack);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.remark, remarkIsTableTitleSp14Sp12);
            this.time.setTextColor(timeIsTableTitleTextColorBlack);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.time, timeIsTableTitleSp14Sp12);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remark, remarkShowRemark);
        }
        // 0x61 means item, showTime or full refresh.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, timeShowTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): collection
        flag 2 (0x4L): position
        flag 3 (0x8L): item.showPoint
        flag 4 (0x10L): item.showRemark
        flag 5 (0x20L): item.showTime
        flag 6 (0x40L): null
    flag mapping end*/
}
