/*
 * Defines a Realm-stored region with the same fields, defaults and accessors as CurrentRegion.
 * Realm keeps each RealmObject subclass in its own table, so Region and CurrentRegion rows are
 * stored apart even when they hold the same data. Child nodes are held in a nullable RealmList of
 * RegionNode.
 */
package com.example.jsrouter.realm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Region: RealmObject {
    /**
     * Overrides the field initializers: the strings become "" and regionType and useOfState become
     * 1. An object built this way has an empty-string key rather than a null one.
     */
    constructor() {
        regionId = ""
        regionName = ""
        regionIcon = ""
        regionType =1
        useOfState =1
    }

    /**
     * Realm primary key, so each regionId may appear in only one stored Region.
     */
    @PrimaryKey
    @JvmField var regionId: String? = null

    @JvmField var regionName: String? = null

    @JvmField var regionIcon: String? = null

    @JvmField var  nodeIndex: Int = 0

    @JvmField var  regionType: Int = 0

    /**
     * The list stays null unless it is passed in or set. The no-argument constructor does not
     * create one.
     */
    @JvmField var nodes:RealmList<RegionNode>? = null

    /**
     * Starts at 0 from its initializer, but every constructor path leaves it at 1 unless an
     * argument replaces it.
     */
    @JvmField var useOfState:Int=0


    fun getRegionId(): String? {
        return regionId
    }

    fun setRegionId(regionId: String) {
        this.regionId = regionId
    }

    fun getRegionName(): String? {
        return regionName
    }

    fun setRegionName(regionName: String) {
        this.regionName = regionName
    }

    fun getRegionIcon(): String? {
        return regionIcon
    }

    fun setRegionIcon(regionIcon: String) {
        this.regionIcon = regionIcon
    }

    fun getNodeIndex(): Int {
        return nodeIndex
    }

    fun setNodeIndex(nodeIndex: Int) {
        this.nodeIndex = nodeIndex
    }

    fun getRegionType(): Int {
        return regionType
    }

    fun setRegionType(regionType: Int) {
        this.regionType = regionType
    }

    fun getNodes(): RealmList<RegionNode>? {
        return nodes
    }

    fun setNodes(nodes: RealmList<RegionNode>?) {
        this.nodes = nodes
    }

    fun getUseOfState(): Int {
        return useOfState
    }

    fun setUseOfState(useOfState: Int) {
        this.useOfState = useOfState
    }

    /**
     * Unlike CurrentRegion, the icon may be passed as null; it is stored as "" so the
     * empty-string default holds.
     */
    constructor(regionId:String, regionName:String, regionIcon:String?=null, nodeIndex:Int, regionType:Int, nodes:RealmList<RegionNode>?=null,useOfState: Int) : this() {
        this.regionId = regionId
        this.regionName = regionName
        this.regionIcon = regionIcon ?: ""
        this.nodeIndex = nodeIndex
        this.regionType = regionType
        this.nodes = nodes
        this.useOfState = useOfState
    }


}
