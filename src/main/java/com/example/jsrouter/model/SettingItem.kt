/*
 * Observable settings row keyed by its name. Only state is bindable, and each assignment to it
 * notifies BR.state so that bound views refresh.
 */
package com.example.jsrouter.model

import androidx.databinding.Bindable

import com.example.jsrouter.BR
import androidx.databinding.BaseObservable
import com.example.jsrouter.databinding.Keyed

class SettingItem(val name: String, state: String? = null, switchState: Boolean = false) : BaseObservable(),
    Keyed<String> {
    override val key: String
        get() = name

    @get:Bindable
    var state: String? = state
        set(value) {
            field = value
            notifyPropertyChanged(BR.state)
        }
}
