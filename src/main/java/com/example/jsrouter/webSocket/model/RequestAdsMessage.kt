/*
 * Ad list request with a random id and a terminal type that this class leaves at 0.
 */
package com.example.jsrouter.webSocket.model

import com.example.jsrouter.webSocket.MsgType
import java.util.UUID

class RequestAdsMessage: BaseMessage(MsgType.REQ_AD_LIST.type) {

    var terminalType = 0

        private set


    val msgId: String = UUID.randomUUID().toString()

}
