/*
 * Binds the landscape account-switch screen: two login text fields stay in sync both ways with an
 * AccountSwitchModel, and a HeadNavigation value is passed on to an included header binding.
 * Setters and change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock and updates just the views whose bits are set.
 * The inverse listeners carry user edits back into the model, and invalidation, pending checks and
 * the lifecycle owner are also forwarded to the header.
 */
package com.example.jsrouter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.jsrouter.BR;

public class AccountSwitchLayoutBindingLandImpl extends AccountSwitchLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots hold every located view: slot 0 is the root, 1 and 2 the two text input
        // fields, 3 the included header, and 4 to 7 the views found by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The header layout is included inside the root (slot 0), and its binding lands in slot 3,
        // which the constructor hands to the base class.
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
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener loginNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginInfo.loginName.get()
            //         is loginInfo.setLoginName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginName);
            // loginInfo != null
            boolean loginInfoJavaLangObjectNull = false;

            loginInfoJavaLangObjectNull = (mLoginInfo) != (null);
            // With no model set, the edit is dropped and lives only in the view until a later pass
            // with a model overwrites it.
            if (loginInfoJavaLangObjectNull) {




                mLoginInfo.setLoginName(((java.lang.String) callbackArg_0));
            }
        }
    };
    private androidx.databinding.InverseBindingListener loginPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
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
    

    public AccountSwitchLayoutBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the 8-element array from the include
        // and id tables; the private constructor then unpacks it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AccountSwitchLayoutBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observed local field; onFieldChange treats id 0 as the included
        // header.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (com.example.jsrouter.databinding.HeadNavigationLayoutBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            );
        // Registers the header as a child, so its rebind requests are routed through this binding.
        setContainedBinding(this.headNavigationLayout);
        this.loginName.setTag(null);
        this.loginPassword.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, so every field above is assigned before the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, yet it meets every mask in executeBindings: 0x8 & 0xc, 0x8
                // & 0xa and 0x8 & 0x8 are all non-zero. The next pass therefore refreshes both
                // texts and the header value, and installs the text listeners.
                mDirtyFlags = 0x8L;
        }
        // The header is invalidated too, because its views are refreshed through executeBindingsOn
        // at the end of this binding's pass.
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
        if (headNavigationLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false, so a caller can tell the variable does not belong to this
        // layout; a wrong type for a known id fails at the cast.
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
        // The field is written before the bit is set, so the pass reads the new value; bit 0x2
        // passes the 0xa test and reaches the header.
        this.mHeadNavigation = HeadNavigation;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.headNavigation);
        super.requestRebind();
    }
    @Override
    public void setLoginInfo(@Nullable com.example.jsrouter.model.AccountSwitchModel LoginInfo) {
        // Bit 0x4 passes only the 0xc test, so the texts are refreshed but the listeners are not
        // installed again.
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
        // 0 means all properties changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 matches no mask in executeBindings, so it only keeps
                    // hasPendingBindings true until the next pass. That pass calls
                    // executeBindingsOn for the header regardless of flags. A change to a single
                    // property returns false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means a setter called during the pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.example.jsrouter.model.HeadNavigation headNavigation = mHeadNavigation;
        java.lang.String loginInfoLoginPassword = null;
        java.lang.String loginInfoLoginName = null;
        // Both variables are copied to locals once, so the whole pass works on one snapshot even
        // if a setter runs meanwhile.
        com.example.jsrouter.model.AccountSwitchModel loginInfo = mLoginInfo;

        if ((dirtyFlags & 0xcL) != 0) {



                // With a null model both strings stay null, and the fields below are given null
                // text.
                if (loginInfo != null) {
                    // read loginInfo.loginPassword
                    loginInfoLoginPassword = loginInfo.getLoginPassword();
                    // read loginInfo.loginName
                    loginInfoLoginName = loginInfo.getLoginName();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.headNavigationLayout.setHeadNavigation(headNavigation);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginName, loginInfoLoginName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginPassword, loginInfoLoginPassword);
        }
        // Runs only after a full invalidation and after the setText calls, so on the first pass
        // the model text is written before the inverse listeners are attached.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginPasswordandroidTextAttrChanged);
        }
        executeBindingsOn(headNavigationLayout);
    }
}
