/*
 * Carries the ping target and options in, and PingNet writes result, average pingTime and output
 * text back into it.
 */
package com.example.jsrouter.util.ping

import java.io.Serializable

class PingNetEntity(
    val ip: String,
    val pingCount: Int = 3,
    val pingWaitTime: Int = 3,
    val resultBuffer: StringBuffer
) : Serializable {
    /**
     * 是否成功
     */
    var result: Boolean = false

    /**
     * ping 耗时 毫秒
     */
    var pingTime: Int = 0
    var pingTimeString: String? = null
}
