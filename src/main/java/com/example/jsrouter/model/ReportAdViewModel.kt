/*
 * Counts views and clicks for one ad id; toString renders it as Gson JSON.
 */
package com.example.jsrouter.model

import com.google.gson.Gson

class ReportAdViewModel(
    val id : String,
    var view:Int = 0,
    var click : Int = 0
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
