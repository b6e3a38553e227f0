/*
 * Base Android service that keeps a long-lived WebSocket client running in the foreground,
 * reconnects it on a timer, and turns server replies into stored user, token, ad-setting and
 * region data. Subclasses supply the transport through the abstract connect, send and request
 * methods; raw socket events come back into this class through the WebSocketMessageListen
 * callbacks, which it also fans out to every registered listener. onMessage parses each frame,
 * handles the known reply types by updating Application state and the Realm database, then
 * forwards the raw text and parsed JSON to listeners. The ongoing notification mirrors the local
 * tunnel's UP or not-UP state and is rebuilt only when that state changes. Reconnection state, the
 * login flag and timestamps are shared between the Timer thread, socket callbacks and the main
 * thread, which is why they are volatile.
 */
package com.example.jsrouter.webSocket

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import android.widget.Toast
import androidx.core.app.NotificationCompat
import com.example.jsrouter.Application
import com.example.jsrouter.R
import com.example.jsrouter.activity.BaseActivity
import com.example.jsrouter.log.LogUtil
import com.example.jsrouter.model.AdSetting
import com.example.jsrouter.model.Region
import com.example.jsrouter.model.ReportAdViewModel
import com.example.jsrouter.model.TokenInfo
import com.example.jsrouter.model.UserInfo
import com.example.jsrouter.network.entity.ApiWeight
import com.example.jsrouter.realm.RegionNode
import com.example.jsrouter.util.EncryptUtils
import com.example.jsrouter.util.RealmUtils
import com.example.jsrouter.util.SystemUtils
import com.example.jsrouter.util.applicationScope
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.wireguard.android.backend.Tunnel
import io.realm.RealmList
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.launch

/**
 * 长连接服务
 */
abstract class AbstractWebSocketClientService : Service(), WebSocketMessageListen {
    // 长连接消息监听器
    // Copy-on-write: each dispatch below iterates a snapshot, so a listener added or removed
    // meanwhile, on any thread, leaves the dispatch whole.
    private val webSocketMessageListens = CopyOnWriteArrayList<WebSocketMessageListen>()
    /**
     * Guards add and remove.
     */
    private val webSocketMessageListensLock = ReentrantLock()

    /**
     * Set to true in this class only by a successful ACK_LOGIN reply in onMessage; isLogin reports
     * it to callers.
     */
    @Volatile
    protected var loginState: Boolean = false  //是否登录

    /**
     * Raised by the reconnect timer just before it calls connectWebSocket; while it stays true the
     * timer falls back to the slower 20-second retry path.
     */
    @Volatile
    protected var reconnectWebSocketState: Boolean = false //重连进行中

    //尝试重新连接的次数
    @Volatile
    protected var retryConnectSize: Int = 0

    //尝试重新连接的ip次数
    @Volatile
    protected var retryConnectIpSize: Int = 0
    /**
     * The foreground notification is always posted under this one ID, so each startForeground call
     * replaces the previous notification instead of adding another.
     */
    private val NOTIFICATION_ID = 1 /*通知id*/
    /**
     * Created lazily in getNotification, so it stays null until the first notification is built.
     */
    private var notificationManager: NotificationManager? = null // 通知管理
    /**
     * Tunnel state drawn into the current notification; startNotification compares it with the
     * live state to skip redundant reposts, and null means nothing has been drawn yet.
     */
    private var lastTunnelStateToNotification: Tunnel.State? = null

    /**
     * Public entry for callers that see the tunnel change; it reposts the notification only when
     * the drawn state differs from the live one.
     */
    fun changeNotificationTunnelState() {
        startNotification()
    }

    /**
     * Android requires a started foreground service to call startForeground promptly, so the
     * notification is posted during creation.
     */
    override fun onCreate() {
        super.onCreate()
        Application.addLogs("start backend server-${System.currentTimeMillis()}")
        // 设置service为前台服务，提高优先级
        startForeground(NOTIFICATION_ID, getNotification())
    }

    /**
     * When the app's task is swiped away the notification is kept only while the tunnel is UP;
     * otherwise every notification is cleared and the service leaves the foreground.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        LogUtil.d(TAG, "onTaskRemoved")
        Application.addLogs("backend server onTaskRemoved-${System.currentTimeMillis()}")
        // 获取VPN开关状态
        val tunnelState = Application.get().tunnel?.state
        // Any state other than UP, including no tunnel at all (null), counts as off here.
        if (tunnelState != Tunnel.State.UP) {
            try {
                // 清除所有通知
                notificationManager?.cancelAll()
            } catch (_: Throwable) {
            }
            // Passing true also removes the foreground notification itself.
            stopForeground(true)
            Application.addLogs("VPN is end，clear notification-${System.currentTimeMillis()}")
        }
        super.onTaskRemoved(rootIntent)
    }

    /**
     * Wall-clock time of the last connect attempt started by the reconnect timer; zero means the
     * timer has never tried to connect.
     */
    @Volatile
    protected var lastConnectTime: Long = 0
    /**
     * Non-null only while a timer is scheduled; startReconnectTimer creates it when null and the
     * timer task clears it once the socket is open.
     */
    private var reconnectTimer: Timer? = null
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtil.d(
            TAG, "onStartCommand  " + intent?.getStringExtra("msg")
                    + "  flags=" + flags + "  startId=" + startId
        )
        // The heartbeat and token refresh run on every start command, not only the first. The
        // close-tunnel and refresh calls are guarded so that a failure does not stop the service
        // from starting. The tunnel is reported closed only while the local VPN is not UP.
        heartBeat()
        try {
            //发送关闭VPN连接消息
            if (Application.get().tunnel?.state != Tunnel.State.UP) sendCloseTunnelMessage()
            //刷新登录标识
            refreshLoginToken()
        } catch (e: Throwable) {
            LogUtil.d(
                TAG,
                tr = e
            )
        }
        // The base Service result is returned unchanged, so the restart policy is the platform
        // default for this app's target SDK.
        return super.onStartCommand(intent, flags, startId)
    }

    @Synchronized
    protected fun startReconnectTimer() {
        if (isOpen()) return
        // Skips a second start while a reconnect attempt began under 5 seconds ago and a timer
        // already exists; for example, a call 3000 ms after the last attempt returns here.
        if (reconnectWebSocketState && reconnectTimer != null && System.currentTimeMillis() - lastConnectTime <= 5000L) {
            return
        }
        // At most one timer exists at a time; if one is already scheduled this call does nothing
        // more.
        if (reconnectTimer == null) {
            reconnectTimer = Timer()
            // A zero delay runs the first tick at once, and later ticks follow every 5000 ms on
            // the Timer's own thread.
            reconnectTimer!!.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {

                    // Each tick either tries to connect while the socket is closed, or, once it is
                    // open, cancels and forgets the timer.
                    if (!isOpen() && !Thread.currentThread().isInterrupted) {
                        // Normal path: with no reconnect in progress and at least 5 seconds since
                        // the last attempt, the flag is raised and the timestamp set before
                        // connecting, so the next tick sees an attempt in progress.
                        if (System.currentTimeMillis() - lastConnectTime >= 5000L && !reconnectWebSocketState) {
                            reconnectWebSocketState = true
                            lastConnectTime = System.currentTimeMillis()
                            connectWebSocket()
                        } else {
                            // 从未连接过，或距上次连接已超过20秒时再次连接
                            if ((lastConnectTime <= 0L && !isOpen()) || (System.currentTimeMillis() - lastConnectTime >= 20000L && !isOpen())) {
                                lastConnectTime = System.currentTimeMillis()
                                connectWebSocket()
                            }
                            // This log runs on every fallback tick, including ticks that just
                            // reconnected, and goes to listeners through onLog.
                            onLog("startReconnectTimer unexpected, 间隔时间=${System.currentTimeMillis() - lastConnectTime} ,reconnectWebSocketState=${reconnectWebSocketState},lastConnectTime=${lastConnectTime}")
                        }
                    } else {
                        // This runs on the Timer thread and takes the service's lock, as
                        // startReconnectTimer does. Clearing the field here lets
                        // startReconnectTimer build a new timer next time.
                        synchronized(this@AbstractWebSocketClientService) {
                            // Cancelling from inside the task ends this timer's thread after the
                            // current run; clearing the field lets the next startReconnectTimer
                            // call schedule a new one.
                            reconnectTimer?.cancel()
                            reconnectTimer = null
                        }
                    }
                }
            }, 0, 5000L)
        }
    }

    /**
     * Cancels the reconnect timer and clears notifications; failures in either are swallowed so
     * stopForeground and super.onDestroy still run.
     */
    override fun onDestroy() {
        Application.addLogs("backend server onDestroy-${System.currentTimeMillis()}")
        LogUtil.d(TAG, "onDestroy")
        try {
            //取消重连定时器
            reconnectTimer?.cancel()
            // 清除所有通知
            notificationManager?.cancelAll()
        } catch (e: Throwable) {
        }
        stopForeground(true)
        super.onDestroy()
    }

    /*连接*/
    abstract fun connectWebSocket()

    /*重连*/
    abstract fun reconnectWebSocket()

    /*发送登录消息*/
    abstract fun sendLoginMessage()

    /*发送消息*/
    abstract fun sendMessage(message: String): Boolean

    /*请求线路列表*/
    abstract fun reqRegions()

    /*请求版本号信息*/
    abstract fun reqSoftwareVersion()

    abstract fun reqNotices()

    /*请求广告*/
    abstract fun reqAds()

    abstract fun reqReportAdCount(data: List<ReportAdViewModel>)
    abstract fun reqReportAdCount()
    abstract fun reqAdSetting()

    /**
     * 请求创建Token
     */
    abstract fun reqCreateToken()

    /**
     * 获取用户积分列表
     */
    abstract fun requestUserPointHistory(): Boolean

    /**
     * 绑定邀请码
     */
    abstract fun reqBindingInviteCode(code: String): Boolean

    /**
     * 账号绑定
     */
    abstract fun reqAccountBinding(userName: String, password: String): Boolean

    /**
     * 初始化账号信息
     */
    abstract fun reqInitAccount(
        userName: String?,
        oldPassword: String?,
        password: String?,
        email: String?
    ): Boolean

    /**
     * 上报VPN反馈
     */
    abstract fun reqReportVPNFeedback(
        errorContent: String,
        serverId: String?,
        nodeId: String?,
        reason: String
    )
    abstract fun doWebSocket()
    /*刷新登录标识*/
    abstract fun refreshLoginToken()

    /*心跳keep live消息*/
    abstract fun heartBeat()

    /*是否打开连接*/
    abstract fun isOpen(): Boolean

    /*登录状态*/
    fun isLogin(): Boolean {
        return loginState
    }

    /**
     * CopyOnWriteArrayList allows duplicates, so adding the same listener twice makes it receive
     * every event twice.
     */
    fun addWebSocketMessageListen(listen: WebSocketMessageListen) {
        webSocketMessageListensLock.withLock {
            webSocketMessageListens.add(listen)
        }
    }

    /**
     * remove drops only the first matching entry, so a listener added twice must be removed twice.
     */
    fun delWebSocketMessageListen(listen: WebSocketMessageListen) {
        webSocketMessageListensLock.withLock {
            this.webSocketMessageListens.remove(listen)
        }
    }

    override fun onOpen() {
        // Iterates a snapshot of the list. See webSocketMessageListens.
        webSocketMessageListens.forEach {
            it.onOpen()
        }
    }

    /**
     * This and the following callbacks forward each event, unchanged, to every registered listener
     * in the order they were added.
     */
    override fun onError(ex: Throwable?, code: Int?, reason: String?) {
        webSocketMessageListens.forEach {
            it.onError(ex, code, reason)
        }
    }

    override fun onMoreRetryConnectError() {
        webSocketMessageListens.forEach {
            it.onMoreRetryConnectError()
        }
    }

    override fun onClose(code: Int, reason: String?, remote: Boolean) {
        webSocketMessageListens.forEach {
            it.onClose(code, reason, remote)
        }
    }

    override fun onLog(log: String) {
        webSocketMessageListens.forEach {
            it.onLog(log)
        }
    }

    /**
     * Handles one text frame: the "msg" field selects the reply type to act on, and afterwards
     * every listener gets the raw text and the parsed object whatever the type was. Any exception
     * thrown while handling is logged and ends processing of that frame, so listeners then receive
     * nothing for it.
     */
    override fun onMessage(message: String) {
        LogUtil.i(message = "receive messages,message=$message")
        try {
            // A frame that is not valid JSON, or not a JSON object, throws here and is caught at
            // the end of the method.
            val response: JsonObject? = JsonParser.parseString(message).asJsonObject
            // Unknown or missing types match no branch and go straight to the listener dispatch
            // below.
            when (response?.get("msg")?.asString) {
                MsgType.ACK_LOGIN.type -> {
                    // A code of 200 marks the login as successful; any other code, including a
                    // missing one, clears the stored user and sends the login message again.
                    val code = response.get("code")?.asInt
                    if (code == 200) {
                        val tunnelState = Application.get().tunnel?.state
                        // On login the server is told to close its tunnel whenever the local VPN
                        // is not UP, keeping the two sides consistent.
                        if (tunnelState != Tunnel.State.UP) {
                            sendCloseTunnelMessage()
                        }
                        //登录成功，提取用户信息
                        val jsonElement: JsonElement = response.get("data")
                        // User details are merged only when data is a JSON object; after a
                        // successful login, regions and ad settings are requested in that order.
                        if (jsonElement.isJsonObject) {
                            val jsonObject = jsonElement.asJsonObject
                            if (jsonObject != null) {
                                val userInfo: UserInfo = Gson().fromJson(
                                    response.get("data"),
                                    UserInfo::class.java
                                )
                                initUserInfo(userInfo)
                            }
                        }
                        //登录成功
                        loginState = true
                        //发送请求区域列表消息
                        reqRegions()
                        //请求广告设置
                        reqAdSetting()
                    } else {
                        //登录失败，清除用户信息
                        Application.upUserInfo(null)
                        //重新请求登录
                        sendLoginMessage()
                    }
                }
                // The server confirmed the tunnel is closed, so the stored server-node state is
                // switched off.
                MsgType.ACK_CLOSE_TUNNEL.type -> {
                    //更改vpn状态为关闭
                    Application.changeServerNodeState(false)
                }
                MsgType.ACK_AD_SETTING.type -> {
                    //获取广告配置
                    val jsonElement: JsonElement = response["data"]
                    // Ad settings are replaced only when data is a JSON object; other shapes leave
                    // the previous setting untouched.
                    if (jsonElement.isJsonObject) {
                        val jsonObject = jsonElement.asJsonObject
                        if (jsonObject != null) {
                            val adSetting: AdSetting =
                                Gson().fromJson(jsonObject, AdSetting::class.java)
                            Application.upAdSetting(adSetting = adSetting)
                        }
                    }
                }
                // Errors here are caught locally, so a malformed user info reply is logged and the
                // listeners still receive the frame.
                MsgType.ACK_USER_INFO.type -> {
                    //获取用户信息成功
                    try {
                        val code = response.get("code")?.asInt
                        if (code == 200) {
                            val userInfo: UserInfo = Gson().fromJson(
                                response.get("userInfo"),
                                UserInfo::class.java
                            )
                            initUserInfo(userInfo)
                        }
                    } catch (e: Throwable) {
                        LogUtil.e(message = "Failed to read the user info reply", tr = e)
                    }
                }
                MsgType.ACK_REFRESH_TOKEN.type -> {
                    // The pending-refresh flag is cleared before the code is checked, so a failed
                    // refresh also allows a new refresh request.
                    Application.get().refreshLoginTokenRequestState = false
                    val code = response.get("code")?.asInt
                    if (code == 200) {
                        //刷新长期TOKEN成功
                        val refreshToken = response.get("data").asJsonObject
                        // The new token pair and a fresh createTimeMs are written only into an
                        // existing stored user; with no stored user the reply is dropped.
                        if (refreshToken != null) {
                            val newToken: String =
                                refreshToken.get("token").asString
                            val newRefreshToken: String =
                                refreshToken.get("refreshToken").asString
                            val userInfo = Application.userInfo()
                            if (userInfo != null) {
                                userInfo.loginToken = newToken
                                userInfo.refreshToken = newRefreshToken
                                userInfo.createTimeMs = System.currentTimeMillis()
                                Application.upUserInfo(userInfo)
                            }
                        }
                    }
                }
                // The region list arrives as an encrypted string in data and is decoded with the
                // key and iv held in the stored user, so it can only be read after those were
                // saved by a login or user-info reply.
                MsgType.ACK_REGION_LIST.type -> {
                    //返回所有区域
                    var json: String? = null
                    val code: Int = response.get("code").asInt
                    if (code == 200) {
                        val data = response.get("data")
                        if (!data.isJsonNull) {
                            val userInfo = Application.userInfo()
                            val key = (userInfo?.key)
                            val iv = (userInfo?.iv)
                            // Without a stored key or iv the list is skipped silently and the
                            // database keeps its old regions.
                            if (key != null && iv != null) {
                                json = data.asString
                                // decodeCBC returns null on failure, which the check below and the
                                // log after it rely on.
                                json = EncryptUtils.decodeCBC(json, key, iv)
                                if (json != null) {
                                    LogUtil.d(message = "地区信息>>>$json")
                                    val regions =
                                        Gson().fromJson<List<Region>>(
                                            json,
                                            object : TypeToken<List<Region>>() {}.type
                                        )
                                    // Builds Realm rows and a set of API base URLs in one pass
                                    // over the regions, then replaces the whole Region table and
                                    // the app's URL list.
                                    if (regions != null) {
                                        val dbList = ArrayList<com.example.jsrouter.realm.Region>()
                                        // LinkedHashSet keeps first-seen order and drops entries
                                        // that ApiWeight's equals treats as the same.
                                        val weights = LinkedHashSet<ApiWeight>()
                                        regions.forEach {
                                            // Evaluated at once through nodes.value below, so the
                                            // lazy wrapper does not delay anything and the weights
                                            // are filled during this loop.
                                            val nodes = lazy {
                                                val nodeList = RealmList<RegionNode>()
                                                it.nodes?.forEach { node ->
                                                    try {
                                                        // A node is stored only when both its id and domain
                                                        // are non-blank.
                                                        if (node.id != null && !node.id.isNullOrBlank() && node.domain != null && !node.domain.isNullOrBlank()) {
                                                            nodeList.add(
                                                                RegionNode(
                                                                    id = node.id!!,
                                                                    name = node.name,
                                                                    domain = node.domain!!,
                                                                    port = node.port,
                                                                    sslFlag = node.sslFlag,
                                                                    nodeStateFlag = node.nodeStateFlag
                                                                )
                                                            )
                                                        }
                                                        if (node.domain != null && node.nodeStateFlag == 1) {
                                                            weights.add(
                                                                ApiWeight(
                                                                    url = "${if (node.sslFlag == 1) "https" else "http"}://${node.domain}${
                                                                        (if (node.port != 80) ":${node.port}" else "")
                                                                    }".replace(" ", "")
                                                                )
                                                            )
                                                        }
                                                    } catch (e: Throwable) {
                                                    }
                                                }
                                                nodeList
                                            }
                                            // Every region starts with nodeIndex 0, so a
                                            // previously saved index is lost when the table is
                                            // replaced.
                                            dbList.add(
                                                com.example.jsrouter.realm.Region(
                                                    regionId = it.regionId,
                                                    regionName = it.regionName,
                                                    regionIcon = it.regionIcon,
                                                    nodeIndex = 0,
                                                    regionType = it.regionType,
                                                    nodes = nodes.value,
                                                    useOfState = it.useOfState
                                                )
                                            )
                                        }
                                        //删除旧数据
                                        RealmUtils.deleteAll(com.example.jsrouter.realm.Region::class.java)
                                        //新增数据
                                        RealmUtils.addOrUpdate(dbList)
                                        // The URL list is replaced only after the Realm write, and
                                        // listeners receive the parsed region list last.
                                        Application.setIps(weights.toMutableList())
                                        // Region listeners are called with the list here and again
                                        // with the raw and parsed frame in the general dispatch
                                        // below.
                                        webSocketMessageListens.forEach { it.onMessage(regions) }
                                    }
                                }
                                // Inside this block json is null only when decoding failed.
                                if (json == null) {
                                    LogUtil.e(message = "解碼失敗")
                                }
                            }
                        }
                    }
                }
                // A successful reply is stored as the new token info; any other code or a parse
                // error leaves the current token in place.
                MsgType.ACK_CREATE_TOKEN.type -> {
                    try {
                        val code = response.get("code")?.asInt
                        if (code == 200) {
                            val tokenInfo: TokenInfo = Gson().fromJson(
                                response.get("data"),
                                TokenInfo::class.java
                            )
                            Application.upToken(tokenInfo)
                        }
                    } catch (e: Throwable) {
                        LogUtil.e(message = "Failed to read the create-token reply", tr = e)
                    }
                }
            }

            // Each listener gets the raw text first and then the parsed object, one listener after
            // another.
            for (messageListen in webSocketMessageListens) {
                messageListen.onMessage(message)
                response?.let {
                    messageListen.onMessage(it)
                }
            }
        } catch (e: JsonIOException) {
            LogUtil.e(message = "There was an error parsing the long connection message>>>>>$message", tr = e)
        } catch (e: IllegalStateException) {
            LogUtil.e(message = "There was an error parsing the long connection message>>>>>$message", tr = e)
        } catch (e: Throwable) {
            LogUtil.e(message = "There was an error parsing the long connection message>>>>>$message", tr = e)
        }
    }

    /**
     * Builds the ongoing notification for the current tunnel state and records that state, which
     * startNotification later compares against.
     */
    private fun getNotification(): Notification {
        val tunnelState = Application.get().tunnel?.state
        lastTunnelStateToNotification = tunnelState
        val contentView =
            RemoteViews(packageName, R.layout.nitification_layout)
        // The switch icon shows open only when the tunnel is UP; a null or other state shows
        // closed.
        if (lastTunnelStateToNotification == Tunnel.State.UP) {
            contentView.setImageViewResource(
                R.id.tunnelSwitch,
                R.mipmap.switch_open
            )
        } else {
            contentView.setImageViewResource(
                R.id.tunnelSwitch,
                R.mipmap.switch_close
            )
        }
        // Both taps open the same activity, named by its class string; a renamed activity would
        // leave the intents with no target.
        val componentName = ComponentName(
            Application.get().packageName,
            "com.example.jsrouter.activity.StartPageActivity"
        )
        val switchIntent = Intent(Intent.ACTION_MAIN)
        switchIntent.component = componentName
        switchIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        // Only the switch tap carries this extra, letting the started activity tell it apart from
        // a tap on the notification body.
        switchIntent.putExtra("nrcts", true)
        val switchPendingIntent: PendingIntent =
            PendingIntent.getActivity(this, 0, switchIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        contentView.setOnClickPendingIntent(R.id.tunnelSwitch, switchPendingIntent)

        // 定义点击后打开应用的Intent
        val openAppIntent = Intent(Intent.ACTION_MAIN)
        openAppIntent.component = componentName
        openAppIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        // The manager is created on the first build and reused by onTaskRemoved and onDestroy.
        if (notificationManager == null) {
            notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        }
        // 渠道id
        val CHANNEL_ID = "BXVPN_channel_01"
        // 渠道名称
        val CHANNEL_NAME = "BXVPN"
        // Channels exist only from Android O; the low-importance channel is created again on each
        // build, which Android ignores for an ID that already exists apart from name updates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel =
                NotificationChannel(
                    CHANNEL_ID,
                    CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_LOW
                )
            // 设置通知出现时声音为静音
            mChannel.setSound(null, null)
            mChannel.enableVibration(false)
            // Sound and vibration are also cleared on the builder for older versions that have no
            // channel.
            notificationManager!!.createNotificationChannel(mChannel)
        }

        // 创建一个通知
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setCustomContentView(contentView)
            .setSmallIcon(R.mipmap.ic_launcher_foreground)
            // 静音，不振动
            .setSound(null)
            .setVibrate(null)
            .setContentIntent(
                PendingIntent.getActivity(this, BaseActivity.REQUEST_CODE_NOTIFICATION, openAppIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            )
            // 常驻通知
            .setOngoing(true)
            .setCategory(NotificationCompat.CATEGORY_SERVICE).build()
    }

    /**
     * Reposts only when the live tunnel state differs from the one last drawn, or when nothing was
     * drawn yet; any failure is swallowed so callers never see it.
     */
    private fun startNotification() {
        try {
            val lastState = lastTunnelStateToNotification
            // A null last state means no notification was built yet, so the comparison is skipped
            // and one is posted.
            if (lastState != null) {
                val tunnelState = Application.get().tunnel?.state
                if (lastState == tunnelState) {
                    return
                }
            }
            // Re-posting with the same ID replaces the current foreground notification.
            startForeground(NOTIFICATION_ID, getNotification())
        } catch (_: Throwable) {
        }
    }

    /**
     * Merges a user received from the server into the stored user field by field, then saves it;
     * with no stored user the new one is saved as it is.
     */
    fun initUserInfo(newUser: UserInfo) {
        val localUserInfo = Application.userInfo()
        if (localUserInfo != null) {
            // Blank tokens, keys, ivs and ids never overwrite stored values, and a new login token
            // also restarts createTimeMs.
            if (!newUser.loginToken.isNullOrBlank()) {
                localUserInfo.loginToken = newUser.loginToken
                localUserInfo.createTimeMs = System.currentTimeMillis()
            }
            // Expiry lengths are copied only when positive, so a reply with 0 keeps the stored
            // length.
            if (newUser.expiresIn > 0) {
                localUserInfo.expiresIn = newUser.expiresIn
            }
            if (!newUser.refreshToken.isNullOrBlank()) {
                localUserInfo.refreshToken = newUser.refreshToken
            }
            if (newUser.refreshTokenExpiresIn > 0) {
                localUserInfo.refreshTokenExpiresIn = newUser.refreshTokenExpiresIn
            }
            if (!newUser.key.isNullOrBlank()) {
                localUserInfo.key = newUser.key
            }
            if (!newUser.iv.isNullOrBlank()) {
                localUserInfo.iv = newUser.iv
            }
            if (!newUser.id.isNullOrBlank()) {
                localUserInfo.id = newUser.id
            }
            // Name, email, referrer, unread count, ad-exemption and domain fields are copied as
            // they come, including null or zero values.
            localUserInfo.name = newUser.name
            // A status of 1 in the reply never replaces the stored status; any other value does.
            if (newUser.status != 1) {
                localUserInfo.status = newUser.status
            }
            localUserInfo.initStatus = newUser.initStatus
            localUserInfo.email = newUser.email
            localUserInfo.referrerId = newUser.referrerId
            localUserInfo.unreadCount = newUser.unreadCount
            newUser.type?.let {
                localUserInfo.type = it
            }

            // expireTime is copied when zero or greater, while point is copied only when above
            // zero; for example a reply with point 0 keeps a stored 150.
            if (newUser.expireTime >= 0) {
                localUserInfo.expireTime = newUser.expireTime
            }
            if (newUser.point > 0L) {
                localUserInfo.point = newUser.point
            }
            localUserInfo.exemptAdFlag = newUser.exemptAdFlag
            localUserInfo.exemptAdTime = newUser.exemptAdTime
            localUserInfo.buyUrlDomain = newUser.buyUrlDomain
            localUserInfo.webUrlDomain = newUser.webUrlDomain
            Application.upUserInfo(localUserInfo)
            val vpnState = Application.get().tunnel?.state
            // If the merged expiry is already in the past while the tunnel is UP, the tunnel is
            // taken down in the background and a long toast reports that the time has run out.
            if (vpnState == Tunnel.State.UP && localUserInfo.expireTime < System.currentTimeMillis()) {
                //时间已经用完了
                localUserInfo.applicationScope.launch {
                    try {
                        Application.get().tunnel?.setStateAsync(Tunnel.State.DOWN)
                    } catch (_: Throwable) {
                    }
                }
                SystemUtils.showToastSafe(
                    SystemUtils.getString(R.string.the_available_time_has_run_out),
                    Toast.LENGTH_LONG
                )
            }
        }
        // Checked after the merge branch; only when no user was stored does the incoming user
        // become the stored one unchanged.
        if (localUserInfo == null) Application.upUserInfo(newUser)
    }

    /**
     * Builds the close request by hand, using the current time in milliseconds as msgId, so two
     * requests sent in the same millisecond share an ID; the send result is not checked.
     */
    fun sendCloseTunnelMessage() {
        val msg =
            "{\"msg\":\"${MsgType.CLOSE_TUNNEL.type}\",\"msgId\":\"${System.currentTimeMillis()}\"}"
        sendMessage(msg)
    }

    companion object {
        private const val TAG = "AbstractWebSocketClientService"
    }
}
