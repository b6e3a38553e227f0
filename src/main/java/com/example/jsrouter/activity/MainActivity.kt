/*
 * The main screen binds its layout models, binds the WebSocket client service and turns server
 * replies into UI: notices, ads, the signed-in user and the tunnel. Turning the tunnel on is two
 * steps. requestTunnelNode sends a node request tagged with a random id kept in tunnelMsgId, and
 * onTunnelInfo accepts only the reply carrying that id. It then patches the returned config,
 * stores it in the tunnel held by Application and starts the VPN. State shared with other code
 * lives in Application: the tunnel, vpnInfo, adViewCountMap and adSetting. onCreate must run
 * first, because every handler uses binding.
 */
package com.example.jsrouter.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.lifecycleScope
import com.example.jsrouter.Application
import com.example.jsrouter.BuildConfig
import com.example.jsrouter.R
import com.example.jsrouter.databinding.ActivityMainBinding
import com.example.jsrouter.databinding.NoticeListItemBinding
import com.example.jsrouter.databinding.ObservableServerRecyclerViewAdapter
import com.example.jsrouter.enums.AdType
import com.example.jsrouter.exception.LoginException
import com.example.jsrouter.log.LogUtil
import com.example.jsrouter.model.AdModel
import com.example.jsrouter.model.AppProxy
import com.example.jsrouter.model.Log
import com.example.jsrouter.model.MainModel
import com.example.jsrouter.model.Notice
import com.example.jsrouter.model.ObservableTunnel
import com.example.jsrouter.model.PopupAdModel
import com.example.jsrouter.model.Region
import com.example.jsrouter.model.ReportAdViewModel
import com.example.jsrouter.model.WebViewIntentExtra
import com.example.jsrouter.network.HttpClientUtils
import com.example.jsrouter.realm.AdRealmEntity
import com.example.jsrouter.realm.PopUpNoticeRealmEntity
import com.example.jsrouter.util.DialogUtils
import com.example.jsrouter.util.RealmUtils
import com.example.jsrouter.util.SharedPreferencesUtils
import com.example.jsrouter.util.SystemUtils
import com.example.jsrouter.webSocket.GetUserInfoMessage
import com.example.jsrouter.webSocket.MsgType
import com.example.jsrouter.webSocket.WebSocketClientService
import com.example.jsrouter.webSocket.model.ACKTunnelNodeMessage
import com.example.jsrouter.webSocket.model.RequestTunnelNodeMessage
import com.example.jsrouter.webViewAccountUpgradeUrl
import com.example.jsrouter.webViewAgencyUrl
import com.example.jsrouter.webViewFeedbackAnswerUrl
import com.example.jsrouter.webViewFeedbackUrl
import com.example.jsrouter.webViewHelpUrl
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.mopub.mobileads.MoPubView
import com.wireguard.android.backend.Tunnel
import com.wireguard.config.Config
import java.util.Timer
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 主页面：线路、VPN开关、日志与流量、公告、广告和侧边菜单
 */
class MainActivity : WebSocketServerBaseActivity() {

    /**
     * Set in onCreate; every handler below reads it, so none may run before onCreate.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * Null until something assigns it; every use goes through ?., so calls made before then do
     * nothing.
     */
    var webSocketClientService: WebSocketClientService? = null
    /**
     * Cleared at the first ACK_LOGIN with code 200, so initTunnel runs once per activity instance
     * even if the socket logs in again.
     */
    var ifInitTunnel = true
    /**
     * The switch state this screen last applied; initTunnel toggles relative to it when the
     * notification asks for a change.
     */
    var tunnelState = false
    /**
     * Runs while the screen is resumed and the VPN is open, and is cancelled in onPause and
     * onDestroy.
     */
    var vpnFlowTimer: Timer? = null
    // (下行、上行最后一次变动的时间 ms) to (下行、上行 KiB)
    var lastVpnStatistics = Pair(Pair(0L, 0L), Pair(0L, 0L))
    var publicKey: String? = null
    /**
     * Shown under the switch by onTunnelInfo, after the config lines have gone through the line
     * handler.
     */
    var serverIp: String? = null
    var checkNetworkConnState = false
    /**
     * The status button starts a new check only while this is false.
     */
    var pingNetworkConnectionStatus = false
    var pingNetworkConnectionStatusDialog: AlertDialog? = null
    /**
     * Set by showAdViewContainer; onResume reloads the banner only once a third-party banner has
     * loaded.
     */
    var thirdPartyAdLoadSuccess = false
    /**
     * Once set, showPopupAd returns at once, so the popup appears at most once per activity
     * instance.
     */
    var popupAdDialog: AlertDialog? = null
    /**
     * Index into the popup ad cache of the ad being shown; the click handler reads it to count and
     * open that ad.
     */
    var popupAdShowIndex = 0
    var loadGoogleAd = false

    /**
     * Id of the tunnel-node request still waiting for a reply. Null means no reply is wanted, so a
     * late ack after the switch is turned off is dropped.
     */
    @Volatile
    private var tunnelMsgId: String? = null
    private var vpnErrorReported = false
    /**
     * A non-null value stops applyAdSetting from building a second banner.
     */
    private var bannerAdView: View? = null
    /**
     * Kept so that a new delayed switch cancels the previous one and only one runs at a time.
     */
    private var adSwitchJob: Job? = null
    /**
     * Held as fields so the same instances can be removed or unbound in onDestroy.
     */
    private val tunnelStateObserver = TunnelStateObserver(this)
    private val tunnelSwitchStateListener = TunnelSwitchStateListener(this)
    private val serviceConnection = WebSocketClientServiceConnection(this)

    /**
     * RESULT_OK brings the tunnel up; any other result, such as a refused permission, takes it
     * down.
     */
    val startRequestVPNPermissionForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        setTunnelStateWithPermissionsResult(it.resultCode == RESULT_OK)
    }

    // RegionListFragment 选中后写入 Application.region 并关闭页面
    private val regionListLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Runs on IO whatever the result code is.
        lifecycleScope.launch(Dispatchers.IO) { handleRegionListResult() }
    }

    /**
     * Any broadcast of BROADCAST_UPDATE_USER_INFO_ACTION asks the server for the user again; the
     * ACK_USER_INFO reply then refreshes the header.
     */
    private val userInfoReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            webSocketClientService?.sendMessage(GetUserInfoMessage().toJson())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.mainModel = MainModel()
        // The layout takes an int flag rather than a boolean.
        binding.isDebug = if (BuildConfig.DEBUG) 1 else 0
        // The lists start empty and are filled from the ACK_NOTICE_LIST and ACK_AD_LIST messages.
        binding.logs = ObservableArrayList()
        binding.notices = ObservableArrayList()
        binding.ads = ObservableArrayList()
        binding.freeAds = ObservableArrayList()
        binding.rowAdHandler = AdRowConfigurationHandler(this)
        binding.freeAdRowAdHandler = FreeAdRowConfigurationHandler(this)
        // The empty handler is only the receiver: the binding gets what
        // getNoticeViewPager2RowHandler returns for this activity.
        binding.rowConfigurationHandler = object : ObservableServerRecyclerViewAdapter.RowConfigurationHandler<NoticeListItemBinding, Notice> {
            override fun onConfigureRow(binding: NoticeListItemBinding, item: Notice, position: Int) {}
        }.getNoticeViewPager2RowHandler(this)
        binding.adViewPager2.registerOnPageChangeCallback(AdPageChangeCallback(this))
        binding.adCustomViewContainer.registerOnPageChangeCallback(FreeAdPageChangeCallback(this))

        binding.tunnelSwitch.addSwitchStateChangeListener(tunnelSwitchStateListener)
        binding.tunnelListItem.setOnClickListener { regionListLauncher.launch(Intent(this, RegionListActivity::class.java)) }
        binding.showNetworkConnectionStatus.setOnClickListener {
            pingNetworkConnectionStatusDialog = DialogUtils.showNetworkConnectionDialog(this, false) { dialog, _ -> dialog.dismiss() }
            // A check already running is not started again; the dialog still opens.
            if (!pingNetworkConnectionStatus) lifecycleScope.launch(Dispatchers.IO) { showNetworkConnectionStatus() }
        }
        binding.reportVPNError.setOnClickListener { showReportVpnFaultDialog() }
        binding.menu.setOnClickListener { binding.masterDetailLayout.openDrawer(binding.navigationView) }
        binding.toBBS.setOnClickListener { toBrowser(webViewFeedbackAnswerUrl()) }
        binding.appVersion.text = BuildConfig.VERSION_NAME
        // 隐藏设置：长按版本号修改服务器地址
        binding.appVersion.setOnLongClickListener { showEditServerDialog(); true }
        binding.checkAppVersionButton.setOnClickListener { checkAppVersion(it) }
        initNavigation()
        binding.addOnPropertyChangedCallback(menuRefreshCallback())
        refreshUser()

        // Application may already hold a tunnel from an earlier screen, so it is observed here.
        // When it is still null, onTunnelInfo adds the observer as it creates the tunnel.
        Application.get().tunnel?.addOnPropertyChangedCallback(tunnelStateObserver)
        MobileAds.initialize(this)
        applyAdSetting()
        lifecycleScope.launch { changeSelectRegion() }
        // showPopUpNotice waits until loadCachedAds returns, then runs on the main thread because
        // it may open a dialog.
        lifecycleScope.launch(Dispatchers.IO) {
            loadCachedAds()
            withContext(Dispatchers.Main) { showPopUpNotice() }
        }
        val filter = IntentFilter(BROADCAST_UPDATE_USER_INFO_ACTION)
        // The export flag exists from Android 13; NOT_EXPORTED keeps other apps' broadcasts out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(userInfoReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(userInfoReceiver, filter)
        }
        // BIND_AUTO_CREATE starts the service if needed; onDestroy unbinds it.
        bindService(Intent(this, WebSocketClientService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onResume() {
        super.onResume()
        checkAppVersion()
        if (vpnIsOpen()) {
            cancelVPNFlowTimer()
            // Any old timer is cancelled first so repeated resumes do not stack timers. The first
            // tick is immediate, then one every 2000 ms.
            vpnFlowTimer = Timer().apply { scheduleAtFixedRate(updateStatsTimerTask(), 0, 2000) }
        }
        // Only a banner of the AdView type is reloaded; the as? cast skips the other banner types.
        if (thirdPartyAdLoadSuccess) (bannerAdView as? AdView)?.run {
            setAdListener(this@MainActivity.refreshAdListener())
            loadAd(AdRequest.Builder().build())
        }
    }

    override fun onPause() {
        super.onPause()
        cancelVPNFlowTimer()
        // Ad view and click counts are sent each time the screen leaves the foreground.
        webSocketClientService?.reqReportAdCount()
    }

    /**
     * Cleanup happens before super.onDestroy: the timer, the tunnel observer, the message
     * listener, the service binding, then the receiver.
     */
    override fun onDestroy() {
        cancelVPNFlowTimer()
        Application.get().tunnel?.removeOnPropertyChangedCallback(tunnelStateObserver)
        webSocketClientService?.delWebSocketMessageListen(this)
        unbindService(serviceConnection)
        unregisterReceiver(userInfoReceiver)
        super.onDestroy()
    }

    ////////////////////////////////////// 长连接 //////////////////////////////////////

    override fun onOpen() {
        // Data is requested here only for a session that is already logged in; otherwise the
        // ACK_LOGIN branch requests it.
        if (webSocketClientService?.isLogin() == true) {
            requestMainData()
            // 绑定前已收到的广告设置也要生效
            runOnUiThread { applyAdSetting() }
        }
    }

    override fun sendLoginMessage() {
        webSocketClientService?.sendLoginMessage()
    }

    /**
     * A message without code gives null, so the 200 and 203 checks are both false.
     */
    override fun onMessage(message: JsonObject) {
        super.onMessage(message)
        try {
            val code = message.get("code")?.asInt
            when (message.get("msg")?.asString) {
                // Only a successful login refreshes the user and data, and on the first login also
                // syncs the tunnel switch.
                MsgType.ACK_LOGIN.type -> if (code == 200) runOnUiThread {
                    refreshUser()
                    requestMainData()
                    if (ifInitTunnel) {
                        ifInitTunnel = false
                        initTunnel()
                    }
                }
                MsgType.ACK_USER_INFO.type -> refreshUser()
                MsgType.ACK_TUNNEL_INFO.type -> onTunnelInfo(Gson().fromJson(message, ACKTunnelNodeMessage::class.java))
                MsgType.ACK_NOTICE_LIST.type -> {
                    val notices: List<Notice> = Gson().fromJson(message.get("data"), object : TypeToken<List<Notice>>() {}.getNoticeListType().type)
                    // type 1 为弹窗公告，缓存到 Realm
                    RealmUtils.deleteAll(PopUpNoticeRealmEntity::class.java)
                    // Only type 1 notices are cached, and the old cache is deleted first, so the
                    // cache holds exactly the latest popup notices.
                    RealmUtils.addOrUpdate(notices.filter { it.type == 1 }.map { PopUpNoticeRealmEntity(it.id, it.title, it.message) })
                    runOnUiThread {
                        binding.notices?.apply { clear(); addAll(notices) }
                        // Auto-play only when there is more than one notice.
                        binding.noticeViewPager2.setAutoPlay(notices.size > 1)
                        showPopUpNotice()
                    }
                }
                // The ad list is handled on IO, since handling it can download files.
                MsgType.ACK_AD_LIST.type -> message.getAsJsonArray("data")?.let {
                    lifecycleScope.launch(Dispatchers.IO) { handleAdListMessage(it) }
                }
                MsgType.ACK_AD_SETTING.type -> runOnUiThread { applyAdSetting() }
            }
            // 203 且 refreshToken 仍有效时重新登录，否则由父类弹出重新登录提示
            if (code == 203 && Application.userInfo()?.refreshTokenIsValid() == true) sendLoginMessage()
        } catch (e: Throwable) {
            // A failure in any branch is logged and dropped, so the next message is still handled.
            LogUtil.e(TAG, "onMessage", e)
        }
    }

    private fun requestMainData() {
        webSocketClientService?.reqNotices()
        webSocketClientService?.reqAds()
    }

    ////////////////////////////////////// VPN //////////////////////////////////////

    /**
     * 登录后执行一次：同步开关状态，从通知栏开关进入时切换隧道
     */
    fun initTunnel() = runOnUiThread {
        // Syncs the switch to the real tunnel state without clearing the server hint.
        changeTunnelSwitchState(Application.get().tunnel?.state == Tunnel.State.UP, false)
        if (intent.getBooleanExtra(NOTIFICATION_REQUEST_CHANGE_TUNNEL_STATE, false)) {
            // The extra is removed so that running this again does not toggle the tunnel a second
            // time.
            intent.removeExtra(NOTIFICATION_REQUEST_CHANGE_TUNNEL_STATE)
            tunnelSwitchStateListener.stateChange(!tunnelState)
        }
    }

    fun updateTunnelState() {
        tunnelState = Application.get().tunnel?.state == Tunnel.State.UP
    }

    fun requestTunnelNode(state: Boolean) {
        // Turning off clears the pending id first, so a node reply still in flight is ignored.
        if (!state) {
            tunnelMsgId = null
            return setTunnelStateWithPermissionsResult(false)
        }
        val user = Application.userInfo()
        val token = user?.loginToken
        when {
            // Checks run in order: no session, then used-up time. expireTime is compared in
            // milliseconds, and either failure only shows a toast.
            user == null || token == null || webSocketClientService?.isLogin() != true -> SystemUtils.showLongToastSafe(R.string.webstock_not_login)
            user.expireTime < System.currentTimeMillis() -> SystemUtils.showLongToastSafe(R.string.the_available_time_has_run_out)
            else -> {
                val msgId = UUID.randomUUID().toString()
                tunnelMsgId = msgId
                // A blank region id is sent as null, meaning automatic allocation. A successful
                // send returns at once and leaves the switch to the reply.
                if (webSocketClientService?.sendMessage(RequestTunnelNodeMessage(msgId, token, binding.region?.regionId?.ifBlank { null }).toJson()) == true) return
                tunnelMsgId = null
                addLog(getString(R.string.vpn_start_fail))
            }
        }
        // Reached on every failed path; it turns the switch off and clears the hint.
        changeTunnelSwitchState(false, true)
    }

    private fun onTunnelInfo(ack: ACKTunnelNodeMessage) {
        // Replies to other or cancelled requests are ignored; the id is cleared so a duplicate
        // reply is ignored too.
        if (ack.msgId != tunnelMsgId) return
        tunnelMsgId = null
        lifecycleScope.launch {
            try {
                val conf = ack.data?.confInfo
                // A failed ack or a missing config throws into the catch, which resets the switch.
                if (!ack.isSuccess() || conf == null) throw IllegalStateException(ack.message)
                Application.vpnInfo = ack.data
                conf.lines().forEach({ _: String -> }.getTunnelNodeInfoLineHandler(this@MainActivity))
                binding.tunnelSlideSwitchHint.text = serverIp
                // 服务器没有指定时使用网络状态弹窗里设置的 MTU
                var text = if (conf.contains("MTU")) conf else conf.replaceFirst("[Interface]", "[Interface]\nMTU = ${Application.MTU}")
                // 分应用代理：开启时只有选中的应用走隧道，绕行时选中的应用不走隧道，关闭时全部走隧道
                val proxy = AppProxy.get()
                if (proxy.appProxyModel && proxy.chooseApps.isNotEmpty()) text = text.replaceFirst("[Interface]",
                    "[Interface]\n${if (proxy.orbitingPatterns) "Excluded" else "Included"}Applications = ${proxy.chooseApps.joinToString(", ")}")
                // For example, a config with no "MTU" anywhere and Application.MTU at 1280 gets
                // "MTU = 1280" after the first [Interface]. If bypass mode is on and apps a.b and
                // c.d are chosen, it also gets "ExcludedApplications = a.b, c.d".
                val config = Config.parse(text.reader().buffered())
                // An existing tunnel only gets the new config. Otherwise a tunnel is created,
                // stored in Application and observed.
                Application.get().tunnel?.also { it.config = config } ?: ObservableTunnel(TUNNEL_NAME, config).also {
                    Application.get().tunnel = it
                    it.addOnPropertyChangedCallback(tunnelStateObserver)
                }
                startVpn()
            } catch (e: Throwable) {
                LogUtil.e(TAG, "ackTunnelInfo", e)
                // The server's message is shown only when the ack reported failure; a local error
                // shows the generic start-failure text.
                addLog(ack.message?.takeUnless { ack.isSuccess() } ?: getString(R.string.vpn_start_fail))
                changeTunnelSwitchState(false, true)
            }
        }
    }

    fun setTunnelStateWithPermissionsResult(checked: Boolean) {
        lifecycleScope.launch {
            // With no tunnel yet, the switch is simply reset to off.
            Application.get().tunnel?.let { applyTunnelState(it, if (checked) Tunnel.State.UP else Tunnel.State.DOWN, checked) }
                ?: changeTunnelSwitchState(false, true)
        }
    }

    /**
     * @param clearHint 关闭后清除开关下显示的服务器IP
     */
    fun changeTunnelSwitchState(state: Boolean, clearHint: Boolean) = runOnUiThread {
        tunnelState = state
        binding.tunnelSwitch.setState(state)
        // mapState is 0 when off, 2 when on for a VIP user and 1 when on for any other user.
        binding.mainModel?.mapState = if (!state) 0 else if (Application.userInfo()?.isVip() == true) 2 else 1
        // The report button shows only while the tunnel is on and no report has been sent.
        binding.reportVPNError.visibility = if (state && !vpnErrorReported) View.VISIBLE else View.GONE
        if (clearHint) binding.tunnelSlideSwitchHint.text = ""
        webSocketClientService?.changeNotificationTunnelState()
        lifecycleScope.launch { enableTunnelSwitchLater() }
    }

    fun cancelVPNFlowTimer() {
        vpnFlowTimer?.cancel()
        vpnFlowTimer = null
    }

    suspend fun updateStats() {
        val tunnel = Application.get().tunnel ?: return
        try {
            // The backend is read on IO. Totals are in bytes and divided down to whole KiB, so
            // 2047 bytes shows as 1.
            val stats = withContext(Dispatchers.IO) { Application.getBackend().getStatistics(tunnel) }
            val rx = stats.totalRx() / 1024
            val tx = stats.totalTx() / 1024
            val now = System.currentTimeMillis()
            val (time, flow) = lastVpnStatistics
            // Each direction keeps the time its count last changed. With ((1000, 1000), (50, 20))
            // and new counts rx 60, tx 20 at 5000 ms, the result is ((5000, 1000), (60, 20)).
            lastVpnStatistics = Pair(Pair(if (rx != flow.first) now else time.first, if (tx != flow.second) now else time.second), Pair(rx, tx))
            binding.tunnelPeerFlow.text = "↓ $rx KiB  ↑ $tx KiB"
        } catch (e: Throwable) {
            LogUtil.e(TAG, "updateStats", e)
        }
    }

    fun changeTunnelPeerFlow(state: Boolean) = runOnUiThread {
        // Turning off resets the last-change times and counts to zero.
        if (!state) lastVpnStatistics = Pair(Pair(0L, 0L), Pair(0L, 0L))
        binding.tunnelPeerFlow.visibility = if (state) View.VISIBLE else View.GONE
    }

    fun addLog(log: String) = runOnUiThread { binding.logs?.add(Log(log)) }

    fun resetReportVPNErrorInfo() = runOnUiThread {
        vpnErrorReported = false
        binding.reportVPNError.visibility = View.VISIBLE
    }

    fun hideReportVPNErrorButton() {
        vpnErrorReported = true
        binding.reportVPNError.visibility = View.GONE
    }

    private fun showReportVpnFaultDialog() {
        DialogUtils.showNetworkConnectionDialog(this, true) { dialog, _ ->
            val reason = (dialog as AlertDialog).findViewById<EditText>(R.id.reasonText)?.text?.toString().orEmpty()
            dialog.dismiss()
            // A blank reason sends nothing. Without vpnInfo, both ids are sent as empty strings.
            if (reason.isNotBlank()) lifecycleScope.launch(Dispatchers.IO) {
                reportVpnFault(this@MainActivity, Application.vpnInfo?.id ?: "", Application.vpnInfo?.nodeId ?: "", reason)
            }
        }
    }

    ////////////////////////////////////// 线路 //////////////////////////////////////

    suspend fun ping() = withContext(Dispatchers.IO) { pingSelectedNode() }

    suspend fun showRegionAsync(region: Region) = applyRegion(this, region)

    suspend fun handleMissingRegion() = applyIntelligentRegion(this)

    ////////////////////////////////////// 公告 //////////////////////////////////////

    /**
     * 每条弹窗公告只弹一次，已弹出的 id 记在 SharedPreferences
     */
    private fun showPopUpNotice() {
        // Ids of popup notices already shown, kept as one comma-joined string; a missing value
        // gives an empty list.
        val shown = SharedPreferencesUtils.getPopUpNotice()?.split(",").orEmpty()
        RealmUtils.queryAll(PopUpNoticeRealmEntity::class.java)?.filterIsInstance<PopUpNoticeRealmEntity>()
            ?.firstOrNull { it.getId() !in shown }?.let {
                // The id is saved before the dialog opens, so each notice pops up at most once
                // even if the dialog is never dismissed. With "a,b" stored and notices a and c
                // cached, this saves "a,b,c" and shows c. Each call shows at most one notice.
                SharedPreferencesUtils.savePopUpNotice((shown + it.getId()).joinToString(","))
                DialogUtils.showNoticesDialog(this, it.getTitle() ?: "", it.getMessage() ?: "")
            }
    }

    ////////////////////////////////////// 广告 //////////////////////////////////////

    fun initAdData(json: JsonArray) {
        // Parses the list, saves it and downloads each popup image on the calling thread, so it
        // must not run on the main thread.
        val list: List<AdRealmEntity> = Gson().fromJson(json, object : TypeToken<List<AdRealmEntity>>() {}.getAdListType().type)
        saveAds(list)
        // 弹窗广告下载图片后缓存，下次弹出时使用
        val popupAds = list.filter { it.type == AdType.POPUP.type && it.id != null && !it.imageUrl.isNullOrBlank() }.mapNotNull { ad ->
            HttpClientUtils.downloadFile(ad.imageUrl!!, ad.id!!).takeIf { it.isNotEmpty() }?.let { PopupAdModel(ad.id!!, ad.type!!, it, ad.time, link = ad.link) }
        }
        // Ads without an id or image URL, or whose download gave an empty result, are left out of
        // the cache that replaces the old one.
        getSharedPreferences(POPUP_AD_CACHE, MODE_PRIVATE).edit().putString("list", Gson().toJson(popupAds)).apply()
        handleAdData(list)
    }

    fun handleAdData(adList: List<AdRealmEntity>) {
        val adFree = isAdFree()
        // Ad-free users see only ads with vipShowFlag 1. An ad missing id, type or adType makes
        // the constructor call throw and is dropped.
        val models = adList.filter { !adFree || it.vipShowFlag == 1 }.mapNotNull {
            try {
                AdModel(it.id!!, it.type!!, it.adType!!, it.title, it.message, it.link, it.imageUrl, it.fileUrl, it.time, it.vipShowFlag)
            } catch (e: Throwable) {
                null
            }
        }
        runOnUiThread {
            binding.ads?.apply { clear(); addAll(models.filter { it.type == AdType.HOME_PAGE.type }) }
            binding.freeAds?.apply { clear(); addAll(models.filter { it.type == AdType.HOME_PAGE_FREE.type }) }
            // The home banner pager is hidden when there are no home-page ads, and auto-plays only
            // with more than one.
            binding.adViewPager2.visibility = if (binding.ads.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.adViewPager2.setAutoPlay((binding.ads?.size ?: 0) > 1)
            startAutoPlay()
        }
    }

    fun setAdViewCount(ad: AdModel) = countAd(ad.id, false)

    fun clickAd(item: AdModel) {
        countAd(item.id, true)
        item.link?.takeIf { it.isNotBlank() }?.let { toBrowser(it) }
    }

    private fun countAd(id: String, click: Boolean) {
        // The first view or click of an id creates its entry; later calls add to it until
        // reqReportAdCount sends the counts.
        Application.get().adViewCountMap.getOrPut(id) { ReportAdViewModel(id) }.apply { if (click) this.click++ else view++ }
    }

    /**
     * VIP users and users with exemptAdFlag 1 see no ads.
     */
    private fun isAdFree() = Application.userInfo()?.let { it.isVip() || it.exemptAdFlag == 1 } == true

    private fun applyAdSetting() {
        val setting = Application.adSetting
        val show = !isAdFree()
        // The free-ad area needs the user not to be ad-free and either setting on, but the custom
        // container inside it follows only isShowFreeAd.
        binding.freeAdLinearLayout.visibility = if (show && (setting.isShowFreeAd() || setting.isOpenAd())) View.VISIBLE else View.GONE
        binding.adCustomViewContainer.visibility = if (setting.isShowFreeAd()) View.VISIBLE else View.GONE
        // The banner is built once. The build flag picks the AdView banner; otherwise the Facebook
        // banner is used.
        if (show && setting.isOpenAd() && bannerAdView == null) {
            if (BuildConfig.GOOLGE_PLAY) {
                val adView = AdView(this)
                showBannerView(adView)
                adView.setAdUnitId(getString(R.string.google_banner_ad_unit_id))
                adView.setAdSize(AdSize.BANNER)
                adView.setAdListener(GoogleBannerAdListener(this))
                adView.loadAd(AdRequest.Builder().build())
            } else {
                val adView = com.facebook.ads.AdView(this, getString(R.string.facebook_banner_placement_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50)
                showBannerView(adView)
                adView.setAdListener(MainActivityFacebookBannerAdListener(this))
                adView.loadAd()
            }
        }
        if (show && setting.isOpenPopupAd()) showPopupAd()
    }

    private fun showBannerView(view: View) {
        // Any earlier banner is removed, so the container holds one banner view.
        binding.adViewContainer.removeAllViews()
        binding.adViewContainer.addView(view)
        bannerAdView = view
    }

    fun showMopubBannerAd() = runOnUiThread {
        // Replaces the current banner with a MoPub one.
        val moPubView = MoPubView(this)
        showBannerView(moPubView)
        moPubView.setAdUnitId(getString(R.string.mopub_banner_ad_unit_id))
        moPubView.setBannerAdListener(MopubBannerListener(this))
        moPubView.loadAd()
    }

    /**
     * 第三方广告加载成功：有中部广告时等它轮播回到第一页再切换，展示一段时间后切回中部广告
     */
    fun showAdViewContainer() = runOnUiThread {
        thirdPartyAdLoadSuccess = true
        // With free ads to show, a visible custom container ends the call early, so the banner
        // container is not made visible here. Otherwise the switch is delayed through adSwitchJob.
        if (!binding.freeAds.isNullOrEmpty()) {
            if (binding.adCustomViewContainer.visibility == View.VISIBLE) return@runOnUiThread
            adSwitchJob?.cancel()
            adSwitchJob = lifecycleScope.launch { showAdViewContainerDelayed(this@MainActivity) }
        } else {
            binding.adCustomViewContainer.visibility = View.GONE
        }
        binding.adViewContainer.visibility = View.VISIBLE
    }

    fun startAutoPlay() {
        binding.adCustomViewContainer.setAutoPlay(true)
    }

    fun stopFreeAdAutoPlay() {
        binding.adCustomViewContainer.setAutoPlay(false)
    }

    /**
     * 弹窗广告：先轮播缓存的广告图片，结束后显示 google 广告，每次启动只弹一次
     */
    private fun showPopupAd() {
        // Shows cached popup images in turn, with a banner added to the dialog's googleAdsFragment
        // frame when the layout has one.
        if (popupAdDialog != null) return
        // With nothing cached, the list is empty and the dialog gets a null first image.
        val cache: List<PopupAdModel> = Gson().fromJson(getSharedPreferences(POPUP_AD_CACHE, MODE_PRIVATE).getString("list", null) ?: "[]", PopupAdModelCacheType().type)
        popupAdShowIndex = 0
        loadGoogleAd = true
        val dialog = DialogUtils.showPopupAdDialog(this, cache.firstOrNull()?.path, PopupTimeCalculator(cache)(),
            PopupAdCountDownListener(cache, this, lazy { cache.sumOf { it.time.coerceAtLeast(0) } })) {
            cache.getOrNull(popupAdShowIndex)?.let { ad ->
                if (!ad.clickStatus) {
                    ad.clickStatus = true
                    countAd(ad.id, true)
                }
                ad.link?.takeIf { it.isNotBlank() }?.let { toBrowser(it) }
            }
        }
        popupAdDialog = dialog
        dialog.findViewById<FrameLayout>(R.id.googleAdsFragment)?.addView(AdView(this).apply {
            setAdUnitId(getString(R.string.google_banner_ad_unit_id))
            setAdSize(AdSize.BANNER)
            loadAd(AdRequest.Builder().build())
        })
    }

    ////////////////////////////////////// 侧边菜单 //////////////////////////////////////

    private fun initNavigation() {
        binding.navigationView.inflateMenu(R.menu.main_drawer)
        binding.navigationView.setNavigationItemSelectedListener { item ->
            binding.masterDetailLayout.closeDrawer(binding.navigationView)
            try {
                when (item.itemId) {
                    R.id.nav_my_center -> startActivity(Intent(this, MyCenterActivity::class.java))
                    R.id.nav_upgrade -> startWebView(WebViewIntentExtra(Application.buyHeadline, webViewAccountUpgradeUrl(), WebViewIntentExtra.WebViewSourceType.ACCOUNT_UPGRADE,
                        mutableMapOf(WebViewIntentExtra.TokenType.LOGIN.key to Application.loginToken)))
                    R.id.nav_share -> startActivity(Intent(this, ShareActivity::class.java))
                    R.id.nav_setting -> startActivity(Intent(this, SettingActivity::class.java))
                    R.id.nav_help -> toBrowser(webViewHelpUrl())
                    R.id.nav_feedback -> toBrowser(webViewFeedbackUrl())
                    R.id.nav_agency -> toBrowser(webViewAgencyUrl())
                    R.id.nav_logout -> DialogUtils.showConfirmNotice(this, getString(R.string.logout)) { _, which ->
                        if (which == DialogInterface.BUTTON_POSITIVE) logout()
                    }
                }
            } catch (e: LoginException) {
                // Any item that throws LoginException sends the user to sign in.
                toLoginActivity()
            }
            true
        }
    }

    private fun refreshUser() = runOnUiThread {
        // With no stored user the header keeps its last values.
        Application.userInfo()?.let {
            binding.user = it
            binding.pointImage.changePoint(it.point)
        }
    }

    fun changeBuyShowName() {
        binding.navigationView.menu.findItem(R.id.nav_upgrade)?.title = Application.buyHeadline
    }

    fun showMenuBadge() {
        // With unreadCount 3 the title gets " (3)" added; with no user it shows 0.
        binding.navigationView.menu.findItem(R.id.nav_feedback)?.title = "${getString(R.string.feedback)} (${Application.userInfo()?.unreadCount ?: 0})"
    }

    fun hideMenuBadge() {
        binding.navigationView.menu.findItem(R.id.nav_feedback)?.title = getString(R.string.feedback)
    }

    private fun showEditServerDialog() {
        DialogUtils.showEditServerDialog(this) { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // The input is trimmed and blank input is saved as null. The service is then asked
                // to rebuild its client, and the dialog closes whichever button was pressed.
                SharedPreferencesUtils.saveCustomApiServer((dialog as AlertDialog).findViewById<EditText>(R.id.serverUrl)?.text?.toString()?.trim()?.ifBlank { null })
                webSocketClientService?.rebuildWebSocketClient()
            }
            dialog.dismiss()
        }
    }

    companion object {
        private const val TAG = "JsRouter/MainActivity"
        /**
         * Name of the SharedPreferences file that stores the popup ad cache as JSON under the key
         * "list".
         */
        private const val POPUP_AD_CACHE = "PopupAd"
        /**
         * Name given to the tunnel that onTunnelInfo creates.
         */
        private const val TUNNEL_NAME = "jsrouter"
    }
}
