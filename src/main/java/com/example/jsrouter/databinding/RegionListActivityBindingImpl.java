/*
 * Fills the eight view fields of RegionListActivityBinding from an inflated region_list_activity
 * tree. It declares no variables or observed fields, so its binding pass has nothing to apply. The
 * constructor maps views, records the binding on the root and requests one rebind, whose
 * executeBindings only clears the flag.
 */
package com.example.jsrouter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.jsrouter.R;

public class RegionListActivityBindingImpl extends RegionListActivityBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root view, which
     * becomes the masterDetailWrapper field.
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

    public RegionListActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 8 is the root slot plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RegionListActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the table: R.id.backOff was put at 6, so bindings[6] becomes
        // backOff. The 0 means no fields are observed.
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
        this.masterDetailWrapper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it just marks a pending pass.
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
        // Nothing is registered for observation, so there is never a change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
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
