/*
 * Turns an inflated layout root into its data-binding object, and converts between layout tags,
 * layout resource ids and binding-variable names. A static SparseIntArray maps each R.layout id to
 * a local code from 1 to 24. getDataBinder switches on that code, then reads the root view's tag
 * string to choose the default or the layout-land binding class. Two nested holder classes keep
 * the tag-to-layout-id and id-to-variable-name tables, and each is filled by its static
 * initializer when first used. Every table is written only during class initialization and only
 * read afterward.
 */
package com.example.jsrouter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.jsrouter.databinding.AccountBindingLayoutBindingImpl;
import com.example.jsrouter.databinding.AccountBindingLayoutBindingLandImpl;
import com.example.jsrouter.databinding.AccountSwitchLayoutBindingImpl;
import com.example.jsrouter.databinding.AccountSwitchLayoutBindingLandImpl;
import com.example.jsrouter.databinding.ActivityMainBindingImpl;
import com.example.jsrouter.databinding.ActivityMainBindingLandImpl;
import com.example.jsrouter.databinding.ActivityTestBindingImpl;
import com.example.jsrouter.databinding.ActivityWebBindingImpl;
import com.example.jsrouter.databinding.AppListItemBindingImpl;
import com.example.jsrouter.databinding.AppListItemBindingLandImpl;
import com.example.jsrouter.databinding.AppListLayoutBindingImpl;
import com.example.jsrouter.databinding.AppListLayoutBindingLandImpl;
import com.example.jsrouter.databinding.HeadNavigationLayoutBindingImpl;
import com.example.jsrouter.databinding.HeadNavigationLayoutBindingLandImpl;
import com.example.jsrouter.databinding.HomePageAdListItemBindingImpl;
import com.example.jsrouter.databinding.LoginLayoutBindingImpl;
import com.example.jsrouter.databinding.MyCenterLayoutBindingImpl;
import com.example.jsrouter.databinding.MyCenterLayoutBindingLandImpl;
import com.example.jsrouter.databinding.MyShareLayoutBindingImpl;
import com.example.jsrouter.databinding.MyShareLayoutBindingLandImpl;
import com.example.jsrouter.databinding.NoticeListItemBindingImpl;
import com.example.jsrouter.databinding.NoticeListItemBindingLandImpl;
import com.example.jsrouter.databinding.PointHistoryLayoutBindingImpl;
import com.example.jsrouter.databinding.PointHistoryLayoutBindingLandImpl;
import com.example.jsrouter.databinding.PointListItemBindingImpl;
import com.example.jsrouter.databinding.PointListItemBindingLandImpl;
import com.example.jsrouter.databinding.RegionListActivityBindingImpl;
import com.example.jsrouter.databinding.RegionListActivityBindingLandImpl;
import com.example.jsrouter.databinding.RegionListFragmentBindingImpl;
import com.example.jsrouter.databinding.RegionListFragmentBindingLandImpl;
import com.example.jsrouter.databinding.RegionListItemBindingImpl;
import com.example.jsrouter.databinding.RegionListItemBindingLandImpl;
import com.example.jsrouter.databinding.SettingItemBindingImpl;
import com.example.jsrouter.databinding.SettingLayoutBindingImpl;
import com.example.jsrouter.databinding.StartPageItemBindingImpl;
import com.example.jsrouter.databinding.StartPageItemBindingLandImpl;
import com.example.jsrouter.databinding.StartPageLayoutBindingImpl;
import com.example.jsrouter.databinding.StartPageLayoutBindingLandImpl;
import com.example.jsrouter.databinding.VpnLogListItemBindingImpl;
import com.example.jsrouter.databinding.VpnLogListItemBindingLandImpl;
import com.example.jsrouter.databinding.VpnLogListItemDebugBindingImpl;
import com.example.jsrouter.databinding.VpnLogListItemDebugBindingLandImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each public method overrides DataBinderMapper. An unknown layout id or tag yields null or 0
 * rather than an exception. In the single-view getDataBinder, a known layout whose tag is missing
 * or unexpected throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes run from 1 to 24 with no gaps, and none is 0, because SparseIntArray.get returns 0
   * for an absent key and getDataBinder reads 0 as "not one of these layouts". A new layout needs
   * a code here, a put in the static block below, a switch case and its tag entries in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACCOUNTBINDINGLAYOUT = 1;

  private static final int LAYOUT_ACCOUNTSWITCHLAYOUT = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYTEST = 4;

  private static final int LAYOUT_ACTIVITYWEB = 5;

  private static final int LAYOUT_APPLISTITEM = 6;

  private static final int LAYOUT_APPLISTLAYOUT = 7;

  private static final int LAYOUT_HEADNAVIGATIONLAYOUT = 8;

  private static final int LAYOUT_HOMEPAGEADLISTITEM = 9;

  private static final int LAYOUT_LOGINLAYOUT = 10;

  private static final int LAYOUT_MYCENTERLAYOUT = 11;

  private static final int LAYOUT_MYSHARELAYOUT = 12;

  private static final int LAYOUT_NOTICELISTITEM = 13;

  private static final int LAYOUT_POINTHISTORYLAYOUT = 14;

  private static final int LAYOUT_POINTLISTITEM = 15;

  private static final int LAYOUT_REGIONLISTACTIVITY = 16;

  private static final int LAYOUT_REGIONLISTFRAGMENT = 17;

  private static final int LAYOUT_REGIONLISTITEM = 18;

  private static final int LAYOUT_SETTINGITEM = 19;

  private static final int LAYOUT_SETTINGLAYOUT = 20;

  private static final int LAYOUT_STARTPAGEITEM = 21;

  private static final int LAYOUT_STARTPAGELAYOUT = 22;

  private static final int LAYOUT_VPNLOGLISTITEM = 23;

  /**
   * Highest local code; INTERNAL_LAYOUT_ID_LOOKUP below is sized for this count of 24.
   */
  private static final int LAYOUT_VPNLOGLISTITEMDEBUG = 24;

  /**
   * Translates R.layout resource ids into the local codes above; the initial capacity of 24
   * matches the number of puts in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Runs once at class initialization, before any method can read the table; each R.layout id is
    // put once, so each code 1 to 24 is reached from exactly one resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.jsrouter.R.layout.account_binding_layout, LAYOUT_ACCOUNTBINDINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.jsrouter.R.layout.account_switch_layout, LAYOUT_ACCOUNTSWITCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.jsrouter.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.jsrouter.R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.jsrouter.R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.jsrouter.R.layout.app_list_item, LAYOUT_APPLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.jsrouter.R.layout.app_list_layout, LAYOUT_APPLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.jsrouter.R.layout.head_navigation_layout, LAYOUT_HEADNAVIGATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.jsrouter.R.layout.home_page_ad_list_item, LAYOUT_HOMEPAGEADLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.jsrouter.R.layout.login_layout, LAYOUT_LOGINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.jsrouter.R.layout.my_center_layout, LAYOUT_MYCENTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.jsrouter.R.layout.my_share_layout, LAYOUT_MYSHARELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.jsrouter.R.layout.notice_list_item, LAYOUT_NOTICELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.jsrouter.R.layout.point_history_layout, LAYOUT_POINTHISTORYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.jsrouter.R.layout.point_list_item, LAYOUT_POINTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.jsrouter.R.layout.region_list_activity, LAYOUT_REGIONLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.jsrouter.R.layout.region_list_fragment, LAYOUT_REGIONLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.jsrouter.R.layout.region_list_item, LAYOUT_REGIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.jsrouter.R.layout.setting_item, LAYOUT_SETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.jsrouter.R.layout.setting_layout, LAYOUT_SETTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.jsrouter.R.layout.start_page_item, LAYOUT_STARTPAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.jsrouter.R.layout.start_page_layout, LAYOUT_STARTPAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.jsrouter.R.layout.vpn_log_list_item, LAYOUT_VPNLOGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.jsrouter.R.layout.vpn_log_list_item_debug, LAYOUT_VPNLOGLISTITEMDEBUG);
  }

  /**
   * Builds the binding for a single root view. The resource id picks the case and the root's tag
   * picks the class inside it. A resource id not in the table skips the whole block and returns
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: layoutId R.layout.login_layout gives code 10, while an id never put in the static
    // block gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero is the SparseIntArray default for a missing key, so only the 24 listed layouts get past
    // this check.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of the listed ones, so views of
      // other layouts are never required to carry a tag.
      final Object tag = view.getTag();
      // A known layout without a tag cannot be resolved to a variant, so this fails hard instead
      // of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every code 1 to 24 has a case, and each case either returns or throws, so a known layout
      // never reaches the null return at the end.
      switch(localizedLayoutId) {
        case  LAYOUT_ACCOUNTBINDINGLAYOUT: {
          // equals is called on the literal, so a tag of another type, such as an Integer, just
          // fails the match instead of throwing ClassCastException.
          if ("layout/account_binding_layout_0".equals(tag)) {
            return new AccountBindingLayoutBindingImpl(component, view);
          }
          // The layout-land tag selects the landscape binding class, which is built over the same
          // component and view.
          if ("layout-land/account_binding_layout_0".equals(tag)) {
            return new AccountBindingLayoutBindingLandImpl(component, view);
          }
          // Reached when the tag matches neither variant, for example "layout/login_layout_0"
          // arriving with account_binding_layout's resource id; the message carries the received
          // tag.
          throw new IllegalArgumentException("The tag for account_binding_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTSWITCHLAYOUT: {
          // The landscape test comes first here, unlike account_binding_layout. Both tests are
          // exact string matches and at most one can succeed, so the order does not change the
          // result.
          if ("layout-land/account_switch_layout_0".equals(tag)) {
            return new AccountSwitchLayoutBindingLandImpl(component, view);
          }
          if ("layout/account_switch_layout_0".equals(tag)) {
            return new AccountSwitchLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_switch_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          if ("layout-land/activity_main_0".equals(tag)) {
            return new ActivityMainBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // activity_test has only a default-folder variant, so a layout-land tag for it ends in the
        // exception below.
        case  LAYOUT_ACTIVITYTEST: {
          if ("layout/activity_test_0".equals(tag)) {
            return new ActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        // activity_web likewise accepts only its default-folder tag.
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLISTITEM: {
          if ("layout-land/app_list_item_0".equals(tag)) {
            return new AppListItemBindingLandImpl(component, view);
          }
          if ("layout/app_list_item_0".equals(tag)) {
            return new AppListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLISTLAYOUT: {
          if ("layout-land/app_list_layout_0".equals(tag)) {
            return new AppListLayoutBindingLandImpl(component, view);
          }
          if ("layout/app_list_layout_0".equals(tag)) {
            return new AppListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADNAVIGATIONLAYOUT: {
          if ("layout-land/head_navigation_layout_0".equals(tag)) {
            return new HeadNavigationLayoutBindingLandImpl(component, view);
          }
          if ("layout/head_navigation_layout_0".equals(tag)) {
            return new HeadNavigationLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for head_navigation_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEADLISTITEM: {
          if ("layout/home_page_ad_list_item_0".equals(tag)) {
            return new HomePageAdListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_ad_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINLAYOUT: {
          // Each tag ends in "_0", and the same strings are the keys of InnerLayoutIdLookup, so
          // any tag accepted here also resolves in getLayoutId.
          if ("layout/login_layout_0".equals(tag)) {
            return new LoginLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MYCENTERLAYOUT: {
          if ("layout-land/my_center_layout_0".equals(tag)) {
            return new MyCenterLayoutBindingLandImpl(component, view);
          }
          if ("layout/my_center_layout_0".equals(tag)) {
            return new MyCenterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_center_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MYSHARELAYOUT: {
          if ("layout-land/my_share_layout_0".equals(tag)) {
            return new MyShareLayoutBindingLandImpl(component, view);
          }
          if ("layout/my_share_layout_0".equals(tag)) {
            return new MyShareLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_share_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTICELISTITEM: {
          if ("layout/notice_list_item_0".equals(tag)) {
            return new NoticeListItemBindingImpl(component, view);
          }
          if ("layout-land/notice_list_item_0".equals(tag)) {
            return new NoticeListItemBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notice_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_POINTHISTORYLAYOUT: {
          if ("layout/point_history_layout_0".equals(tag)) {
            return new PointHistoryLayoutBindingImpl(component, view);
          }
          if ("layout-land/point_history_layout_0".equals(tag)) {
            return new PointHistoryLayoutBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for point_history_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POINTLISTITEM: {
          if ("layout-land/point_list_item_0".equals(tag)) {
            return new PointListItemBindingLandImpl(component, view);
          }
          if ("layout/point_list_item_0".equals(tag)) {
            return new PointListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for point_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REGIONLISTACTIVITY: {
          if ("layout-land/region_list_activity_0".equals(tag)) {
            return new RegionListActivityBindingLandImpl(component, view);
          }
          if ("layout/region_list_activity_0".equals(tag)) {
            return new RegionListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for region_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_REGIONLISTFRAGMENT: {
          if ("layout-land/region_list_fragment_0".equals(tag)) {
            return new RegionListFragmentBindingLandImpl(component, view);
          }
          if ("layout/region_list_fragment_0".equals(tag)) {
            return new RegionListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for region_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REGIONLISTITEM: {
          if ("layout-land/region_list_item_0".equals(tag)) {
            return new RegionListItemBindingLandImpl(component, view);
          }
          if ("layout/region_list_item_0".equals(tag)) {
            return new RegionListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for region_list_item is invalid. Received: " + tag);
        }
        // setting_item and setting_layout each have a single default-folder variant as well.
        case  LAYOUT_SETTINGITEM: {
          if ("layout/setting_item_0".equals(tag)) {
            return new SettingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGLAYOUT: {
          if ("layout/setting_layout_0".equals(tag)) {
            return new SettingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_STARTPAGEITEM: {
          if ("layout/start_page_item_0".equals(tag)) {
            return new StartPageItemBindingImpl(component, view);
          }
          if ("layout-land/start_page_item_0".equals(tag)) {
            return new StartPageItemBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for start_page_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STARTPAGELAYOUT: {
          if ("layout/start_page_layout_0".equals(tag)) {
            return new StartPageLayoutBindingImpl(component, view);
          }
          if ("layout-land/start_page_layout_0".equals(tag)) {
            return new StartPageLayoutBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for start_page_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VPNLOGLISTITEM: {
          if ("layout/vpn_log_list_item_0".equals(tag)) {
            return new VpnLogListItemBindingImpl(component, view);
          }
          if ("layout-land/vpn_log_list_item_0".equals(tag)) {
            return new VpnLogListItemBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vpn_log_list_item is invalid. Received: " + tag);
        }
        // The debug log item is its own layout, separate from vpn_log_list_item, with code 24 and
        // its own pair of binding classes.
        case  LAYOUT_VPNLOGLISTITEMDEBUG: {
          if ("layout-land/vpn_log_list_item_debug_0".equals(tag)) {
            return new VpnLogListItemDebugBindingLandImpl(component, view);
          }
          if ("layout/vpn_log_list_item_debug_0".equals(tag)) {
            return new VpnLogListItemDebugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vpn_log_list_item_debug is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Overload for a layout whose root is several views; a null or empty array returns null before
   * any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is consulted, and for a known layout it must be non-null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout code has a case here, so after the tag check every call ends at the null return
      // below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag match in getDataBinder: maps a full tag string to its R.layout id, with 0
   * for a null tag, which is answered before the map is touched, or an unknown one.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout-land/my_share_layout_0" and "layout/my_share_layout_0" both return
    // R.layout.my_share_layout. For "layout/unknown_0" the map has no key, so tmpVal is null and 0
    // is returned instead of unboxing null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a binding-variable id in InnerBrLookup. Ids outside 0 to 41 are absent,
   * SparseArray.get returns null for them, and that null is passed back unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one relies on; the list is sized for its one element, and a new
   * instance of that mapper is created on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written fully qualified because it shares the simple name DataBinderMapperImpl with this
    // class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the id-to-name table in a nested class, so it is built only when convertBrIdToString
   * first touches it.
   */
  private static class InnerBrLookup {
    /**
     * Keys are the consecutive ints 0 to 41, matching the initial capacity of 42.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(42);

    static {
      // Id 0 maps to "_all"; the other names follow in ascending name order, with ids counting up
      // from 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "ads");
      sKeys.put(2, "answeringTime");
      sKeys.put(3, "answeringTimeString");
      sKeys.put(4, "appData");
      sKeys.put(5, "appDataList");
      sKeys.put(6, "appProxy");
      sKeys.put(7, "autoAllot");
      sKeys.put(8, "bindingReferrerCodeStatus");
      sKeys.put(9, "collection");
      sKeys.put(10, "config");
      sKeys.put(11, "expireTimeString");
      sKeys.put(12, "fragment");
      sKeys.put(13, "freeAdRowAdHandler");
      sKeys.put(14, "freeAds");
      sKeys.put(15, "headNavigation");
      sKeys.put(16, "isDebug");
      // Example: convertBrIdToString(17) returns "item", and 18 returns "items".
      sKeys.put(17, "item");
      sKeys.put(18, "items");
      sKeys.put(19, "loginInfo");
      sKeys.put(20, "logs");
      sKeys.put(21, "mainModel");
      sKeys.put(22, "mapState");
      sKeys.put(23, "notices");
      sKeys.put(24, "position");
      sKeys.put(25, "progress");
      sKeys.put(26, "region");
      sKeys.put(27, "regions");
      sKeys.put(28, "rowAdHandler");
      sKeys.put(29, "rowConfigurationHandler");
      sKeys.put(30, "rowLogHandler");
      sKeys.put(31, "settingItem");
      sKeys.put(32, "settingItems");
      sKeys.put(33, "showPoint");
      sKeys.put(34, "showRemark");
      sKeys.put(35, "showTime");
      sKeys.put(36, "state");
      sKeys.put(37, "statistics");
      sKeys.put(38, "type");
      sKeys.put(39, "user");
      sKeys.put(40, "userTypeImage");
      // 41 is the highest id, so any larger value gets null from convertBrIdToString.
      sKeys.put(41, "vipTimeLabel");
    }
  }

  /**
   * Keeps the tag-to-layout-id table, built on first use by getLayoutId; its keys are exactly the
   * tag strings that the single-view getDataBinder accepts.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 42 entries: 18 layouts with both a default and a layout-land tag, plus 6 with only a
     * default tag, for 24 layouts in all.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(42);

    static {
      // Both tags of a layout map to the same resource id, so the folder part of a tag is dropped
      // when converting back to an id.
      sKeys.put("layout/account_binding_layout_0", com.example.jsrouter.R.layout.account_binding_layout);
      sKeys.put("layout-land/account_binding_layout_0", com.example.jsrouter.R.layout.account_binding_layout);
      sKeys.put("layout-land/account_switch_layout_0", com.example.jsrouter.R.layout.account_switch_layout);
      sKeys.put("layout/account_switch_layout_0", com.example.jsrouter.R.layout.account_switch_layout);
      sKeys.put("layout/activity_main_0", com.example.jsrouter.R.layout.activity_main);
      sKeys.put("layout-land/activity_main_0", com.example.jsrouter.R.layout.activity_main);
      // activity_test, activity_web, home_page_ad_list_item, login_layout, setting_item and
      // setting_layout are the six layouts with a single default-folder tag.
      sKeys.put("layout/activity_test_0", com.example.jsrouter.R.layout.activity_test);
      sKeys.put("layout/activity_web_0", com.example.jsrouter.R.layout.activity_web);
      sKeys.put("layout-land/app_list_item_0", com.example.jsrouter.R.layout.app_list_item);
      sKeys.put("layout/app_list_item_0", com.example.jsrouter.R.layout.app_list_item);
      sKeys.put("layout-land/app_list_layout_0", com.example.jsrouter.R.layout.app_list_layout);
      sKeys.put("layout/app_list_layout_0", com.example.jsrouter.R.layout.app_list_layout);
      sKeys.put("layout-land/head_navigation_layout_0", com.example.jsrouter.R.layout.head_navigation_layout);
      sKeys.put("layout/head_navigation_layout_0", com.example.jsrouter.R.layout.head_navigation_layout);
      sKeys.put("layout/home_page_ad_list_item_0", com.example.jsrouter.R.layout.home_page_ad_list_item);
      sKeys.put("layout/login_layout_0", com.example.jsrouter.R.layout.login_layout);
      sKeys.put("layout-land/my_center_layout_0", com.example.jsrouter.R.layout.my_center_layout);
      sKeys.put("layout/my_center_layout_0", com.example.jsrouter.R.layout.my_center_layout);
      sKeys.put("layout-land/my_share_layout_0", com.example.jsrouter.R.layout.my_share_layout);
      sKeys.put("layout/my_share_layout_0", com.example.jsrouter.R.layout.my_share_layout);
      sKeys.put("layout/notice_list_item_0", com.example.jsrouter.R.layout.notice_list_item);
      sKeys.put("layout-land/notice_list_item_0", com.example.jsrouter.R.layout.notice_list_item);
      sKeys.put("layout/point_history_layout_0", com.example.jsrouter.R.layout.point_history_layout);
      sKeys.put("layout-land/point_history_layout_0", com.example.jsrouter.R.layout.point_history_layout);
      sKeys.put("layout-land/point_list_item_0", com.example.jsrouter.R.layout.point_list_item);
      sKeys.put("layout/point_list_item_0", com.example.jsrouter.R.layout.point_list_item);
      sKeys.put("layout-land/region_list_activity_0", com.example.jsrouter.R.layout.region_list_activity);
      sKeys.put("layout/region_list_activity_0", com.example.jsrouter.R.layout.region_list_activity);
      sKeys.put("layout-land/region_list_fragment_0", com.example.jsrouter.R.layout.region_list_fragment);
      sKeys.put("layout/region_list_fragment_0", com.example.jsrouter.R.layout.region_list_fragment);
      sKeys.put("layout-land/region_list_item_0", com.example.jsrouter.R.layout.region_list_item);
      sKeys.put("layout/region_list_item_0", com.example.jsrouter.R.layout.region_list_item);
      sKeys.put("layout/setting_item_0", com.example.jsrouter.R.layout.setting_item);
      sKeys.put("layout/setting_layout_0", com.example.jsrouter.R.layout.setting_layout);
      sKeys.put("layout/start_page_item_0", com.example.jsrouter.R.layout.start_page_item);
      sKeys.put("layout-land/start_page_item_0", com.example.jsrouter.R.layout.start_page_item);
      sKeys.put("layout/start_page_layout_0", com.example.jsrouter.R.layout.start_page_layout);
      sKeys.put("layout-land/start_page_layout_0", com.example.jsrouter.R.layout.start_page_layout);
      sKeys.put("layout/vpn_log_list_item_0", com.example.jsrouter.R.layout.vpn_log_list_item);
      sKeys.put("layout-land/vpn_log_list_item_0", com.example.jsrouter.R.layout.vpn_log_list_item);
      // The debug item's tags end in "vpn_log_list_item_debug_0", so they never collide with the
      // plain "vpn_log_list_item_0" keys above.
      sKeys.put("layout-land/vpn_log_list_item_debug_0", com.example.jsrouter.R.layout.vpn_log_list_item_debug);
      sKeys.put("layout/vpn_log_list_item_debug_0", com.example.jsrouter.R.layout.vpn_log_list_item_debug);
    }
  }
}
