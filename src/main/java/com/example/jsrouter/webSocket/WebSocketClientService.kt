/*
 * Runs a bound Android service that keeps one OkHttp WebSocket to the server and carries every app
 * request over it as a JSON message. doWebSocket opens a socket, switching first to the next
 * address in Application.ips when isCutIp is set. MyWebSocketListener updates isOpen, isCutIp and
 * the retry counters, and after a failure or close it calls reconnectWebSocket, which goes through
 * the base class's reconnect timer. Each request method serializes a message model and hands it to
 * sendMessage, which starts a reconnect when there is no socket or the send is refused. Account
 * requests encrypt their content with the user's key and iv, and send a login message instead when
 * those are missing.
 */
package com.example.jsrouter.webSocket

import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.example.jsrouter.Application
import com.example.jsrouter.log.LogUtil
import com.example.jsrouter.model.ReportAdViewModel
import com.example.jsrouter.network.LoggingInterceptor

import com.example.jsrouter.setCurrentUrl
import com.example.jsrouter.setCurrentWsUrl
import com.example.jsrouter.wsUrl
import com.example.jsrouter.util.DeviceUtils
import com.example.jsrouter.util.EncryptUtils

import com.example.jsrouter.webSocket.model.AccountBindingContent
import com.example.jsrouter.webSocket.model.BindingInviteCodeContent
import com.example.jsrouter.webSocket.model.InitAccountContent
import com.example.jsrouter.webSocket.model.ReportVPNFeedbackContent
import com.example.jsrouter.webSocket.model.ReportVPNFeedbackMessage
import com.example.jsrouter.webSocket.model.RequestAccountBindingMessage
import com.example.jsrouter.webSocket.model.RequestAdSettingMessage
import com.example.jsrouter.webSocket.model.RequestAdsMessage
import com.example.jsrouter.webSocket.model.RequestBindingInviteCodeMessage
import com.example.jsrouter.webSocket.model.RequestCreateTokenMessage
import com.example.jsrouter.webSocket.model.RequestInitAccountMessage
import com.example.jsrouter.webSocket.model.RequestLoginMessage
import com.example.jsrouter.webSocket.model.RequestNoticesMessage
import com.example.jsrouter.webSocket.model.RequestRefreshTokenMessage
import com.example.jsrouter.webSocket.model.RequestRegionsMessage
import com.example.jsrouter.webSocket.model.RequestReportAdCountMessage
import com.example.jsrouter.webSocket.model.RequestSoftwareMessage
import com.example.jsrouter.webSocket.model.RequestUserPointHistoryMessage
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.internal.closeQuietly
import okio.ByteString

class WebSocketClientService : AbstractWebSocketClientService () {
    /**
     * Used only for URLs that do not start with "wss", while okHttpsClient serves the "wss" ones;
     * getClient builds each on first use.
     */
    private var okHttpClient: OkHttpClient? = null
    private var okHttpsClient: OkHttpClient? = null
    /**
     * The service's current socket. Listener callbacks compare their socket against it by identity
     * to drop events from sockets already let go, and doWebSocket writes it under the listener's
     * lock.
     */
    @Volatile
    private var webSocket: WebSocket? = null

    /**
     * Returned from onBind, so bound clients reach this service instance directly through its
     * service property.
     */
    private var mBinder = WebSocketClientBinder()

    /**
     * WebSocket是否開啟
     */
    @Volatile
    private var isOpen = false

    /**
     * 是否需要切換網址或IP
     */
    @Volatile
    private var isCutIp = false

    /**
     * Position in Application.ips of the next address to try when isCutIp is set. When the list is
     * empty it only counts attempts.
     */
    private var ipIndex = 0

    /**
     * Holds the last URL taken from Application.ips in doWebSocket.
     */
    private var newCurrentUrl : String? = null

    /**
     * One listener is shared by every socket this service opens, and it is also the lock that
     * guards webSocket.
     */
    private val myWebSocketListener = MyWebSocketListener()

    override fun onBind(intent: Intent): IBinder {
        return mBinder
    }

    override fun onCreate() {
        super.onCreate()
        LogUtil.i(TAG,"WebSocketClientService  onCreate currentThreadId=${Thread.currentThread().id}")
        // The first connection goes through the same reconnect timer as later ones, not straight
        // to doWebSocket.
        reconnectWebSocket()
        Application.addLogs("End of starting background service-${System.currentTimeMillis()}")
    }

    /**
     * 開啟WebSocket
     */
    override fun doWebSocket() {
        if(isOpen()) {
           return
        }
        // Example with three addresses: calls at ipIndex 0, 1 and 2 pick each entry in turn and
        // leave ipIndex at 3. The next call finds no entry, reports onMoreRetryConnectError,
        // resets to 0 and keeps the current URL.
        if(isCutIp) {
            // Resetting this counter means onFailure's "more than 2" test starts over for the
            // newly chosen address.
            retryConnectIpSize = 0
            val mIps = Application.ips
            if (mIps.isNullOrEmpty()){
                // With no address list, ipIndex climbs 1 through 6. The call that sees 6 reports
                // onMoreRetryConnectError, sets 0 and then steps to 1.
                if (ipIndex > 5){
                    onMoreRetryConnectError()
                    ipIndex = 0
                }
                ipIndex+=1
            }else{
                mIps.getOrNull(ipIndex)?.let {
                    newCurrentUrl = it.url
                    setCurrentUrl(it.url)
                    setCurrentWsUrl(it.url.replace(regex = "https://".toRegex(),"wss://").replace(regex = "http://".toRegex(),"ws://"))
                    ipIndex+=1
                    if(ipIndex > Application.ips.size){
                        ipIndex = 0
                        onMoreRetryConnectError()
                    }
                }
                ?:apply {
                    if(ipIndex > 0){
                        onMoreRetryConnectError()
                    }
                    ipIndex = 0
                }
            }
        }else{
            // Staying on the same address counts one more attempt. onFailure turns the count into
            // an address switch once it exceeds 2.
            retryConnectIpSize++
        }
        onLog("doWebSocket url ${wsUrl()} ipIndex=$ipIndex currentThreadId=${Thread.currentThread().id}")
        LogUtil.i(TAG,"doWebSocket url ${wsUrl()} ipIndex=$ipIndex currentThreadId=${Thread.currentThread().id}")
        // The new socket is stored under the listener's lock, which its callbacks take before they
        // look at it, so none of them runs before it is stored; isOpen stays false until onOpen, so
        // sends made in between still go through this socket.
        synchronized(myWebSocketListener) {
            webSocket =  doWebSocket( url = wsUrl(), webSocketListener = myWebSocketListener)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The socket is let go before it is closed, so its close is not taken for a lost connection
        // to reconnect.
        webSocket?.let {
            webSocket = null
            it.close(MY_CLOSE_CODE, MY_CLOSE_REASON)
        }
        okHttpClient?.let {
            // Stops the dispatcher threads of both clients. The client fields are not cleared.
            it.dispatcher.executorService.shutdownNow()
        }
        okHttpsClient?.let {
            it.dispatcher.executorService.shutdownNow()
        }
    }

    override fun isOpen(): Boolean {
        return isOpen
    }

    private inner class MyWebSocketListener : WebSocketListener() {
        /**
         * A socket that resetWebSocket or onDestroy let go may still report closing, closed or a
         * failure; only the service's current socket changes the service's state.
         */
        private fun isStale(webSocket: WebSocket) =
            synchronized(this) { webSocket !== this@WebSocketClientService.webSocket }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            // A successful open resets the reconnect flag and retry count. It logs in only if no
            // login has succeeded since the last reset, then asks for a token.
            isOpen = true
            reconnectWebSocketState = false
            retryConnectIpSize = 0
            LogUtil.i(message = "MyWebSocketListener  onOpen url is ${response.request.url}")
            if(!loginState) {
                sendLoginMessage()
            }
            onOpen()
            // reqCreateToken sends a request only while Application.token is null.
            reqCreateToken()
            // The upgrade response is not needed after the handshake, so it is closed here.
            response.closeQuietly()
        }

        /**
         * Binary frames are decoded as UTF-8 and handled like text. Here any exception is caught
         * and logged, unlike on the text path.
         */
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            LogUtil.i(message = "MyWebSocketListener  onMessage  $bytes")
            try {
                onMessage(bytes.utf8())
            }catch (throwable : Throwable ){
                LogUtil.e(TAG,tr = throwable)
            }
        }
        override fun onMessage(webSocket: WebSocket, text: String) {
            LogUtil.i(message = "MyWebSocketListener  onMessage  ${text}")
            onMessage(text)
        }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (isStale(webSocket)) return
            // Example: a message of "timeout" with no response gives true. "Software caused
            // connection abort" with retry count 1 gives false. Any response coded 500 or below,
            // such as 404, gives false. A 502 after three retries gives true.
            isCutIp = (retryConnectIpSize>2 || t.message?.run { this.lowercase(Locale.ROOT) != "software caused connection abort" } == true)  && (response == null || response.code>500);
            isOpen = false
            reconnectWebSocketState = false
            onError(t, response?.code, response?.message)
            // This counter in the base class counts every failure, apart from retryConnectIpSize,
            // which doWebSocket resets when it changes address.
            retryConnectSize++
            reconnectWebSocket()
            LogUtil.i(message = "MyWebSocketListener  onFailure ${response?.code} response=${response?.message}  url is ${webSocket.request().url} ${t.javaClass}  currentThreadId=${Thread.currentThread().id}")
            // OkHttp hands over the failure response, if there is one, and it is closed here.
            response?.run { closeQuietly() }
            onLog("${response?.code} response=${response?.message}  url is ${webSocket.request().url} ${t.javaClass}  ${Thread.currentThread().id}")
            onLog(throwableToString(t))
            LogUtil.i( tr = t)
        }
        /**
         * Closing only marks the socket as not open. The reconnect waits for onClosed.
         */
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            if (isStale(webSocket)) return
            isOpen = false
            LogUtil.i(message = "MyWebSocketListener  onClosing")
        }
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            if (isStale(webSocket)) return
            // A clean close keeps the current address, so the next connect reuses it.
            isCutIp = false
            isOpen = false
            reconnectWebSocketState = false
            onClose(code, reason, false)
            reconnectWebSocket()
            LogUtil.i(message = "MyWebSocketListener  onClosed")
        }
    }

    /**
     * Writes the throwable's stack trace into a string for onLog. If that fails, the default text
     * is returned.
     */
    private fun throwableToString(e : Throwable):String{
        var stackTrace = "未知錯誤"
        var pw : PrintWriter? = null
        var sw : StringWriter? = null
        try {
            sw = StringWriter()
            pw = PrintWriter(sw)
            e.printStackTrace(pw)
            stackTrace = sw.toString()
        }catch (t : Throwable){
            // 無法取得堆疊時保留預設訊息
        }finally {
           try {
               sw?.close()
           }catch (e : IOException){
               e.printStackTrace()
           }
            pw?.close()
        }
        return stackTrace
    }
    /**
     * Synchronized so that threads calling at once cannot build two clients for the same scheme.
     * The 30-second ping interval makes OkHttp ping the server, and a missed pong is reported
     * through onFailure.
     */
    @Synchronized
    private fun getClient(url : String):OkHttpClient{
    return if(url.startsWith("wss")){
           if(okHttpsClient == null) {
                okHttpsClient = (OkHttpClient.Builder()
                    .readTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(LoggingInterceptor())
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .pingInterval(30, TimeUnit.SECONDS)
                    .writeTimeout(10,TimeUnit.SECONDS)
                    .build())
           }
             okHttpsClient!!
    }else{
         if(
             okHttpClient == null){
            okHttpClient = (OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(LoggingInterceptor())
                .connectTimeout(5, TimeUnit.SECONDS)
                .pingInterval(30, TimeUnit.SECONDS)
                .writeTimeout(10,TimeUnit.SECONDS)
                .build())
         }
        okHttpClient!!
        }
    }
    /**
     * newWebSocket returns at once and connects in the background, so the result is a socket whose
     * outcome arrives later through the listener.
     */
    private fun doWebSocket(url: String, webSocketListener: WebSocketListener) : WebSocket{
        val request = Request.Builder()
        .url(url)
        .build()
        return getClient(url).newWebSocket(request, webSocketListener)
    }

    /**
     * 重置WebSocket狀態
     */
    private fun resetWebSocket(){
        // Called from connectWebSocket before every new socket, so at most one socket is current
        // at a time.
        onLog("resetWebSocket currentThreadId=${Thread.currentThread().id} ")
        LogUtil.d(message = "resetWebSocket currentThreadId=${Thread.currentThread().id} ")
        // Closing with MY_CLOSE_CODE ends the old socket. Its later callbacks are stale and
        // leave the new socket alone.
        webSocket?.close(MY_CLOSE_CODE, MY_CLOSE_REASON)
        webSocket = null
        // Clearing loginState makes the next onOpen send a login message again.
        loginState = false
    }

    override fun sendLoginMessage(){
        try {
            // With user info and a loginToken, the refresh token is added only when the login
            // token is invalid, the refresh token is valid and no refresh is pending. When there
            // is no user info, or it has no loginToken, the login goes out with a null token and
            // id. Any exception is swallowed.
            Application.userInfo()?.run {
                loginToken?.let {
                    if(!isValid() && refreshTokenIsValid() && !Application.get().refreshLoginTokenRequestState){
                        sendMessage(
                            RequestLoginMessage(
                                it,
                                id,
                                Application.deviceId(),
                                DeviceUtils.getManufacturer(),
                                model = DeviceUtils.getModel(),
                                refreshToken = refreshToken).toJson())
                    }
                    else sendMessage(RequestLoginMessage(it, id, Application.deviceId(), DeviceUtils.getManufacturer(), model = DeviceUtils.getModel()).toJson())
                }
            } ?: sendMessage(RequestLoginMessage(null, null, Application.deviceId(), DeviceUtils.getManufacturer(), model = DeviceUtils.getModel()).toJson())
        }catch (t : Throwable){
        }
    }

    /**
     * 發送訊息
     */
    override fun sendMessage(message : String) :Boolean{
        // Returns true only when the current socket accepts the message. OkHttp's send returns
        // false once the socket is closing, closed or failed, or its outgoing buffer is full, and
        // that case triggers a reconnect.
        try {
            LogUtil.i(TAG,"sendMessage>>>> webSocket=$webSocket  $message currentThreadId=${Thread.currentThread().id} ")
           webSocket?.run {
                if (!send(message)) {
                    reconnectWebSocket()
                    return false
                }
                return true
            }?:apply {
                try {
                    reconnectWebSocket()
                }catch (t : Throwable){
                    LogUtil.e(TAG,tr = t)
                }
           }
        }catch (t : Throwable){
            LogUtil.e(TAG,tr = t)
        }
        return false
    }

    override fun reconnectWebSocket() {
        onLog("reconnectWebSocket  ${Thread.currentThread().id}")
        // An interrupted caller thread does not schedule a reconnect.
        if (Thread.currentThread().isInterrupted) {
            return
        }
        startReconnectTimer()
    }

    /**
     * Returns at once while a socket is open. Otherwise it first lets go of the old socket, so its
     * callbacks count as stale, and then opens a new one. Errors are only logged.
     */
    override fun connectWebSocket() {
        onLog("connectWebSocket=${isOpen()} currentThreadId=${Thread.currentThread().id} ")
        LogUtil.d(message = "connectWebSocket=${isOpen()} currentThreadId=${Thread.currentThread().id}  ")
        if(isOpen()) {
           return
        }
        resetWebSocket()
        try {
            doWebSocket()
            LogUtil.i(TAG,"connectWebSocket end")
        }catch (t : Throwable){
            LogUtil.e(TAG,tr = t)
        }
    }

    /**
     * With no socket there is nothing to close, so a reconnect is scheduled directly.
     */
    fun rebuildWebSocketClient() {
       // An open socket is closed first: its onClosed reconnects, to the address saved meanwhile.
       webSocket?.close(MY_CLOSE_CODE, MY_CLOSE_REASON) ?: reconnectWebSocket()
    }
    
    /**
     * Lets bound components call this service's methods in the same process.
     */
    inner class WebSocketClientBinder : Binder() {
        val service: WebSocketClientService
            get() = this@WebSocketClientService
    }

    override fun heartBeat() {
        //定期refresh login token
      refreshLoginToken()
    }

    /**
     * refreshLoginTokenRequestState takes the result of sendMessage, so a send that fails leaves
     * it false and the next heartbeat tries again.
     */
    override fun refreshLoginToken() {
        // A refresh is sent only when the user info says one is due and no refresh request is
        // pending; the flag clears on the reply. The timestamp string goes along as the request id.
        Application.userInfo()?.takeIf { it.ifRefresh() && !Application.get().refreshLoginTokenRequestState }?.refreshToken?.let { refreshToken->
            Application.get().refreshLoginTokenRequestState = sendMessage(RequestRefreshTokenMessage(System.currentTimeMillis().toString(), refreshToken).toJson())
        }
    }

    override fun reqAds() {
        sendMessage(RequestAdsMessage().apply { version = 2 }.toJson())
    }
    override fun reqNotices() {
        sendMessage(RequestNoticesMessage().toJson())
    }

    override fun reqRegions() {
       sendMessage(RequestRegionsMessage().toJson())
    }

    override fun reqSoftwareVersion() {
        sendMessage(RequestSoftwareMessage().toJson())
    }

    /**
     * The feedback content is turned into JSON, encrypted with EncryptUtils.encodeCBC using the
     * user's key and iv, and wrapped in the outgoing message. If there is no user info, or either
     * the key or the iv is null, a login message is sent instead.
     */
    override fun reqReportVPNFeedback(errorContent: String, serverId: String?, nodeId: String?, reason: String) {
        Application.userInfo()?.let { userInfo ->
            if(userInfo.key !=null && userInfo.iv!=null) {
               sendMessage(ReportVPNFeedbackMessage(EncryptUtils.encodeCBC(ReportVPNFeedbackContent(userInfo.id, serverId, nodeId, errorContent, reason).toJson(), userInfo.key!!, userInfo.iv!!)).toJson())
            }else{
                sendLoginMessage()
            }
        }?:apply {
            sendLoginMessage()
        }
    }

    /**
     * Returns the send result only on the encrypted path. Both login fallbacks return false.
     */
    override fun reqAccountBinding(userName: String, password: String) : Boolean{
       Application.userInfo()?.let { userInfo ->
           if(userInfo.key !=null && userInfo.iv != null) {
              return sendMessage(RequestAccountBindingMessage(EncryptUtils.encodeCBC(AccountBindingContent(userName = userName, passwd =  password).toJson(), userInfo.key!!, userInfo.iv!!)).toJson())
           }else{
               sendLoginMessage()
           }
       }?:apply {
           sendLoginMessage()
       }
        return false
    }

    /**
     * Uses the same key and iv check as reqAccountBinding. Null fields are passed into
     * InitAccountContent as they are.
     */
    override fun reqInitAccount(userName: String?, oldPassword: String?, password: String?, email: String?) : Boolean {
        Application.userInfo()?.let { userInfo ->
            if(userInfo.key !=null && userInfo.iv != null) {
                return sendMessage(RequestInitAccountMessage(EncryptUtils.encodeCBC(InitAccountContent(userName = userName, oldPasswd = oldPassword, passwd =  password, email = email).toJson(), userInfo.key!!, userInfo.iv!!)).toJson())
            }else{
                sendLoginMessage()
            }
        }?:apply {
            sendLoginMessage()
        }
        return false
    }

    override fun reqCreateToken() {
        // Sends a create-token request only while no token is stored.
        Application.token ?: apply { sendMessage(RequestCreateTokenMessage().toJson()) }
    }

    /**
     * The invite code is encrypted like the account requests, and the method returns false
     * whenever it falls back to login.
     */
    override fun reqBindingInviteCode(code: String): Boolean {
        Application.userInfo()?.let { userInfo ->
            if(userInfo.key !=null && userInfo.iv != null) {
                return sendMessage(RequestBindingInviteCodeMessage(EncryptUtils.encodeCBC(BindingInviteCodeContent(code = code).toJson(), userInfo.key!!, userInfo.iv!!)).toJson())
            }else{
                sendLoginMessage()
            }
        }?:apply {
            sendLoginMessage()
        }
        return false
    }

    override fun requestUserPointHistory(): Boolean {
        if (!loginState) { return false }  // 檢查是否已經登入成功 如果沒有就返回 false
        return sendMessage(RequestUserPointHistoryMessage().toJson())
    }

    override fun reqAdSetting() {
        sendMessage(RequestAdSettingMessage().toJson())
    }

    /**
     * Sends the given list as it is, without touching adViewCountMap.
     */
    override fun reqReportAdCount(data: List<ReportAdViewModel>) {
        sendMessage(RequestReportAdCountMessage(data).toJson())
    }

    override fun reqReportAdCount() {
       // Only the map's values are reported, and an empty map sends nothing.
       if(!Application.get().adViewCountMap.isEmpty()){
           // The map is cleared only once the report has gone out; a failed send keeps the counts
           // for the next report.
           if (sendMessage(
               RequestReportAdCountMessage(
                   Application.get().adViewCountMap.values).toJson()
           ))
               Application.get().adViewCountMap.clear()
       }
    }

    companion object{
        private const val TAG = "WebSocketClientService"
        /**
         * RFC 6455 reserves close codes 4000 to 4999 for private use. This code marks closes that
         * the service starts itself.
         */
        private const val MY_CLOSE_CODE = 4999
        private const val MY_CLOSE_REASON = "my reason"
    }
}
