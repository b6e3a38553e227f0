/*
 * Binds the landscape account form: a header include, five editable text fields, a device-id label
 * and an old-password section to an AccountBindingModel and a HeadNavigation. Setters store a
 * variable, set a bit in mDirtyFlags and request a rebind. executeBindings then takes a snapshot
 * of those bits and writes only the affected views. The inverse listeners copy each edit back into
 * the model. Bit 0x8 means "everything", so the first pass after construction also attaches the
 * text watchers. The included header binding is invalidated, given the lifecycle owner and
 * executed together with this one, so both stay in step.
 */
package com.example.jsrouter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.jsrouter.BR;
import com.example.jsrouter.R;

/**
 * Landscape binding for account_binding_layout; the same slots as the portrait one.
 */
public class AccountBindingLayoutBindingLandImpl extends AccountBindingLayoutBinding {

    /**
     * Describes the 16-slot binding array: the head_navigation_layout include sits inside the root
     * view (slot 0), and its binding is stored in slot 8.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions, placed in slots 9–15. Together with the
     * tagged views in slots 0–7 and the include in slot 8, they fill all 16 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"head_navigation_layout"},
            new int[] {8},
            new int[] {R.layout.head_navigation_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loginInputLayout, 9);
        sViewsWithIds.put(R.id.deviceName, 10);
        sViewsWithIds.put(R.id.loginNameTextInputLayout, 11);
        sViewsWithIds.put(R.id.emailTextInputLayout, 12);
        sViewsWithIds.put(R.id.loginPasswordTextInputLayout, 13);
        sViewsWithIds.put(R.id.loginPasswordTextInputLayout2, 14);
        sViewsWithIds.put(R.id.bindingButton, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener emailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the user edits the email field: it reads the field's current text and writes
        // it into the model. If no model is set, the edit is dropped and the field keeps its text.
        @Override
        public void onChange() {
            // Inverse of mLoginInfo.email
            //         is mLoginInfo.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            com.example.jsrouter.model.AccountBindingModel loginInfo = mLoginInfo;
            // mLoginInfo != null
            boolean mLoginInfoJavaLangObjectNull = false;
            // The null check and the setter call use the same local reference, so a model swapped
            // in by setLoginInfo between the two steps cannot cause a null call.
            mLoginInfoJavaLangObjectNull = (loginInfo) != (null);
            if (mLoginInfoJavaLangObjectNull) {
                loginInfo.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for the login name field; the text goes to setLoginName, and nothing happens
     * without a model.
     */
    private androidx.databinding.InverseBindingListener loginNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mLoginInfo.loginName
            //         is mLoginInfo.setLoginName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginName);
            // localize variables for thread safety
            com.example.jsrouter.model.AccountBindingModel loginInfo = mLoginInfo;
            // mLoginInfo != null
            boolean mLoginInfoJavaLangObjectNull = false;
            mLoginInfoJavaLangObjectNull = (loginInfo) != (null);
            if (mLoginInfoJavaLangObjectNull) {
                loginInfo.setLoginName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for the first password field, written through setLoginPassword.
     */
    private androidx.databinding.InverseBindingListener loginPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mLoginInfo.loginPassword
            //         is mLoginInfo.setLoginPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginPassword);
            // localize variables for thread safety
            com.example.jsrouter.model.AccountBindingModel loginInfo = mLoginInfo;
            // mLoginInfo != null
            boolean mLoginInfoJavaLangObjectNull = false;
            mLoginInfoJavaLangObjectNull = (loginInfo) != (null);
            if (mLoginInfoJavaLangObjectNull) {
                loginInfo.setLoginPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for the repeat password field, written through setLoginPassword2.
     */
    private androidx.databinding.InverseBindingListener loginPassword2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mLoginInfo.loginPassword2
            //         is mLoginInfo.setLoginPassword2((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginPassword2);
            // localize variables for thread safety
            com.example.jsrouter.model.AccountBindingModel loginInfo = mLoginInfo;
            // mLoginInfo != null
            boolean mLoginInfoJavaLangObjectNull = false;
            mLoginInfoJavaLangObjectNull = (loginInfo) != (null);
            if (mLoginInfoJavaLangObjectNull) {
                loginInfo.setLoginPassword2(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for the old password field, written through setOldPassword; that field's layout
     * may be hidden for new users, but the listener is attached regardless.
     */
    private androidx.databinding.InverseBindingListener oldPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mLoginInfo.oldPassword
            //         is mLoginInfo.setOldPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(oldPassword);
            // localize variables for thread safety
            com.example.jsrouter.model.AccountBindingModel loginInfo = mLoginInfo;
            // mLoginInfo != null
            boolean mLoginInfoJavaLangObjectNull = false;
            mLoginInfoJavaLangObjectNull = (loginInfo) != (null);
            if (mLoginInfoJavaLangObjectNull) {
                loginInfo.setOldPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Holds the pending-change bits listed in the flag mapping at the end of the class. It starts
     * at all ones and is replaced with 0x8 by the constructor's invalidateAll call.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills the 16-slot array using the layout's binding tags,
     * sIncludes and sViewsWithIds, then hands the array to the private constructor.
     */
    public AccountBindingLayoutBindingLandImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private AccountBindingLayoutBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the header binding is observed, as
        // field 0. The array slots are passed in the base constructor's parameter order, for
        // example email from slot 3 and loginName from slot 2.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.example.jsrouter.databinding.HeadNavigationLayoutBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            );
        // Clears the tags that the mapping step used to find these bound views.
        this.email.setTag(null);
        // Registers the included header binding, so its changes come back through onFieldChange as
        // local field 0.
        setContainedBinding(this.headNavigationLayout);
        this.loginName.setTag(null);
        this.loginPassword.setTag(null);
        this.loginPassword2.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.oldPassword.setTag(null);
        this.oldPasswordTextInputLayout.setTag(null);
        // Links this binding to the root view so the framework can look it up from that view
        // later.
        setRootTag(root);
        // Forces the first executeBindings to fill every view and attach the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because 0x8 alone already satisfies every mask that
                // executeBindings tests (0xc, 0x8 and 0xa), so any earlier bits add nothing.
                mDirtyFlags = 0x8L;
        }
        // The header has its own dirty state, so it must be invalidated separately.
        headNavigationLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits first, then the header's; either one pending makes the
        // whole binding pending.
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
        // Returns false for an id this layout does not declare, so a generic caller can tell the
        // variable was not applied.
        boolean variableSet = true;
        if (BR.headNavigation == variableId) {
            setHeadNavigation((com.example.jsrouter.model.HeadNavigation) variable);
        }
        else if (BR.loginInfo == variableId) {
            setLoginInfo((com.example.jsrouter.model.AccountBindingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHeadNavigation(@Nullable com.example.jsrouter.model.HeadNavigation HeadNavigation) {
        // Sets bit 0x2, which executeBindings matches only with the 0xa mask. So a new header
        // model updates the include and leaves the text fields untouched.
        this.mHeadNavigation = HeadNavigation;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.headNavigation);
        super.requestRebind();
    }
    public void setLoginInfo(@Nullable com.example.jsrouter.model.AccountBindingModel LoginInfo) {
        // Sets bit 0x4. In executeBindings, 0x4 matches 0xc (texts and visibility refresh) but not
        // 0x8 (watchers) or 0xa (header). For example, a new model rewrites all six texts and
        // nothing else.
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
        // Passes the same owner to the included header binding, so both bindings use one
        // lifecycle.
        headNavigationLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, as set by the 1 passed to the base
        // constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeHeadNavigationLayout((com.example.jsrouter.databinding.HeadNavigationLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeadNavigationLayout(com.example.jsrouter.databinding.HeadNavigationLayoutBinding HeadNavigationLayout, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) marks bit 0x1 and returns true. Any other field
            // id is ignored and returns false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them under the lock, so bits set while the views are being
        // written are kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mLoginInfoEmail = null;
        java.lang.String mLoginInfoLoginName = null;
        java.lang.String mLoginInfoLoginPassword = null;
        java.lang.String mLoginInfoLoginPassword2 = null;
        java.lang.String mLoginInfoDeviceId = null;
        int loginInfoOldPasswordTextInputLayoutAndroidVisibilityVISIBLE = 0;
        java.lang.String mLoginInfoOldPassword = null;
        boolean loginInfoNewUser = false;
        com.example.jsrouter.model.HeadNavigation headNavigation = mHeadNavigation;
        com.example.jsrouter.model.AccountBindingModel loginInfo = mLoginInfo;

        // Model reads are needed when the model was replaced (0x4) or on a full refresh (0x8).
        if ((dirtyFlags & 0xcL) != 0) {

                // With a null model, every string stays null and newUser stays false, so the
                // fields are cleared and the old password section stays visible.
                if (loginInfo != null) {
                    // read loginInfo.newUser
                    loginInfoNewUser = loginInfo.isNewUser();
                    // read loginInfo.oldPassword
                    mLoginInfoOldPassword = loginInfo.getOldPassword();
                    // read loginInfo.loginPassword
                    mLoginInfoLoginPassword = loginInfo.getLoginPassword();
                    // read loginInfo.deviceId
                    mLoginInfoDeviceId = loginInfo.getDeviceId();
                    // read loginInfo.loginName
                    mLoginInfoLoginName = loginInfo.getLoginName();
                    // read loginInfo.email
                    mLoginInfoEmail = loginInfo.getEmail();
                    // read loginInfo.loginPassword2
                    mLoginInfoLoginPassword2 = loginInfo.getLoginPassword2();
                }
            // Records which branch of the newUser condition was taken in the local bits: 0x20 for
            // a new user, 0x10 otherwise.
            if((dirtyFlags & 0xcL) != 0) {
                if(loginInfoNewUser) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read loginInfo.newUser ? View.GONE : View.VISIBLE
                loginInfoOldPasswordTextInputLayoutAndroidVisibilityVISIBLE = ((loginInfoNewUser) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: when newUser is true, oldPasswordTextInputLayout is set to GONE; when it is
        // false or there is no model, it is set to VISIBLE.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, mLoginInfoEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginName, mLoginInfoLoginName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginPassword, mLoginInfoLoginPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginPassword2, mLoginInfoLoginPassword2);
            // The device id goes to a plain TextView that has no inverse listener, so it is
            // display-only.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mLoginInfoDeviceId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.oldPassword, mLoginInfoOldPassword);
            this.oldPasswordTextInputLayout.setVisibility(loginInfoOldPasswordTextInputLayoutAndroidVisibilityVISIBLE);
        }
        // Watchers are attached only on a full refresh, normally once after construction. They are
        // not attached again when the model changes, because each listener reads mLoginInfo at the
        // time of the edit.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginPassword2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginPassword2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.oldPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, oldPasswordandroidTextAttrChanged);
        }
        // 0xa combines a new header model (0x2) with a full refresh (0x8).
        if ((dirtyFlags & 0xaL) != 0) {

            this.headNavigationLayout.setHeadNavigation(headNavigation);
        }
        // Runs the header's pending bindings in the same pass, so the include never lags behind
        // this layout.
        executeBindingsOn(headNavigationLayout);
    }
    /* flag mapping
        flag 0 (0x1L): headNavigationLayout
        flag 1 (0x2L): headNavigation
        flag 2 (0x4L): loginInfo
        flag 3 (0x8L): null
        flag 4 (0x10L): loginInfo.newUser ? View.GONE : View.VISIBLE
        flag 5 (0x20L): loginInfo.newUser ? View.GONE : View.VISIBLE
    flag mapping end*/
}
