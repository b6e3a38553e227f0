/*
 * Holds the view references and the two bindable variables for the account_binding_layout screen,
 * and builds instances of itself by inflating or binding that layout. It keeps fourteen final
 * references: thirteen views and one nested HeadNavigationLayoutBinding for an included header.
 * Setting mHeadNavigation and mLoginInfo is left to a subclass, because the setters are abstract.
 * Every static inflate or bind overload ends in a ViewDataBinding call keyed by
 * R.layout.account_binding_layout. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.example.jsrouter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.jsrouter.R;
import com.example.jsrouter.model.AccountBindingModel;
import com.example.jsrouter.model.HeadNavigation;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The constructor is protected and the two variable setters are abstract, so a concrete subclass
 * must create the instance and decide how a new variable value reaches the views.
 */
public abstract class AccountBindingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton bindingButton;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailTextInputLayout;

  /**
   * This is a nested binding object for an included layout, not a View, so its own variables and
   * pending work are reached through it.
   */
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
  public final TextInputEditText loginPassword2;

  @NonNull
  public final TextInputLayout loginPasswordTextInputLayout;

  @NonNull
  public final TextInputLayout loginPasswordTextInputLayout2;

  @NonNull
  public final TextInputEditText oldPassword;

  @NonNull
  public final TextInputLayout oldPasswordTextInputLayout;

  /**
   * This is the backing field for getHeadNavigation. It stays null until a subclass setter assigns
   * it, and the getter has no fallback.
   */
  @Bindable
  protected HeadNavigation mHeadNavigation;

  /**
   * This is the backing field for getLoginInfo. It is written only by a subclass implementation of
   * setLoginInfo.
   */
  @Bindable
  protected AccountBindingModel mLoginInfo;

  /**
   * The subclass passes view references that it has already resolved from the inflated tree, and
   * this constructor stores them unchanged. _localFieldCount tells the base class how many
   * observable local fields to track.
   */
  protected AccountBindingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton bindingButton, TextView deviceName, TextInputEditText email,
      TextInputLayout emailTextInputLayout, HeadNavigationLayoutBinding headNavigationLayout,
      LinearLayout loginInputLayout, TextInputEditText loginName,
      TextInputLayout loginNameTextInputLayout, TextInputEditText loginPassword,
      TextInputEditText loginPassword2, TextInputLayout loginPasswordTextInputLayout,
      TextInputLayout loginPasswordTextInputLayout2, TextInputEditText oldPassword,
      TextInputLayout oldPasswordTextInputLayout) {
    // Java requires the base constructor call first. It sets up the root and the observer slots
    // before the fields are filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.bindingButton = bindingButton;
    this.deviceName = deviceName;
    this.email = email;
    this.emailTextInputLayout = emailTextInputLayout;
    this.headNavigationLayout = headNavigationLayout;
    this.loginInputLayout = loginInputLayout;
    this.loginName = loginName;
    this.loginNameTextInputLayout = loginNameTextInputLayout;
    this.loginPassword = loginPassword;
    this.loginPassword2 = loginPassword2;
    this.loginPasswordTextInputLayout = loginPasswordTextInputLayout;
    this.loginPasswordTextInputLayout2 = loginPasswordTextInputLayout2;
    this.oldPassword = oldPassword;
    this.oldPasswordTextInputLayout = oldPasswordTextInputLayout;
  }

  /**
   * An implementation is expected to store the value in mHeadNavigation. Otherwise
   * getHeadNavigation will not return it.
   */
  public abstract void setHeadNavigation(@Nullable HeadNavigation headNavigation);

  @Nullable
  public HeadNavigation getHeadNavigation() {
    return mHeadNavigation;
  }

  /**
   * An implementation is expected to store the value in mLoginInfo so that getLoginInfo reflects
   * it. Null is accepted.
   */
  public abstract void setLoginInfo(@Nullable AccountBindingModel loginInfo);

  @Nullable
  public AccountBindingModel getLoginInfo() {
    return mLoginInfo;
  }

  @NonNull
  public static AccountBindingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates to the four-argument overload with the application-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with the given binding component, passed as an Object.
   */
  @Deprecated
  @NonNull
  public static AccountBindingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id under root. It attaches the result to root only
    // when attachToRoot is true, and returns the binding created for that layout.
    return ViewDataBinding.<AccountBindingLayoutBinding>inflateInternal(inflater, R.layout.account_binding_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AccountBindingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with the given binding component, passed as an Object.
   */
  @Deprecated
  @NonNull
  public static AccountBindingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This passes a null parent and false for attaching, so the inflated tree is returned detached
    // from any parent.
    return ViewDataBinding.<AccountBindingLayoutBinding>inflateInternal(inflater, R.layout.account_binding_layout, null, false, component);
  }

  @NonNull
  public static AccountBindingLayoutBinding bind(@NonNull View view) {
    // Use this for a view tree that is already inflated from account_binding_layout. It uses the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds with the given binding component, passed as an Object.
   */
  @Deprecated
  @NonNull
  public static AccountBindingLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for the given layout id over an existing view. The cast
    // assumes the result belongs to this layout's binding type.
    return (AccountBindingLayoutBinding)bind(component, view, R.layout.account_binding_layout);
  }
}
