/*
 * Declares the typed handle for the region_list_activity layout: eight public final view
 * references, filled once by a subclass constructor, plus static inflate and bind factories. The
 * layout has no data variables, so the handle only gives direct access to views. Every factory
 * ends in a ViewDataBinding or DataBindingUtil call that picks the concrete subclass for the
 * layout id and casts it to this type.
 */
package com.example.jsrouter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.jsrouter.R;

public abstract class RegionListActivityBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView backOff;
    @NonNull
    public final androidx.fragment.app.FragmentContainerView detailContainer;
    @NonNull
    public final android.widget.RelativeLayout freeLineRelativeLayout;
    @NonNull
    public final android.widget.TextView freeText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout masterDetailWrapper;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout tabMenu;
    @NonNull
    public final android.widget.RelativeLayout vipLineRelativeLayout;
    @NonNull
    public final android.widget.TextView vipText;
    /**
     * _localFieldCount is how many observable fields the subclass watches; each view argument must
     * already be cast to its field type by the caller.
     */
    protected RegionListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backOff, androidx.fragment.app.FragmentContainerView detailContainer, android.widget.RelativeLayout freeLineRelativeLayout, android.widget.TextView freeText, androidx.constraintlayout.widget.ConstraintLayout masterDetailWrapper, androidx.constraintlayout.widget.ConstraintLayout tabMenu, android.widget.RelativeLayout vipLineRelativeLayout, android.widget.TextView vipText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backOff = backOff;
        this.detailContainer = detailContainer;
        this.freeLineRelativeLayout = freeLineRelativeLayout;
        this.freeText = freeText;
        this.masterDetailWrapper = masterDetailWrapper;
        this.tabMenu = tabMenu;
        this.vipLineRelativeLayout = vipLineRelativeLayout;
        this.vipText = vipText;
    }

    @NonNull
    public static RegionListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. With attachToRoot true the inflated tree is added
        // to root; otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RegionListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal builds the binding class mapped to
        // R.layout.region_list_activity.
        return ((RegionListActivityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.region_list_activity, root, attachToRoot, bindingComponent));
    }
    @NonNull
    public static RegionListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RegionListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the root element's layout parameters are not applied until
        // the caller adds it to a container.
        return ((RegionListActivityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.region_list_activity, null, false, bindingComponent));
    }
    @NonNull
    public static RegionListActivityBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RegionListActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (RegionListActivityBinding)bind(bindingComponent, view, R.layout.region_list_activity);
    }
}
