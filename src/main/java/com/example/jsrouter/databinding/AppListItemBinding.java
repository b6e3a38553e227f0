/*
 * Declares the typed view fields and the two variables of the app_list_item layout. item is the
 * AppData a row shows, and collection is the list it came from. Subclasses implement the setters,
 * so each getter returns whatever was last set, or null before any set. The inflate and bind
 * overloads all reach ViewDataBinding.inflateInternal or bind with R.layout.app_list_item, using
 * DataBindingUtil's default component when the caller gives none.
 */
package com.example.jsrouter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

import com.example.jsrouter.R;
import com.example.jsrouter.model.AppData;

/**
 * Binding for app_list_item, one installed app in the per-app proxy list: its icon, its name and a
 * check box bound both ways to AppData.isSelect.
 */
public abstract class AppListItemBinding extends ViewDataBinding {
  /**
   * Its checked state follows item.isSelect, and a tap writes back into that same item.
   */
  @NonNull
  public final CheckBox appCheckBox;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  /**
   * setCollection in the implementations only stores this; no view in the row reads it.
   */
  @Bindable
  protected ObservableArrayList<AppData> mCollection;

  @Bindable
  protected AppData mItem;

  /**
   * Receives the three views found in the inflated row; _localFieldCount is the number of observed
   * fields the base class tracks.
   */
  protected AppListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox appCheckBox, ImageView appIcon, TextView appName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCheckBox = appCheckBox;
    this.appIcon = appIcon;
    this.appName = appName;
  }

  public abstract void setCollection(@Nullable ObservableArrayList<AppData> collection);

  @Nullable
  public ObservableArrayList<AppData> getCollection() {
    return mCollection;
  }

  /**
   * A null item leaves the row with no icon, no name and an unchecked box after the next pass.
   */
  public abstract void setItem(@Nullable AppData item);

  @Nullable
  public AppData getItem() {
    return mItem;
  }

  @NonNull
  public static AppListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the row takes its layout params from the parent but is
    // not added to it; the list adds it later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppListItemBinding>inflateInternal(inflater, R.layout.app_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static AppListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppListItemBinding>inflateInternal(inflater, R.layout.app_list_item, null, false, component);
  }

  public static AppListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an app_list_item row.
    return (AppListItemBinding)bind(component, view, R.layout.app_list_item);
  }
}
