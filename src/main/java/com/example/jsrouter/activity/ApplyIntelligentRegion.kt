/*
 * Shows the intelligent-distribution entry as the selected region, with its label and type
 * depending on whether the current user is VIP.
 */
package com.example.jsrouter.activity

import com.example.jsrouter.Application
import com.example.jsrouter.R
import com.example.jsrouter.enums.RegionType
import com.example.jsrouter.model.Region
import com.example.jsrouter.util.SystemUtils

/**
 * 描述： 智能分流
 */
internal suspend fun applyIntelligentRegion(activity: MainActivity) {
    // A VIP user gets the bare label; a non-VIP or absent user gets a dash and the free suffix.
    val name = SystemUtils.getString(R.string.intelligent_distribution) + (Application.userInfo()?.let{
        it.type == RegionType.VIP.type
    }?.let { if (it) "" else "-" + SystemUtils.getString(R.string.free) } ?: "-" + SystemUtils.getString(R.string.free))
    activity.binding.setRegion(Region(
            "",
            name,
            "",
            0,
            Application.userInfo()?.let{
                // The same VIP test applies here, so a missing user falls back to the free type.
                it.type == RegionType.VIP.type
            }?.let { if (it) RegionType.VIP.type else RegionType.FREE.type } ?: RegionType.FREE.type,
            null,
            0
    ))
}
