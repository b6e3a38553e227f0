// Stand-in for com.facebook.ads.AdListener (Facebook Audience Network): banner events. The
// stand-in only ever reports onError.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
