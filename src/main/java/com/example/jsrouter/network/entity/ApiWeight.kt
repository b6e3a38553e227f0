/*
 * Holds a mutable priority weight for a URL, starting at 50. important sets it to 100, minus
 * lowers it, and reset restores 50; each returns this for chaining.
 */
package com.example.jsrouter.network.entity

import java.util.Objects

class ApiWeight(val url: String) {
    var weight: Int = 50

    fun important(): ApiWeight {
        weight = 100
        return this
    }

    /**
     * Equality and hash use only url, so instances with different weights count as duplicates in
     * sets.
     */
    override fun hashCode(): Int {
        return Objects.hash(url)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ApiWeight) return false
        return url == other.url
    }

    /**
     * There is no lower bound: minus(60) from 50 gives -10.
     */
    fun minus(count: Int = 1): ApiWeight {
        weight -= count
        return this
    }

    fun reset(): ApiWeight {
        weight = 50
        return this
    }

    override fun toString(): String {
        return "($url,$weight)"
    }
}
