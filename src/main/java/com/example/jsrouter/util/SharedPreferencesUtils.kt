/*
 * Keeps two user settings in private SharedPreferences files: a custom API server URL in
 * jsTunnelCustomApiServer and a popup notice in Notices. The getters return null when nothing is
 * stored or when reading fails.
 */
package com.example.jsrouter.util

import android.content.Context
import android.content.SharedPreferences

/**
 * 用于存储用户设定的配置
 */
object SharedPreferencesUtils {
    fun saveCustomApiServer(url: String?) {
        val sharedPreferences =
            SystemUtils.getContext().getSharedPreferences("jsTunnelCustomApiServer", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // A non-null url replaces the stored value, and apply writes it asynchronously.
        url?.let {
            editor.putString("url", url)
            editor.apply()
        }

        // 传入null则清除此配置
        url ?: editor.clear().apply()
    }

    fun getCustomApiServer(): String? {
        return try {
            val sharedPreferences: SharedPreferences =
                SystemUtils.getContext().getSharedPreferences("jsTunnelCustomApiServer", Context.MODE_PRIVATE)
            // Any error while getting the context or the preferences becomes null, the same result
            // as an unset url.
            sharedPreferences.getString("url", null)
        } catch (ignore: Throwable) {
            null
        }
    }

    fun savePopUpNotice(content: String) {
        val sharedPreferences =
            SystemUtils.getContext().getSharedPreferences("Notices", Context.MODE_PRIVATE)
        // Overwrites any earlier notice under the same key.
        sharedPreferences.edit().putString("popup", content).apply()
    }

    fun getPopUpNotice(): String? {
        return try {
            val sharedPreferences =
                SystemUtils.getContext().getSharedPreferences("Notices", Context.MODE_PRIVATE)
            sharedPreferences.getString("popup", null)
        } catch (ignore: Throwable) {
            null
        }
    }
}
