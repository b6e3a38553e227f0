/*
 * Declares the binding for point_list_item: public references to the row container and its three
 * text views, the three bindable variables collection, item and position, and static factories
 * that inflate or bind that layout. The setters are abstract, and the concrete subclass decides
 * how a new value marks views for rebinding. The getters only return the stored fields.
 */
package com.example.jsrouter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

import com.example.jsrouter.R;
import com.example.jsrouter.model.PointHistory;

public abstract class PointListItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout listItem;

  @NonNull
  public final TextView point;

  @NonNull
  public final TextView remark;

  @NonNull
  public final TextView time;

  /**
   * Written only by the subclass setters; each stays null until it is set.
   */
  @Bindable
  protected ObservableArrayList<PointHistory> mCollection;

  @Bindable
  protected PointHistory mItem;

  @Bindable
  protected Integer mPosition;

  /**
   * _localFieldCount is the number of observable slots the subclass registers objects in.
   */
  protected PointListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout listItem, TextView point, TextView remark, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listItem = listItem;
    this.point = point;
    this.remark = remark;
    this.time = time;
  }

  public abstract void setCollection(@Nullable ObservableArrayList<PointHistory> collection);

  @Nullable
  public ObservableArrayList<PointHistory> getCollection() {
    return mCollection;
  }

  public abstract void setItem(@Nullable PointHistory item);

  @Nullable
  public PointHistory getItem() {
    return mItem;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  /**
   * Uses the app's default binding component; when attachToRoot is false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static PointListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PointListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PointListItemBinding>inflateInternal(inflater, R.layout.point_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static PointListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PointListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PointListItemBinding>inflateInternal(inflater, R.layout.point_list_item, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one.
   */
  @NonNull
  public static PointListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PointListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from point_list_item.
    return (PointListItemBinding)bind(component, view, R.layout.point_list_item);
  }
}
