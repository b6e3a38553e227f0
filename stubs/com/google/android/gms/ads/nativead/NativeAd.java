// Stand-in for com.google.android.gms.ads.nativead.NativeAd (Google Mobile Ads): a loaded native
// ad. The stand-in never loads one.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.MediaContent;

public abstract class NativeAd {
    public abstract MediaContent getMediaContent();

    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
