/*
 * Passes the given region straight to the activity binding for display.
 */
package com.example.jsrouter.activity

import com.example.jsrouter.model.Region

internal suspend fun applyRegion(activity: MainActivity, region: Region) {
    activity.binding.setRegion(region)
}
