/*
 * Defines the free and VIP line types. Each has an integer code and a label that is read from
 * string resources when the enum is first initialized.
 */
package com.example.jsrouter.enums

import com.example.jsrouter.R
import com.example.jsrouter.util.SystemUtils

enum class RegionType(val type: Int, val desc: String ) {
    FREE(0, SystemUtils.getString(R.string.free_line)),
    VIP(1, SystemUtils.getString(R.string.vip_line))
}
