package com.example.jsrouter.webSocket.model

import com.example.jsrouter.webSocket.MsgType

/**
 * msgId comes from the caller, and regionId is omitted from the JSON when null.
 */
class RequestTunnelNodeMessage(
    msgId: String,
    token: String,
    regionId: String? = null,
    vararg serverIds: String
) : BaseMessage(MsgType.TUNNEL_INFO.type) {

    /**
     * Only these three fields are stored, so only they are serialized.
     */
    val msgId: String
    val token: String
    val regionId: String?

    init {
        this.msgId = msgId
        this.token = token
        this.regionId = regionId
    }

}
