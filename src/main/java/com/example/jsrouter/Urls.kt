package com.example.jsrouter

import com.example.jsrouter.model.WebViewIntentExtra
import com.example.jsrouter.network.entity.ApiPathModel
import com.example.jsrouter.network.entity.ApiPathModel.MethodType.GET
import com.example.jsrouter.network.entity.ApiPathModel.MethodType.POST
import com.example.jsrouter.util.SharedPreferencesUtils

/**
 * Client id and secret sent with the create-token call.
 */
const val clientKey = "jsrouter-android"
const val clientSecret = "jsrouter-android-client"

/**
 * Web pages live on the API server unless the server names other domains for the user.
 */
val BUY_URL_DOMAIN: String
    get() = baseUrl()
val WEB_URL_DOMAIN: String
    get() = baseUrl()

@Volatile
private var failoverUrl: String? = null

@Volatile
private var currentWsUrl: String? = null

/**
 * Server root in use: the address fail-over switched to, else the custom server setting, else the
 * last address that answered.
 */
@set:JvmName("putCurrentUrl")
var currentUrl: String
    get() = failoverUrl ?: SharedPreferencesUtils.getCustomApiServer()?.takeIf { it.isNotBlank() }
        ?: Application.lastEffectiveUrl() ?: "http://localhost"
    set(value) {
        // Kept in memory only. Once set, it wins over the custom server and the saved address
        // until the process ends.
        failoverUrl = value
    }

/**
 * For Java callers. The property setter is renamed putCurrentUrl so the two names do not clash.
 */
fun setCurrentUrl(url: String) {
    currentUrl = url
}

fun setCurrentWsUrl(url: String) {
    // Once this is set, wsUrl no longer follows currentUrl.
    currentWsUrl = url
}

/**
 * Without a trailing slash, e.g. http://127.0.0.1:8080.
 */
fun baseUrl() = currentUrl.trim().trimEnd('/')

/**
 * The WebSocket sits at the root of the same server: http becomes ws, https becomes wss.
 */
fun wsUrl() = currentWsUrl ?: baseUrl().replaceFirst("http", "ws")

/**
 * Sent as the query t so that no cache answers a call.
 */
fun clientToken() = System.currentTimeMillis().toString()

/**
 * Pairs the OAUTH2 key with the token, ready to go into a header map.
 */
fun tokenHeader(token: String) = WebViewIntentExtra.TokenType.OAUTH2.key to token

fun apiAppVersionPath() = ApiPathModel(GET, "/api/v1/app/version?type=0")

fun apiRefreshLoginTokenPath() = ApiPathModel(POST, "/api/v1/auth/oauth2/refresh-token")

// Web pages, relative to the web domain. No path contains another, since getTypeByUrl matches with contains().
fun webViewAccountUpgradeUrl() = "/web/upgrade"
fun webViewAgencyUrl() = "/web/agency"
fun webViewBuyCloseAdTimeUrl() = "/web/buy-ad-free-time"
fun webViewBuyDeviceAuthorizationUrl() = "/web/buy-devices"
fun webViewFeedbackUrl() = "/web/feedback"
fun webViewFeedbackAnswerUrl() = "/web/answers"
fun webViewHelpUrl() = "/web/help"
/**
 * Holds a %s placeholder, so it must be formatted before use.
 */
fun webViewNoticeUrl() = "/web/notice/%s"
fun webViewPrivacyPolicyUrl() = "/web/privacy-policy"
fun webViewRegisterAccountUrl() = "/web/register"
fun webViewTermsOfServiceUrl() = "/web/terms-of-service"
fun webViewUserDevicesUrl() = "/web/user-devices"
