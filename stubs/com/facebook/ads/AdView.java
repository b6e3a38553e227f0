// Stand-in for com.facebook.ads.AdView (Facebook Audience Network): an empty banner view whose load
// reports "no fill" to its listener on the main looper, so the app's own ads stay.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private AdListener adListener;

    /**
     * Unlike the real view, this ignores placementId and adSize.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        AdListener listener = adListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(this, AdError.NO_FILL));
        }
    }

    @Override
    public void destroy() {
        adListener = null;
    }
}
