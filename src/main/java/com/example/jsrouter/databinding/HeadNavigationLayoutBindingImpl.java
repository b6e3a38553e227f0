/*
 * Binds the header layout's title text to a HeadNavigation model. setHeadNavigation stores the
 * model, sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings then
 * reads the title and writes it to headTabName when either bit is set. No field is observed, so
 * the title is reread only when one of those two calls marks the binding dirty.
 */
package com.example.jsrouter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.jsrouter.BR;
import com.example.jsrouter.R;

public class HeadNavigationLayoutBindingImpl extends HeadNavigationLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are three binding slots: 0 is the root, 1 the title found by tag and 2 the back
        // image found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backOff, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HeadNavigationLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HeadNavigationLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange has nothing to dispatch.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // backOff is located by id, so only the tagged views need their tags cleared.
        this.headTabName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the all bit; both it and the model bit 0x1 fall in mask 0x3, so either
                // one triggers the title update.
                mDirtyFlags = 0x2L;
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
        if (BR.headNavigation == variableId) {
            setHeadNavigation((com.example.jsrouter.model.HeadNavigation) variable);
        }
        else {
            // Any other variable id returns false so the caller can tell this layout does not
            // declare it.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeadNavigation(@Nullable com.example.jsrouter.model.HeadNavigation HeadNavigation) {
        this.mHeadNavigation = HeadNavigation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.headNavigation);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.example.jsrouter.model.HeadNavigation headNavigation = mHeadNavigation;
        java.lang.String headNavigationTitle = null;

        // Takes the title only in a dirty pass; changes made inside the same HeadNavigation object
        // are not seen until the setter or invalidateAll runs again.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the title null, and setText is still called with that null.
                if (headNavigation != null) {
                    // read headNavigation.title
                    headNavigationTitle = headNavigation.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headTabName, headNavigationTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change can mark this binding dirty.
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
