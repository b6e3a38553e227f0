/*
 * Request for ad settings; it carries only its type, its version and a random id.
 */
package com.example.jsrouter.webSocket.model

import com.example.jsrouter.webSocket.MsgType
import java.util.UUID

class RequestAdSettingMessage: BaseMessage(MsgType.REQ_AD_SETTING.type) {

    val msgId: String = UUID.randomUUID().toString()

}
