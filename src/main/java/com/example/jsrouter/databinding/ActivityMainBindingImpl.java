/*
 * Connects the main screen's views to its model objects and lists, finding the views once and
 * keeping twelve bindable variables that are pushed into those views on each rebind. Setters and
 * observable callbacks only record what changed as bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the object lock, reads the variables and
 * updates only the views whose bit masks match. The four list-backed views get both the previous
 * and the new list, item layout and row handler, and the previous ones are kept in the mOld fields
 * between rebinds. One reverse path copies the tunnelMs text back into the bound region's
 * answering time string.
 */
package com.example.jsrouter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.example.jsrouter.BR;
import com.example.jsrouter.R;
import com.example.jsrouter.model.AdModel;
import com.example.jsrouter.model.Log;
import com.example.jsrouter.model.MainModel;
import com.example.jsrouter.model.Notice;
import com.example.jsrouter.model.Region;
import com.example.jsrouter.model.UserInfo;

/**
 * The view fields and the m-prefixed variable fields written here are not declared in this class,
 * so they come from ActivityMainBinding, whose constructor receives the views in a fixed order.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that are only looked up, not bound by expressions, to slots 13 to 32
     * of the bindings array. The bound views fill slots 0 to 12, and those are the ones whose tags
     * the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match the index cast in the private constructor, for example
        // slot 15 is the LinearLayout passed as the second view.
        sViewsWithIds.put(R.id.regionServerConnectState, 13);
        sViewsWithIds.put(R.id.freeAdLinearLayout, 14);
        sViewsWithIds.put(R.id.ad_view_container, 15);
        sViewsWithIds.put(R.id.vpn_info_panel, 16);
        sViewsWithIds.put(R.id.tunnel_list_item, 17);
        sViewsWithIds.put(R.id.tunnelServerItemRightArrows, 18);
        sViewsWithIds.put(R.id.showView, 19);
        sViewsWithIds.put(R.id.tunnelSwitch, 20);
        sViewsWithIds.put(R.id.tunnelSlideSwitchHint, 21);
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
    @Nullable
    private final android.view.View mboundView12;
    // variables
    private ObservableArrayList<AdModel> mOldAds;
    /**
     * Item layout id last passed for the logs list; it is either the debug or the normal log row
     * layout, so the next setItems call can see a switch between them.
     */
    private int mOldIsDebugInt1AndroidLayoutVpnLogListItemDebugAndroidLayoutVpnLogListItem;
    private ObservableArrayList<Notice> mOldNotices;
    /**
     * Row handler last passed for freeAds, handed back as the "old" handler on the next freeAds
     * rebind.
     */
    private ObservableServerRecyclerViewAdapter.RowConfigurationHandler mOldFreeAdRowAdHandler;
    private ObservableArrayList<Log> mOldLogs;
    /**
     * Shared by the freeAds and ads paths; both only ever store home_page_ad_list_item, so the two
     * paths never leave different values in it.
     */
    private int mOldAndroidLayoutHomePageAdListItem;
    private ObservableArrayList<AdModel> mOldFreeAds;
    private ObservableServerRecyclerViewAdapter.RowConfigurationHandler mOldRowAdHandler;
    private int mOldAndroidLayoutNoticeListItem;
    /**
     * Notice and log handlers last passed to setItems, kept for the same old-versus-new
     * comparison.
     */
    private ObservableServerRecyclerViewAdapter.RowConfigurationHandler mOldRowConfigurationHandler;
    private ObservableServerRecyclerViewAdapter.RowConfigurationHandler mOldRowLogHandler;
    // listeners
    private InverseBindingListener tunnelMsandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the tunnelMs text changes: it reads the current text and stores it in the
        // bound region, and the text is dropped when no region is set. It is only attached to
        // tunnelMs during a full rebind.
        @Override
        public void onChange() {
            // Inverse of item.answeringTimeString
            //         is item.setAnsweringTimeString((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(tunnelMs);
            // localize variables for thread safety
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            com.example.jsrouter.model.Region item = mRegion;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.setAnsweringTimeString(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * mapBindings walks the root and fills a 33-slot array (indices 0 to 32), using sViewsWithIds
     * to place the id-only views.
     */
    public ActivityMainBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, matching the updateRegistration ids 0 to 6 and
        // the cases in onFieldChange.
        super(bindingComponent, root, 7
            , (com.to.aboomy.pager2banner.Banner) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (com.to.aboomy.pager2banner.Banner) bindings[11]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.ImageView) bindings[22]
            , (com.google.android.material.navigation.NavigationView) bindings[30]
            , (com.to.aboomy.pager2banner.Banner) bindings[2]
            , (com.example.jsrouter.widget.PointImageView) bindings[10]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[29]
            , (android.widget.ImageButton) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.Button) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (com.example.jsrouter.widget.AutoFlipTextView) bindings[6]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (com.example.jsrouter.widget.TunnelClickSwitch) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the binding tags that mapBindings used to locate these views, leaving the tags
        // free for other use.
        this.adCustomViewContainer.setTag(null);
        this.adViewPager2.setTag(null);
        this.logRecyclerView.setTag(null);
        this.logoOpa.setTag(null);
        this.masterDetailLayout.setTag(null);
        // mboundView12 is the one bound view stored in this class; its visibility follows the
        // user's unread count.
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.noticeViewPager2.setTag(null);
        this.pointImage.setTag(null);
        this.progressBar.setTag(null);
        this.tunnelMs.setTag(null);
        this.tunnelName.setTag(null);
        this.tunnelServerRegionBanner.setTag(null);
        this.vpnOnlineStatusMap.setTag(null);
        // Links the root view to this binding so it can be found from the root later.
        setRootTag(root);
        // Schedules the first full bind. It replaces the all-ones starting value with only
        // 0x40000, and every mask in executeBindings includes that bit, so every view is set on
        // the first pass.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs: other pending bits can be dropped because 0x40000 alone already
     * selects every update in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, even one that only records a branch, counts as pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches a variable by its BR id. An id that is not in this layout returns false, and
        // an object of the wrong type fails with a ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.ads == variableId) {
            setAds((ObservableArrayList<AdModel>) variable);
        }
        else if (BR.isDebug == variableId) {
            setIsDebug((Integer) variable);
        }
        else if (BR.user == variableId) {
            setUser((UserInfo) variable);
        }
        else if (BR.mainModel == variableId) {
            setMainModel((MainModel) variable);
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
            setRegion((Region) variable);
        }
        else if (BR.rowAdHandler == variableId) {
            setRowAdHandler((ObservableServerRecyclerViewAdapter.RowConfigurationHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the value, sets its own bit under the lock, notifies and requests a
     * rebind. The bits are ads 0x1, user 0x2, mainModel 0x4, notices 0x8, logs 0x10, freeAds 0x20,
     * region 0x40, isDebug 0x80, rowConfigurationHandler 0x100, rowLogHandler 0x200,
     * freeAdRowAdHandler 0x400, rowAdHandler 0x800.
     */
    @Override
    public void setAds(@Nullable ObservableArrayList<AdModel> Ads) {
        // Slot 0 moves the change listener to the new list, so later list notifications arrive in
        // onFieldChange as case 0.
        updateRegistration(0, Ads);
        this.mAds = Ads;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ads);
        super.requestRebind();
    }
    @Override
    public void setIsDebug(@Nullable Integer IsDebug) {
        // There is no registration because an Integer cannot notify, so the debug layout only
        // changes when this setter is called again.
        this.mIsDebug = IsDebug;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.isDebug);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable UserInfo User) {
        updateRegistration(1, User);
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    @Override
    public void setMainModel(@Nullable MainModel MainModel) {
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
        // Handlers are stored plainly; changes inside a handler object are not watched, only
        // replacement of the handler.
        this.mRowConfigurationHandler = RowConfigurationHandler;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.rowConfigurationHandler);
        super.requestRebind();
    }
    @Override
    public void setRowLogHandler(@Nullable ObservableServerRecyclerViewAdapter.RowConfigurationHandler RowLogHandler) {
        this.mRowLogHandler = RowLogHandler;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.rowLogHandler);
        super.requestRebind();
    }
    @Override
    public void setFreeAdRowAdHandler(@Nullable ObservableServerRecyclerViewAdapter.RowConfigurationHandler FreeAdRowAdHandler) {
        this.mFreeAdRowAdHandler = FreeAdRowAdHandler;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.freeAdRowAdHandler);
        super.requestRebind();
    }
    @Override
    public void setLogs(@Nullable ObservableArrayList<Log> Logs) {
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
    public void setRegion(@Nullable Region Region) {
        // Slot 6 makes the region's own property notifications reach onChangeRegion, which sets
        // finer bits than 0x40.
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
        this.mRowAdHandler = RowAdHandler;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.rowAdHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Returning true tells the
        // caller that a rebind is needed, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAds((ObservableArrayList<AdModel>) object, fieldId);
            case 1 :
                return onChangeUser((UserInfo) object, fieldId);
            case 2 :
                return onChangeMainModel((MainModel) object, fieldId);
            case 3 :
                return onChangeNotices((ObservableArrayList<Notice>) object, fieldId);
            case 4 :
                return onChangeLogs((ObservableArrayList<Log>) object, fieldId);
            case 5 :
                return onChangeFreeAds((ObservableArrayList<AdModel>) object, fieldId);
            case 6 :
                return onChangeRegion((Region) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification marks the ads bit; any other fieldId returns false and leaves
     * the views alone.
     */
    private boolean onChangeAds(ObservableArrayList<AdModel> Ads, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Per-property bits let one user change touch only its views: type sets 0x1000 (logo and point
     * visibility) and userTypeImage sets 0x2000 (logo image). unreadCount has no bit, so the
     * unread marker only updates on BR._all, setUser or a full invalidate.
     */
    private boolean onChangeUser(UserInfo User, int fieldId) {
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
    /**
     * mapState sets 0x4000, which selects only the map background update.
     */
    private boolean onChangeMainModel(MainModel MainModel, int fieldId) {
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
    /**
     * progress sets 0x8000, autoAllot 0x10000 and answeringTimeString 0x20000. regionName and
     * regionIcon have no bit, so the name and banner refresh only when the region is replaced, on
     * BR._all or on a full invalidate.
     */
    private boolean onChangeRegion(Region Region, int fieldId) {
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
        // Works in three phases: compute values for the dirty groups, apply them to the views,
        // then record the values passed to the list adapters.
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing inside the same lock means a change that arrives during this pass sets
            // fresh bits and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying every variable into a local gives this pass one consistent snapshot even if a
        // setter runs on another thread meanwhile.
        ObservableArrayList<AdModel> ads = mAds;
        java.lang.Integer isDebug = mIsDebug;
        UserInfo user = mUser;
        MainModel mainModel = mMainModel;
        ObservableArrayList<Notice> notices = mNotices;
        ObservableServerRecyclerViewAdapter.RowConfigurationHandler rowConfigurationHandler = mRowConfigurationHandler;
        ObservableServerRecyclerViewAdapter.RowConfigurationHandler rowLogHandler = mRowLogHandler;
        ObservableServerRecyclerViewAdapter.RowConfigurationHandler freeAdRowAdHandler = mFreeAdRowAdHandler;
        ObservableArrayList<Log> logs = mLogs;
        ObservableArrayList<AdModel> freeAds = mFreeAds;
        Region region = mRegion;
        ObservableServerRecyclerViewAdapter.RowConfigurationHandler rowAdHandler = mRowAdHandler;
        int isDebugInt1AndroidLayoutVpnLogListItemDebugAndroidLayoutVpnLogListItem = 0;
        int logsSizeInt0ViewVISIBLEViewGONE = 0;
        int userTypeInt1ViewVISIBLEViewGONE = 0;
        int userTypeInt1ViewGONEViewVISIBLE = 0;
        int userUserTypeImage = 0;
        int userUnreadCountLong0ViewVISIBLEViewGONE = 0;
        int mainModelMapState = 0;
        java.lang.String regionRegionName = null;
        java.lang.String regionRegionIcon = null;
        int regionProgress = 0;
        int regionAutoAllotViewGONEViewVISIBLE = 0;
        java.lang.String regionAnsweringTimeString = null;

        // Mask 0x40290 covers full rebind, rowLogHandler, isDebug and logs. A null isDebug unboxes
        // to 0, so for example null or 0 picks vpn_log_list_item and 1 picks
        // vpn_log_list_item_debug.
        if ((dirtyFlags & 0x40290L) != 0) {
            // read ViewDataBinding.safeUnbox(isDebug) == 1
            boolean isDebugInt1 = ViewDataBinding.safeUnbox(isDebug) == 1;
            if ((dirtyFlags & 0x40290L) != 0) {
                if (isDebugInt1) {
                        // These high bits (0x80000 and above) only record which branch was taken;
                        // no mask later in this method tests them.
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            if (isDebugInt1) {
                    isDebugInt1AndroidLayoutVpnLogListItemDebugAndroidLayoutVpnLogListItem = R.layout.vpn_log_list_item_debug;
            }
            else {
                    isDebugInt1AndroidLayoutVpnLogListItemDebugAndroidLayoutVpnLogListItem = R.layout.vpn_log_list_item;
            }
            // Nested here because 0x40010 is a subset of 0x40290. A null or empty logs list gives
            // GONE, while a list of 3 entries gives VISIBLE.
            if ((dirtyFlags & 0x40010L) != 0) {
                // read logs.size() > 0
                boolean logsSizeInt0 = (logs != null ? logs.size() : 0) > 0;
                if ((dirtyFlags & 0x40010L) != 0) {
                    if (logsSizeInt0) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                // read logs.size() > 0 ? View.VISIBLE : View.GONE
                logsSizeInt0ViewVISIBLEViewGONE = ((logsSizeInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Mask 0x43002 is any of full rebind, user replacement, user.type or user.userTypeImage.
        if ((dirtyFlags & 0x43002L) != 0) {
            if ((dirtyFlags & 0x41002L) != 0) {
                // read ViewDataBinding.safeUnbox(user.type) == 1
                boolean userTypeInt1 = ViewDataBinding.safeUnbox(user != null ? user.getType() : null) == 1;
                if ((dirtyFlags & 0x41002L) != 0) {
                    if (userTypeInt1) {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x800000L;
                    }
                }
                // read user.type == 1 ? View.VISIBLE : View.GONE
                userTypeInt1ViewVISIBLEViewGONE = ((userTypeInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read user.type == 1 ? View.GONE : View.VISIBLE
                userTypeInt1ViewGONEViewVISIBLE = ((userTypeInt1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // userUserTypeImage stays 0 when no user is bound, and 0 is still passed to the image
            // adapter.
            if ((dirtyFlags & 0x42002L) != 0) {
                if (user != null) {
                    // read user.userTypeImage
                    userUserTypeImage = user.getUserTypeImage();
                }
            }
            if ((dirtyFlags & 0x40002L) != 0) {
                // read user.unreadCount > 0
                boolean userUnreadCountLong0 = (user != null ? user.getUnreadCount() : 0L) > 0L;
                if ((dirtyFlags & 0x40002L) != 0) {
                    if (userUnreadCountLong0) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                // read user.unreadCount > 0 ? View.VISIBLE : View.GONE
                userUnreadCountLong0ViewVISIBLEViewGONE = ((userUnreadCountLong0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // mapState stays 0 when no main model is bound, and 0 is still passed to
        // loadMapBackground.
        if ((dirtyFlags & 0x44004L) != 0) {
            if (mainModel != null) {
                // read mainModel.mapState
                mainModelMapState = mainModel.getMapState();
            }
        }
        // Mask 0x78040 is any region bit. For example a progress notification (0x8000) passes this
        // mask and 0x48040 but fails 0x40040, 0x50040 and 0x60040, so only the progress bar value
        // is set.
        if ((dirtyFlags & 0x78040L) != 0) {
            if ((dirtyFlags & 0x40040L) != 0) {
                if (region != null) {
                    // read region.regionName
                    regionRegionName = region.getRegionName();
                    // read region.regionIcon
                    regionRegionIcon = region.getRegionIcon();
                }
            }
            if ((dirtyFlags & 0x48040L) != 0) {
                if (region != null) {
                    // read region.progress
                    regionProgress = region.getProgress();
                }
            }
            if ((dirtyFlags & 0x50040L) != 0) {
                // A null region counts as autoAllot false, so the progress bar and tunnelMs are
                // shown; true hides both.
                boolean autoAllot = false;
                if (region != null) {
                    // read region.autoAllot
                    autoAllot = region.getAutoAllot();
                }
                if ((dirtyFlags & 0x50040L) != 0) {
                    if (autoAllot) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                // read region.autoAllot ? View.GONE : View.VISIBLE
                regionAutoAllotViewGONEViewVISIBLE = ((autoAllot) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Left null when no region is bound, so tunnelMs receives a null text.
            if ((dirtyFlags & 0x60040L) != 0) {
                if (region != null) {
                    // read region.answeringTimeString
                    regionAnsweringTimeString = region.getAnsweringTimeString();
                }
            }
        }

        // Each setItems call gets the previous list, layout and handler next to the new ones, and
        // either a list replacement or a handler replacement selects it.
        if ((dirtyFlags & 0x40420L) != 0) {
            BindingAdapters.setItems(this.adCustomViewContainer, mOldFreeAds, mOldAndroidLayoutHomePageAdListItem, mOldFreeAdRowAdHandler, freeAds, R.layout.home_page_ad_list_item, freeAdRowAdHandler);
        }
        if ((dirtyFlags & 0x40801L) != 0) {
            BindingAdapters.setItems(this.adViewPager2, mOldAds, mOldAndroidLayoutHomePageAdListItem, mOldRowAdHandler, ads, R.layout.home_page_ad_list_item, rowAdHandler);
        }
        // Visibility is applied before the log items, both from the same snapshot of logs.
        if ((dirtyFlags & 0x40010L) != 0) {
            this.logRecyclerView.setVisibility(logsSizeInt0ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x40290L) != 0) {
            // The item layout can change between passes, for example isDebug going from 0 to 1
            // passes vpn_log_list_item as old and vpn_log_list_item_debug as new.
            BindingAdapters.setItems(this.logRecyclerView, mOldLogs, mOldIsDebugInt1AndroidLayoutVpnLogListItemDebugAndroidLayoutVpnLogListItem, mOldRowLogHandler, logs, isDebugInt1AndroidLayoutVpnLogListItemDebugAndroidLayoutVpnLogListItem, rowLogHandler);
        }
        if ((dirtyFlags & 0x41002L) != 0) {
            this.logoOpa.setVisibility(userTypeInt1ViewVISIBLEViewGONE);
            this.pointImage.setVisibility(userTypeInt1ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x42002L) != 0) {
            // The logo gets an int image value here, while the region banner below gets the icon
            // string through an adapter method of the same name.
            BindingAdapters.loadTunnelServerRegionImage(this.logoOpa, userUserTypeImage);
        }
        if ((dirtyFlags & 0x40002L) != 0) {
            this.mboundView12.setVisibility(userUnreadCountLong0ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x40108L) != 0) {
            BindingAdapters.setItems(this.noticeViewPager2, mOldNotices, mOldAndroidLayoutNoticeListItem, mOldRowConfigurationHandler, notices, R.layout.notice_list_item, rowConfigurationHandler);
        }
        if ((dirtyFlags & 0x48040L) != 0) {
            // With no region bound this sets progress 0.
            this.progressBar.setProgress(regionProgress);
        }
        // Both views share one autoAllot-based visibility value, so they are always shown or
        // hidden together.
        if ((dirtyFlags & 0x50040L) != 0) {
            this.progressBar.setVisibility(regionAutoAllotViewGONEViewVISIBLE);
            this.tunnelMs.setVisibility(regionAutoAllotViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x60040L) != 0) {
            TextViewBindingAdapter.setText(this.tunnelMs, regionAnsweringTimeString);
        }
        if ((dirtyFlags & 0x40000L) != 0) {
            // The text watcher is attached only on the full-rebind bit, at the first bind or after
            // invalidateAll, not on each region change; it sends later edits back through
            // tunnelMsandroidTextAttrChanged.
            TextViewBindingAdapter.setTextWatcher(this.tunnelMs, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tunnelMsandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x40040L) != 0) {
            // Name and banner use the same 0x40040 mask because both come only from replacing the
            // region or a full rebind.
            TextViewBindingAdapter.setText(this.tunnelName, regionRegionName);
            BindingAdapters.loadTunnelServerRegionImage(this.tunnelServerRegionBanner, regionRegionIcon);
        }
        if ((dirtyFlags & 0x44004L) != 0) {
            // Receives 0 when no main model is bound.
            BindingAdapters.loadMapBackground(this.vpnOnlineStatusMap, mainModelMapState);
        }
        // remember the values passed to the item adapters for the next rebind
        if ((dirtyFlags & 0x40420L) != 0) {
            // Recorded under the same mask as the setItems call, so the stored values always match
            // what the adapter last received.
            this.mOldFreeAds = freeAds;
            this.mOldAndroidLayoutHomePageAdListItem = R.layout.home_page_ad_list_item;
            this.mOldFreeAdRowAdHandler = freeAdRowAdHandler;
        }
        if ((dirtyFlags & 0x40801L) != 0) {
            this.mOldAds = ads;
            this.mOldAndroidLayoutHomePageAdListItem = R.layout.home_page_ad_list_item;
            this.mOldRowAdHandler = rowAdHandler;
        }
        if ((dirtyFlags & 0x40290L) != 0) {
            // The log layout is stored from this pass's computed value, since unlike the other
            // lists it can switch between two layouts.
            this.mOldLogs = logs;
            this.mOldIsDebugInt1AndroidLayoutVpnLogListItemDebugAndroidLayoutVpnLogListItem = isDebugInt1AndroidLayoutVpnLogListItemDebugAndroidLayoutVpnLogListItem;
            this.mOldRowLogHandler = rowLogHandler;
        }
        if ((dirtyFlags & 0x40108L) != 0) {
            // Notice values are stored under the same 0x40108 mask as their setItems call, ready
            // to be passed as the old values next time.
            this.mOldNotices = notices;
            this.mOldAndroidLayoutNoticeListItem = R.layout.notice_list_item;
            this.mOldRowConfigurationHandler = rowConfigurationHandler;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
