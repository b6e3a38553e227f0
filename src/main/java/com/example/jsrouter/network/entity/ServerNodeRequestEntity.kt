/*
 * Request whose defaults take appVersion from SystemUtils and build a session id for each
 * instance: a random UUID with the dashes removed, which gives 32 hex characters.
 */
package com.example.jsrouter.network.entity

import com.example.jsrouter.util.SystemUtils
import java.util.UUID

class ServerNodeRequestEntity(
    val appVersion: Long = SystemUtils.getAppVersion(),
    val sessionId: String = UUID.randomUUID().toString().replace("-", "")
) : BaseRequestEntity()
