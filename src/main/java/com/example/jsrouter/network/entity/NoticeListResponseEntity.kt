/*
 * Response body whose optional data wraps an optional list of notices.
 */
package com.example.jsrouter.network.entity

import com.example.jsrouter.model.Notice

class NoticeListResponseEntity(
    var data: Data? = null
) : BaseResponseEntity() {
    class Data(var list: List<Notice>? = null)
}
