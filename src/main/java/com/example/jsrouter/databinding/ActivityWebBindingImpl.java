/*
 * Drives the activity_web layout and nests the header binding inside its own pass. mapBindings
 * fills five slots from sIncludes and sViewsWithIds. The constructor gives these slots to the
 * parent, registers the header with setContainedBinding and schedules a full pass. Three things
 * set bits in mDirtyFlags: setHeadNavigation, a full invalidation, or a change reported by the
 * header. executeBindings takes and clears the bits under the lock, passes headNavigation down
 * when bit 0x2 or 0x4 is set, and then runs the header's own pending bindings.
 */
package com.example.jsrouter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.jsrouter.BR;
import com.example.jsrouter.R;

/**
 * Binds activity_web: the title goes to the included header; the other views are found by id.
 */
public class ActivityWebBindingImpl extends ActivityWebBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 the root, 1 the included header, 2 to 4 the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // Inside the root at index 0, the view tagged head_navigation_layout goes to slot 1 and
        // gets its own binding from R.layout.head_navigation_layout.
        sIncludes.setIncludes(0, 
            new String[] {"head_navigation_layout"},
            new int[] {1},
            new int[] {R.layout.head_navigation_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.errorView, 3);
        sViewsWithIds.put(R.id.retry, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means the header binding is the only observed field, with local
        // id 0 as handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (com.example.jsrouter.databinding.HeadNavigationLayoutBinding) bindings[1]
            , (android.widget.Button) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        // Observes the header binding so that its changes arrive in onFieldChange.
        setContainedBinding(this.headNavigationLayout);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Also invalidates the header, so one call redraws both the page bindings and the include.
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
        // A header with unfinished work counts as pending here even when this binding's own flags
        // are clear.
        if (headNavigationLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only headNavigation is accepted; any other id returns false and nothing is stored.
        if (BR.headNavigation == variableId) {
            setHeadNavigation((com.example.jsrouter.model.HeadNavigation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeadNavigation(@Nullable com.example.jsrouter.model.HeadNavigation HeadNavigation) {
        this.mHeadNavigation = HeadNavigation;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding about the new value; the view update waits for the
        // scheduled pass.
        notifyPropertyChanged(BR.headNavigation);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so it observes on the same lifecycle as this binding.
        headNavigationLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeadNavigationLayout((com.example.jsrouter.databinding.HeadNavigationLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeadNavigationLayout(com.example.jsrouter.databinding.HeadNavigationLayoutBinding HeadNavigationLayout, int fieldId) {
        // Only a whole-object change of the header sets bit 0x1; a change to one of its properties
        // returns false and sets nothing.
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step means a setter that runs during the pass
            // sets bits for the next pass instead of losing them.
            mDirtyFlags = 0;
        }
        com.example.jsrouter.model.HeadNavigation headNavigation = mHeadNavigation;

        // 0x6 is headNavigation (0x2) or full invalidate (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: after setHeadNavigation the flags are 0x2, and 0x2 & 0x6 is nonzero, so the
            // value reaches the header; when only the header reported a change, the flags are 0x1
            // and this step is skipped.
            this.headNavigationLayout.setHeadNavigation(headNavigation);
        }
        // Runs on every pass, whatever the flags, so the header's pending work finishes before
        // this method returns.
        executeBindingsOn(headNavigationLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headNavigationLayout
        flag 1 (0x2L): headNavigation
        flag 2 (0x4L): null
    flag mapping end*/
}
