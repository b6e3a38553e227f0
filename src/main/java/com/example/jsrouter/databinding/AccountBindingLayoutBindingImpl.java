/*
 * Pushes AccountBindingModel values into the account form and writes edits in the form back to the
 * model, so the text fields are two-way bound. It also passes a HeadNavigation value to an
 * included header binding. The two setters and invalidateAll record work as bits in mDirtyFlags
 * and then request a rebind. executeBindings takes and clears those bits, then runs only the
 * groups whose mask matches: 0xc for model values, 0x8 for text watchers, and 0xa for the header.
 * The included header binding is invalidated, given the lifecycle owner and executed along with
 * this one, and it counts toward hasPendingBindings.
 */
package com.example.jsrouter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.jsrouter.BR;
import com.example.jsrouter.R;

/**
 * Concrete binding that resolves views by slot index from the inflated tree and implements the
 * abstract variable setters.
 */
public class AccountBindingLayoutBindingImpl extends AccountBindingLayoutBinding {

    /**
     * This describes the single include. The header layout sits inside the root view (slot 0), and
     * its binding is placed in slot 8 of the bindings array.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * This maps view ids to slots 9–15. These are the views with no bound expressions, so they are
     * found by id rather than by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 16 here must equal the slot count passed to mapBindings (slots 0 through 15).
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
    /**
     * Slot 1 is a TextView that shows the model's deviceId. It is display-only and has no inverse
     * listener.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener emailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mLoginInfo.email
            //         is mLoginInfo.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            com.example.jsrouter.model.AccountBindingModel loginInfo = mLoginInfo;
            // mLoginInfo != null
            boolean mLoginInfoJavaLangObjectNull = false;
            // mLoginInfo.setEmail(callbackArg_0)
            mLoginInfoJavaLangObjectNull = (loginInfo) != (null);
            // With no model set, the typed text is kept only in the view and nothing is stored.
            if (mLoginInfoJavaLangObjectNull) {
                loginInfo.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back pattern as for email, applied to the loginName field and setLoginName.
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
            // mLoginInfo.setLoginName(callbackArg_0)
            mLoginInfoJavaLangObjectNull = (loginInfo) != (null);
            if (mLoginInfoJavaLangObjectNull) {
                loginInfo.setLoginName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back pattern, applied to the loginPassword field and setLoginPassword.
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
            // mLoginInfo.setLoginPassword(callbackArg_0)
            mLoginInfoJavaLangObjectNull = (loginInfo) != (null);
            if (mLoginInfoJavaLangObjectNull) {
                loginInfo.setLoginPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back pattern, applied to the loginPassword2 field and setLoginPassword2.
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
            // mLoginInfo.setLoginPassword2(callbackArg_0)
            mLoginInfoJavaLangObjectNull = (loginInfo) != (null);
            if (mLoginInfoJavaLangObjectNull) {
                loginInfo.setLoginPassword2(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back pattern, applied to the oldPassword field and setOldPassword.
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
            // mLoginInfo.setOldPassword(callbackArg_0)
            mLoginInfoJavaLangObjectNull = (loginInfo) != (null);
            if (mLoginInfoJavaLangObjectNull) {
                loginInfo.setOldPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * This starts with every bit set. The constructor's invalidateAll then replaces it with
     * exactly 0x8.
     */
    private long mDirtyFlags = -1L;

    public AccountBindingLayoutBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 16-slot array. It uses binding tags for bound
        // views, sIncludes for the header, and sViewsWithIds for the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private AccountBindingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because the only observed local field is the included header
        // binding, which has localFieldId 0. The slot numbers must match the map above, for
        // example email is 3, oldPasswordTextInputLayout is 4 and bindingButton is 15.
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
        // Each bound view's tag is cleared once the view has been resolved into its slot.
        this.email.setTag(null);
        // This registers the included header binding as a child of this binding, so it is bound as
        // part of this one.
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
        // This stores this binding on the root view, so later lookups from the view can find it.
        setRootTag(root);
        // This schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone reaches every group. 0x8&0xc, 0x8&0x8 and 0x8&0xa are all non-zero, so
                // a full pass re-reads the model, reattaches the watchers and re-sends
                // headNavigation.
                mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too, so it rebinds completely on the same pass.
        headNavigationLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means either this binding has unapplied bits or the included header binding
            // still has its own pending work.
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
        this.mHeadNavigation = HeadNavigation;
        synchronized(this) {
            // Bit 0x2 is caught by the 0xa mask, so only the header binding is updated for this
            // change.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.headNavigation);
        super.requestRebind();
    }
    public void setLoginInfo(@Nullable com.example.jsrouter.model.AccountBindingModel LoginInfo) {
        this.mLoginInfo = LoginInfo;
        synchronized(this) {
            // Bit 0x4 is caught by the 0xc mask, which reapplies all model text and the
            // old-password visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.loginInfo);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same lifecycle owner is forwarded so that the included header observes with this
        // binding's owner.
        headNavigationLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the header binding, is observed. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeadNavigationLayout((com.example.jsrouter.databinding.HeadNavigationLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeadNavigationLayout(com.example.jsrouter.databinding.HeadNavigationLayoutBinding HeadNavigationLayout, int fieldId) {
        switch (fieldId) {
            // Only the whole-object notification marks bit 0x1 and returns true to trigger a
            // rebind. 0x1 matches none of the masks in executeBindings, so the header's own work
            // runs only through executeBindingsOn.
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
        // Taking and clearing the flags under the lock means a setter call during this pass sets
        // fresh bits for the next pass instead of being lost.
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

        // This mask is true when the model changed (0x4) or on a full pass (0x8).
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null model, every string stays null and newUser stays false, so the
                // old-password layout is made visible.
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
            // The newUser result is recorded as bit 0x20 or 0x10 in the local copy only.
            // mDirtyFlags is not touched.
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
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, mLoginInfoEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginName, mLoginInfoLoginName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginPassword, mLoginInfoLoginPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginPassword2, mLoginInfoLoginPassword2);
            // The device id goes to a plain TextView. Edits here have no path back to the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mLoginInfoDeviceId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.oldPassword, mLoginInfoOldPassword);
            this.oldPasswordTextInputLayout.setVisibility(loginInfoOldPasswordTextInputLayoutAndroidVisibilityVISIBLE);
        }
        // Watchers are attached only on a pass that includes 0x8, which only invalidateAll sets.
        // The setters alone never reattach them.
        if ((dirtyFlags & 0x8L) != 0) {

            // Only the inverse listener is supplied. The three nulls leave the before, on and
            // after text callbacks unset.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginPassword2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginPassword2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.oldPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, oldPasswordandroidTextAttrChanged);
        }
        // The header gets the value when headNavigation changed (0x2) or on a full pass (0x8). A
        // null headNavigation is passed through as is.
        if ((dirtyFlags & 0xaL) != 0) {

            this.headNavigationLayout.setHeadNavigation(headNavigation);
        }
        // This runs last and unconditionally, so the included header applies its pending changes
        // after this binding's own views are set.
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
