/*
 * After regions load, shows Application.regionAsync on the main thread or handles its absence,
 * then pings and flushes pending bindings.
 */
package com.example.jsrouter.activity

import com.example.jsrouter.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.handleRegionListResult() {
    Application.regionAsync?.let {
        withContext(Dispatchers.Main.immediate) {
            showRegionAsync(it)
        }
    } ?: withContext(Dispatchers.Main.immediate) {
        handleMissingRegion()
    }
    ping()
    withContext(Dispatchers.Main.immediate) {
        binding.executePendingBindings()
    }
}
