package com.example.jsrouter.databinding

/**
 * Interface for items that can be looked up by a key.
 */
interface Keyed<K> {
    /**
     * Lookups in ObservableKeyedArrayList compare this key with ==.
     */
    val key: K
}
