// Stand-in for com.google.android.gms.ads.nativead.NativeAdView (Google Mobile Ads): the frame that
// holds a native ad's views.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private MediaView mediaView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    /**
     * Ignored here; the real view registers the ad.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
