/*
 * Reply model holding a status code, optional message text and optional tunnel node data.
 */
package com.example.jsrouter.webSocket.model

import com.example.jsrouter.model.TunnelNodeInfo

class ACKTunnelNodeMessage(
    msg: String,
    var msgId: String,
    var code: Int,
    var message: String?  = null,
    var data: TunnelNodeInfo? = null,
): BaseMessage(msg) {

    /**
     * Only code 200 counts as success; any other code, including 0, is a failure.
     */
    fun isSuccess() = code==200

}
