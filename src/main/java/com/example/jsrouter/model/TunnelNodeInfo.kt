/*
 * Mutable tunnel node record: ids, name, address and port, with optional configuration text.
 */
package com.example.jsrouter.model

class TunnelNodeInfo(
    var id: String,
    var nodeId: String,
    var name: String,
    var ip: String,
    var port: Int,
    var confInfo: String?
)
