/*
 * Wires the app list screen's views to its variables. The constructor resolves every view once
 * from the mapped slot array. Setters store a value, OR a bit into mDirtyFlags and request a
 * rebind, while the list and proxy are also observed so their change callbacks set the same bits
 * through onFieldChange. executeBindings snapshots and clears that mask, derives the
 * RecyclerView's visibility and the three radio buttons' checked states, and feeds items to
 * BindingAdapters.setItems. It also passes headNavigation to the included layout's binding, whose
 * invalidation, lifecycle owner and execution follow this one.
 */
package com.example.jsrouter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

import com.example.jsrouter.BR;
import com.example.jsrouter.R;
import com.example.jsrouter.model.AppData;
import com.example.jsrouter.model.AppProxy;
import com.example.jsrouter.model.HeadNavigation;

public class AppListLayoutBindingImpl extends AppListLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots in total; the root at slot 0 includes head_navigation_layout, whose
        // binding lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"head_navigation_layout"},
            new int[] {5},
            new int[] {com.example.jsrouter.R.layout.head_navigation_layout});
        // Views found by id rather than by binding tag map to slots 6 to 9; slots 1 to 4 hold the
        // tagged radio buttons and RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.patterns, 6);
        sViewsWithIds.put(R.id.radioGroup, 7);
        sViewsWithIds.put(R.id.appSearch, 8);
        sViewsWithIds.put(R.id.appListSwipeRefreshLayout, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // previous values passed to BindingAdapters.setItems
    private int mOldAndroidLayoutAppListItem;
    /**
     * Old values kept for BindingAdapters.setItems, which receives both the previous and the new
     * list, item layout and handler on each call.
     */
    private ObservableArrayList<AppData> mOldAppDataList;
    private ObservableServerRecyclerViewAdapter.RowConfigurationHandler mOldRowConfigurationHandler;

    /**
     * mapBindings walks the inflated hierarchy once and fills the ten-slot array that the private
     * constructor casts into fields.
     */
    public AppListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AppListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots: 0 for the included layout, 1 for the list and 2 for
        // the proxy, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.SearchView) bindings[8]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[1]
            , (com.example.jsrouter.databinding.HeadNavigationLayoutBinding) bindings[5]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RadioGroup) bindings[7]
            );
        this.appRecyclerView.setTag(null);
        this.closeApplyAgency.setTag(null);
        // Links the included binding to this one as its container.
        setContainedBinding(this.headNavigationLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.openApplyAgency.setTag(null);
        this.orbitingApplyAgency.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning is enough because 0x40 is part of masks 0x42, 0x44, 0x48 and 0x62, so
                // this one bit makes executeBindings apply the list, radio button and header
                // bindings; for example 0x40 & 0x44 = 0x40, which is non-zero.
                mDirtyFlags = 0x40L;
        }
        // The included layout keeps its own dirty state, so it has to be invalidated separately.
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
        // Pending work in the included layout also counts, since executeBindings runs it too.
        if (headNavigationLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.headNavigation == variableId) {
            setHeadNavigation((com.example.jsrouter.model.HeadNavigation) variable);
        }
        else if (BR.appDataList == variableId) {
            setAppDataList((androidx.databinding.ObservableArrayList<com.example.jsrouter.model.AppData>) variable);
        }
        else if (BR.appData == variableId) {
            setAppData((com.example.jsrouter.model.AppData) variable);
        }
        else if (BR.appProxy == variableId) {
            setAppProxy((com.example.jsrouter.model.AppProxy) variable);
        }
        else if (BR.rowConfigurationHandler == variableId) {
            setRowConfigurationHandler((ObservableServerRecyclerViewAdapter.RowConfigurationHandler) variable);
        }
        else {
            // Unknown variable ids return false instead of throwing, so a caller can offer ids
            // this layout does not declare.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x8, which executeBindings checks with mask 0x48 to pass the value on to the
     * included layout.
     */
    public void setHeadNavigation(@Nullable HeadNavigation HeadNavigation) {
        this.mHeadNavigation = HeadNavigation;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.headNavigation);
        super.requestRebind();
    }
    public void setAppDataList(@Nullable ObservableArrayList<AppData> AppDataList) {
        // Subscribes to the new list in slot 1 and drops any earlier subscription there, so later
        // changes in the list reach onFieldChange and set bit 0x2 again.
        updateRegistration(1, AppDataList);
        this.mAppDataList = AppDataList;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.appDataList);
        super.requestRebind();
    }
    public void setAppData(@Nullable AppData AppData) {
        // Only stored: executeBindings never reads this value, so no dirty bit is set and no
        // rebind is requested.
        this.mAppData = AppData;
    }
    public void setAppProxy(@Nullable AppProxy AppProxy) {
        // Slot 2 observes the proxy; a whole-object change notification later sets bit 0x4 through
        // onChangeAppProxy.
        updateRegistration(2, AppProxy);
        this.mAppProxy = AppProxy;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.appProxy);
        super.requestRebind();
    }
    public void setRowConfigurationHandler(@Nullable ObservableServerRecyclerViewAdapter.RowConfigurationHandler RowConfigurationHandler) {
        // Bit 0x20 is found only in mask 0x62, so a new handler re-runs setItems without touching
        // visibility or the radio buttons.
        this.mRowConfigurationHandler = RowConfigurationHandler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.rowConfigurationHandler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included binding's lifecycle in step with this one.
        headNavigationLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the runtime a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeHeadNavigationLayout((com.example.jsrouter.databinding.HeadNavigationLayoutBinding) object, fieldId);
            case 1 :
                return onChangeAppDataList((androidx.databinding.ObservableArrayList<com.example.jsrouter.model.AppData>) object, fieldId);
            case 2 :
                return onChangeAppProxy((com.example.jsrouter.model.AppProxy) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeadNavigationLayout(com.example.jsrouter.databinding.HeadNavigationLayoutBinding HeadNavigationLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppDataList(androidx.databinding.ObservableArrayList<com.example.jsrouter.model.AppData> AppDataList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppProxy(com.example.jsrouter.model.AppProxy AppProxy, int fieldId) {
        // Only BR._all, a change to the whole object, marks the proxy dirty; a notification for a
        // single property id returns false and schedules nothing.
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
            // Taking and zeroing the mask under the lock means a setter running during this pass
            // sets fresh bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.example.jsrouter.model.HeadNavigation headNavigation = mHeadNavigation;
        boolean orbitingPatterns = false;
        androidx.databinding.ObservableArrayList<com.example.jsrouter.model.AppData> appDataList = mAppDataList;
        com.example.jsrouter.model.AppProxy appProxy = mAppProxy;
        int appDataListSize = 0;
        boolean appDataListSizeGreaterThanZero = false;
        ObservableServerRecyclerViewAdapter.RowConfigurationHandler rowConfigurationHandler = mRowConfigurationHandler;
        boolean appProxyModel = false;
        boolean closeApplyAgencyChecked = false;
        int appRecyclerViewVisibility = 0;
        boolean notOrbitingPatterns = false;
        boolean appProxyModelOrbitingPatternsOrbitingPatterns = false;
        boolean orbitingApplyAgencyChecked = false;
        boolean openApplyAgencyChecked = false;

        if ((dirtyFlags & 0x62L) != 0) {


                if ((dirtyFlags & 0x42L) != 0) {
                    // A null list counts as size 0; with three items the size is 3 and the result
                    // is VISIBLE.
                    if (appDataList != null) {
                        // read appDataList.size()
                        appDataListSize = appDataList.size();
                    }


                    // read appDataList.size() > 0
                    appDataListSizeGreaterThanZero = (appDataListSize) > (0);
                if((dirtyFlags & 0x42L) != 0) {
                    if(appDataListSizeGreaterThanZero) {
                            // The branch markers 0x1000 and 0x800 go only into the local copy of
                            // the mask, never into mDirtyFlags.
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read appDataList.size() > 0 ? VISIBLE : GONE
                    appRecyclerViewVisibility = ((appDataListSizeGreaterThanZero) ? (View.VISIBLE) : (View.GONE));
                }
        }
        // Reached on bit 0x4 or 0x40; a null proxy reads as model false, which leaves
        // closeApplyAgency checked.
        if ((dirtyFlags & 0x44L) != 0) {


                if (appProxy != null) {
                    // read appProxy.getAppProxyModel()
                    appProxyModel = appProxy.getAppProxyModel();
                }


                // read !appProxy.getAppProxyModel()
                closeApplyAgencyChecked = !appProxyModel;
            if((dirtyFlags & 0x44L) != 0) {
                if(appProxyModel) {
                        // Model true sets 0x100 and 0x400 so the next block reads the patterns;
                        // model false sets 0x80 and 0x200, which that block's mask 0x500 does not
                        // include, so getOrbitingPatterns is skipped.
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // Runs only when the model is on; getOrbitingPatterns is read once and feeds both the open
        // and orbiting states.
        if ((dirtyFlags & 0x500L) != 0) {


                if (appProxy != null) {
                    // read appProxy.getOrbitingPatterns()
                    orbitingPatterns = appProxy.getOrbitingPatterns();
                }

                if((dirtyFlags & 0x400L) != 0) {
                // read !appProxy.getOrbitingPatterns()
                    notOrbitingPatterns = !orbitingPatterns;
                }
                if((dirtyFlags & 0x100L) != 0) {
                // read appProxy.getOrbitingPatterns()
                    appProxyModelOrbitingPatternsOrbitingPatterns = orbitingPatterns;
                }
        }
        // Exactly one radio button ends up checked: model true with orbiting false checks
        // openApplyAgency, model true with orbiting true checks orbitingApplyAgency, and model
        // false checks only closeApplyAgency.
        if ((dirtyFlags & 0x44L) != 0) {

                // read appProxy.getAppProxyModel() ? appProxy.getOrbitingPatterns() : false
                orbitingApplyAgencyChecked = ((appProxyModel) ? (appProxyModelOrbitingPatternsOrbitingPatterns) : (false));
                // read appProxy.getAppProxyModel() ? !appProxy.getOrbitingPatterns() : false
                openApplyAgencyChecked = ((appProxyModel) ? (notOrbitingPatterns) : (false));
        }
        // batch finished
        if ((dirtyFlags & 0x42L) != 0) {

            // An empty or null list hides the RecyclerView.
            this.appRecyclerView.setVisibility(appRecyclerViewVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The previous list, item layout and handler go in alongside the new ones; this runs
            // on a list, handler or full change, even when the list is null.
            BindingAdapters.setItems(this.appRecyclerView, mOldAppDataList, mOldAndroidLayoutAppListItem, mOldRowConfigurationHandler, appDataList, com.example.jsrouter.R.layout.app_list_item, rowConfigurationHandler);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.closeApplyAgency, closeApplyAgencyChecked);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.openApplyAgency, openApplyAgencyChecked);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.orbitingApplyAgency, orbitingApplyAgencyChecked);
        }
        if ((dirtyFlags & 0x48L) != 0) {

                this.headNavigationLayout.setHeadNavigation(headNavigation);
        }
        // Must come after the setItems call above, so that call still receives the previous pass's
        // values as its old arguments.
        if ((dirtyFlags & 0x62L) != 0) {

                mOldAppDataList = appDataList;
                mOldAndroidLayoutAppListItem = com.example.jsrouter.R.layout.app_list_item;
                mOldRowConfigurationHandler = rowConfigurationHandler;
        }
        // Runs the included layout's pending bindings after this pass has handed it the header
        // value.
        executeBindingsOn(headNavigationLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
