/*
 * Computes the popup countdown length as the sum of the cached ads' positive display times plus
 * the Google popup time, e.g. times 3, 0 and -1 with a Google time of 5 give 8.
 */
package com.example.jsrouter.activity

import com.example.jsrouter.Application
import com.example.jsrouter.model.PopupAdModel

/**
 * 计算广告倒计时时间
 */
class PopupTimeCalculator(private val popupAdModelCache: List<PopupAdModel>): () -> Int{
    override fun invoke(): Int {
        return Application.adSetting.googlePopupTime.let { time ->
            popupAdModelCache.let { ads ->
                ads.sumBy { if (it.time <= 0) 0 else it.time } + time
            }
        }
    }
}
