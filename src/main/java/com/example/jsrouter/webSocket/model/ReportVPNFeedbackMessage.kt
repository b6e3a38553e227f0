/*
 * Message wrapping a feedback payload string, with a fresh random id and the current login token.
 */
package com.example.jsrouter.webSocket.model

import com.example.jsrouter.Application
import com.example.jsrouter.webSocket.MsgType
import java.util.UUID

class ReportVPNFeedbackMessage(content: String): BaseMessage(MsgType.REQ_REPORT_VPN_FEEDBACK.type) {

    /**
     * Because this is a String, Gson writes it as a JSON string value, not as a nested object.
     */
    val content: String

    val msgId: String

    val token: String?

    init {
        this.content = content
        msgId = UUID.randomUUID().toString()
        token = Application.userInfo()?.loginToken
    }

}
