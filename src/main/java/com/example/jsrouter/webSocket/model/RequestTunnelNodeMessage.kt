package com.example.jsrouter.webSocket.model

import com.example.jsrouter.webSocket.MsgType

/**
 * msgId comes from the caller, and regionId is omitted from the JSON when null, as serverIds are
 * when none are given.
 */
class RequestTunnelNodeMessage(
    msgId: String,
    token: String,
    regionId: String? = null,
    vararg serverIds: String
) : BaseMessage(MsgType.TUNNEL_INFO.type) {

    val msgId: String
    val token: String
    val regionId: String?
    val serverIds: Array<out String>?

    init {
        this.msgId = msgId
        this.token = token
        this.regionId = regionId
        this.serverIds = serverIds.takeIf { it.isNotEmpty() }
    }

}
