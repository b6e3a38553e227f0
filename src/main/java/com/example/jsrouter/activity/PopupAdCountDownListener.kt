/*
 * Drives a sequence of popup ads from a countdown's progress ticks. Elapsed seconds are mapped
 * onto the cached ads' cumulative display times to pick which image the popup dialog shows. Once
 * elapsed time reaches a threshold, the Google ad area is revealed. The current ad index is shared
 * activity state (popupAdShowIndex); this scan can only keep it or move it forward. The activity
 * flag loadGoogleAd is cleared here so that the reveal runs once.
 */
package com.example.jsrouter.activity

import com.example.jsrouter.R
import com.example.jsrouter.model.PopupAdModel
import com.example.jsrouter.widget.CountDownView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.appcompat.widget.AppCompatImageView
import android.view.View
import android.widget.FrameLayout

/**
 * 用于弹窗广告倒计时
 */
class PopupAdCountDownListener(private val popupAdModelCache: List<PopupAdModel>,
                               private val activity: MainActivity,
                               private val time: Lazy<Int>): CountDownView.OnCountDownFinishListener{
    override fun progress(progressTimeMs: Int) {
        // Progress is in milliseconds, and integer division truncates, so 2500 ms counts as second
        // 2.
        val showAdTime = progressTimeMs / 1000
        popupAdModelCache.let { ads ->
            val maxIndex = ads.size - 1
            // Starts from the total time of the ads already passed; for example, at index 2 with
            // earlier times 3 and 5, this starts at 8.
            var showTime = if (activity.popupAdShowIndex >= 1) ads.subList(0, activity.popupAdShowIndex).sumBy { it.time } else 0
            run breaking@ {
                var index = activity.popupAdShowIndex
                (activity.popupAdShowIndex..maxIndex).forEach { _ ->
                    showTime += ads[index++].time
                    showTime.let {
                        if (showAdTime < it) {
                            // The image is reloaded only when the chosen ad differs from the
                            // current one.
                            if (activity.popupAdShowIndex != index-1) {
                                activity.popupAdShowIndex = index-1
                                activity.popupAdDialog?.let {
                                    it.findViewById<AppCompatImageView>(R.id.imageView)?.let { imageView ->
                                        Glide.with(activity)
                                                .load(ads[index-1].path)
                                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                                .fitCenter()
                                                .into(imageView)
                                    } ?: return@let
                                } ?: return@breaking
                            }
                            // Stops at the first matching ad; if elapsed time is past every
                            // cumulative end, the index stays unchanged.
                            return@breaking
                        }
                    }
                }
            }
        }
        // The threshold is lazy, so it is computed only on first access while loadGoogleAd is
        // still true.
        if (activity.loadGoogleAd && showAdTime >= time.value) {
            activity.loadGoogleAd = false
            activity.popupAdDialog?.let {
                it.findViewById<FrameLayout>(R.id.googleAdsFragment)?.let { adFragment ->
                    if (adFragment.visibility != View.VISIBLE) {
                        adFragment.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
