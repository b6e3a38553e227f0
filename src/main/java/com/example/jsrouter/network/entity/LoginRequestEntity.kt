/*
 * Login request fields that serialize to JSON through the base class. Default Gson leaves out
 * manufacturer and model when they are null.
 */
package com.example.jsrouter.network.entity

class LoginRequestEntity(
    val loginName: String,
    val loginPassword: String,
    val deviceId: String,
    val deviceType: Int,
    val manufacturer: String? = null,
    val model: String? = null,
    val appVersion: Long
) : BaseRequestEntity()
