/*
 * Watches the free-ad pager and passes each selected page's ad to setAdViewCount. Once a
 * third-party ad has loaded and the pager reaches page 0, it stops autoplay, hides the custom ad
 * bar and shows the third-party container.
 */
package com.example.jsrouter.activity

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/*左右滚动的广告监听器*/
class FreeAdPageChangeCallback(private val activity: MainActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        activity.binding.freeAds?.get(position)?.let { activity.setAdViewCount(it) }

        // The switch happens only when the pager lands on the first page, never in the middle of
        // the carousel.
        if (!activity.thirdPartyAdLoadSuccess || position != 0) return

        //如果第三方广告加载完成，则从自定义广告栏切换到第三方广告组件
        activity.runOnUiThread {
            activity.stopFreeAdAutoPlay()
            activity.binding.adCustomViewContainer.visibility = View.GONE
            activity.showAdViewContainer()
        }
    }
}
