/*
 * Holds one popup ad's fields and a click flag; toString serializes it to JSON with Gson.
 */
package com.example.jsrouter.model

import com.google.gson.Gson

class PopupAdModel(
    val id: String,val type: Int, val path: String, val time: Int,
    var clickStatus: Boolean = false,val link:String? = null
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
