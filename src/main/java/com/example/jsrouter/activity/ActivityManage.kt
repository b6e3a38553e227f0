package com.example.jsrouter.activity

import android.app.Activity

/**
 * The open screens, so that sign-out can close them all.
 */
class ActivityManage private constructor() {
    private val activities = ArrayList<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun finishAll() {
        // Copied first, since finishing may call removeActivity and change the list during the
        // loop.
        activities.toList().forEach { it.finish() }
    }

    /**
     * Keeps the start page, which signs the user in again.
     */
    fun finishAllExcludeLoginActivity() {
        // filter already builds a new list, so the same holds here.
        activities.filter { it !is StartPageActivity }.forEach { it.finish() }
    }

    companion object {
        /**
         * The single shared instance; the constructor is private.
         */
        val activityManage = ActivityManage()
    }
}
