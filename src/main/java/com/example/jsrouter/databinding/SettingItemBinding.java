/*
 * Declares typed references to the text and arrow views of the setting_item layout and its
 * bindable item and collection, plus static factories that inflate or bind that layout. Subclasses
 * supply the setters. The factories without a component argument pass DataBindingUtil's default
 * component on to the overloads that take one.
 */
package com.example.jsrouter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.jsrouter.R;

public abstract class SettingItemBinding extends ViewDataBinding {
    /**
     * The row's text view and arrow image, each set once in the constructor and never null.
     */
    @NonNull
    public final TextView settingItemContent;
    @NonNull
    public final ImageView settingItemRightArrows;

    /**
     * Only subclass setters write these bindable fields; the getters read them back.
     */
    @Bindable
    protected com.example.jsrouter.model.SettingItem mItem;

    @Bindable
    protected androidx.databinding.ObservableArrayList<com.example.jsrouter.model.SettingItem> mCollection;

    /**
     * _localFieldCount is the number of observable slots the subclass will register.
     */
    protected SettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView settingItemContent, ImageView settingItemRightArrows) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingItemContent = settingItemContent;
        this.settingItemRightArrows = settingItemRightArrows;
    }

    public abstract void setItem(@Nullable com.example.jsrouter.model.SettingItem item);

    @Nullable
    public com.example.jsrouter.model.SettingItem getItem() {
        return mItem;
    }

    public abstract void setCollection(@Nullable androidx.databinding.ObservableArrayList<com.example.jsrouter.model.SettingItem> collection);

    @Nullable
    public androidx.databinding.ObservableArrayList<com.example.jsrouter.model.SettingItem> getCollection() {
        return mCollection;
    }

    @NonNull
    public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view joins root; with false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SettingItemBinding>inflateInternal(inflater, R.layout.setting_item, root, attachToRoot, component);
    }

    @NonNull
    public static SettingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false, so the returned root view is not attached to anything.
        return ViewDataBinding.<SettingItemBinding>inflateInternal(inflater, R.layout.setting_item, null, false, component);
    }

    @NonNull
    public static SettingItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated setting_item layout for this cast to hold.
        return (SettingItemBinding)bind(component, view, R.layout.setting_item);
    }
}
