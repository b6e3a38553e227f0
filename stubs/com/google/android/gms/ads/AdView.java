// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads): an empty banner view whose
// load reports "no fill" to its listener on the main looper, so the app's fallbacks run.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The id is ignored here; the real AdView keeps it.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdListener listener = adListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(LoadAdError.NO_FILL));
        }
    }

    public void destroy() {
        adListener = null;
    }
}
