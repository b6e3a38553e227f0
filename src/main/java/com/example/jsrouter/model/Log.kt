package com.example.jsrouter.model

import androidx.databinding.BaseObservable
import com.example.jsrouter.databinding.Keyed

/**
 * Observable wrapper for one log line, whose key is derived from the instance rather than from its
 * text.
 */
class Log(var info: String) : BaseObservable(), Keyed<String> {
    override val key: String get() {
        // 以实例的哈希码作为唯一键
        return hashCode().toString()
    }
}
