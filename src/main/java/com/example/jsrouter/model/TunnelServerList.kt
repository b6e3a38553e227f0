/*
 * Pairs a group title with the tunnel servers listed under it.
 */
package com.example.jsrouter.model

class TunnelServerList(
    val groupTitle:String,
    val serverList: List<TunnelServer>
)
