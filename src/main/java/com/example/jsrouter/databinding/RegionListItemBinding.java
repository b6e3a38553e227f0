/*
 * Declares typed references to the views of the region_list_item layout and its three bindable
 * variables, plus static factories that inflate or bind that layout. Concrete subclasses supply
 * the setters and the binding logic. The factories without a component argument pass
 * DataBindingUtil's default component to the overloads that take one, and those call into
 * ViewDataBinding.
 */
package com.example.jsrouter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

import com.example.jsrouter.R;
import com.example.jsrouter.fragment.RegionListFragment;
import com.example.jsrouter.model.Region;
import com.example.jsrouter.widget.AutoFlipTextView;

public abstract class RegionListItemBinding extends ViewDataBinding {
    /**
     * Views of the layout exposed to callers; each is set once in the constructor and is never
     * null.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout tunnelListItem;
    @NonNull
    public final TextView tunnelMs;
    @NonNull
    public final AutoFlipTextView tunnelName;
    @NonNull
    public final AppCompatImageView tunnelServerRegionBanner;

    /**
     * Read back through the getters below; only the subclass setters write them.
     */
    @Bindable
    protected ObservableArrayList<Region> mCollection;

    @Bindable
    protected Region mItem;

    @Bindable
    protected RegionListFragment mFragment;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
     */
    protected RegionListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar progressBar, RelativeLayout tunnelListItem, TextView tunnelMs,
        AutoFlipTextView tunnelName, AppCompatImageView tunnelServerRegionBanner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.tunnelListItem = tunnelListItem;
        this.tunnelMs = tunnelMs;
        this.tunnelName = tunnelName;
        this.tunnelServerRegionBanner = tunnelServerRegionBanner;
    }

    public abstract void setCollection(@Nullable ObservableArrayList<Region> collection);

    @Nullable
    public ObservableArrayList<Region> getCollection() {
        return mCollection;
    }

    public abstract void setItem(@Nullable Region item);

    @Nullable
    public Region getItem() {
        return mItem;
    }

    public abstract void setFragment(@Nullable RegionListFragment fragment);

    @Nullable
    public RegionListFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static RegionListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RegionListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RegionListItemBinding>inflateInternal(inflater, R.layout.region_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static RegionListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root view is not attached to anything.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RegionListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<RegionListItemBinding>inflateInternal(inflater, R.layout.region_list_item, null, false, component);
    }

    @NonNull
    public static RegionListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RegionListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated region_list_item layout for the cast to this
        // type to hold.
        return (RegionListItemBinding)bind(component, view, R.layout.region_list_item);
    }
}
