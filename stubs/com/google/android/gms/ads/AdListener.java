// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads): banner and native ad
// events. The stand-in only ever reports onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
