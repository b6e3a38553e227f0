/*
 * Device info payload describing a VPN problem: optional user, server, node and error text, plus a
 * required reason.
 */
package com.example.jsrouter.webSocket.model

class ReportVPNFeedbackContent(
    userId: String?,
    serverId: String?,
    nodeId: String?,
    errorContent: String?,
    reason: String
) :
    BaseDeviceInfoContent() {
    /**
     * Gson drops any of these that are null from the JSON.
     */
    val userId: String?
    val serverId: String?
    val nodeId: String?
    val errorContent: String?
    val reason: String

    init {
        this.userId = userId
        this.serverId = serverId
        this.nodeId = nodeId
        this.errorContent = errorContent
        this.reason = reason
    }
}
