/*
 * Handles Facebook banner ad callbacks for MainActivity: a load error is logged with its code and
 * message, and a successful load makes the activity show its ad container. Clicks and impressions
 * do nothing.
 */
package com.example.jsrouter.activity

import com.example.jsrouter.log.LogUtil
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener

class MainActivityFacebookBannerAdListener(private val activity: MainActivity):AdListener {
    override fun onError(ad: Ad?, error: AdError?) {
        // Ad error callback
        LogUtil.e("facebook", "load facebook ad error："+"errorCode：" + error?.errorCode + " ;errorMessage：" + error?.errorMessage + " ")
    }

    override fun onAdLoaded(ad: Ad?) {
        activity.showAdViewContainer()
    }

    override fun onAdClicked(ad: Ad?) {
        // Ad clicked callback
    }

    override fun onLoggingImpression(ad: Ad?) {
        // Ad impression logged callback
    }
}
