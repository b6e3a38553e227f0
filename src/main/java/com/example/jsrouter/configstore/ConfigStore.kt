/*
 * Declares the storage contract for tunnel configurations kept under a name. create, load, save,
 * rename and delete each act on one named Config, enumerate lists the stored names, and every
 * method except enumerate is declared to throw any Exception.
 */
package com.example.jsrouter.configstore

import com.wireguard.config.Config

/**
 * Interface for services that provide storage and retrieval of tunnel configurations.
 */

interface ConfigStore {
    @Throws(
        Exception::class
    )
    fun create(name: String, config: Config): Config

    @Throws(
        Exception::class
    )
    fun delete(name: String)

    fun enumerate(): Set<String>

    @Throws(
        Exception::class
    )
    fun load(name: String): Config

    @Throws(
        Exception::class
    )
    fun rename(name: String, replacement: String)

    @Throws(
        Exception::class
    )
    fun save(name: String, config: Config): Config
}
