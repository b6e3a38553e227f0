/*
 * Holds the two views of the notice_list_item layout and two bindable variables, a Notice item and
 * an ObservableArrayList of notices, along with static factories that inflate or bind that layout.
 * A subclass implements setItem and setCollection to store the values and refresh the views. The
 * getters only return what was stored.
 */
package com.example.jsrouter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

import com.example.jsrouter.R;
import com.example.jsrouter.model.Notice;
import com.example.jsrouter.widget.AutoFlipTextView;

public abstract class NoticeListItemBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout tunnelListItem;
    @NonNull
    public final AutoFlipTextView tunnelName;
    @Bindable
    protected ObservableArrayList<Notice> mCollection;
    @Bindable
    protected Notice mItem;

    protected NoticeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout tunnelListItem
        , AutoFlipTextView tunnelName
    ) {
        // Both view references are final and fixed for the lifetime of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.tunnelListItem = tunnelListItem;
        this.tunnelName = tunnelName;
    }
    public abstract void setCollection(@Nullable ObservableArrayList<Notice> Collection);

    @Nullable
    public ObservableArrayList<Notice> getCollection() {
        return mCollection;
    }

    public abstract void setItem(@Nullable Notice Item);

    @Nullable
    public Notice getItem() {
        return mItem;
    }

    @NonNull
    public static NoticeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NoticeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NoticeListItemBinding>inflateInternal(inflater, R.layout.notice_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static NoticeListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NoticeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the view is not attached and its root layout params are
        // not resolved.
        return ViewDataBinding.<NoticeListItemBinding>inflateInternal(inflater, R.layout.notice_list_item, null, false, component);
    }
    @NonNull
    public static NoticeListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NoticeListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view of this layout; the cast assumes the view was inflated from
        // notice_list_item.
        return (NoticeListItemBinding)bind(component, view, R.layout.notice_list_item);
    }
}
