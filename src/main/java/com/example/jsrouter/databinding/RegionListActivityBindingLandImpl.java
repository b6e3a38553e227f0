/*
 * Builds the same region_list_activity view handle as RegionListActivityBindingImpl, with an
 * identical id-to-slot table and constructor mapping. It holds no variables and watches no fields,
 * so the one rebind requested at construction simply clears the dirty flag.
 */
package com.example.jsrouter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.jsrouter.R;

public class RegionListActivityBindingLandImpl extends RegionListActivityBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 stays free for the root, masterDetailWrapper, and ids map to slots 1 to 7, so
     * changing an entry here means changing the matching bindings index in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tab_menu, 1);
        sViewsWithIds.put(R.id.freeLineRelativeLayout, 2);
        sViewsWithIds.put(R.id.freeText, 3);
        sViewsWithIds.put(R.id.vipLineRelativeLayout, 4);
        sViewsWithIds.put(R.id.vipText, 5);
        sViewsWithIds.put(R.id.backOff, 6);
        sViewsWithIds.put(R.id.detail_container, 7);
    }

    public RegionListActivityBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and stores each view whose id appears in the table at
        // its slot in an 8-element array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RegionListActivityBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (androidx.fragment.app.FragmentContainerView) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the root's layout tag that the mapping step read; setRootTag then records this
        // binding on the root.
        this.masterDetailWrapper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings report true until executeBindings
                // runs.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag, under the same lock used by invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
