/*
 * Declares the abstract binding for the head_navigation_layout layout: it holds the back image
 * view, the tab-name text view and the bindable HeadNavigation model, and leaves setHeadNavigation
 * to the concrete bindings. The static inflate and bind methods create the binding or attach it to
 * an existing view, routing through ViewDataBinding with the layout resource.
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
import com.example.jsrouter.model.HeadNavigation;

public abstract class HeadNavigationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backOff;

  @NonNull
  public final TextView headTabName;

  /**
   * Read back through getHeadNavigation and assigned by the subclasses in setHeadNavigation; it
   * may be null.
   */
  @Bindable
  protected HeadNavigation mHeadNavigation;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the two views come
   * already resolved from the subclass's mapBindings result.
   */
  protected HeadNavigationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backOff, TextView headTabName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backOff = backOff;
    this.headTabName = headTabName;
  }

  public abstract void setHeadNavigation(@Nullable HeadNavigation headNavigation);

  @Nullable
  public HeadNavigation getHeadNavigation() {
    return mHeadNavigation;
  }

  @NonNull
  public static HeadNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The short overloads fill in the default DataBindingComponent and delegate to the deprecated
    // ones that take it explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeadNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeadNavigationLayoutBinding>inflateInternal(inflater, R.layout.head_navigation_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HeadNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeadNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<HeadNavigationLayoutBinding>inflateInternal(inflater, R.layout.head_navigation_layout, null, false, component);
  }

  /**
   * Binds to a view that is already inflated instead of inflating a new one.
   */
  public static HeadNavigationLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeadNavigationLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (HeadNavigationLayoutBinding)bind(component, view, R.layout.head_navigation_layout);
  }
}
