/*
 * Response body carrying optional tunnel node information with the base status fields.
 */
package com.example.jsrouter.network.entity

import com.example.jsrouter.model.TunnelNodeInfo

class NodeResponseEntity(
    var data: TunnelNodeInfo? = null
) : BaseResponseEntity()
