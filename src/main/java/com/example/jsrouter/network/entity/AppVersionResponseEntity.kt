/*
 * Response body carrying optional app version data with the base status fields.
 */
package com.example.jsrouter.network.entity

import com.example.jsrouter.model.AppVersion

class AppVersionResponseEntity(
    var data: AppVersion? = null
) : BaseResponseEntity()
