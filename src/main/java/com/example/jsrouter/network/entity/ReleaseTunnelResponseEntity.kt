/*
 * Response with no payload, so callers can read only the inherited code and errorMsg.
 */
package com.example.jsrouter.network.entity

class ReleaseTunnelResponseEntity : BaseResponseEntity()
