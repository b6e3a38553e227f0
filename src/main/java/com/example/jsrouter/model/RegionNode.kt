/*
 * Plain node record. The no-arg constructor leaves id, name and domain null, while the secondary
 * constructor fills every field, defaulting port to 80, sslFlag to 0 and nodeStateFlag to 1.
 */
package com.example.jsrouter.model

class RegionNode() {
    constructor(
        id: String,
        name: String,
        domain: String,
        port: Int = 80,
        sslFlag: Int = 0,
        nodeStateFlag: Int = 1
    ) : this() {
        this.id = id
        this.name = name
        this.domain = domain
        this.port = port
        this.sslFlag = sslFlag
        this.nodeStateFlag = nodeStateFlag
    }

    var nodeStateFlag = 1
    var id: String? = null
    var name: String? = null
    var domain: String? = null
    var port: Int = 80
    var sslFlag = 0
}
