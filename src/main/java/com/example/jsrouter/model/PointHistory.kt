/*
 * Represents one points-history row, or a table header row when isTableTitle is set. The bindable
 * show getters turn raw fields into display strings. Header rows return fixed column titles from
 * string resources. Data rows show the signed point change, a remark that falls back to a
 * type-specific label, and the creation date. Both secondary constructors delegate to the empty
 * one, which leaves every field at its default.
 */
package com.example.jsrouter.model

import android.os.Build
import androidx.databinding.Bindable
import com.example.jsrouter.R
import androidx.databinding.BaseObservable
import com.example.jsrouter.databinding.Keyed
import com.example.jsrouter.util.SystemUtils
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date

class PointHistory() : BaseObservable(), Keyed<String> {
    var id = ""
    var type: Int? = null
    var remark: String? = null

    var userId: String? = null
    var deviceId: String? = null
    var deviceType: Int? = null
    var point = 0

    // seconds since epoch
    var gmtCreatedOn = 0L
    /**
     * When true, every show getter returns a column title instead of this row's values.
     */
    var isTableTitle = false

    constructor(
            id: String,
            type: Int,
            remark: String,
            userId: String,
            deviceId: String,
            deviceType: Int,
            point: Int,
            gmtCreatedOn: Long
    ) : this() {
        this.id = id
        this.type = type
        this.remark = remark
        this.userId = userId
        this.deviceId = deviceId
        this.deviceType = deviceType
        this.point = point
        this.gmtCreatedOn = gmtCreatedOn
    }

    /**
     * Builds a header row: only id is set, and the other fields keep their defaults.
     */
    constructor(id: String, isTableTitle: Boolean) : this() {
        this.id = id
        this.isTableTitle = isTableTitle
    }

    override val key get() = id

    @get:Bindable
    val showPoint: String
        get() {
            // Zero and positive points get a plus sign, and the template adds a space, so 5 gives
            // "+ 5" while -3 gives " -3".
            return if (isTableTitle) {
                SystemUtils.getString(R.string.score)
            } else {
                "${if (point >= 0) "+" else ""} $point"
            }
        }

    @get:Bindable
    val showRemark: String
        get() = if (isTableTitle) {
            SystemUtils.getString(R.string.remark)
        } else {
            when {
                // A null, empty or whitespace-only remark is replaced by a label chosen by type.
                // Codes 0 to 6 have fixed labels, and any other or null type gets the generic
                // label.
                remark.isNullOrBlank() -> {
                    when (type) {
                        0 -> {
                            SystemUtils.getString(R.string.register)
                        }
                        1 -> {
                            SystemUtils.getString(R.string.login)
                        }
                        2 -> {
                            SystemUtils.getString(R.string.system)
                        }
                        3 -> {
                            SystemUtils.getString(R.string.buy)
                        }
                        4 -> {
                            SystemUtils.getString(R.string.recommend_users_to_buy_vip)
                        }
                        5 -> {
                            SystemUtils.getString(R.string.recommended_user_is_bound)
                        }
                        6 -> {
                            SystemUtils.getString(R.string.recommended_user_is_bound_to_your_invitation_code)
                        }
                        else -> {
                            SystemUtils.getString(R.string.others)
                        }
                    }
                }
                else -> remark!!
            }
        }

    @get:Bindable
    val showTime: String
        get() = if (isTableTitle) {
            SystemUtils.getString(R.string.datetime)
        } else {
            // Any formatting failure yields an empty string instead of throwing.
            runCatching {
                // java.time is used from API 26 onward, and older devices use SimpleDateFormat;
                // both use the system default zone and the yyyy-MM-dd pattern.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Seconds are scaled to milliseconds, so the default value of 0 prints the
                    // epoch day rather than empty text.
                    val instant: Instant = Instant.ofEpochMilli(gmtCreatedOn * 1000)
                    val zone = ZoneId.systemDefault()
                    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                    val localDateTime: LocalDateTime =
                        LocalDateTime.ofInstant(instant, zone)
                    localDateTime.format(formatter)
                } else {
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                    simpleDateFormat.format(Date(gmtCreatedOn * 1000))
                }
            }.getOrElse { "" }
        }
}
