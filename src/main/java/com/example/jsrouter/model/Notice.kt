/*
 * Immutable notice with id, type, title and message; its id serves as the Keyed key.
 */
package com.example.jsrouter.model

import androidx.databinding.BaseObservable
import com.example.jsrouter.databinding.Keyed

class Notice(
        val id: String,
        val type: Int,
        val title: String,
        val message: String
) : BaseObservable(), Keyed<String> {
    override val key get() = id
}
