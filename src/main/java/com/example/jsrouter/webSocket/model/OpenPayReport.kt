/*
 * Message reporting a payment URL and its state, sent as OPEN_PAY_REPORT with the default version.
 */
package com.example.jsrouter.webSocket.model

import com.example.jsrouter.webSocket.MsgType

class OpenPayReport(payUrl: String, state: String): BaseMessage(MsgType.OPEN_PAY_REPORT.type) {
    val payUrl: String
    val state: String

    init {
        this.payUrl = payUrl
        this.state = state
    }
}
