/*
 * Message carrying ad view records, which Gson writes as a JSON array, plus a random id. The
 * collection is stored as given.
 */
package com.example.jsrouter.webSocket.model

import com.example.jsrouter.model.ReportAdViewModel
import com.example.jsrouter.webSocket.MsgType
import java.util.UUID

class RequestReportAdCountMessage(data: Collection<ReportAdViewModel>): BaseMessage(MsgType.REQ_REPORT_AD_COUNT.type) {

    val data: Collection<ReportAdViewModel>

    val msgId: String


    init {
        msgId = UUID.randomUUID().toString()
        this.data = data
    }

}
