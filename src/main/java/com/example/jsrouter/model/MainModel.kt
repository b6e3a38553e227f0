/*
 * Observable map-state integer whose key is its decimal string; every assignment calls
 * notifyChange, refreshing all bindings even when the value is unchanged.
 */
package com.example.jsrouter.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.example.jsrouter.databinding.Keyed

class MainModel : BaseObservable(), Keyed<String> {
    @Bindable
    var mapState: Int = 0
        set(value) {
            field = value
            notifyChange()
        }

    override val key get() = mapState.toString()
}
