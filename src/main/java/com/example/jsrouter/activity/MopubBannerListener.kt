package com.example.jsrouter.activity

import com.example.jsrouter.log.LogUtil
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubView

/**
 * mopub广告回调监听
 */
class MopubBannerListener(private val activity: MainActivity): MoPubView.BannerAdListener{
    /**
     * A loaded MoPub banner uses the same container display as the Google banner.
     */
    override fun onBannerLoaded(banner: MoPubView) {
        activity.showAdViewContainer()
    }

    /**
     * Failure is only logged; no further fallback follows the MoPub banner.
     */
    override fun onBannerFailed(banner: MoPubView?, errorCode: MoPubErrorCode?) {
        LogUtil.e("mopub", "$errorCode")
    }

    override fun onBannerClicked(banner: MoPubView?) {
        // Code to be executed when the user clicks on an ad.
    }

    override fun onBannerExpanded(banner: MoPubView?) {
        // Code to be executed when an ad opens an overlay that
        // covers the screen.
    }

    override fun onBannerCollapsed(banner: MoPubView?) {
        // Code to be executed when the user is about to return
        // to the app after tapping on an ad.
    }
}
