/*
 * Declares the binding for a start page item that holds one AdModel and a list of them, with
 * static helpers that inflate start_page_item or bind an existing view. Subclasses implement the
 * two setters and decide which one affects the views; the getters return the stored fields.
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
import com.example.jsrouter.model.AdModel;

public abstract class StartPageItemBinding extends androidx.databinding.ViewDataBinding {

  @Bindable
  protected ObservableArrayList<AdModel> mCollection;

  @Bindable
  protected AdModel mItem;

  /**
   * _localFieldCount is the number of observable slots the subclass registers.
   */
  protected StartPageItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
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
  public static StartPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StartPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.start_page_item; root and attachToRoot have their usual LayoutInflater
    // meaning.
    return ViewDataBinding.<StartPageItemBinding>inflateInternal(inflater, R.layout.start_page_item, root, attachToRoot, component);
  }

  @NonNull
  public static StartPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StartPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view is not attached anywhere.
    return ViewDataBinding.<StartPageItemBinding>inflateInternal(inflater, R.layout.start_page_item, null, false, component);
  }

  public static StartPageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StartPageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from start_page_item and casts the result to this
    // type.
    return (StartPageItemBinding)bind(component, view, R.layout.start_page_item);
  }
}
