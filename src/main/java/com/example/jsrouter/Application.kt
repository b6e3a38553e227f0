package com.example.jsrouter

import android.content.Context

import com.example.jsrouter.log.LogUtil
import com.example.jsrouter.model.AdSetting
import com.example.jsrouter.model.ObservableTunnel
import com.example.jsrouter.model.Region
import com.example.jsrouter.model.ReportAdViewModel
import com.example.jsrouter.model.TokenInfo
import com.example.jsrouter.model.TunnelNodeInfo
import com.example.jsrouter.model.UserInfo
import com.example.jsrouter.network.HttpClientUtils
import com.example.jsrouter.network.entity.ApiPathModel
import com.example.jsrouter.network.entity.ApiWeight
import com.example.jsrouter.network.entity.TokenResponseEntity
import com.example.jsrouter.realm.CurrentRegion
import com.example.jsrouter.util.RealmUtils
import com.example.jsrouter.util.SystemUtils
import com.wireguard.android.backend.GoBackend

import io.realm.Realm
import io.realm.RealmConfiguration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class Application : android.app.Application() {
    /**
     * The tunnel the main screen brings up and down; null until a node has been received.
     */
    var tunnel: ObservableTunnel? = null

    /**
     * Views and clicks per ad id, sent and emptied by reqReportAdCount.
     */
    val adViewCountMap = ConcurrentHashMap<String, ReportAdViewModel>()

    /**
     * Ping time in ms per node domain, shared by the region list and the main screen.
     */
    val ipDelayMap = ConcurrentHashMap<String, Int>()

    /**
     * True while a login-token refresh request is pending; the reply clears it.
     */
    @Volatile
    var refreshLoginTokenRequestState = false

    override fun onCreate() {
        super.onCreate()
        // Set first, because goBackend, installId and prefs() all read app, and reading a lateinit
        // before it is set throws.
        app = this
        Realm.init(this)
        // A schema change deletes the local store, with its cached region, ads and notices,
        // instead of migrating it. UI-thread access is allowed so Realm calls made on the main
        // thread do not throw.
        Realm.setDefaultConfiguration(
            RealmConfiguration.Builder().name("jsrouter.realm").schemaVersion(1)
                .deleteRealmIfMigrationNeeded().allowWritesOnUiThread(true).allowQueryOnUiThread(true).build()
        )
    }

    companion object {
        private const val TAG = "JsRouter/Application"
        private lateinit var app: Application
        /**
         * Lazy, so the backend is built on first use, after onCreate has set app.
         */
        private val goBackend by lazy { GoBackend(app) }

        // Made once per install and kept, so the server knows this device again after a restart.
        private val installId by lazy {
            // The lazy block runs once per process. apply() writes the new id in the background.
            prefs().run {
                getString("deviceId", null) ?: UUID.randomUUID().toString().also { edit().putString("deviceId", it).apply() }
            }
        }

        @Volatile
        private var user: UserInfo? = null

        @Volatile
        private var serverNodeState = false

        /**
         * SupervisorJob keeps one failed child from cancelling the others. Main.immediate runs at
         * once when the caller is already on the main thread.
         */
        val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

        /**
         * Client token from ackCreateToken or the create-token call; held in memory only.
         */
        @Volatile
        var token: TokenInfo? = null
            private set

        /**
         * API mirrors from the last region list, tried in turn when the server does not answer.
         */
        val ips: MutableList<ApiWeight> = CopyOnWriteArrayList()

        var adSetting = AdSetting()
            private set

        /**
         * MTU for the tunnel; the network dialog stores only 1280..1500.
         */
        var MTU = 1280

        /**
         * Node of the current tunnel, set when ackTunnelInfo arrives.
         */
        @Volatile
        var vpnInfo: TunnelNodeInfo? = null

        /**
         * Read on each access, so it follows the current locale.
         */
        val buyHeadline: String
            get() = SystemUtils.getString(R.string.upgrade_now)

        /**
         * Empty while signed out.
         */
        val loginToken: String
            get() = userInfo()?.loginToken ?: ""

        /**
         * The region picked in the region list, kept as the single CurrentRegion row; null means
         * automatic allocation.
         */
        var region: Region?
            get() = (RealmUtils.queryFirst(CurrentRegion::class.java) as CurrentRegion?)?.let { Region.copy(it) }
            set(value) {
                // Delete before adding so at most one row exists. A null value leaves none, which
                // means automatic allocation.
                RealmUtils.deleteAll(CurrentRegion::class.java)
                value?.let { RealmUtils.addOrUpdate(it.copyToRealm()) }
            }

        /**
         * Renamed so this getter does not clash on the JVM with getRegionAsync below.
         */
        @get:JvmName("regionAsync")
        val regionAsync: Region?
            get() = region

        fun getRegionAsync() = region

        fun get(): Application = app

        private fun prefs() = app.getSharedPreferences("JsRouterApp", Context.MODE_PRIVATE)

        fun deviceId(): String = installId

        /**
         * The signed-in user, read once from SharedPreferences and then kept in memory.
         */
        fun userInfo(): UserInfo? = user ?: UserInfo.get().also { user = it }

        /**
         * Stores the user (null signs out and clears the stored one).
         */
        fun upUserInfo(userInfo: UserInfo?) {
            // Memory is set first, so userInfo() returns the new value even before it is stored.
            user = userInfo
            UserInfo.save(userInfo)
        }

        fun upToken(tokenInfo: TokenInfo) {
            token = tokenInfo
        }

        /**
         * The client token, asked of the server over HTTP when there is none or it has expired;
         * callers check isFailure(). Blocks, so call it off the main thread.
         */
        fun getTokenSync(): TokenInfo = token?.takeIf { !it.isFailure() }
            ?: HttpClientUtils.runAsync<TokenResponseEntity>(
                ApiPathModel(ApiPathModel.MethodType.GET, "/api/v1/auth/oauth2/create-token"), false, null,
                "client-id" to clientKey, "client-secret" to clientSecret
            )?.data?.also { upToken(it) }
            ?: TokenInfo()

        fun upAdSetting(adSetting: AdSetting) {
            this.adSetting = adSetting
        }

        fun setIps(list: List<ApiWeight>) {
            // Clearing and refilling are two steps, so a reader in between sees an empty list.
            ips.clear()
            ips.addAll(list)
        }

        fun saveLastEffectiveUrl(url: String) = prefs().edit().putString("lastEffectiveUrl", url).apply()

        fun lastEffectiveUrl(): String? = prefs().getString("lastEffectiveUrl", null)

        fun addLogs(log: String) = LogUtil.i(TAG, log)

        /**
         * Whether the server holds a node for this client: true once the tunnel is up, false
         * when the server acknowledges closeTunnel.
         */
        fun changeServerNodeState(inUse: Boolean) {
            // This gates only currVpnInfo; vpnInfo itself stays set.
            serverNodeState = inUse
        }

        /**
         * Null while the server holds no node, even if an old vpnInfo is still there.
         */
        fun currVpnInfo() = vpnInfo?.takeIf { serverNodeState }

        fun getBackend(): GoBackend = goBackend
    }
}
