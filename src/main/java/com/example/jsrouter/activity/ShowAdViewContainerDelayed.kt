/*
 * Waits the configured Google banner time, then swaps to the custom ad container and starts its
 * auto-play.
 */
package com.example.jsrouter.activity

import android.view.View
import com.example.jsrouter.Application
import kotlinx.coroutines.delay

/**
 * google横幅广告展示一段时间后切换为自定义广告
 */
suspend fun showAdViewContainerDelayed(activity: MainActivity) {
    // If the delay is cancelled or fails, the function returns without switching containers.
    try {
        delay(Application.adSetting.googleBannerAdTime * 1000L)
    } catch (e: Throwable){
        return
    }
    try {
        // 显示ad
        activity.binding.adViewContainer.visibility = View.GONE
        activity.binding.adCustomViewContainer.visibility = View.VISIBLE
        activity.startAutoPlay()
    } catch (e: Throwable){}
}
