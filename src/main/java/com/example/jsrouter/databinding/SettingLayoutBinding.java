/*
 * Declares the binding for the setting_layout screen. It holds the included head navigation
 * binding and the RecyclerView, stores four bindable variables, and offers static helpers that
 * inflate the layout or bind an existing view. Subclasses supply the setters and decide how each
 * variable reaches the views; the getters here just return the stored fields.
 */
package com.example.jsrouter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

import com.example.jsrouter.R;
import com.example.jsrouter.model.HeadNavigation;
import com.example.jsrouter.model.SettingItem;

public abstract class SettingLayoutBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Binding of the layout included in setting_layout, exposed so callers can reach its own views
   * and variables.
   */
  @NonNull
  public final HeadNavigationLayoutBinding headNavigationLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView settingItemListView;

  @Bindable
  protected SettingItem mSettingItem;

  @Bindable
  protected HeadNavigation mHeadNavigation;

  @Bindable
  protected ObservableArrayList<SettingItem> mSettingItems;

  /**
   * Handler passed along with the list when the RecyclerView is bound.
   */
  @Bindable
  protected ObservableServerRecyclerViewAdapter.RowConfigurationHandler mRowConfigurationHandler;

  /**
   * _localFieldCount is the number of observable slots the subclass registers through
   * updateRegistration.
   */
  protected SettingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeadNavigationLayoutBinding headNavigationLayout,
      androidx.recyclerview.widget.RecyclerView settingItemListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headNavigationLayout = headNavigationLayout;
    this.settingItemListView = settingItemListView;
  }

  public abstract void setSettingItem(@Nullable SettingItem settingItem);

  @Nullable
  public SettingItem getSettingItem() {
    return mSettingItem;
  }

  public abstract void setHeadNavigation(@Nullable HeadNavigation headNavigation);

  @Nullable
  public HeadNavigation getHeadNavigation() {
    return mHeadNavigation;
  }

  public abstract void setSettingItems(@Nullable ObservableArrayList<SettingItem> settingItems);

  @Nullable
  public ObservableArrayList<SettingItem> getSettingItems() {
    return mSettingItems;
  }

  public abstract void setRowConfigurationHandler(
      @Nullable ObservableServerRecyclerViewAdapter.RowConfigurationHandler rowConfigurationHandler);

  @Nullable
  public ObservableServerRecyclerViewAdapter.RowConfigurationHandler getRowConfigurationHandler() {
    return mRowConfigurationHandler;
  }

  @NonNull
  public static SettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.setting_layout and returns its binding; root and attachToRoot have their
    // usual LayoutInflater meaning.
    return ViewDataBinding.<SettingLayoutBinding>inflateInternal(inflater, R.layout.setting_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view is not attached anywhere.
    return ViewDataBinding.<SettingLayoutBinding>inflateInternal(inflater, R.layout.setting_layout, null, false, component);
  }

  public static SettingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from setting_layout and casts the result to this
    // type.
    return (SettingLayoutBinding)bind(component, view, R.layout.setting_layout);
  }
}
