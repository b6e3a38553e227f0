/*
 * Declares the user-centre screen's binding type: final references to its buttons, labels and
 * images, the UserInfo it displays, and static factories that inflate R.layout.my_center_layout or
 * attach to a view already inflated from it. The subclass passes every view in through the
 * constructor and must implement setUser, which is the only writer of mUser.
 */
package com.example.jsrouter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.jsrouter.R;
import com.example.jsrouter.model.UserInfo;

public abstract class MyCenterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backOff;

  @NonNull
  public final Button buyMaxActivityButton;

  @NonNull
  public final View centreLine;

  @NonNull
  public final Button cutAccount;

  @NonNull
  public final TextView deviceNameLabel;

  @NonNull
  public final Button setting;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final Button upgradeNowButton;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  @NonNull
  public final AppCompatImageView userType;

  @NonNull
  public final TextView vipTime;

  @NonNull
  public final TextView vipTimeLabel;

  /**
   * Exposed under BR.user; getUser returns the last value given to setUser, or null before the
   * first call.
   */
  @Bindable
  protected UserInfo mUser;

  /**
   * The local field count is the number of observable objects the subclass may register; the
   * subclass below passes 1, for the user.
   */
  protected MyCenterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backOff, Button buyMaxActivityButton, View centreLine, Button cutAccount,
      TextView deviceNameLabel, Button setting, Button shareButton, Button upgradeNowButton,
      ImageView userIcon, TextView userName, AppCompatImageView userType, TextView vipTime,
      TextView vipTimeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backOff = backOff;
    this.buyMaxActivityButton = buyMaxActivityButton;
    this.centreLine = centreLine;
    this.cutAccount = cutAccount;
    this.deviceNameLabel = deviceNameLabel;
    this.setting = setting;
    this.shareButton = shareButton;
    this.upgradeNowButton = upgradeNowButton;
    this.userIcon = userIcon;
    this.userName = userName;
    this.userType = userType;
    this.vipTime = vipTime;
    this.vipTimeLabel = vipTimeLabel;
  }

  public abstract void setUser(@Nullable UserInfo user);

  @Nullable
  public UserInfo getUser() {
    return mUser;
  }

  @NonNull
  public static MyCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters, and the caller must add
    // the root view itself.
    return ViewDataBinding.<MyCenterLayoutBinding>inflateInternal(inflater, R.layout.my_center_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MyCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned root has default layout parameters.
    return ViewDataBinding.<MyCenterLayoutBinding>inflateInternal(inflater, R.layout.my_center_layout, null, false, component);
  }

  @NonNull
  public static MyCenterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyCenterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from R.layout.my_center_layout instead of inflating a new
    // one.
    return (MyCenterLayoutBinding)bind(component, view, R.layout.my_center_layout);
  }
}
