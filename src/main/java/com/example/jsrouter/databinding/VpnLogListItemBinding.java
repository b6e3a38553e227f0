/*
 * Declares the binding for the vpn_log_list_item layout: a RelativeLayout row, the TextView inside
 * it, and two bindable variables, a single Log item and a Log collection. Subclasses implement the
 * setters. The static inflate and bind methods are the way to get an instance. Each resolves to
 * inflateInternal or bind with R.layout.vpn_log_list_item, using the default component when none
 * is given.
 */
package com.example.jsrouter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

import com.example.jsrouter.R;
import com.example.jsrouter.model.Log;

public abstract class VpnLogListItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout tunnelListItem;

  @NonNull
  public final TextView tunnelName;

  @Bindable
  protected ObservableArrayList<Log> mCollection;

  /**
   * The item whose info text a subclass shows in tunnelName.
   */
  @Bindable
  protected Log mItem;

  /**
   * Subclasses pass the row and text views already found in the inflated tree; they become the
   * public final fields.
   */
  protected VpnLogListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout tunnelListItem, TextView tunnelName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tunnelListItem = tunnelListItem;
    this.tunnelName = tunnelName;
  }

  public abstract void setCollection(@Nullable ObservableArrayList<Log> collection);

  @Nullable
  public ObservableArrayList<Log> getCollection() {
    return mCollection;
  }

  public abstract void setItem(@Nullable Log item);

  @Nullable
  public Log getItem() {
    return mItem;
  }

  @NonNull
  public static VpnLogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VpnLogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the row is not added to
    // it.
    return ViewDataBinding.<VpnLogListItemBinding>inflateInternal(inflater, R.layout.vpn_log_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static VpnLogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VpnLogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row's root layout parameters are not resolved against any
    // container.
    return ViewDataBinding.<VpnLogListItemBinding>inflateInternal(inflater, R.layout.vpn_log_list_item, null, false, component);
  }

  public static VpnLogListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VpnLogListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a vpn_log_list_item tree.
    return (VpnLogListItemBinding)bind(component, view, R.layout.vpn_log_list_item);
  }
}
