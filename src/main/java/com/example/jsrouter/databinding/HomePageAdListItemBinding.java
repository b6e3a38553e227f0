/*
 * Declares the abstract binding for the home_page_ad_list_item layout. It exposes the ad image
 * view and the enclosing RelativeLayout, and holds two bindable values, an observable list of
 * AdModel and a single AdModel, whose setters the concrete binding supplies. The static inflate
 * and bind methods create the binding from a LayoutInflater or attach it to an existing view, each
 * routing through ViewDataBinding with the layout resource.
 */
package com.example.jsrouter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

import com.example.jsrouter.R;
import com.example.jsrouter.model.AdModel;

public abstract class HomePageAdListItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView adImageView;

  @NonNull
  public final RelativeLayout adListLayout;

  /**
   * Exposed through getCollection and assigned by the subclass in setCollection; it may be null.
   */
  @Bindable
  protected ObservableArrayList<AdModel> mCollection;

  /**
   * Exposed through getItem and assigned by the subclass in setItem; it may be null.
   */
  @Bindable
  protected AdModel mItem;

  /**
   * The views arrive already found by the subclass, and _localFieldCount tells the base class how
   * many observed fields it tracks.
   */
  protected HomePageAdListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView adImageView, RelativeLayout adListLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adImageView = adImageView;
    this.adListLayout = adListLayout;
  }

  public abstract void setCollection(@Nullable ObservableArrayList<AdModel> collection);

  @Nullable
  public ObservableArrayList<AdModel> getCollection() {
    return mCollection;
  }

  public abstract void setItem(@Nullable AdModel item);

  @Nullable
  public AdModel getItem() {
    return mItem;
  }

  @NonNull
  public static HomePageAdListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component fill in DataBindingUtil's default component and delegate
    // to the deprecated versions.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageAdListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageAdListItemBinding>inflateInternal(inflater, R.layout.home_page_ad_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageAdListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageAdListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<HomePageAdListItemBinding>inflateInternal(inflater, R.layout.home_page_ad_list_item, null, false, component);
  }

  public static HomePageAdListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageAdListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an already-inflated view; the cast relies on the layout resource producing this
    // binding type.
    return (HomePageAdListItemBinding)bind(component, view, R.layout.home_page_ad_list_item);
  }
}
