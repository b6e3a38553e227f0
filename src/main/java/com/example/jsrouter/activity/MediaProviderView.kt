/*
 * Returns a lambda that, when invoked, gives the ad view's MediaView the supplied content and
 * returns that MediaView, or null when the view has none.
 */
package com.example.jsrouter.activity

import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

fun NativeAdView.toMediaProviderView(mediaContent: MediaContent) = {
    val mediaView: MediaView? = this.mediaView
    mediaView?.apply {
        setMediaContent(mediaContent)
    }
    mediaView
}
