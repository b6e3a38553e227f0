/*
 * Response body whose optional data wraps an optional list of tunnel servers.
 */
package com.example.jsrouter.network.entity

import com.example.jsrouter.model.TunnelServer

class TunnelServerListResponseEntity(
    var data: Data? = null
) : BaseResponseEntity() {
    class Data(var list: List<TunnelServer>? = null)
}
