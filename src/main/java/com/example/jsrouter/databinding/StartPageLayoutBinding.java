/*
 * Declares the binding for the start_page_layout resource. It holds the two views callers use
 * directly, a Banner and a CountDownView, and two bindable variables, an ad list and a row
 * handler, whose setters subclasses implement. Callers get an instance only through the static
 * inflate or bind factories. Each factory passes R.layout.start_page_layout to the library's
 * inflateInternal or bind. After that, setting ads or rowAdHandler drives the subclass's view
 * update.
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
import com.example.jsrouter.widget.CountDownView;
import com.to.aboomy.pager2banner.Banner;

public abstract class StartPageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Banner adViewPager2;

  @NonNull
  public final CountDownView countDownView;

  /**
   * Holds the last list given to setAds; getAds returns this field, so it is null until a subclass
   * setter stores a value.
   */
  @Bindable
  protected ObservableArrayList<AdModel> mAds;

  /**
   * Holds the handler given to setRowAdHandler, read back unchanged by getRowAdHandler.
   */
  @Bindable
  protected ObservableServerRecyclerViewAdapter.RowConfigurationHandler mRowAdHandler;

  /**
   * _localFieldCount tells the base class how many observable fields a subclass may register; the
   * two views arrive already found in the inflated tree.
   */
  protected StartPageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner adViewPager2, CountDownView countDownView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewPager2 = adViewPager2;
    this.countDownView = countDownView;
  }

  public abstract void setAds(@Nullable ObservableArrayList<AdModel> ads);

  @Nullable
  public ObservableArrayList<AdModel> getAds() {
    return mAds;
  }

  public abstract void setRowAdHandler(
      @Nullable ObservableServerRecyclerViewAdapter.RowConfigurationHandler rowAdHandler);

  @Nullable
  public ObservableServerRecyclerViewAdapter.RowConfigurationHandler getRowAdHandler() {
    return mRowAdHandler;
  }

  @NonNull
  public static StartPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StartPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new tree is not added
    // to it.
    return ViewDataBinding.<StartPageLayoutBinding>inflateInternal(inflater, R.layout.start_page_layout, root, attachToRoot, component);
  }

  @NonNull
  public static StartPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StartPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StartPageLayoutBinding>inflateInternal(inflater, R.layout.start_page_layout, null, false, component);
  }

  public static StartPageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StartPageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a tree inflated from start_page_layout.
    return (StartPageLayoutBinding)bind(component, view, R.layout.start_page_layout);
  }
}
