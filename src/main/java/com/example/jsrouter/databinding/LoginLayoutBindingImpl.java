/*
 * Keeps the login form's name and password fields in two-way sync with a LoginInfo. setLoginInfo
 * stores the object, sets a dirty bit and asks for a rebind; executeBindings then copies the
 * object's name and password into the fields and, on the invalidate-all pass, installs text
 * watchers. Those watchers run the two inverse listeners, which read the edited text back and
 * write it into whichever LoginInfo is current at that moment. The LoginInfo is never registered
 * for observation, so the fields refresh only when setLoginInfo or invalidateAll runs.
 */
package com.example.jsrouter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.jsrouter.BR;
import com.example.jsrouter.R;

public class LoginLayoutBindingImpl extends LoginLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by id and placed at fixed indexes 3 to 7; the
        // tagged root and the two text fields take indexes 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loginInputLayout, 3);
        sViewsWithIds.put(R.id.loginNameTextInputLayout, 4);
        sViewsWithIds.put(R.id.loginPasswordTextInputLayout, 5);
        sViewsWithIds.put(R.id.register, 6);
        sViewsWithIds.put(R.id.forgetPassword, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener loginNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the name field's text changes: the current text goes into setLoginName on
        // mLoginInfo, and if no LoginInfo is set the edit is stored nowhere.
        @Override
        public void onChange() {
            // Inverse of mLoginInfo.loginName
            //         is mLoginInfo.setLoginName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginName);
            // mLoginInfo != null
            boolean mLoginInfoJavaLangObjectNull = false;
            // mLoginInfo
            com.example.jsrouter.model.LoginInfo mLoginInfo = LoginLayoutBindingImpl.this.mLoginInfo;

            // The field is read on every edit rather than captured once, so after a new
            // setLoginInfo the edits go to the new object.
            mLoginInfoJavaLangObjectNull = (mLoginInfo) != (null);
            if (mLoginInfoJavaLangObjectNull) {

                mLoginInfo.setLoginName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener loginPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Follows the same path as the name listener, for the password field and setLoginPassword.
        @Override
        public void onChange() {
            // Inverse of mLoginInfo.loginPassword
            //         is mLoginInfo.setLoginPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginPassword);
            // mLoginInfo != null
            boolean mLoginInfoJavaLangObjectNull = false;
            // mLoginInfo
            com.example.jsrouter.model.LoginInfo mLoginInfo = LoginLayoutBindingImpl.this.mLoginInfo;

            mLoginInfoJavaLangObjectNull = (mLoginInfo) != (null);
            if (mLoginInfoJavaLangObjectNull) {

                mLoginInfo.setLoginPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public LoginLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root, 1 and 2 the tagged text fields, 3 to 7 the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LoginLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 leaves no observable slots, which is why onFieldChange has
        // nothing to route.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags used to find the fields; setRootTag below keeps this binding on the root
        // view.
        this.loginName.setTag(null);
        this.loginPassword.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 on its own passes both checks in executeBindings, so the next pass refreshes
                // the texts and installs the watchers.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.loginInfo == variableId) {
            setLoginInfo((com.example.jsrouter.model.LoginInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginInfo(@Nullable com.example.jsrouter.model.LoginInfo LoginInfo) {
        // Sets only the loginInfo bit; because watchers are installed only under 0x2, a new
        // LoginInfo updates the texts and keeps the watchers already in place.
        this.mLoginInfo = LoginInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loginInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no object is registered in any slot.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags out under the lock lets a change that arrives mid-pass schedule
            // another pass instead of being cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.example.jsrouter.model.LoginInfo loginInfo = mLoginInfo;
        java.lang.String loginNameloginInfoLoginName = null;
        java.lang.String loginPasswordloginInfoLoginPassword = null;

        // Example: after setLoginInfo the flags are 0x1, which passes this 0x3 check but not the
        // later 0x2 check, so only the texts are refreshed; the first pass after construction has
        // 0x2 and does both.
        if ((dirtyFlags & 0x3L) != 0) {

                if (loginInfo != null) {
                    // read loginInfo.loginPassword
                    loginPasswordloginInfoLoginPassword = loginInfo.getLoginPassword();
                    // read loginInfo.loginName
                    loginNameloginInfoLoginName = loginInfo.getLoginName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null LoginInfo leaves both strings null; setText leaves a field alone when it
            // already holds the same text, so a value the watcher just wrote back does not reset
            // the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginName, loginNameloginInfoLoginName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginPassword, loginPasswordloginInfoLoginPassword);
        }
        // On the first pass the texts are set before the watchers exist, so the initial fill does
        // not call the inverse listeners.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginPasswordandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginInfo
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
