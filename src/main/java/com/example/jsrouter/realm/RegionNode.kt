/*
 * Defines a Realm-stored endpoint entry (domain, port, sslFlag, state flag) that region objects
 * hold in their node lists. It declares no primary key, so Realm allows several stored nodes with
 * the same id.
 */
package com.example.jsrouter.realm

import io.realm.RealmObject

open class RegionNode: RealmObject {
    @JvmField var id: String? = null

    @JvmField var name: String? = null

    @JvmField var domain: String? = null

    /**
     * The field is nullable, but the full constructor takes a non-null Int, so only the
     * no-argument path or the setter leaves it null.
     */
    @JvmField var sslFlag: Int? = null

    @JvmField var port: Int = 0

    @JvmField var nodeStateFlag =0

    /**
     * The port is set to 80 and nodeStateFlag to 1, replacing the 0 initializers. The other fields
     * stay null.
     */
    constructor() {
        port = 80
        nodeStateFlag=1
    }

    fun getId(): String? {
        return id
    }

    fun setId(id: String?) {
        this.id = id
    }

    fun getName(): String? {
        return name
    }

    fun setName(name: String?) {
        this.name = name
    }

    fun getDomain(): String? {
        return domain
    }

    fun setDomain(domain: String?) {
        this.domain = domain
    }

    fun getSslFlag(): Int? {
        return sslFlag
    }

    fun setSslFlag(sslFlag: Int?) {
        this.sslFlag = sslFlag
    }

    fun getPort(): Int {
        return port
    }

    fun setPort(port: Int) {
        this.port = port
    }

    fun getNodeStateFlag():Int{
        return nodeStateFlag
    }

    fun setNodeStateFlag(nodeStateFlag: Int) {
        this.nodeStateFlag = nodeStateFlag
    }



    /**
     * Only name may be omitted, and then it stays null. The port, sslFlag and nodeStateFlag
     * arguments replace the defaults set by this().
     */
    constructor(id:String, name:String?=null, domain:String,port: Int,sslFlag: Int,nodeStateFlag:Int) : this() {
        this.id = id
        this.name = name
        this.sslFlag=sslFlag
        this.domain = domain
        this.port=port
        this.nodeStateFlag=nodeStateFlag
    }
}
