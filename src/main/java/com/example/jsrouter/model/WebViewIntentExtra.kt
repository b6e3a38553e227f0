/*
 * Carries a web page's title, URL, source type and optional token map, plus a device id, key, iv
 * and domain prefix read from Application when the object is built. The companion maps a URL back
 * to a source type and title by trying configured URL values in a fixed order. Because the class
 * is Serializable, every field must stay serializable.
 */
package com.example.jsrouter.model

import com.example.jsrouter.Application
import com.example.jsrouter.R
import com.example.jsrouter.model.WebViewIntentExtra.WebViewSourceType.*
import com.example.jsrouter.util.SystemUtils
import com.example.jsrouter.webViewAccountUpgradeUrl
import com.example.jsrouter.webViewAgencyUrl
import com.example.jsrouter.webViewBuyCloseAdTimeUrl
import com.example.jsrouter.webViewBuyDeviceAuthorizationUrl
import com.example.jsrouter.webViewFeedbackAnswerUrl
import com.example.jsrouter.webViewFeedbackUrl
import com.example.jsrouter.webViewHelpUrl
import com.example.jsrouter.webViewNoticeUrl
import com.example.jsrouter.webViewPrivacyPolicyUrl
import com.example.jsrouter.webViewRegisterAccountUrl
import com.example.jsrouter.webViewTermsOfServiceUrl
import com.example.jsrouter.webViewUserDevicesUrl

import java.io.Serializable

class WebViewIntentExtra(
    val title: String,
    val url: String,
    val type: WebViewSourceType,
    val tokenMap: Map<String, String>? = null
) : Serializable {
    /**
     * Derived fields are read once at construction, so a later login or token change is not
     * reflected in an existing instance.
     */
    val deviceId = Application.deviceId()
    // 優先使用使用者資訊，否則退回 token 資訊
    val key = Application.userInfo()?.key ?: Application.token?.key ?: ""
    /**
     * Falls back the same way as key: user info, then token, then an empty string. The key and the
     * iv each fall back on their own.
     */
    val iv = Application.userInfo()?.iv ?: Application.token?.iv ?: ""
    /**
     * Only ACCOUNT_UPGRADE uses the buy domain. Every other type, including UNKNOWN, uses the web
     * domain.
     */
    val prefix = if (type == ACCOUNT_UPGRADE) UserInfo.getBuyDomain(Application.userInfo()) else UserInfo.getWebDomain(Application.userInfo())

    class WebViewSource(val type: WebViewSourceType, val title: String)
    companion object {
        // Tests whether each configured value contains the given url, from top to bottom, and the
        // first hit wins. A url matched by two values gets the earlier type, and no hit gives
        // UNKNOWN with an empty title.
        fun getTypeByUrl(url: String): WebViewSource {
            return when {
                webViewAccountUpgradeUrl().contains(url) -> WebViewSource(ACCOUNT_UPGRADE, Application.buyHeadline)
                webViewPrivacyPolicyUrl().contains(url) -> WebViewSource(PRIVACY_POLICY, SystemUtils.getString(R.string.privacy_policy))
                webViewAgencyUrl().contains(url) -> WebViewSource(AGENCY, SystemUtils.getString(R.string.agency))
                webViewFeedbackUrl().contains(url) -> WebViewSource(FEEDBACK, SystemUtils.getString(R.string.feedback))
                webViewBuyDeviceAuthorizationUrl().contains(url) -> WebViewSource(BUY_DEVICE_AUTHORIZATION, SystemUtils.getString(R.string.buy_device_authorization))
                webViewFeedbackAnswerUrl().contains(url) -> WebViewSource(FEEDBACK_ANSWER, SystemUtils.getString(R.string.feedback_answer))
                webViewHelpUrl().contains(url) -> WebViewSource(HELP, SystemUtils.getString(R.string.help))
                webViewTermsOfServiceUrl().contains(url) -> WebViewSource(TERMS_OF_SERVICE, SystemUtils.getString(R.string.terms_of_service))
                webViewNoticeUrl().contains(url) -> WebViewSource(NOTICE, SystemUtils.getString(R.string.notice_head_title))
                webViewRegisterAccountUrl().contains(url) -> WebViewSource(REGISTER_ACCOUNT, SystemUtils.getString(R.string.register))
                webViewUserDevicesUrl().contains(url) -> WebViewSource(USER_DEVICES, "设备列表")
                webViewBuyCloseAdTimeUrl().contains(url) -> WebViewSource(BUY_CLOSE_AD_TIME, SystemUtils.getString(R.string.buy_close_ad_time))
                else -> WebViewSource(UNKNOWN, "")
            }
        }
    }
    /**
     * EDIT_PASSWORD, EDIT_EMAIL, FORGET_PASSWORD and LINK_WEB are never returned by getTypeByUrl;
     * they only arrive through the constructor.
     */
    enum class WebViewSourceType {
        ACCOUNT_UPGRADE,
        AGENCY,
        PRIVACY_POLICY,
        FEEDBACK,
        HELP,
        TERMS_OF_SERVICE,
        EDIT_PASSWORD,
        EDIT_EMAIL,
        NOTICE,
        REGISTER_ACCOUNT,
        FORGET_PASSWORD,
        LINK_WEB,
        FEEDBACK_ANSWER,
        USER_DEVICES,
        BUY_DEVICE_AUTHORIZATION,
        BUY_CLOSE_AD_TIME,
        UNKNOWN
    }

    /**
     * Each key is the header name that HttpService uses for that kind of token.
     */
    enum class TokenType(val key: String) {
        LOGIN("x-access-login-token"),
        OAUTH2("x-access-token")
    }
}
