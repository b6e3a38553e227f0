/*
 * Declares the login screen's binding type: final references to the form's views, the LoginInfo
 * the form shows, and static factories that either inflate R.layout.login_layout or attach to a
 * view already inflated from it. The subclass supplies the views through the constructor and must
 * implement setLoginInfo, the only writer of mLoginInfo.
 */
package com.example.jsrouter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.jsrouter.R;
import com.example.jsrouter.model.LoginInfo;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LoginLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView forgetPassword;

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

  @NonNull
  public final TextView register;

  @Bindable
  protected LoginInfo mLoginInfo;

  /**
   * The local field count is the number of observable slots the subclass may register; the views
   * arrive already cast from its binding array.
   */
  protected LoginLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView forgetPassword, LinearLayout loginInputLayout, TextInputEditText loginName,
      TextInputLayout loginNameTextInputLayout, TextInputEditText loginPassword,
      TextInputLayout loginPasswordTextInputLayout, TextView register) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forgetPassword = forgetPassword;
    this.loginInputLayout = loginInputLayout;
    this.loginName = loginName;
    this.loginNameTextInputLayout = loginNameTextInputLayout;
    this.loginPassword = loginPassword;
    this.loginPasswordTextInputLayout = loginPasswordTextInputLayout;
    this.register = register;
  }

  public abstract void setLoginInfo(@Nullable LoginInfo loginInfo);

  @Nullable
  public LoginInfo getLoginInfo() {
    return mLoginInfo;
  }

  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which may be null, and inflates the same
    // layout as the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the parent only supplies layout parameters, and the caller must
    // add the returned binding's root view itself.
    return ViewDataBinding.<LoginLayoutBinding>inflateInternal(inflater, R.layout.login_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root has default layout parameters until
    // the caller adds it somewhere.
    return ViewDataBinding.<LoginLayoutBinding>inflateInternal(inflater, R.layout.login_layout, null, false, component);
  }

  @NonNull
  public static LoginLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from R.layout.login_layout instead of inflating a new one.
    return (LoginLayoutBinding)bind(component, view, R.layout.login_layout);
  }
}
