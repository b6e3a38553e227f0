package com.example.jsrouter.databinding

import androidx.databinding.ObservableArrayList

/**
 * A special list that allows key-based access to items. Items must implement [Keyed].
 */
open class ObservableKeyedArrayList<K, E : Keyed<out K?>> : ObservableArrayList<E?>() {
    

    override fun contains(element: E?): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: E?): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: E?): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: E?): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): E? {
        return super.removeAt(index)
    }

    /**
     * @param key key to look for
     *
     * @return true if the key is found
     */
    fun containsKey(key: K): Boolean {
        return indexOfKey(key) >= 0
    }

    /**
     * @param key Key to get corresponding item to
     *
     * @return the item or null if not found
     */
    operator fun get(key: K): E? {
        val index = indexOfKey(key)
        if (index >= 0) {
            // The found index is passed to the list's index-based get.
            return get(index)
        }
        return null
    }

    /**
     * @param key Key to search
     *
     * @return the index of the item with the given key or -1 if not found
     */
    open fun indexOfKey(key: K): Int {
        // This is a linear scan from the front, so if keys are duplicated the lowest index wins. A
        // lookup costs O(n).
        val it: ListIterator<E?> = listIterator()
        while (it.hasNext()) {
            val i = it.nextIndex()
            val e: E = it.next()!!
            // == calls equals, so keys match by value, and a null key matches an item whose key is
            // null.
            if (e.key == key) {
                return i
            }
        }
        return -1
    }
}
