/*
 * Declares the typed handle for the region_list_fragment layout. It has three public view fields
 * and three bindable variables: the owning RegionListFragment, a row configuration handler and an
 * observable list of Region values. Getters return whatever the subclass setter last stored. The
 * setters are abstract, so the subclass decides which changes mark views dirty and trigger a
 * rebind. Static inflate and bind factories build the subclass mapped to the layout id and cast it
 * to this type.
 */
package com.example.jsrouter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.example.jsrouter.R;

public abstract class RegionListFragmentBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mainContainer;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView tunnelList;
    @Bindable
    protected com.example.jsrouter.fragment.RegionListFragment mFragment;
    @Bindable
    protected ObservableServerRecyclerViewAdapter.RowConfigurationHandler mRowConfigurationHandler;
    @Bindable
    protected androidx.databinding.ObservableArrayList<com.example.jsrouter.model.Region> mRegions;
    /**
     * The subclass supplies the views already cast; _localFieldCount is the number of observable
     * values it watches.
     */
    protected RegionListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout mainContainer, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, androidx.recyclerview.widget.RecyclerView tunnelList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainContainer = mainContainer;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tunnelList = tunnelList;
    }


    /**
     * Abstract, so the subclass decides whether setting the fragment requests a rebind.
     */
    public abstract void setFragment(@Nullable com.example.jsrouter.fragment.RegionListFragment Fragment);
    @Nullable
    public com.example.jsrouter.fragment.RegionListFragment getFragment() {
        return mFragment;
    }

    public abstract void setRowConfigurationHandler(@Nullable ObservableServerRecyclerViewAdapter.RowConfigurationHandler RowConfigurationHandler);
    @Nullable
    public ObservableServerRecyclerViewAdapter.RowConfigurationHandler getRowConfigurationHandler() {
        return mRowConfigurationHandler;
    }

    /**
     * The subclass decides whether the list is observed for later mutations after it is set.
     */
    public abstract void setRegions(@Nullable androidx.databinding.ObservableArrayList<com.example.jsrouter.model.Region> Regions);
    @Nullable
    public androidx.databinding.ObservableArrayList<com.example.jsrouter.model.Region> getRegions() {
        return mRegions;
    }

    @NonNull
    public static RegionListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component; attachToRoot decides whether the inflated tree is added to
        // root or root only provides layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RegionListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ((RegionListFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.region_list_fragment, root, attachToRoot, bindingComponent));
    }
    @NonNull
    public static RegionListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RegionListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent the root element's layout parameters are not applied until the caller
        // attaches it.
        return ((RegionListFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.region_list_fragment, null, false, bindingComponent));
    }
    @NonNull
    public static RegionListFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RegionListFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from region_list_fragment rather than inflating a new one.
        return (RegionListFragmentBinding)bind(bindingComponent, view, R.layout.region_list_fragment);
    }
}
