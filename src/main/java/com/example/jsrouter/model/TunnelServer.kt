/*
 * A data-bound model of one tunnel server whose latency, progress and latency label each notify
 * bound views when set. Companion helpers store one chosen server as JSON in private preferences,
 * read it back, and build mock lists. save and get share the same preferences file and key, so
 * renaming either breaks the other. Keyed exposes the id as the key, and title exposes the region
 * name.
 */
package com.example.jsrouter.model

import android.content.Context
import android.content.SharedPreferences

import androidx.databinding.Bindable

import androidx.databinding.BaseObservable
import com.example.jsrouter.BR
import com.example.jsrouter.databinding.Keyed
import com.example.jsrouter.util.SystemUtils
import com.google.gson.Gson

@Deprecated("Deprecated, not shown in the list")
class TunnelServer(
    //服务器id
    val id: String,
    val name: String,
    private val regionName:String,//地域名称
    val regionId:String,//地域id
    val regionIcon: String = "",
    val ip: String? = null,
    val port: Int = 80,
    answeringTime: Int = 0,//延时
    answeringTimeString:String="-- ms"//延时的显示
) : BaseObservable(), Keyed<String> {

    /**
     * Each setter stores the value before notifying with the BR id that data binding generates
     * from the Bindable getter, so bound views read the new value.
     */
    @get:Bindable
    var answeringTime: Int = answeringTime
        set(value) {
            field = value
            notifyPropertyChanged(BR.answeringTime)
        }

    /**
     * progress is not a constructor parameter and always starts at 0.
     */
    @get:Bindable
    var progress: Int=0
        set(value) {
            field = value
            notifyPropertyChanged(BR.progress)
        }

    @get:Bindable
    var answeringTimeString: String = answeringTimeString
        set(value) {
            field = value
            notifyPropertyChanged(BR.answeringTimeString)
        }

    companion object {
        /**
         * 保存一个服务器
         */
        fun save(tunnelServer: TunnelServer?) {
            // The file "jsTunnelServer" and key "tunnelServer" must match those read in get.
            val shared: SharedPreferences = SystemUtils.getContext().getSharedPreferences("jsTunnelServer", Context.MODE_PRIVATE)
            val edit = shared.edit()
            tunnelServer?.let {
                edit.putString("tunnelServer", Gson().toJson(tunnelServer))
                edit.apply()
            }

            if(tunnelServer == null){
                // A null server clears every entry in this preferences file, not only the one key.
                edit.clear().apply()
            }
        }

        fun get(): TunnelServer? {
            val shared = SystemUtils.getContext().getSharedPreferences("jsTunnelServer", Context.MODE_PRIVATE)
            // With nothing stored, get returns null instead of parsing.
            val content = shared.getString("tunnelServer", null)
            return if (content != null) {
                Gson().fromJson(content, TunnelServer::class.java)
            } else null
        }

        /**
         * 生成测试数据
         */
        fun mockTunnelServer(size: Int = 100): ArrayList<TunnelServer> = mockTunnelServer(size, "America")

        /**
         * 生成测试数据
         */
        fun mockTunnelServer(size: Int = 100, desc: String): ArrayList<TunnelServer> {
            // The capacity is size / 0.8, so 125 for 100. The loop 0..size is inclusive, so size
            // 100 adds 101 servers.
            val servers = ArrayList<TunnelServer>((size / 0.8f).toInt())
            for (item in 0..size) {
                // Index n gives id "n", name "SERVER n" and region "desc n". Every mock shares
                // region id "1111" and the same ip, and keeps the other defaults.
                servers.add(TunnelServer(item.toString(), "SERVER $item", "$desc $item","1111", ip = "192.168.1.1"))
            }
            return servers
        }

        fun clone(tunnelServer: TunnelServer, context: Context) {
        }
    }

    override val key: String
        get() = id

    val title: String
        get() = regionName
}
