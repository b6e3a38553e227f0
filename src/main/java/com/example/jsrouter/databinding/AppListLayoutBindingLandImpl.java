/*
 * Binds a screen's views to a header navigation model, an observable list of AppData, a row
 * configuration handler and an AppProxy. Each setter stores its value, sets a dirty bit and
 * requests a rebind, and executeBindings later applies only the parts whose bits are set. The list
 * drives the RecyclerView's visibility and items. The proxy's appProxyModel and orbitingPatterns
 * flags pick which of three radio buttons is checked, and the header model is forwarded to an
 * included HeadNavigationLayoutBinding. Changes inside the list and proxy arrive through
 * onFieldChange by way of the registrations made in their setters, and all pending work is shared
 * through mDirtyFlags, guarded by synchronized(this).
 */
package com.example.jsrouter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.example.jsrouter.BR;
import com.example.jsrouter.R;

public class AppListLayoutBindingLandImpl extends AppListLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are ten binding slots in all; the root (slot 0) includes head_navigation_layout,
        // and its binding lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"head_navigation_layout"},
            new int[] {5},
            new int[] {com.example.jsrouter.R.layout.head_navigation_layout});
        // Views found by id rather than by binding tag get slots 6 to 9; mapBindings fills slots 1
        // to 4 from the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.example.jsrouter.R.id.patterns, 6);
        sViewsWithIds.put(com.example.jsrouter.R.id.radioGroup, 7);
        sViewsWithIds.put(com.example.jsrouter.R.id.appSearch, 8);
        sViewsWithIds.put(com.example.jsrouter.R.id.appListSwipeRefreshLayout, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // values
    private int mOldAndroidLayoutAppListItem;
    /**
     * These previous values are handed to setItems on the next pass, so it sees both the old and
     * the new list, item layout and handler; they are updated only after each setItems call.
     */
    private androidx.databinding.ObservableArrayList<com.example.jsrouter.model.AppData> mOldAppDataList;
    private ObservableServerRecyclerViewAdapter.RowConfigurationHandler mOldRowConfigurationHandler;

    public AppListLayoutBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 10 views and included bindings,
        // indexed as declared in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AppListLayoutBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields: 0 is the included header binding, 1 the app
        // data list and 2 the proxy, matching the cases in onFieldChange.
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
        // The binding tags were only needed to locate these views in mapBindings, so they are
        // cleared here; setRootTag then ties this binding to root.
        this.appRecyclerView.setTag(null);
        this.closeApplyAgency.setTag(null);
        // Registers the included header binding so that its changes reach onFieldChange as local
        // field 0.
        setContainedBinding(this.headNavigationLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.openApplyAgency.setTag(null);
        this.orbitingApplyAgency.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass sets every view, including the
        // included header.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the all-fields bit, and every mask tested in executeBindings (0x42,
                // 0x44, 0x48, 0x62) includes it, so this one assignment makes every branch run.
                // Assigning instead of or-ing drops the single-field bits, which this bit already
                // covers.
                mDirtyFlags = 0x40L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        headNavigationLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding's own flags are nonzero or the included header still has work;
        // the lock is released before the header is asked.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headNavigationLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id not listed returns false so the caller can tell the variable is not in this layout.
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
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeadNavigation(@Nullable com.example.jsrouter.model.HeadNavigation HeadNavigation) {
        this.mHeadNavigation = HeadNavigation;
        synchronized(this) {
            // 0x8 is tested only through mask 0x48, so a new header model reaches just the
            // included header's setHeadNavigation.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.headNavigation);
        super.requestRebind();
    }
    @Override
    public void setAppDataList(@Nullable androidx.databinding.ObservableArrayList<com.example.jsrouter.model.AppData> AppDataList) {
        // Moves the change listener for local field 1 to the new list, so later changes to that
        // list call onFieldChange with localFieldId 1.
        updateRegistration(1, AppDataList);
        this.mAppDataList = AppDataList;
        synchronized(this) {
            // 0x2 reruns both the visibility branch (mask 0x42) and the setItems branch (mask
            // 0x62).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.appDataList);
        super.requestRebind();
    }
    @Override
    public void setAppData(@Nullable com.example.jsrouter.model.AppData AppData) {
        this.mAppData = AppData;
    }
    @Override
    public void setAppProxy(@Nullable com.example.jsrouter.model.AppProxy AppProxy) {
        // Registers the proxy as local field 2 so that its property changes come back through
        // onChangeAppProxy.
        updateRegistration(2, AppProxy);
        this.mAppProxy = AppProxy;
        synchronized(this) {
            // 0x4 reruns the radio-button branch (mask 0x44).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.appProxy);
        super.requestRebind();
    }
    @Override
    public void setRowConfigurationHandler(@Nullable ObservableServerRecyclerViewAdapter.RowConfigurationHandler RowConfigurationHandler) {
        this.mRowConfigurationHandler = RowConfigurationHandler;
        synchronized(this) {
            // 0x20 falls only in mask 0x62, so a new handler re-sends the items to setItems
            // without recomputing the list's visibility.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.rowConfigurationHandler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding has its own lifecycle owner, so the owner is passed down too.
        headNavigationLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slots given to setContainedBinding and updateRegistration; true
        // tells the base class a rebind is needed, and an unknown id returns false.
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
        // In this handler and the two below, only BR._all marks the binding dirty; an event
        // carrying any other field id returns false and sets no bit.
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
            // The flags are taken and cleared in one locked step, so a setter that runs during
            // this pass sets its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.example.jsrouter.model.HeadNavigation headNavigation = mHeadNavigation;
        androidx.databinding.ObservableArrayList<com.example.jsrouter.model.AppData> appDataList = mAppDataList;
        int appDataListSize = 0;
        boolean appDataListSizeInt0 = false;
        int appRecyclerViewVisibility = 0;
        ObservableServerRecyclerViewAdapter.RowConfigurationHandler rowConfigurationHandler = mRowConfigurationHandler;
        com.example.jsrouter.model.AppProxy appProxy = mAppProxy;
        boolean appProxyAppProxyModel = false;
        boolean appProxyOrbitingPatterns = false;
        boolean closeApplyAgencyChecked = false;
        boolean notOrbitingPatterns = false;
        boolean orbitingPatterns = false;
        boolean openApplyAgencyChecked = false;
        boolean orbitingApplyAgencyChecked = false;

        // Mask 0x62 means list, handler or all; the inner mask 0x42 leaves out the handler bit
        // because the handler has no effect on visibility.
        if ((dirtyFlags & 0x62L) != 0) {
            if ((dirtyFlags & 0x42L) != 0) {
                // A null list counts as size 0. With 3 items the size is 3, the view is VISIBLE
                // and bit 0x1000 is set; an empty or null list gives GONE and bit 0x800.
                if (appDataList != null) {
                    // read app_data_list.size()
                    appDataListSize = appDataList.size();
                }
                // read app_data_list.size() > 0
                appDataListSizeInt0 = (appDataListSize) > (0);
                if (appDataListSizeInt0) {
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x800L;
                }
                // read app_data_list.size() > 0 ? View.VISIBLE : View.GONE
                appRecyclerViewVisibility = ((appDataListSizeInt0) ? (View.VISIBLE) : (View.GONE));
            }
        }

        if ((dirtyFlags & 0x44L) != 0) {
                // A null proxy reads as appProxyModel false, which checks closeApplyAgency.
                if (appProxy != null) {
                    // read appProxy.appProxyModel
                    appProxyAppProxyModel = appProxy.getAppProxyModel();
                }
                // read !appProxy.appProxyModel
                closeApplyAgencyChecked = !appProxyAppProxyModel;
            // These branch bits record which side of appProxyModel was taken: true sets 0x100 and
            // 0x400 so orbitingPatterns is read below, while false sets 0x80 and 0x200 and skips
            // that read.
            if (appProxyAppProxyModel) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
            } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }
        }

        // orbiting patterns only matter while the proxy model is on
        if ((dirtyFlags & 0x500L) != 0) {
                if (appProxy != null) {
                    // read appProxy.orbitingPatterns
                    appProxyOrbitingPatterns = appProxy.getOrbitingPatterns();
                }
            // 0x400 gates the value used for openApplyAgency and 0x100 the value used for
            // orbitingApplyAgency; both are set together above.
            if ((dirtyFlags & 0x400L) != 0) {
                    // read !appProxy.orbitingPatterns
                    notOrbitingPatterns = !appProxyOrbitingPatterns;
            }
            if ((dirtyFlags & 0x100L) != 0) {
                    orbitingPatterns = appProxyOrbitingPatterns;
            }
        }
        // Worked cases: with the model false only close is checked; with the model true and
        // orbitingPatterns true only orbiting is checked; with the model true and orbitingPatterns
        // false only open is checked. Exactly one of the three ends up checked.
        if ((dirtyFlags & 0x44L) != 0) {
                // read appProxy.appProxyModel ? !appProxy.orbitingPatterns : false
                openApplyAgencyChecked = ((appProxyAppProxyModel) ? (notOrbitingPatterns) : (false));
                // read appProxy.appProxyModel ? appProxy.orbitingPatterns : false
                orbitingApplyAgencyChecked = ((appProxyAppProxyModel) ? (orbitingPatterns) : (false));
        }
        // batch finished
        if ((dirtyFlags & 0x42L) != 0) {
            this.appRecyclerView.setVisibility(appRecyclerViewVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Passes the previous list, layout and handler alongside the new ones, and is called
            // with the new values even when the list is null.
            com.example.jsrouter.databinding.BindingAdapters.setItems(this.appRecyclerView, this.mOldAppDataList, this.mOldAndroidLayoutAppListItem, this.mOldRowConfigurationHandler, appDataList, R.layout.app_list_item, rowConfigurationHandler);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.closeApplyAgency, closeApplyAgencyChecked);
            CompoundButtonBindingAdapter.setChecked(this.openApplyAgency, openApplyAgencyChecked);
            CompoundButtonBindingAdapter.setChecked(this.orbitingApplyAgency, orbitingApplyAgencyChecked);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // The header model is forwarded whenever 0x8 or the all bit is set; the included
            // binding then marks itself dirty in its own setter.
            this.headNavigationLayout.setHeadNavigation(headNavigation);
        }
        if ((dirtyFlags & 0x62L) != 0) {
                // This must follow setItems, because updating first would make the previous and
                // new values identical in that call.
                this.mOldAppDataList = appDataList;
                this.mOldAndroidLayoutAppListItem = R.layout.app_list_item;
                this.mOldRowConfigurationHandler = rowConfigurationHandler;
        }
        // Runs the included header's pending bindings in this same pass, so a header model
        // forwarded above is applied now rather than waiting for its own scheduled rebind.
        executeBindingsOn(headNavigationLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
