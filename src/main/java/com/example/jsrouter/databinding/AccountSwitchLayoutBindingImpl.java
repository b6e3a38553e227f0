/*
 * Binds the portrait account-switch form: a header include and two editable text fields, login
 * name and password, tied to an AccountSwitchModel and a HeadNavigation. Setters set dirty bits
 * and request a rebind. executeBindings takes a snapshot of the bits, pushes the header model,
 * rewrites the texts, and attaches the text watchers on a full refresh. Inverse listeners send
 * edits back to whichever model is set when the edit happens. The included header binding is
 * invalidated, given the lifecycle owner and executed together with this one.
 */
package com.example.jsrouter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.jsrouter.BR;

/**
 * Portrait binding for account_switch_layout; the same slots as the landscape one.
 */
public class AccountSwitchLayoutBindingImpl extends AccountSwitchLayoutBinding  {

    /**
     * Describes the 8-slot binding array: the header include sits inside the root view (slot 0),
     * and its binding is stored in slot 3.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with ids but no binding expressions, in slots 4–7.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"head_navigation_layout"},
            new int[] {3},
            new int[] {com.example.jsrouter.R.layout.head_navigation_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.example.jsrouter.R.id.loginInputLayout, 4);
        sViewsWithIds.put(com.example.jsrouter.R.id.loginNameTextInputLayout, 5);
        sViewsWithIds.put(com.example.jsrouter.R.id.loginPasswordTextInputLayout, 6);
        sViewsWithIds.put(com.example.jsrouter.R.id.bindingButton, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener loginNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the user edits the login name field: it copies the text into the model, or
        // drops the edit if no model is set.
        @Override
        public void onChange() {
            // Inverse of loginInfo.loginName.get()
            //         is loginInfo.setLoginName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginName);
            // loginInfo != null
            boolean loginInfoJavaLangObjectNull = false;

            // mLoginInfo is read both here and at the call, so the model receiving the edit is
            // whichever one is current when the user types.
            loginInfoJavaLangObjectNull = (mLoginInfo) != (null);
            if (loginInfoJavaLangObjectNull) {

                mLoginInfo.setLoginName(((java.lang.String) callbackArg_0));
            }
        }
    };
    private androidx.databinding.InverseBindingListener loginPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern for the password field, written through setLoginPassword.
        @Override
        public void onChange() {
            // Inverse of loginInfo.loginPassword.get()
            //         is loginInfo.setLoginPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginPassword);
            // loginInfo != null
            boolean loginInfoJavaLangObjectNull = false;

            loginInfoJavaLangObjectNull = (mLoginInfo) != (null);
            if (loginInfoJavaLangObjectNull) {

                mLoginInfo.setLoginPassword(((java.lang.String) callbackArg_0));
            }
        }
    };

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headNavigationLayout
        flag 1 (0x2L): headNavigation
        flag 2 (0x4L): loginInfo
        flag 3 (0x8L): null
    flag mapping end*/

    public AccountSwitchLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 8-slot array from the layout's binding tags and the two static
        // tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AccountSwitchLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the header binding. loginName comes from slot 1 and
        // loginPassword from slot 2.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (com.example.jsrouter.databinding.HeadNavigationLayoutBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            );
        // Lets header changes reach onFieldChange as local field 0.
        setContainedBinding(this.headNavigationLayout);
        this.loginName.setTag(null);
        this.loginPassword.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ensures the first pass writes the texts and attaches the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 satisfies every mask tested in executeBindings (0xc, 0xa and 0x8), so
                // overwriting any earlier bits loses nothing.
                mDirtyFlags = 0x8L;
        }
        headNavigationLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding or the header has unapplied changes.
        if (headNavigationLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id leaves everything unchanged and reports false.
        boolean variableSet = true;
        if (BR.headNavigation == variableId) {
            setHeadNavigation((com.example.jsrouter.model.HeadNavigation) variable);
        }
        else if (BR.loginInfo == variableId) {
            setLoginInfo((com.example.jsrouter.model.AccountSwitchModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeadNavigation(@Nullable com.example.jsrouter.model.HeadNavigation HeadNavigation) {
        // Bit 0x2 matches only the 0xa mask, so just the header is updated.
        this.mHeadNavigation = HeadNavigation;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.headNavigation);
        super.requestRebind();
    }
    @Override
    public void setLoginInfo(@Nullable com.example.jsrouter.model.AccountSwitchModel LoginInfo) {
        // Bit 0x4 matches 0xc: both texts are rewritten from the new model, and the watchers stay
        // as they are.
        this.mLoginInfo = LoginInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.loginInfo);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the header binding the same lifecycle owner.
        headNavigationLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeadNavigationLayout((com.example.jsrouter.databinding.HeadNavigationLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeadNavigationLayout(com.example.jsrouter.databinding.HeadNavigationLayoutBinding HeadNavigationLayout, int fieldId) {
        // Only a whole-object change of the header marks bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock; bits set while this pass runs remain for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.example.jsrouter.model.HeadNavigation headNavigation = mHeadNavigation;
        java.lang.String loginInfoLoginPassword = null;
        java.lang.String loginInfoLoginName = null;
        com.example.jsrouter.model.AccountSwitchModel loginInfo = mLoginInfo;

        // 0xc is loginInfo (0x4) or full invalidate (0x8).
        if ((dirtyFlags & 0xcL) != 0) {

                // With no model, both strings stay null and the two fields are cleared.
                if (loginInfo != null) {
                    loginInfoLoginPassword = loginInfo.getLoginPassword();
                    loginInfoLoginName = loginInfo.getLoginName();
                }
        }
        // Example: after setHeadNavigation only (0x2), this block runs and both text blocks are
        // skipped.
        if ((dirtyFlags & 0xaL) != 0) {

            this.headNavigationLayout.setHeadNavigation(headNavigation);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginName, loginInfoLoginName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginPassword, loginInfoLoginPassword);
        }
        // Runs on a full refresh only, normally once after construction, because the listeners
        // read mLoginInfo at the time of each edit.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginPasswordandroidTextAttrChanged);
        }
        // Executes the header's pending bindings in the same pass as this layout's.
        executeBindingsOn(headNavigationLayout);
    }
}
