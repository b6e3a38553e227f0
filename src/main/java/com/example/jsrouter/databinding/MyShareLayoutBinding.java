/*
 * Declares the view references, the bindable user and the static factories for the my_share_layout
 * layout, and leaves change tracking to concrete subclasses. Callers inflate or bind through the
 * static methods and then supply data with setUser. The shown subclasses store the user in mUser,
 * and getUser reads it back.
 */
package com.example.jsrouter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.example.jsrouter.R;

public abstract class MyShareLayoutBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Each view field is final and set once in the constructor, so it always refers to the view
     * found when the binding was created.
     */
    @NonNull
    public final android.widget.TextView MyInviteCodeTab;
    @NonNull
    public final android.widget.ImageView backOff;
    @NonNull
    public final android.widget.Button copyButton;
    @NonNull
    public final android.widget.Button importInviteCodeButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout importInviteCodeLayout;
    @NonNull
    public final android.widget.TextView importInviteCodeTab;
    @NonNull
    public final android.widget.Button inviteButton;
    @NonNull
    public final android.widget.TextView inviteContent;
    @NonNull
    public final android.widget.TextView inviteTab;
    @NonNull
    public final android.widget.Button pointButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout shareLayout;
    @Bindable
    protected com.example.jsrouter.model.UserInfo mUser;

    protected MyShareLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView MyInviteCodeTab
        , android.widget.ImageView backOff
        , android.widget.Button copyButton
        , android.widget.Button importInviteCodeButton
        , androidx.constraintlayout.widget.ConstraintLayout importInviteCodeLayout
        , android.widget.TextView importInviteCodeTab
        , android.widget.Button inviteButton
        , android.widget.TextView inviteContent
        , android.widget.TextView inviteTab
        , android.widget.Button pointButton
        , androidx.constraintlayout.widget.ConstraintLayout shareLayout
    ) {
        // _localFieldCount sizes the base class's table of observed fields; both shown subclasses
        // pass 1, for the user.
        super(_bindingComponent, _root, _localFieldCount);
        this.MyInviteCodeTab = MyInviteCodeTab;
        this.backOff = backOff;
        this.copyButton = copyButton;
        this.importInviteCodeButton = importInviteCodeButton;
        this.importInviteCodeLayout = importInviteCodeLayout;
        this.importInviteCodeTab = importInviteCodeTab;
        this.inviteButton = inviteButton;
        this.inviteContent = inviteContent;
        this.inviteTab = inviteTab;
        this.pointButton = pointButton;
        this.shareLayout = shareLayout;
    }
    /**
     * The shown implementations also register the user for change callbacks and schedule a rebind;
     * assigning mUser alone would not update the views.
     */
    public abstract void setUser(@Nullable com.example.jsrouter.model.UserInfo User);

    @Nullable
    public com.example.jsrouter.model.UserInfo getUser() {
        return mUser;
    }

    @NonNull
    public static MyShareLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Each overload without a component passes DataBindingUtil's default component, and the
        // deprecated overloads that take a component do the work.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MyShareLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.my_share_layout and returns the binding that the data
        // binding library creates for the inflated layout. With attachToRoot false, root only
        // supplies layout params and the view is not added to it.
        return androidx.databinding.ViewDataBinding.<MyShareLayoutBinding>inflateInternal(inflater, R.layout.my_share_layout, root, attachToRoot, component);
    }
    @NonNull
    public static MyShareLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MyShareLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the view is created detached and its root
        // layout params are not resolved against a parent.
        return androidx.databinding.ViewDataBinding.<MyShareLayoutBinding>inflateInternal(inflater, R.layout.my_share_layout, null, false, component);
    }
    @NonNull
    public static MyShareLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MyShareLayoutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds to a view that is already inflated instead of inflating one; the cast assumes the
        // view came from my_share_layout.
        return (MyShareLayoutBinding)bind(component, view, R.layout.my_share_layout);
    }
}
