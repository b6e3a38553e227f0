/*
 * Declares the bound views and bindable variables of the point history layout and leaves each
 * setter to a subclass, which decides how a change reaches the views. The final view fields are
 * filled once by the constructor. The protected m-fields hold the current variable values that the
 * getters return. The static inflate and bind methods all pass R.layout.point_history_layout to
 * the library's inflateInternal or bind and return the binding for that layout.
 */
package com.example.jsrouter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.jsrouter.R;
import com.example.jsrouter.model.PointHistory;

public abstract class PointHistoryLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backOff;

    @NonNull
    public final AppCompatButton buyCloseAdTime;

    @NonNull
    public final RecyclerView list;

    /**
     * Written only by the subclass setter. The getter returns the last stored value, which is null
     * until a handler is set.
     */
    @Bindable
    protected ObservableServerRecyclerViewAdapter.RowConfigurationHandler mRowConfigurationHandler;

    @Bindable
    protected PointHistory mItem;

    /**
     * Binding object of the included row layout, kept as its own binding rather than as a plain
     * view.
     */
    @NonNull
    public final PointListItemBinding pointListItem;

    public ObservableServerRecyclerViewAdapter.RowConfigurationHandler getRowConfigurationHandler() {
        return mRowConfigurationHandler;
    }

    public abstract void setRowConfigurationHandler(@Nullable ObservableServerRecyclerViewAdapter.RowConfigurationHandler rowConfigurationHandler);

    @NonNull
    public final TextView ruleDeclare;

    @NonNull
    public final TextView ruleTitle;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @Bindable
    protected ObservableArrayList<PointHistory> mItems;

    /**
     * _localFieldCount tells the base class how many observable values the subclass may register.
     */
    protected PointHistoryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView backOff, AppCompatButton buyCloseAdTime, RecyclerView list,
        PointListItemBinding pointListItem, TextView ruleDeclare, TextView ruleTitle,
        SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backOff = backOff;
        this.buyCloseAdTime = buyCloseAdTime;
        this.list = list;
        this.pointListItem = pointListItem;
        this.ruleDeclare = ruleDeclare;
        this.ruleTitle = ruleTitle;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * Returns the last list passed to the subclass setter, or null if none was set.
     */
    public ObservableArrayList<PointHistory> getItems() {
        return mItems;
    }

    public abstract void setItems(@Nullable ObservableArrayList<PointHistory> items);
    public PointHistory getItem() {
        return mItem;
    }

    public abstract void setItem(@Nullable PointHistory item);

    @NonNull
    public static PointHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component. The four-argument overload lets a caller supply a
        // component of its own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PointHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the caller must add the
        // returned root view itself.
        return ViewDataBinding.<PointHistoryLayoutBinding>inflateInternal(inflater, R.layout.point_history_layout, root, attachToRoot, component);
    }
    @NonNull
    public static PointHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No-parent variant that also uses the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PointHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root view gets no layout params
        // from a container.
        return ViewDataBinding.<PointHistoryLayoutBinding>inflateInternal(inflater, R.layout.point_history_layout, null, false, component);
    }
    public static PointHistoryLayoutBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PointHistoryLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must come from point_history_layout.
        return (PointHistoryLayoutBinding)bind(component, view, R.layout.point_history_layout);
    }
}
