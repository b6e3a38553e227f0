/*
 * Callbacks for download start size, percent progress, completion path and failures.
 */
package com.example.jsrouter.network

interface DownloadListener {
    fun start(max: Long)
    fun loading(progress: Int)
    fun complete(path: String)
    fun loadfail(message: String)
    fun fail(code: Int, message: String)
}
