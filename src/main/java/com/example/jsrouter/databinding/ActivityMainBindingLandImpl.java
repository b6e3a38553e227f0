/*
 * Binds the views of a main-screen layout to model objects, row handlers and observable lists, and
 * pushes their values into those views. Each variable setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. Observed models and lists also report later property changes
 * through onFieldChange, which sets narrower bits. executeBindings takes and clears those bits
 * under the object lock and recomputes only the derived values whose mask bits are set. It then
 * writes them to the views or hands lists to BindingAdapters.setItems, and last records what it
 * passed so the next pass can supply those as the old values.
 */
package com.example.jsrouter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jsrouter.BR;
import com.example.jsrouter.R;
import com.example.jsrouter.model.AdModel;
import com.example.jsrouter.model.Log;
import com.example.jsrouter.model.MainModel;
import com.example.jsrouter.model.Notice;
import com.example.jsrouter.model.Region;
import com.example.jsrouter.model.UserInfo;
import com.example.jsrouter.widget.AutoFlipTextView;
import com.example.jsrouter.widget.PointImageView;
import com.example.jsrouter.widget.TunnelClickSwitch;
import com.google.android.material.navigation.NavigationView;
import com.to.aboomy.pager2banner.Banner;

/**
 * Holds one view field of its own, mboundView12; every other view reaches the base class through
 * the super call in the private constructor.
 */
public class ActivityMainBindingLandImpl extends ActivityMainBinding  {

    /**
     * No other binding layouts are included, so mapBindings receives null here and
     * hasPendingBindings has only this object's flags to check.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that carry an id but no binding
     * expression; slots 0 to 12 hold the views that do bind.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 13 to 32 follow the 13 bound views, which is why the public constructor asks
        // mapBindings for 33 slots; each slot here must match the cast at that index in the
        // private constructor, e.g. slot 18 is cast to TunnelClickSwitch.
        sViewsWithIds.put(R.id.regionServerConnectState, 13);
        sViewsWithIds.put(R.id.vpn_info_panel, 14);
        sViewsWithIds.put(R.id.tunnel_list_item, 15);
        sViewsWithIds.put(R.id.tunnelServerItemRightArrows, 16);
        sViewsWithIds.put(R.id.showView, 17);
        sViewsWithIds.put(R.id.tunnelSwitch, 18);
        sViewsWithIds.put(R.id.tunnelSlideSwitchHint, 19);
        sViewsWithIds.put(R.id.freeAdLinearLayout, 20);
        sViewsWithIds.put(R.id.ad_view_container, 21);
        sViewsWithIds.put(R.id.menu, 22);
        sViewsWithIds.put(R.id.switchNodeRL, 23);
        sViewsWithIds.put(R.id.switchNode, 24);
        sViewsWithIds.put(R.id.switchNodeHint, 25);
        sViewsWithIds.put(R.id.toBBS, 26);
        sViewsWithIds.put(R.id.showNetworkConnectionStatus, 27);
        sViewsWithIds.put(R.id.tunnelPeerFlow, 28);
        sViewsWithIds.put(R.id.reportVPNError, 29);
        sViewsWithIds.put(R.id.navigationView, 30);
        sViewsWithIds.put(R.id.app_version, 31);
        sViewsWithIds.put(R.id.checkAppVersionButton, 32);
    }
    // views
    @NonNull
    private final View mboundView12;

    /**
     * Two-way path for tunnelMs: when the view's text changes, its current string is written into
     * the bound Region. executeBindings attaches it with setTextWatcher only on a full
     * invalidation, and it does nothing while no Region is bound.
     */
    private InverseBindingListener tunnelMsandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mRegion.getAnsweringTimeString()
            //         is mRegion.setAnsweringTimeString((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tunnelMs);
            // localize variables for thread safety
            // mRegion
            com.example.jsrouter.model.Region mRegion = ActivityMainBindingLandImpl.this.mRegion;
            // mRegion != null
            boolean mRegionJavaLangObjectNull = false;

            // Testing the local copy means the Region that is checked is the same one written to,
            // even if setRegion runs in between.
            mRegionJavaLangObjectNull = (mRegion != null);
            if (mRegionJavaLangObjectNull) {




                // If the Region then reports answeringTimeString as changed, onChangeRegion sets
                // bit 0x20000 and executeBindings writes the same string back to tunnelMs;
                // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged,
                // which ends that round trip.
                mRegion.setAnsweringTimeString(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // old values passed to the list adapters
    private ObservableArrayList<AdModel> mOldAds;
    /**
     * Values last given to BindingAdapters.setItems, one set per list view; executeBindings passes
     * them as the old arguments and overwrites them only at its end. Both ad lists share this
     * layout field, and each writes home_page_ad_list_item to it.
     */
    private int mOldAndroidLayoutHomePageAdListItem;
    private int mOldAndroidLayoutNoticeListItem;
    private ObservableServerRecyclerViewAdapter.RowConfigurationHandler mOldFreeAdRowAdHandler;
    private ObservableArrayList<AdModel> mOldFreeAds;
    /**
     * Holds the log row layout that isDebug chose on the last pass, so switching debug mode
     * reaches setItems as an old and new layout pair.
     */
    private int mOldIsDebugInt1AndroidLayoutVpnLogListItemDebugAndroidLayoutVpnLogListItem;
    private ObservableArrayList<Log> mOldLogs;
    private ObservableArrayList<Notice> mOldNotices;
    private ObservableServerRecyclerViewAdapter.RowConfigurationHandler mOldRowAdHandler;
    private ObservableServerRecyclerViewAdapter.RowConfigurationHandler mOldRowConfigurationHandler;
    private ObservableServerRecyclerViewAdapter.RowConfigurationHandler mOldRowLogHandler;

    /**
     * Receives the views mapBindings found, in slot order, and hands them to the base class in the
     * order its constructor expects; a change to the layout's ids must keep sViewsWithIds, these
     * casts and the 33-slot count in step.
     */
    private ActivityMainBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local observable ids, 0 to 6, that the setters register and
        // onFieldChange dispatches on.
        super(bindingComponent, root, 7
            , (Banner) bindings[10]
            , (LinearLayout) bindings[21]
            , (Banner) bindings[11]
            , (TextView) bindings[31]
            , (TextView) bindings[32]
            , (LinearLayout) bindings[20]
            , (RecyclerView) bindings[3]
            , (AppCompatImageView) bindings[8]
            , (DrawerLayout) bindings[0]
            , (ImageView) bindings[22]
            , (NavigationView) bindings[30]
            , (Banner) bindings[2]
            , (PointImageView) bindings[9]
            , (ProgressBar) bindings[6]
            , (TextView) bindings[13]
            , (AppCompatButton) bindings[29]
            , (ImageButton) bindings[27]
            , (ConstraintLayout) bindings[17]
            , (Button) bindings[24]
            , (TextView) bindings[25]
            , (ConstraintLayout) bindings[23]
            , (ImageButton) bindings[26]
            , (RelativeLayout) bindings[15]
            , (TextView) bindings[7]
            , (AutoFlipTextView) bindings[5]
            , (TextView) bindings[28]
            , (ImageView) bindings[16]
            , (ImageView) bindings[4]
            , (TextView) bindings[19]
            , (TunnelClickSwitch) bindings[18]
            , (ConstraintLayout) bindings[14]
            , (ImageView) bindings[1]
            );
        // Clears the tags through which mapBindings located the bound views.
        this.adCustomViewContainer.setTag(null);
        this.adViewPager2.setTag(null);
        this.logRecyclerView.setTag(null);
        this.logoOpa.setTag(null);
        this.masterDetailLayout.setTag(null);
        // Slot 12 is kept only in this class; executeBindings uses it as the unread indicator for
        // the user.
        this.mboundView12 = (View) bindings[12];
        this.mboundView12.setTag(null);
        this.noticeViewPager2.setTag(null);
        this.pointImage.setTag(null);
        this.progressBar.setTag(null);
        this.tunnelMs.setTag(null);
        this.tunnelName.setTag(null);
        this.tunnelServerRegionBanner.setTag(null);
        this.vpnOnlineStatusMap.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Marks everything dirty, so the first pass writes every view and attaches the tunnelMs
        // text watcher.
        invalidateAll();
    }

    public ActivityMainBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Locates the views first, then delegates to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x40000 is set, yet every mask in executeBindings includes it, so this
                // one bit forces a full rebind; the text-watcher step tests that bit alone and
                // therefore runs only after a full invalidation.
                mDirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed; executeBindings zeroes the flags at its
            // start.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches a BR variable id to its typed setter; a value of the wrong type fails with
        // ClassCastException at the cast.
        if (BR.ads == variableId) {
            setAds((ObservableArrayList<AdModel>) variable);
        }
        else if (BR.isDebug == variableId) {
            setIsDebug((java.lang.Integer) variable);
        }
        else if (BR.user == variableId) {
            setUser((com.example.jsrouter.model.UserInfo) variable);
        }
        else if (BR.mainModel == variableId) {
            setMainModel((com.example.jsrouter.model.MainModel) variable);
        }
        else if (BR.notices == variableId) {
            setNotices((ObservableArrayList<Notice>) variable);
        }
        else if (BR.rowConfigurationHandler == variableId) {
            setRowConfigurationHandler((ObservableServerRecyclerViewAdapter.RowConfigurationHandler) variable);
        }
        else if (BR.rowLogHandler == variableId) {
            setRowLogHandler((ObservableServerRecyclerViewAdapter.RowConfigurationHandler) variable);
        }
        else if (BR.freeAdRowAdHandler == variableId) {
            setFreeAdRowAdHandler((ObservableServerRecyclerViewAdapter.RowConfigurationHandler) variable);
        }
        else if (BR.logs == variableId) {
            setLogs((ObservableArrayList<Log>) variable);
        }
        else if (BR.freeAds == variableId) {
            setFreeAds((ObservableArrayList<AdModel>) variable);
        }
        else if (BR.region == variableId) {
            setRegion((com.example.jsrouter.model.Region) variable);
        }
        else if (BR.rowAdHandler == variableId) {
            setRowAdHandler((ObservableServerRecyclerViewAdapter.RowConfigurationHandler) variable);
        }
        else {
            // Returning false tells the caller this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAds(@Nullable ObservableArrayList<AdModel> Ads) {
        // Registers a listener on the list under local id 0, replacing any earlier registration,
        // so later mutations reach onFieldChange with that id; a null list just removes the
        // registration.
        updateRegistration(0, Ads);
        this.mAds = Ads;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ads);
        // Every setter ends this way: the field is written before its bit is set and a rebind
        // requested, so the pass that follows reads the new value.
        super.requestRebind();
    }
    @Override
    public void setIsDebug(@Nullable java.lang.Integer IsDebug) {
        // isDebug is not observed, unlike the models and lists, so a change takes effect only
        // through this setter. Bit 0x80 feeds the log mask 0x40290.
        this.mIsDebug = IsDebug;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.isDebug);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable com.example.jsrouter.model.UserInfo User) {
        // Local id 1; bit 0x2 appears in masks 0x41002, 0x42002 and 0x40002, so replacing the user
        // recomputes logo visibility, logo image and the unread indicator.
        updateRegistration(1, User);
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    @Override
    public void setMainModel(@Nullable com.example.jsrouter.model.MainModel MainModel) {
        // Local id 2; bit 0x4 is part of mask 0x44004, which reloads the map background.
        updateRegistration(2, MainModel);
        this.mMainModel = MainModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.mainModel);
        super.requestRebind();
    }
    @Override
    public void setNotices(@Nullable ObservableArrayList<Notice> Notices) {
        updateRegistration(3, Notices);
        this.mNotices = Notices;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.notices);
        super.requestRebind();
    }
    @Override
    public void setRowConfigurationHandler(@Nullable ObservableServerRecyclerViewAdapter.RowConfigurationHandler RowConfigurationHandler) {
        // Handlers are plain values, not observed; bit 0x100 is part of the notices mask 0x40108,
        // so a new handler re-runs setItems on noticeViewPager2.
        this.mRowConfigurationHandler = RowConfigurationHandler;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.rowConfigurationHandler);
        super.requestRebind();
    }
    @Override
    public void setRowLogHandler(@Nullable ObservableServerRecyclerViewAdapter.RowConfigurationHandler RowLogHandler) {
        // Bit 0x200 belongs to the log mask 0x40290 only.
        this.mRowLogHandler = RowLogHandler;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.rowLogHandler);
        super.requestRebind();
    }
    @Override
    public void setFreeAdRowAdHandler(@Nullable ObservableServerRecyclerViewAdapter.RowConfigurationHandler FreeAdRowAdHandler) {
        // Bit 0x400 belongs to the free-ads mask 0x40420.
        this.mFreeAdRowAdHandler = FreeAdRowAdHandler;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.freeAdRowAdHandler);
        super.requestRebind();
    }
    @Override
    public void setLogs(@Nullable ObservableArrayList<Log> Logs) {
        // Local id 4; bit 0x10 is in both 0x40290 and 0x40010, so new logs refresh the rows and
        // the list's visibility.
        updateRegistration(4, Logs);
        this.mLogs = Logs;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.logs);
        super.requestRebind();
    }
    @Override
    public void setFreeAds(@Nullable ObservableArrayList<AdModel> FreeAds) {
        updateRegistration(5, FreeAds);
        this.mFreeAds = FreeAds;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.freeAds);
        super.requestRebind();
    }
    @Override
    public void setRegion(@Nullable com.example.jsrouter.model.Region Region) {
        // Local id 6; bit 0x40 is in every region mask, so a new Region refreshes name, icon,
        // progress, visibility and latency text.
        updateRegistration(6, Region);
        this.mRegion = Region;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.region);
        super.requestRebind();
    }
    @Override
    public void setRowAdHandler(@Nullable ObservableServerRecyclerViewAdapter.RowConfigurationHandler RowAdHandler) {
        // Bit 0x800 belongs to the ads mask 0x40801.
        this.mRowAdHandler = RowAdHandler;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.rowAdHandler);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index the setters passed to updateRegistration; returning true makes
        // the base class schedule a rebind, false ignores the change. An id outside 0 to 6 falls
        // through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeAds((ObservableArrayList<AdModel>) object, fieldId);
            case 1 :
                return onChangeUser((com.example.jsrouter.model.UserInfo) object, fieldId);
            case 2 :
                return onChangeMainModel((com.example.jsrouter.model.MainModel) object, fieldId);
            case 3 :
                return onChangeNotices((ObservableArrayList<Notice>) object, fieldId);
            case 4 :
                return onChangeLogs((ObservableArrayList<Log>) object, fieldId);
            case 5 :
                return onChangeFreeAds((ObservableArrayList<AdModel>) object, fieldId);
            case 6 :
                return onChangeRegion((com.example.jsrouter.model.Region) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole object changed
    private boolean onChangeAds(ObservableArrayList<AdModel> Ads, int fieldId) {
        // An ObservableArrayList reports content changes with BR._all, so adding or removing an ad
        // marks bit 0x1 and setItems runs again for adViewPager2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUser(com.example.jsrouter.model.UserInfo User, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.type) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.userTypeImage) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainModel(com.example.jsrouter.model.MainModel MainModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.mapState) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNotices(ObservableArrayList<Notice> Notices, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLogs(ObservableArrayList<Log> Logs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFreeAds(ObservableArrayList<AdModel> FreeAds, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegion(com.example.jsrouter.model.Region Region, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.progress) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.autoAllot) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.answeringTimeString) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a change arriving during this pass sets fresh
            // bits and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so every view in this pass sees the same values even
        // if a setter runs meanwhile.
        ObservableArrayList<AdModel> ads = mAds;
        java.lang.Integer isDebug = mIsDebug;
        com.example.jsrouter.model.UserInfo user = mUser;
        com.example.jsrouter.model.MainModel mainModel = mMainModel;
        ObservableArrayList<Notice> notices = mNotices;
        ObservableServerRecyclerViewAdapter.RowConfigurationHandler rowConfigurationHandler = mRowConfigurationHandler;
        ObservableServerRecyclerViewAdapter.RowConfigurationHandler rowLogHandler = mRowLogHandler;
        ObservableServerRecyclerViewAdapter.RowConfigurationHandler freeAdRowAdHandler = mFreeAdRowAdHandler;
        ObservableArrayList<Log> logs = mLogs;
        ObservableArrayList<AdModel> freeAds = mFreeAds;
        com.example.jsrouter.model.Region region = mRegion;
        ObservableServerRecyclerViewAdapter.RowConfigurationHandler rowAdHandler = mRowAdHandler;
        int logItemLayout = 0;
        int logsVisibility = 0;
        int logoVisibility = 0;
        int pointImageVisibility = 0;
        int userTypeImage = 0;
        int unreadVisibility = 0;
        int mapState = 0;
        java.lang.String regionName = null;
        java.lang.String regionIcon = null;
        int regionProgress = 0;
        int autoAllotVisibility = 0;
        java.lang.String answeringTimeString = null;

        // 0x40290 covers invalidation, isDebug, rowLogHandler and logs. Worked case: setIsDebug(1)
        // sets 0x80, 0x80 & 0x40290 is nonzero, and the log layout becomes
        // vpn_log_list_item_debug; a null isDebug unboxes to 0 and picks vpn_log_list_item.
        if (((dirtyFlags & 0x40290L) != 0)) {
            // read isDebug == 1
            boolean debugLogs = androidx.databinding.ViewDataBinding.safeUnbox(isDebug) == 1;
            if (debugLogs) {
                    dirtyFlags |= 0x10000000L;
            }
            else {
                    dirtyFlags |= 0x8000000L;
            }
            logItemLayout = debugLogs ? R.layout.vpn_log_list_item_debug : R.layout.vpn_log_list_item;

            // Visibility depends only on logs, so an isDebug or handler change skips this; a null
            // list counts as size 0 and gives GONE.
            if (((dirtyFlags & 0x40010L) != 0)) {
                // read logs.size() > 0
                boolean hasLogs = (logs != null ? logs.size() : 0) > 0;
                if (hasLogs) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
                logsVisibility = hasLogs ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }

        if (((dirtyFlags & 0x43002L) != 0)) {
            if (((dirtyFlags & 0x41002L) != 0)) {
                // read user.getType() == 1
                boolean userTypeIsVip = androidx.databinding.ViewDataBinding.safeUnbox(user != null ? user.getType() : null) == 1;
                if (userTypeIsVip) {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x800000L;
                }
                // A null user or null type unboxes to 0, so not type 1: logoOpa is hidden and
                // pointImage shown; type 1 swaps the two.
                logoVisibility = userTypeIsVip ? android.view.View.VISIBLE : android.view.View.GONE;
                pointImageVisibility = userTypeIsVip ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // With a null user, userTypeImage stays 0, and 0 is still passed to the image loader.
            if (((dirtyFlags & 0x42002L) != 0) && user != null) {
                // read user.getUserTypeImage()
                userTypeImage = user.getUserTypeImage();
            }
            if (((dirtyFlags & 0x40002L) != 0)) {
                // read user.unreadCount > 0
                boolean hasUnread = (user != null ? user.getUnreadCount() : 0L) > 0L;
                if (hasUnread) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
                unreadVisibility = hasUnread ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }

        // With a null mainModel, mapState stays 0, and 0 is still passed to loadMapBackground.
        if (((dirtyFlags & 0x44004L) != 0) && mainModel != null) {
            // read mainModel.getMapState()
            mapState = mainModel.getMapState();
        }

        // 0x78040 joins invalidation, the whole region and its three observed properties; each
        // inner mask narrows to one of them.
        if (((dirtyFlags & 0x78040L) != 0)) {
            // With a null region, name and icon stay null and are still written to the views.
            if (((dirtyFlags & 0x40040L) != 0) && region != null) {
                regionName = region.getRegionName();
                regionIcon = region.getRegionIcon();
            }
            // A null region leaves regionProgress at 0, which is still written to the progress
            // bar.
            if (((dirtyFlags & 0x48040L) != 0) && region != null) {
                regionProgress = region.getProgress();
            }
            if (((dirtyFlags & 0x50040L) != 0)) {
                // A null region counts as not auto-allotted, so the progress bar and tunnelMs stay
                // visible.
                boolean autoAllot = region != null ? region.getAutoAllot() : false;
                if (autoAllot) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
                // the progress and latency views are hidden while the region is picked automatically
                autoAllotVisibility = autoAllot ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // A null region leaves answeringTimeString null, and setText still writes it.
            if (((dirtyFlags & 0x60040L) != 0) && region != null) {
                answeringTimeString = region.getAnsweringTimeString();
            }
        }

        // Each list mask is kept in a local so the same test drives both the setItems call and the
        // old-value update at the end; 0x40420 is invalidation, freeAdRowAdHandler and freeAds.
        long freeAdsDirty = dirtyFlags & 0x40420L;
        if (freeAdsDirty != 0) {
            // setItems receives the previous list, layout and handler beside the new ones; those
            // old fields still hold the last pass's values here.
            BindingAdapters.setItems(this.adCustomViewContainer, mOldFreeAds, mOldAndroidLayoutHomePageAdListItem,
                    mOldFreeAdRowAdHandler, freeAds, R.layout.home_page_ad_list_item, freeAdRowAdHandler);
        }
        // 0x40801 is invalidation, rowAdHandler and ads.
        long adsDirty = dirtyFlags & 0x40801L;
        if (adsDirty != 0) {
            BindingAdapters.setItems(this.adViewPager2, mOldAds, mOldAndroidLayoutHomePageAdListItem, mOldRowAdHandler,
                    ads, R.layout.home_page_ad_list_item, rowAdHandler);
        }
        // Same mask as the logsVisibility computation, so the value written here was always
        // computed in this pass.
        if (((dirtyFlags & 0x40010L) != 0)) {
            this.logRecyclerView.setVisibility(logsVisibility);
        }
        // The mask equals the one guarding the log layout choice, so setItems never receives the
        // default layout 0.
        long logsDirty = dirtyFlags & 0x40290L;
        if (logsDirty != 0) {
            BindingAdapters.setItems(this.logRecyclerView, mOldLogs,
                    mOldIsDebugInt1AndroidLayoutVpnLogListItemDebugAndroidLayoutVpnLogListItem, mOldRowLogHandler,
                    logs, logItemLayout, rowLogHandler);
        }
        // The two visibilities are opposite, so exactly one of logoOpa and pointImage shows.
        if (((dirtyFlags & 0x41002L) != 0)) {
            this.logoOpa.setVisibility(logoVisibility);
            this.pointImage.setVisibility(pointImageVisibility);
        }
        // Reloads only on userTypeImage, a user change or full invalidation; a type change alone
        // leaves the image as it is.
        if (((dirtyFlags & 0x42002L) != 0)) {
            BindingAdapters.loadTunnelServerRegionImage(this.logoOpa, userTypeImage);
        }
        if (((dirtyFlags & 0x40002L) != 0)) {
            this.mboundView12.setVisibility(unreadVisibility);
        }
        // 0x40108 is invalidation, rowConfigurationHandler and notices, bound with
        // notice_list_item.
        long noticesDirty = dirtyFlags & 0x40108L;
        if (noticesDirty != 0) {
            BindingAdapters.setItems(this.noticeViewPager2, mOldNotices, mOldAndroidLayoutNoticeListItem,
                    mOldRowConfigurationHandler, notices, R.layout.notice_list_item, rowConfigurationHandler);
        }
        if (((dirtyFlags & 0x48040L) != 0)) {
            this.progressBar.setProgress(regionProgress);
        }
        if (((dirtyFlags & 0x50040L) != 0)) {
            this.progressBar.setVisibility(autoAllotVisibility);
            this.tunnelMs.setVisibility(autoAllotVisibility);
        }
        // On the first pass this text is set before the watcher in the next step is attached, so
        // that initial write does not echo back into the Region.
        if (((dirtyFlags & 0x60040L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tunnelMs, answeringTimeString);
        }
        // Bit 0x40000 comes only from invalidateAll, so the watcher is attached once per full
        // invalidation, not on each region change.
        if (((dirtyFlags & 0x40000L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tunnelMs, null, null, null, tunnelMsandroidTextAttrChanged);
        }
        // Name and banner image refresh together, only on a whole-region change or full
        // invalidation.
        if (((dirtyFlags & 0x40040L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tunnelName, regionName);
            BindingAdapters.loadTunnelServerRegionImage(this.tunnelServerRegionBanner, regionIcon);
        }
        if (((dirtyFlags & 0x44004L) != 0)) {
            BindingAdapters.loadMapBackground(this.vpnOnlineStatusMap, mapState);
        }
        // Old values are stored only after every setItems call above, so each call saw the
        // previous pass's values; a list whose mask was clear keeps its old record.
        if (freeAdsDirty != 0) {
            this.mOldFreeAds = freeAds;
            this.mOldAndroidLayoutHomePageAdListItem = R.layout.home_page_ad_list_item;
            this.mOldFreeAdRowAdHandler = freeAdRowAdHandler;
        }
        if (adsDirty != 0) {
            this.mOldAds = ads;
            this.mOldAndroidLayoutHomePageAdListItem = R.layout.home_page_ad_list_item;
            this.mOldRowAdHandler = rowAdHandler;
        }
        if (logsDirty != 0) {
            this.mOldLogs = logs;
            this.mOldIsDebugInt1AndroidLayoutVpnLogListItemDebugAndroidLayoutVpnLogListItem = logItemLayout;
            this.mOldRowLogHandler = rowLogHandler;
        }
        if (noticesDirty != 0) {
            this.mOldNotices = notices;
            this.mOldAndroidLayoutNoticeListItem = R.layout.notice_list_item;
            this.mOldRowConfigurationHandler = rowConfigurationHandler;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;


}
