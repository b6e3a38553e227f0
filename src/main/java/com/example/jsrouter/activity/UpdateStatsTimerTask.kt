/*
 * Each timer run launches updateStats in lifecycleScope, moving the work off the timer thread into
 * the activity's main-thread coroutine scope.
 */
package com.example.jsrouter.activity

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import java.util.TimerTask

fun MainActivity.updateStatsTimerTask() = object : TimerTask() {
    override fun run() {

        lifecycleScope.launch {
            updateStats()
        }
    }
}
