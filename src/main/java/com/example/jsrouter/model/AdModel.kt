package com.example.jsrouter.model

import androidx.databinding.BaseObservable
import com.example.jsrouter.databinding.Keyed

/**
 * Observable ad record with a title, message, link, media URLs and display time, which exposes its
 * id as its Keyed key.
 */
class AdModel(val id: String, val type: Int,
                   val adType: Int, // 1、弹窗广告 2、开屏广告 3、Alert广告
                   var title: String? = null,
                   var message: String? = null,
                   var link: String? = null,
                   val imageUrl: String? = null,
                   val fileUrl: String? = null,
                   val time: Int = 0, // 展示时长，单位秒
                   vipShowFlag: Int
) : BaseObservable(), Keyed<String> {
    override val key: String get() {
        return id
    }
}
