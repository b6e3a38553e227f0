/*
 * Observable proxy settings: an inside-or-outside mode, a bypass flag and chosen app entries. They
 * are saved as one Gson JSON string under the "AppProxy" key of the "AppProxy" preferences file.
 */
package com.example.jsrouter.model

import android.content.Context
import androidx.databinding.BaseObservable
import com.example.jsrouter.util.SystemUtils
import com.google.gson.Gson

class AppProxy(
    var appProxyModel: Boolean = false, // true：vpn内代理， false：vpn外代理
    var orbitingPatterns: Boolean = false, // 是否开启绕行模式
    val chooseApps: MutableCollection<String>
): BaseObservable() {

    companion object{
        fun save(appProxy: AppProxy) {
            val sharedPreferences = SystemUtils.getContext()
                .getSharedPreferences("AppProxy", Context.MODE_PRIVATE)
            // Each save overwrites the whole stored object. apply() writes to disk in the
            // background, but a get() made right afterwards still reads the new value.
            val edit = sharedPreferences.edit()
            edit.putString("AppProxy", Gson().toJson(appProxy))
            edit.apply()
        }

        fun get(): AppProxy {
            val sharedPreferences = SystemUtils.getContext()
                .getSharedPreferences("AppProxy", Context.MODE_PRIVATE)
            val resultStr = sharedPreferences.getString("AppProxy", null)
            var result: AppProxy? = null

            if (resultStr != null) {
                result = Gson().fromJson(resultStr, AppProxy::class.java)
            }

            // When nothing has been saved, it returns an object with both flags false and an empty
            // app list.
            return result ?: AppProxy(chooseApps = ArrayList())
        }
    }
}
