/*
 * Exposes the activity_web views that callers drive directly: the error text, the retry button,
 * the swipe-refresh container and the binding of the included header layout. mHeadNavigation holds
 * the one layout variable. The subclass setter stores it and forwards it into the header binding
 * on the next pass, while the getter reads back the stored value. The inflate and bind overloads
 * all end in ViewDataBinding.inflateInternal or bind with R.layout.activity_web, using
 * DataBindingUtil's default component when none is given.
 */
package com.example.jsrouter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.jsrouter.R;
import com.example.jsrouter.model.HeadNavigation;

/**
 * Binding for activity_web: the header, the refresh layout that hosts the WebView, and the error
 * text and retry button shown when a page fails.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorView;

  /**
   * This is a child binding, not a view; its root lies in this tree, and its pending work runs
   * inside this binding's passes.
   */
  @NonNull
  public final HeadNavigationLayoutBinding headNavigationLayout;

  @NonNull
  public final Button retry;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Set through setHeadNavigation, which marks it dirty; writing the field directly schedules
   * nothing, so the screen does not change.
   */
  @Bindable
  protected HeadNavigation mHeadNavigation;

  protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorView, HeadNavigationLayoutBinding headNavigationLayout, Button retry,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorView = errorView;
    this.headNavigationLayout = headNavigationLayout;
    this.retry = retry;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Takes effect on the next binding pass, or at once after executePendingBindings.
   */
  public abstract void setHeadNavigation(@Nullable HeadNavigation headNavigation);

  @Nullable
  public HeadNavigation getHeadNavigation() {
    return mHeadNavigation;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false still gives the new root view its layout params from
    // root.
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, null, false, component);
  }

  public static ActivityWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_web layout.
    return (ActivityWebBinding)bind(component, view, R.layout.activity_web);
  }
}
