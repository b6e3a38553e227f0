/*
 * Response body whose optional data wraps an optional list of regions.
 */
package com.example.jsrouter.network.entity

import com.example.jsrouter.model.Region

class RegionNodeResponseEntity(
    var data: Data? = null
) : BaseResponseEntity() {
    class Data(var list: List<Region>? = null)
}
