/*
 * Start page entry keyed by its type, with an untyped image value.
 */
package com.example.jsrouter.model

import com.example.jsrouter.databinding.Keyed

class StartPage(val type: Int, val image: Any) : Keyed<Int> {
    override val key: Int
        get() = type
}
