/*
 * Declares the binding for the vpn_log_list_item_debug layout. It exposes a RelativeLayout row and
 * its TextView, plus bindable Log item and Log collection variables whose setters subclasses
 * implement. Instances come only from the static inflate and bind methods. These hand
 * R.layout.vpn_log_list_item_debug to inflateInternal or bind, using the default component when
 * the caller gives none.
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

public abstract class VpnLogListItemDebugBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout tunnelListItem;

  @NonNull
  public final TextView tunnelName;

  @Bindable
  protected ObservableArrayList<Log> mCollection;

  /**
   * The item a subclass would read to fill tunnelName.
   */
  @Bindable
  protected Log mItem;

  /**
   * The row and text views arrive already located by a subclass and become the public final
   * fields.
   */
  protected VpnLogListItemDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static VpnLogListItemDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VpnLogListItemDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false leaves the row unattached, with root used only for layout parameters.
    return ViewDataBinding.<VpnLogListItemDebugBinding>inflateInternal(inflater, R.layout.vpn_log_list_item_debug, root, attachToRoot, component);
  }

  @NonNull
  public static VpnLogListItemDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VpnLogListItemDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout parameters are not resolved against a container.
    return ViewDataBinding.<VpnLogListItemDebugBinding>inflateInternal(inflater, R.layout.vpn_log_list_item_debug, null, false, component);
  }

  public static VpnLogListItemDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VpnLogListItemDebugBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a vpn_log_list_item_debug tree.
    return (VpnLogListItemDebugBinding)bind(component, view, R.layout.vpn_log_list_item_debug);
  }
}
