/*
 * Declares the account-switch binding: final references to its views (header include, login name
 * and password fields, their layouts and a button) and two bindable variables, a HeadNavigation
 * and an AccountSwitchModel. Subclasses supply the views through the constructor and implement the
 * setters. The static inflate and bind methods create an instance from the account_switch_layout
 * resource, using the default binding component unless one is passed in.
 */
package com.example.jsrouter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.jsrouter.R;
import com.example.jsrouter.model.AccountSwitchModel;
import com.example.jsrouter.model.HeadNavigation;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for account_switch_layout: the header, the login name and password fields bound both
 * ways to an AccountSwitchModel, and the button that sends them.
 */
public abstract class AccountSwitchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton bindingButton;

  @NonNull
  public final HeadNavigationLayoutBinding headNavigationLayout;

  @NonNull
  public final LinearLayout loginInputLayout;

  @NonNull
  public final TextInputEditText loginName;

  @NonNull
  public final TextInputLayout loginNameTextInputLayout;

  @NonNull
  public final TextInputEditText loginPassword;

  @NonNull
  public final TextInputLayout loginPasswordTextInputLayout;

  /**
   * Read by the getter and by subclass binding passes; it is assigned only through the subclass
   * setter.
   */
  @Bindable
  protected HeadNavigation mHeadNavigation;

  @Bindable
  protected AccountSwitchModel mLoginInfo;

  /**
   * Subclasses pick each view out of their mapped binding array and pass it here. _localFieldCount
   * is the number of fields the framework observes for changes.
   */
  protected AccountSwitchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton bindingButton, HeadNavigationLayoutBinding headNavigationLayout,
      LinearLayout loginInputLayout, TextInputEditText loginName,
      TextInputLayout loginNameTextInputLayout, TextInputEditText loginPassword,
      TextInputLayout loginPasswordTextInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindingButton = bindingButton;
    this.headNavigationLayout = headNavigationLayout;
    this.loginInputLayout = loginInputLayout;
    this.loginName = loginName;
    this.loginNameTextInputLayout = loginNameTextInputLayout;
    this.loginPassword = loginPassword;
    this.loginPasswordTextInputLayout = loginPasswordTextInputLayout;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind, so the views update on
   * the next binding pass rather than at once.
   */
  public abstract void setHeadNavigation(@Nullable HeadNavigation headNavigation);

  @Nullable
  public HeadNavigation getHeadNavigation() {
    return mHeadNavigation;
  }

  /**
   * Implementations also mark the text fields dirty, so the login name and password are rewritten
   * from the new model.
   */
  public abstract void setLoginInfo(@Nullable AccountSwitchModel loginInfo);

  @Nullable
  public AccountSwitchModel getLoginInfo() {
    return mLoginInfo;
  }

  /**
   * Uses the default component and inflates account_switch_layout under root, attaching it only
   * when attachToRoot is true.
   */
  @NonNull
  public static AccountSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccountSwitchLayoutBinding>inflateInternal(inflater, R.layout.account_switch_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static AccountSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AccountSwitchLayoutBinding>inflateInternal(inflater, R.layout.account_switch_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from account_switch_layout instead of inflating a new one.
   */
  @NonNull
  public static AccountSwitchLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountSwitchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (AccountSwitchLayoutBinding)bind(component, view, R.layout.account_switch_layout);
  }
}
