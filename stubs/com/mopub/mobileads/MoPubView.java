// Stand-in for com.mopub.mobileads.MoPubView (MoPub): an empty banner view whose load reports
// NO_FILL to its listener on the main looper.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * An empty banner: setAdUnitId is ignored and loadAd never requests an ad but posts onBannerFailed
 * with NO_FILL to a set listener on the main looper, unlike MoPub.
 */
public class MoPubView extends FrameLayout {
    private BannerAdListener bannerAdListener;

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    public MoPubView(Context context) {
        super(context);
    }

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setBannerAdListener(BannerAdListener bannerAdListener) {
        this.bannerAdListener = bannerAdListener;
    }

    public void loadAd() {
        BannerAdListener listener = bannerAdListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onBannerFailed(this, MoPubErrorCode.NO_FILL));
        }
    }

    public void destroy() {
        bannerAdListener = null;
    }
}
