/*
 * Declares the view references and bindable variables of the main activity layout, leaving every
 * variable setter abstract so a concrete binding decides how a change reaches the views. The
 * constructor only stores the views found at inflate time. The static inflate and bind methods are
 * the entry points that create a binding for R.layout.activity_main or attach one to an existing
 * view. The getters read the protected fields that those setters fill, so a value shows up here
 * only after its setter has run.
 */
package com.example.jsrouter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jsrouter.R;
import com.example.jsrouter.model.AdModel;
import com.example.jsrouter.model.Log;
import com.example.jsrouter.model.MainModel;
import com.example.jsrouter.model.Notice;
import com.example.jsrouter.model.Region;
import com.example.jsrouter.model.UserInfo;
import com.example.jsrouter.widget.AutoFlipTextView;
import com.example.jsrouter.widget.PointImageView;
import com.example.jsrouter.widget.TunnelClickSwitch;
import com.google.android.material.navigation.NavigationView;
import com.to.aboomy.pager2banner.Banner;

/**
 * Every view field is final and set once in the constructor, so a binding's views never change
 * after creation, while the variables further down can be replaced through their setters.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final Banner adCustomViewContainer;

  @NonNull
  public final LinearLayout adViewContainer;

  @NonNull
  public final Banner adViewPager2;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView checkAppVersionButton;

  @NonNull
  public final LinearLayout freeAdLinearLayout;

  @NonNull
  public final RecyclerView logRecyclerView;

  @NonNull
  public final AppCompatImageView logoOpa;

  @NonNull
  public final DrawerLayout masterDetailLayout;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final Banner noticeViewPager2;

  @NonNull
  public final PointImageView pointImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView regionServerConnectState;

  @NonNull
  public final AppCompatButton reportVPNError;

  @NonNull
  public final ImageButton showNetworkConnectionStatus;

  @NonNull
  public final ConstraintLayout showView;

  @NonNull
  public final Button switchNode;

  @NonNull
  public final TextView switchNodeHint;

  @NonNull
  public final ConstraintLayout switchNodeRL;

  @NonNull
  public final ImageButton toBBS;

  @NonNull
  public final RelativeLayout tunnelListItem;

  @NonNull
  public final TextView tunnelMs;

  @NonNull
  public final AutoFlipTextView tunnelName;

  @NonNull
  public final TextView tunnelPeerFlow;

  @NonNull
  public final ImageView tunnelServerItemRightArrows;

  @NonNull
  public final ImageView tunnelServerRegionBanner;

  @NonNull
  public final TextView tunnelSlideSwitchHint;

  @NonNull
  public final TunnelClickSwitch tunnelSwitch;

  @NonNull
  public final ConstraintLayout vpnInfoPanel;

  @NonNull
  public final ImageView vpnOnlineStatusMap;

  @Bindable
  protected ObservableArrayList<AdModel> mAds;

  @Bindable
  protected ObservableArrayList<AdModel> mFreeAds;

  /**
   * Held as a boxed Integer, so it may be null when no value was supplied; code that unboxes it
   * must handle that case.
   */
  @Bindable
  protected Integer mIsDebug;

  @Bindable
  protected ObservableArrayList<Log> mLogs;

  @Bindable
  protected MainModel mMainModel;

  @Bindable
  protected ObservableArrayList<Notice> mNotices;

  @Bindable
  protected Region mRegion;

  /**
   * Four fields share the RowConfigurationHandler type and are told apart only by name, so passing
   * a handler to the wrong setter is not caught at compile time.
   */
  @Bindable
  protected ObservableServerRecyclerViewAdapter.RowConfigurationHandler mRowAdHandler;

  @Bindable
  protected ObservableServerRecyclerViewAdapter.RowConfigurationHandler mRowLogHandler;

  @Bindable
  protected ObservableServerRecyclerViewAdapter.RowConfigurationHandler mRowConfigurationHandler;

  @Bindable
  protected ObservableServerRecyclerViewAdapter.RowConfigurationHandler mFreeAdRowAdHandler;

  @Bindable
  protected UserInfo mUser;

  /**
   * Views arrive in the order the subclass pulls them from its bindings array, and each is stored
   * unchanged; _localFieldCount tells the base class how many observed slots to reserve.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner adCustomViewContainer, LinearLayout adViewContainer, Banner adViewPager2,
      TextView appVersion, TextView checkAppVersionButton, LinearLayout freeAdLinearLayout,
      RecyclerView logRecyclerView, AppCompatImageView logoOpa, DrawerLayout masterDetailLayout,
      ImageView menu, NavigationView navigationView, Banner noticeViewPager2,
      PointImageView pointImage, ProgressBar progressBar, TextView regionServerConnectState,
      AppCompatButton reportVPNError, ImageButton showNetworkConnectionStatus,
      ConstraintLayout showView, Button switchNode, TextView switchNodeHint,
      ConstraintLayout switchNodeRL, ImageButton toBBS, RelativeLayout tunnelListItem,
      TextView tunnelMs, AutoFlipTextView tunnelName, TextView tunnelPeerFlow,
      ImageView tunnelServerItemRightArrows, ImageView tunnelServerRegionBanner,
      TextView tunnelSlideSwitchHint, TunnelClickSwitch tunnelSwitch,
      ConstraintLayout vpnInfoPanel, ImageView vpnOnlineStatusMap) {
    // The base class receives the root view and the slot count before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.adCustomViewContainer = adCustomViewContainer;
    this.adViewContainer = adViewContainer;
    this.adViewPager2 = adViewPager2;
    this.appVersion = appVersion;
    this.checkAppVersionButton = checkAppVersionButton;
    this.freeAdLinearLayout = freeAdLinearLayout;
    this.logRecyclerView = logRecyclerView;
    this.logoOpa = logoOpa;
    this.masterDetailLayout = masterDetailLayout;
    this.menu = menu;
    this.navigationView = navigationView;
    this.noticeViewPager2 = noticeViewPager2;
    this.pointImage = pointImage;
    this.progressBar = progressBar;
    this.regionServerConnectState = regionServerConnectState;
    this.reportVPNError = reportVPNError;
    this.showNetworkConnectionStatus = showNetworkConnectionStatus;
    this.showView = showView;
    this.switchNode = switchNode;
    this.switchNodeHint = switchNodeHint;
    this.switchNodeRL = switchNodeRL;
    this.toBBS = toBBS;
    this.tunnelListItem = tunnelListItem;
    this.tunnelMs = tunnelMs;
    this.tunnelName = tunnelName;
    this.tunnelPeerFlow = tunnelPeerFlow;
    this.tunnelServerItemRightArrows = tunnelServerItemRightArrows;
    this.tunnelServerRegionBanner = tunnelServerRegionBanner;
    this.tunnelSlideSwitchHint = tunnelSlideSwitchHint;
    this.tunnelSwitch = tunnelSwitch;
    this.vpnInfoPanel = vpnInfoPanel;
    this.vpnOnlineStatusMap = vpnOnlineStatusMap;
  }

  /**
   * Abstract, so each concrete binding supplies how a new list reaches the views; getAds just
   * returns whatever was last stored in mAds.
   */
  public abstract void setAds(@Nullable ObservableArrayList<AdModel> ads);

  @Nullable
  public ObservableArrayList<AdModel> getAds() {
    return mAds;
  }

  public abstract void setFreeAds(@Nullable ObservableArrayList<AdModel> freeAds);

  @Nullable
  public ObservableArrayList<AdModel> getFreeAds() {
    return mFreeAds;
  }

  public abstract void setIsDebug(@Nullable Integer isDebug);

  @Nullable
  public Integer getIsDebug() {
    return mIsDebug;
  }

  public abstract void setLogs(@Nullable ObservableArrayList<Log> logs);

  @Nullable
  public ObservableArrayList<Log> getLogs() {
    return mLogs;
  }

  public abstract void setMainModel(@Nullable MainModel mainModel);

  @Nullable
  public MainModel getMainModel() {
    return mMainModel;
  }

  public abstract void setNotices(@Nullable ObservableArrayList<Notice> notices);

  @Nullable
  public ObservableArrayList<Notice> getNotices() {
    return mNotices;
  }

  public abstract void setRegion(@Nullable Region region);

  @Nullable
  public Region getRegion() {
    return mRegion;
  }

  /**
   * Accepts null, so a handler can be cleared; what clearing does is left to the concrete setter.
   */
  public abstract void setRowAdHandler(
      @Nullable ObservableServerRecyclerViewAdapter.RowConfigurationHandler rowAdHandler);

  @Nullable
  public ObservableServerRecyclerViewAdapter.RowConfigurationHandler getRowAdHandler() {
    return mRowAdHandler;
  }

  public abstract void setRowLogHandler(
      @Nullable ObservableServerRecyclerViewAdapter.RowConfigurationHandler rowLogHandler);

  @Nullable
  public ObservableServerRecyclerViewAdapter.RowConfigurationHandler getRowLogHandler() {
    return mRowLogHandler;
  }

  public abstract void setRowConfigurationHandler(
      @Nullable ObservableServerRecyclerViewAdapter.RowConfigurationHandler rowConfigurationHandler);

  @Nullable
  public ObservableServerRecyclerViewAdapter.RowConfigurationHandler getRowConfigurationHandler() {
    return mRowConfigurationHandler;
  }

  public abstract void setFreeAdRowAdHandler(
      @Nullable ObservableServerRecyclerViewAdapter.RowConfigurationHandler freeAdRowAdHandler);

  @Nullable
  public ObservableServerRecyclerViewAdapter.RowConfigurationHandler getFreeAdRowAdHandler() {
    return mFreeAdRowAdHandler;
  }

  public abstract void setUser(@Nullable UserInfo user);

  @Nullable
  public UserInfo getUser() {
    return mUser;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil. With attachToRoot true the inflated layout
    // is added to root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to R.layout.activity_main, and the explicit type argument types the
    // returned binding.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until it is
    // added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false mean the view is never attached here; the caller adds the root view where
    // needed.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_main layout; the layout id tells the base
    // class which binding to build.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
