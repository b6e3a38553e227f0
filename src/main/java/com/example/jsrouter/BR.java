/*
 * Gives each named property a fixed int identifier, so other code can refer to a property by
 * number instead of by name. The values run consecutively from 0 to 41 with no gaps or repeats,
 * and after _all the names follow alphabetical order.
 */
package com.example.jsrouter;

public class BR {
    /**
     * _all takes 0, the lowest identifier, ahead of every named property.
     */
    public static final int _all = 0;

    public static final int ads = 1;

    public static final int answeringTime = 2;

    public static final int answeringTimeString = 3;

    public static final int appData = 4;

    public static final int appDataList = 5;

    public static final int appProxy = 6;

    public static final int autoAllot = 7;

    public static final int bindingReferrerCodeStatus = 8;

    public static final int collection = 9;

    public static final int config = 10;

    public static final int expireTimeString = 11;

    public static final int fragment = 12;

    public static final int freeAdRowAdHandler = 13;

    public static final int freeAds = 14;

    public static final int headNavigation = 15;

    public static final int isDebug = 16;

    public static final int item = 17;

    /**
     * item holds 17 and items holds 18, so the singular and plural names are separate properties
     * with separate identifiers.
     */
    public static final int items = 18;

    public static final int loginInfo = 19;

    public static final int logs = 20;

    public static final int mainModel = 21;

    public static final int mapState = 22;

    public static final int notices = 23;

    public static final int position = 24;

    public static final int progress = 25;

    public static final int region = 26;

    public static final int regions = 27;

    public static final int rowAdHandler = 28;

    public static final int rowConfigurationHandler = 29;

    public static final int rowLogHandler = 30;

    public static final int settingItem = 31;

    public static final int settingItems = 32;

    public static final int showPoint = 33;

    public static final int showRemark = 34;

    public static final int showTime = 35;

    public static final int state = 36;

    public static final int statistics = 37;

    public static final int type = 38;

    public static final int user = 39;

    public static final int userTypeImage = 40;

    /**
     * vipTimeLabel holds 41, the highest identifier, so the identifiers cover 0 to 41, forty-two
     * in all.
     */
    public static final int vipTimeLabel = 41;
}
