/*
 * Observable region model for data binding, keyed by regionId, with converters to and from the
 * Realm-stored CurrentRegion. Bound views read answeringTime, progress and answeringTimeString,
 * and each of their setters notifies its BR field. copy builds a Region from a stored
 * CurrentRegion. copyToRealm turns a Region back into a CurrentRegion and skips nodes that lack an
 * id or domain. The answeringTime setter reads regionType, so regionType should be set before a
 * time is written.
 */
package com.example.jsrouter.model

import androidx.databinding.Bindable

import com.example.jsrouter.BR
import androidx.databinding.BaseObservable
import com.example.jsrouter.databinding.Keyed
import com.example.jsrouter.log.LogUtil
import com.example.jsrouter.realm.CurrentRegion

import io.realm.RealmList

import kotlin.math.ceil

class Region() : BaseObservable(),Keyed<String> {

    override val key: String
        get() = regionId

    constructor(
        regionId: String,
        regionName: String,
        regionIcon: String,
        nodeIndex: Int,
        regionType: Int,
        nodes: List<RegionNode>? = null,
        useOfState: Int
    ) : this() {
        this.regionId = regionId
        // A blank regionId marks the automatic-choice entry; the no-arg constructor leaves
        // autoAllot false.
        this.autoAllot = regionId.isBlank()
        this.regionName = regionName
        this.regionIcon = regionIcon
        this.nodeIndex = nodeIndex
        this.regionType = regionType
        this.nodes = nodes
        this.useOfState = useOfState
    }

    var regionId: String = ""
    var regionName: String = ""
    var regionIcon: String = ""
    var regionType = 1 // 0. 免費 1. vip
    var useOfState = 1 // 1. 开启 0. 关闭
    var nodeIndex: Int = 0
    var nodes: List<RegionNode>? = null

    // VIP regions show a third of the measured time, every region gets 1..10 ms of jitter
    @get:Bindable
    var answeringTime = 0
        set(value) {
            // Example: a measured 30 on a VIP region gives ceil(10) = 10, then 11 to 20 after
            // jitter; on type 0 the same 30 gives 31 to 40.
            field = if (regionType == 1) {
                ceil(value / 3f).toInt()
            } else {
                value
            }
            field += (1..10).random()
            notifyPropertyChanged(BR.answeringTime)
        }
    @get:Bindable
    var progress = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.progress)
        }
    @get:Bindable
    var answeringTimeString = "-- ms"
        set(value) {
            field = value
            notifyPropertyChanged(BR.answeringTimeString)
        }

    @get:Bindable
    var autoAllot: Boolean = false
        get() = field
        set(value) {
            field = value
        }

    companion object {
        /**
         * Every string field of the stored region and of its nodes is force-unwrapped, so any null
         * one throws NullPointerException.
         */
        fun copy(currentRegion: CurrentRegion) = Region(
            regionId = currentRegion.regionId!!,
            regionName = currentRegion.regionName!!,
            regionIcon = currentRegion.regionIcon!!,
            nodeIndex = currentRegion.nodeIndex,
            regionType = currentRegion.regionType,
            nodes = lazy {
                // The lazy block runs at once through .value; model nodes are gathered in a
                // RealmList, and a null stored list gives an empty one.
                RealmList<RegionNode>().also {
                    currentRegion.nodes?.map { storedNode ->
                        it.add(
                            RegionNode(
                                id = storedNode.id!!,
                                name = storedNode.name!!,
                                domain = storedNode.domain!!,
                                port = storedNode.port,
                                sslFlag = storedNode.sslFlag!!
                            )
                        )
                    }
                }
            }.value,
            useOfState = currentRegion.useOfState
        )
    }

    /**
     * nodeIndex is always stored as 0, whatever the current selection.
     */
    fun copyToRealm() = CurrentRegion(
        regionId = this.regionId,
        regionName = this.regionName,
        regionIcon = this.regionIcon,
        nodeIndex = 0,
        regionType = this.regionType,
        nodes = lazy {
            RealmList<com.example.jsrouter.realm.RegionNode>().also { list ->
                nodes?.forEach {
                    // A failure on one node is logged and that node is dropped, so the remaining
                    // nodes still convert.
                    try {
                        val nodeId = it.id
                        val nodeDomain = it.domain
                        // Nodes with a null or blank id or domain are left out of the stored list.
                        if (nodeId.isNullOrBlank() || nodeDomain.isNullOrBlank()) return@forEach
                        list.add(
                            com.example.jsrouter.realm.RegionNode(
                                id = nodeId,
                                name = it.name,
                                domain = nodeDomain,
                                port = it.port,
                                sslFlag = it.sslFlag,
                                nodeStateFlag = it.nodeStateFlag
                            )
                        )
                    } catch (e: Throwable){
                        LogUtil.e(message = "Conversion node error", tr = e)
                    }
                }
            }
        }.value,
        useOfState = this.useOfState
    )

    /**
     * Type 1 is the same VIP test that the answeringTime setter uses.
     */
    fun isVIP() = regionType == 1
}
