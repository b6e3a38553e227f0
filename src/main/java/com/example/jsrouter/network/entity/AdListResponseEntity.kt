/*
 * Response body whose optional data wraps an optional list of ad records.
 */
package com.example.jsrouter.network.entity

import com.example.jsrouter.realm.AdRealmEntity

class AdListResponseEntity(
    var data: Data? = null
) : BaseResponseEntity() {
    class Data(var list: List<AdRealmEntity>? = null)
}
