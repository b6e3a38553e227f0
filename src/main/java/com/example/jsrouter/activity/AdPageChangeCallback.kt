/*
 * Watches the ad pager and, for each selected page, passes the ad at that position from the
 * activity's binding to setAdViewCount.
 */
package com.example.jsrouter.activity

import androidx.viewpager2.widget.ViewPager2

/*左右滚动的广告监听器*/
class AdPageChangeCallback(private val activity: MainActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        activity.binding.ads?.get(position)?.let { activity.setAdViewCount(it) }
    }
}
