/*
 * Gives typed access to the views of the app_list_layout resource and to five bindable variables
 * that drive them. The static inflate and bind factories hand the layout id to the data binding
 * runtime, which builds the concrete binding and its view references. The getters return whatever
 * the abstract setters last stored in the protected fields.
 */
package com.example.jsrouter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.jsrouter.R;
import com.example.jsrouter.model.AppData;
import com.example.jsrouter.model.AppProxy;
import com.example.jsrouter.model.HeadNavigation;

public abstract class AppListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout appListSwipeRefreshLayout;

  @NonNull
  public final RecyclerView appRecyclerView;

  @NonNull
  public final SearchView appSearch;

  @NonNull
  public final AppCompatRadioButton closeApplyAgency;

  /**
   * A nested binding for the included head navigation layout rather than a plain view; it carries
   * its own variables and pending bindings.
   */
  @NonNull
  public final HeadNavigationLayoutBinding headNavigationLayout;

  @NonNull
  public final AppCompatRadioButton openApplyAgency;

  @NonNull
  public final AppCompatRadioButton orbitingApplyAgency;

  @NonNull
  public final TextView patterns;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * The protected fields below back the getters; only a subclass writes them, through the abstract
   * setters, so a getter returns null until the matching setter has run.
   */
  @Bindable
  protected AppData mAppData;

  @Bindable
  protected HeadNavigation mHeadNavigation;

  @Bindable
  protected ObservableArrayList<AppData> mAppDataList;

  @Bindable
  protected ObservableServerRecyclerViewAdapter.RowConfigurationHandler mRowConfigurationHandler;

  @Bindable
  protected AppProxy mAppProxy;

  /**
   * Every view arrives already resolved, so the fields can be final and non-null; _localFieldCount
   * tells the base class how many observable slots to reserve for change tracking.
   */
  protected AppListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout appListSwipeRefreshLayout, RecyclerView appRecyclerView,
      SearchView appSearch, AppCompatRadioButton closeApplyAgency,
      HeadNavigationLayoutBinding headNavigationLayout, AppCompatRadioButton openApplyAgency,
      AppCompatRadioButton orbitingApplyAgency, TextView patterns, RadioGroup radioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appListSwipeRefreshLayout = appListSwipeRefreshLayout;
    this.appRecyclerView = appRecyclerView;
    this.appSearch = appSearch;
    this.closeApplyAgency = closeApplyAgency;
    this.headNavigationLayout = headNavigationLayout;
    this.openApplyAgency = openApplyAgency;
    this.orbitingApplyAgency = orbitingApplyAgency;
    this.patterns = patterns;
    this.radioGroup = radioGroup;
  }

  public abstract void setAppData(@Nullable AppData appData);

  @Nullable
  public AppData getAppData() {
    return mAppData;
  }

  public abstract void setHeadNavigation(@Nullable HeadNavigation headNavigation);

  @Nullable
  public HeadNavigation getHeadNavigation() {
    return mHeadNavigation;
  }

  public abstract void setAppDataList(@Nullable ObservableArrayList<AppData> appDataList);

  @Nullable
  public ObservableArrayList<AppData> getAppDataList() {
    return mAppDataList;
  }

  public abstract void setRowConfigurationHandler(
      @Nullable ObservableServerRecyclerViewAdapter.RowConfigurationHandler rowConfigurationHandler);

  @Nullable
  public ObservableServerRecyclerViewAdapter.RowConfigurationHandler getRowConfigurationHandler() {
    return mRowConfigurationHandler;
  }

  public abstract void setAppProxy(@Nullable AppProxy appProxy);

  @Nullable
  public AppProxy getAppProxy() {
    return mAppProxy;
  }

  /**
   * Passes the default binding component from DataBindingUtil, which is null when none was set.
   */
  @NonNull
  public static AppListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates app_list_layout under root; as with LayoutInflater, attachToRoot decides whether
    // the new hierarchy is added to root or root only supplies layout parameters.
    return ViewDataBinding.<AppListLayoutBinding>inflateInternal(inflater, R.layout.app_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AppListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false the hierarchy comes back detached and without parent
    // layout parameters.
    return ViewDataBinding.<AppListLayoutBinding>inflateInternal(inflater, R.layout.app_list_layout, null, false, component);
  }

  public static AppListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view already inflated from app_list_layout; the cast holds because
    // that layout id maps to this binding type.
    return (AppListLayoutBinding)bind(component, view, R.layout.app_list_layout);
  }
}
