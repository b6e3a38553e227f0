package com.example.jsrouter.activity

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * google广告回调监听
 */
class GoogleBannerAdListener(private val activity: MainActivity): AdListener(){

    /**
     * A loaded Google banner is shown in the ad container.
     */
    override fun onAdLoaded() {
        activity.showAdViewContainer()
    }

    /**
     * When the Google banner fails, the MoPub banner is tried as the fallback.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        activity.showMopubBannerAd()
    }

    override fun onAdOpened() {
        // Code to be executed when an ad opens an overlay that
        // covers the screen.
    }

    override fun onAdClicked() {
        // Code to be executed when the user clicks on an ad.
    }

    override fun onAdClosed() {
        // Code to be executed when the user is about to return
        // to the app after tapping on an ad.
    }
}
