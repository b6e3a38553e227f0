package com.example.jsrouter.model

/**
 * Holds ad flags and timings, and its helpers reduce them to booleans. With the defaults, all
 * three helpers return false: flag 0 with time 10 fails isOpenAd, and both popup time 0 and banner
 * flag 0 fail the other two.
 */
data class AdSetting (
    var googleAdFlag: Int = 0, // 是否開啟廣告 1是開啟 0是關閉
    var googlePopupTime: Int = 0, // 彈窗廣告的間隔時間,單位秒 0是不彈窗
    var googleBannerAdTime: Int = 10, // 彈窗廣告的關閉時間,單位秒預設為10
    var bannerAdFlag: Int = 0 //中部廣告
) {
    /**
     * Both conditions are needed: the ad flag must be 1 and the banner time must be positive.
     */
    fun isOpenAd() = googleBannerAdTime > 0 && googleAdFlag == 1

    fun isShowFreeAd() = bannerAdFlag == 3 || bannerAdFlag == 2

    fun isOpenPopupAd() = googlePopupTime > 0
}
