/*
 * Serves as the shared base for the app's activities. Each instance is registered with
 * ActivityManage in onCreate and removed in onDestroy. Region listeners added through
 * addOnRegionTypeChangedListener receive every event passed to regionTypeChanged and
 * reqRegionsFinish. The update path runs from checkAppVersion, which fetches the server's version
 * on an IO coroutine, to showAppUpdateDialog, whose positive button starts downloadApk, which
 * streams the package into app storage and hands it to installApk. The update, login and loading
 * dialogs live in nullable fields that onDestroy cancels and clears, and other helpers cover
 * logout, ad caching in Realm, opening URLs, sharing text and reading the tunnel state.
 */
package com.example.jsrouter.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.example.jsrouter.Application
import com.example.jsrouter.R
import com.example.jsrouter.apiAppVersionPath
import com.example.jsrouter.baseUrl
import com.example.jsrouter.enums.AdType
import com.example.jsrouter.enums.RegionType
import com.example.jsrouter.exception.TokenException
import com.example.jsrouter.log.LogUtil
import com.example.jsrouter.model.AppVersion
import com.example.jsrouter.model.Region
import com.example.jsrouter.model.WebViewIntentExtra
import com.example.jsrouter.network.HttpClientUtils
import com.example.jsrouter.network.entity.AppVersionResponseEntity
import com.example.jsrouter.realm.AdRealmEntity
import com.example.jsrouter.tokenHeader
import com.example.jsrouter.util.DialogUtils
import com.example.jsrouter.util.RealmUtils
import com.example.jsrouter.util.SystemUtils
import com.example.jsrouter.util.getApplicationScope
import com.example.jsrouter.webSocket.WebSocketClientService
import com.wireguard.android.backend.Tunnel
import io.realm.Realm
import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Abstract, so only subclasses are shown. Theme handling comes from ThemeChangeAwareActivity, and
 * onKeyDown treats MainActivity specially.
 */
abstract class BaseActivity : ThemeChangeAwareActivity() {


    companion object {
        const val MY_REQUEST_CODE = 90000
        const val NOTIFICATION_REQUEST_CHANGE_TUNNEL_STATE = "nrcts"
        /**
         * startWebView passes this code, so WebViewActivity's result arrives in onActivityResult
         * under it.
         */
        const val REQUEST_CODE_WEB_VIEW = 23493
        const val REQUEST_CODE_NOTIFICATION = 23494
        const val BROADCAST_UPDATE_USER_INFO_ACTION = "com.example.jsrouter.user.info.update"
    }

    /**
     * True while an APK download is in flight. It blocks a second download from both the positive
     * button and downloadApk, and it is reset after onFailure or at the end of onResponse.
     */
    private var downloadApkState = false

    private var alertDialogLogin: AlertDialog? = null
    private var loadingDialog: AlertDialog? = null

    /**
     * A non-null value means an update dialog already exists. checkAppVersion and
     * showAppUpdateDialog then only re-show it instead of fetching or building a new one.
     */
    private var appUpdateAlertDialog: AlertDialog? = null
    /**
     * Holds the running download so the dialog's negative button can cancel it.
     */
    private var appUpdateCall: Call? = null
    /**
     * Set while the version request runs, so overlapping calls return at once.
     */
    private var checkAppVersionState = false
    private var lastCheckAppVersionTime = 0L
    /**
     * Set when the user declines an update. It stops automatic checks for this activity instance,
     * but calls that pass a view still run.
     */
    private var notAutoShowAppUpdateDialog = false

    /**
     * Kept in insertion order and notified in that order. add does no duplicate check, so a
     * listener added twice is called twice per event.
     */
    private val onRegionTypeChangedListeners = ArrayList<OnRegionTypeChangedListener>(5)

    /**
     * Runs for every instance before onCreate and enables vector drawables loaded from resources
     * through AppCompat.
     */
    init {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lets ActivityManage's finishAll and finishAllExcludeLoginActivity reach
        // this activity. It is undone in onDestroy.
        ActivityManage.activityManage.addActivity(this)
    }

    @Suppress("UNUSED_PARAMETER")
    open fun backOff(view: View) {
        finish()
    }

    fun addOnRegionTypeChangedListener(onRegionTypeChangedListener: OnRegionTypeChangedListener) {
        onRegionTypeChangedListeners.add(onRegionTypeChangedListener)
    }

    fun removeOnRegionTypeChangedListener(onRegionTypeChangedListener: OnRegionTypeChangedListener) {
        onRegionTypeChangedListeners.remove(onRegionTypeChangedListener)
    }

    fun regionTypeChanged(regionType: RegionType) {
        onRegionTypeChangedListeners.forEach {
            it.onRegionTypeChangedListener(regionType)
        }
    }

    /**
     * The list is forwarded as given, including null.
     */
    fun reqRegionsFinish(region: List<Region>?) {
        onRegionTypeChangedListeners.forEach {
            it.onReqRegionsFinishListener(region)
        }
    }

    /**
     * Uses the same extra key as toBrowser.
     */
    fun startWebView(data: WebViewIntentExtra) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("WEB_VIEW_INTENT_DATA", data)
        startActivityForResult(intent, REQUEST_CODE_WEB_VIEW)
    }

    /**
     * Back sends MainActivity's task to the background and finishes any other activity. Returning
     * true consumes the event, so the superclass back handling never runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this is MainActivity) {
                moveTaskToBack(true)
            } else {
                finish()
            }
            lastClickKeyBackTime = System.currentTimeMillis()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStop() {
        super.onStop()
        // A pending toast is cancelled whenever this activity leaves the foreground.
        SystemUtils.cancelMyToast()
    }

    override fun onDestroy() {
        // The activity is unregistered first. The dialogs are then cancelled and their fields
        // nulled before super.onDestroy, so later calls build fresh dialogs.
        ActivityManage.activityManage.removeActivity(this)
        appUpdateAlertDialog?.cancel()
        appUpdateAlertDialog = null

        alertDialogLogin?.cancel()
        alertDialogLogin = null

        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }

    private var lastClickKeyBackTime = 0L

    /**
     * A non-null view marks a user-triggered check. Only that kind skips the one-hour throttle and
     * the declined flag, and only that kind gets toasts.
     */
    fun checkAppVersion(view: View? = null) {
        // If an update dialog already exists it is re-shown, and no request is made.
        appUpdateAlertDialog?.run {
            if(!isShowing)
                show()
            return
        }
        // Worked example: an automatic call 30 minutes after the last one gives 1,800,000 ms,
        // which is below 3,600,000, so it returns. After 61 minutes it proceeds. The in-flight
        // flag blocks manual calls too.
        if(checkAppVersionState || (view == null && (notAutoShowAppUpdateDialog || System.currentTimeMillis() - lastCheckAppVersionTime < 60 * 60 * 1000))){
            return
        }
        checkAppVersionState = true
        // The time is stamped when the check starts, so a failed check also starts the one-hour
        // wait.
        lastCheckAppVersionTime = System.currentTimeMillis()
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // The token is fetched on the IO dispatcher. A failed fetch throws into the catch
                // below, so it is reported like any other error.
                val tokenSync = Application.getTokenSync()
                if (tokenSync.isFailure()) {
                    throw TokenException(SystemUtils.getString(R.string.token_failure))
                }
                // A null response or null data is treated below as "no update available".
                val result = HttpClientUtils.runAsync<AppVersionResponseEntity>(apiAppVersionPath(), false, null, tokenHeader(tokenSync.token!!))
                checkAppVersionState = false
                // Main.immediate moves the dialog and toast work onto the main thread.
                withContext(Dispatchers.Main.immediate) {
                    result?.data?.let {
                        showAppUpdateDialog(it, view != null)
                    } ?: run {
                        if(view != null) {
                            SystemUtils.showToastSafe(R.string.It_is_the_latest_version)
                        }
                    }
                }
            } catch (e:Throwable) {
                // Clearing the flag here lets the next call retry after an error.
                checkAppVersionState = false
                LogUtil.e(message = SystemUtils.getString(R.string.Error_getting_version_information), tr = e)
                if(view != null) {
                    SystemUtils.showToastSafe(R.string.Error_getting_version_information)
                }
            }
        }
    }

    /**
     * A dialog is built only when the server's versionCode is higher than the installed one and
     * the link is non-blank. For example, server 12 against installed 11 shows it, while 11
     * against 11 only toasts when showErrorHint is true. forceUpdateFlag equal to 1 is passed as
     * the force option.
     */
    fun showAppUpdateDialog(appVersion: AppVersion, showErrorHint: Boolean) {
        appUpdateAlertDialog?.run {
            if(!isShowing)
                show()
            return
        }
        var nextState = false
        if(appVersion.versionCode > SystemUtils.getAppVersion() && !appVersion.link.isNullOrBlank()) {
            // When called on the main thread this runs at once. From another thread the field is
            // assigned later, after this method has already returned.
            runOnUiThread {
                appUpdateAlertDialog = DialogUtils.showAppUpdateDialog(this@BaseActivity, appVersion.updateInfo, appVersion.forceUpdateFlag == 1) { di, which ->
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            // The progress bar is looked up inside the dialog so downloadApk can
                            // update it.
                            if (!downloadApkState) {
                                downloadApk(appVersion.link!!, appUpdateAlertDialog?.findViewById(R.id.progressBar2))
                            }
                        }
                        DialogInterface.BUTTON_NEGATIVE -> {
                            // Declining disables automatic checks and clears the field, so a later
                            // manual check builds a new dialog. It also cancels any running
                            // download.
                            notAutoShowAppUpdateDialog = true
                            di.dismiss()
                            appUpdateAlertDialog = null
                            appUpdateCall?.run {
                                cancel()
                            }
                        }
                    }
                }
            }
            // Records that a newer version was found, so the "latest version" toast is skipped.
            nextState = true
        }
        if(!nextState && showErrorHint) {
            SystemUtils.showToastSafe(R.string.It_is_the_latest_version)
        }
    }


    /////////////////////////////////////////////////////////////////////////////////////////////

    private fun downloadApk(url: String, progressView: android.widget.ProgressBar? = null) {
        // The bar is revealed before the in-flight check, so a repeated call during a download
        // just shows it again and returns.
        try {
            progressView?.run { runOnUiThread { visibility = View.VISIBLE } }
            if (downloadApkState) {
                return
            }
            downloadApkState = true
            try {
                // The buttons are relabelled to show that an update is in progress. Any exception
                // here is swallowed, so the download still starts.
                runOnUiThread {
                    appUpdateAlertDialog?.findViewById<Button>(R.id.updateButton)?.setText(R.string.be_updating)
                    appUpdateAlertDialog?.findViewById<Button>(R.id.firstButton)?.setText(R.string.cancel)
                }
            } catch (e: Throwable) {
            }
            // The returned Call is kept in appUpdateCall so the negative button can cancel it.
            appUpdateCall = HttpClientUtils.downloadFile(url, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    LogUtil.e(message = "download APP fail", tr = e)
                    SystemUtils.showToastSafe("download APP fail")
                    downloadApkState = false
                }

                override fun onResponse(call: Call, response: Response) {
                    var inputStream: InputStream? = null
                    val buf = ByteArray(2048)
                    var len = 0
                    var bis: BufferedInputStream? = null
                    var raf: RandomAccessFile? = null
                    try {
                        // A non-2xx status becomes an IOException, so it reaches the same catch
                        // and toast as stream errors. A missing body fails on the next line's !!
                        // the same way.
                        if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                        inputStream = response.body?.byteStream()
                        bis = BufferedInputStream(inputStream!!)
                        val dir = Application.get().filesDir
                        // Always writes to the fixed file app.apk under filesDir. The old file is
                        // deleted first because RandomAccessFile does not truncate, and a shorter
                        // new download would otherwise keep the old trailing bytes.
                        val appPath = dir.absolutePath + "/app.apk"
                        val apkFile = File(appPath)
                        if (apkFile.exists()) {
                            apkFile.delete()
                        }
                        // "rwd" mode writes file content to storage synchronously on each write.
                        raf = RandomAccessFile(apkFile, "rwd")
                        // Copies in 2048-byte chunks until read returns -1 at the end of the
                        // stream.
                        len = bis.read(buf)
                        while (len != -1) {
                            raf.write(buf, 0, len)
                            len = bis.read(buf)
                        }
                        // The installer is launched on the UI thread only after the whole file has
                        // been written.
                        runOnUiThread {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                if (packageManager.canRequestPackageInstalls()) {
                                    installApk(Application.get(), apkFile.absolutePath)
                                } else {
                                    installApk(Application.get(), apkFile.absolutePath)
                                }
                            } else {
                                installApk(Application.get(), apkFile.absolutePath)
                            }
                        }
                    } catch (e: Throwable) {
                        LogUtil.e(message = "download APP fail", tr = e)
                        SystemUtils.showToastSafe("download APP fail")
                    } finally {
                        try {
                            inputStream?.close()
                            bis?.close()
                            raf?.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Runs after the finally block, so the flag is cleared whether the copy
                    // succeeded or failed.
                    downloadApkState = false
                }
            }, object : com.example.jsrouter.network.DownloadListener {
                override fun start(length: Long) {

                }

                // Percent updates are pushed to the dialog's progress bar on the UI thread.
                // Failures are reported through the Callback above, not through this listener.
                override fun loading(percent: Int) {
                    LogUtil.d(message = "download progress>>>progress=$percent")
                    progressView?.let {
                        runOnUiThread {
                            it.progress = percent
                        }
                    }
                }

                override fun fail(code: Int, errorMsg: String) {
                }

                override fun loadfail(errorMsg: String) {
                }

                override fun complete(downloadPath: String) {
                }
            })
        } catch (e: Throwable) {
            // Catches exceptions thrown synchronously while setting up the download.
            LogUtil.e(message = "download APP fail", tr = e)
            SystemUtils.showToastSafe("download APP fail")
        }
    }

    /**
     * From Android N onward a file Uri cannot be passed to another app, so a FileProvider content
     * Uri is used with a read grant. Its authority, packageName plus ".fileprovider", must match a
     * provider declared in the manifest.
     */
    fun installApk(context: Context, appPath: String) {
        val install = Intent(Intent.ACTION_VIEW)
        val apkFile = File(appPath)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val apkUri = FileProvider.getUriForFile(context, Application.get().packageName + ".fileprovider", apkFile)
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            install.setDataAndType(apkUri, "application/vnd.android.package-archive")
        } else {
            install.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val apkUri = Uri.fromFile(apkFile)
            install.setDataAndType(apkUri, "application/vnd.android.package-archive")
        }
        // FLAG_ACTIVITY_NEW_TASK is set in both branches, which lets callers pass the application
        // context, as downloadApk does.
        context.startActivity(install)
    }
    ////////////////////////////////////////////////////////////////////////////////////////////

    fun logout() {
        // The tunnel is taken down only when it is UP. This runs in the application scope, so the
        // coroutine keeps going after this activity finishes.
        Application.get().tunnel?.let {
            if (it.state == Tunnel.State.UP) {
                getApplicationScope(this).launch {
                    Application.get().tunnel?.setStateAsync(Tunnel.State.DOWN)
                }
            }
        }
        // The order is: stop the WebSocket service, clear the user info, open the start page, then
        // finish every other activity except the login one.
        stopService(Intent(this, WebSocketClientService::class.java))
        Application.upUserInfo(null)
        startActivity(Intent(this, StartPageActivity::class.java))
        ActivityManage.activityManage.finishAllExcludeLoginActivity()
    }

    fun toLoginActivity() {
        // Posted to the UI thread so it can be called from background work. At most one login
        // notice is shown at a time.
        runOnUiThread {
            alertDialogLogin?.let {
                if (it.isShowing) {
                    return@runOnUiThread
                }
            }
            alertDialogLogin = DialogUtils.showLoginNotice(this@BaseActivity, SystemUtils.getString(R.string.re_login_hint)) { dialog, which ->
                dialog.dismiss()
                when (which) {
                    // Both choices clear the user info. Positive returns to the start page, and
                    // negative finishes every activity.
                    DialogInterface.BUTTON_POSITIVE -> {
                        startActivity(Intent(this, StartPageActivity::class.java))
                        ActivityManage.activityManage.finishAllExcludeLoginActivity()
                        Application.upUserInfo(null)
                    }
                    DialogInterface.BUTTON_NEGATIVE -> {
                        Application.upUserInfo(null)
                        ActivityManage.activityManage.finishAll()
                    }
                }
            }
        }
    }


    interface OnRegionTypeChangedListener {
        fun onRegionTypeChangedListener(regionType: RegionType)
        fun onReqRegionsFinishListener(region: List<Region>?)
    }

    /**
     * Rebuilds the whole ad cache from the list. Items without id, type or adType are skipped. A
     * cached row matching all six fields is reused with only its link refreshed, so its image is
     * not fetched again. New START ads, and HOME_PAGE ads with adType 0, get their image
     * downloaded. Every other case is dropped.
     */
    fun saveAds(list: List<AdRealmEntity>) {
        val result = ArrayList<AdRealmEntity>()
        list.forEach { item ->
            if (item.id == null || item.type == null || item.adType == null) {
                return@forEach
            }
            var adRealmEntity: AdRealmEntity? = null
            if (item.imageUrl != null) {
                // A separate Realm is opened and closed for each item. copyFromRealm detaches the
                // match so it is still usable after close.
                val realm = Realm.getDefaultInstance()
                try {
                    adRealmEntity = realm.where(AdRealmEntity::class.java)
                        .equalTo("id", item.id!!)
                        .equalTo("imageUrl", item.imageUrl!!)
                        .equalTo("type", item.type!!)
                        .equalTo("adType", item.adType!!)
                        .equalTo("time", item.time)
                        .equalTo("vipShowFlag", item.vipShowFlag)
                        .findFirst()?.let {
                            realm.copyFromRealm(it)
                        }
                } catch (e: Throwable) {
                    e.printStackTrace()
                } finally {
                    realm.close()
                }
            }
            if (adRealmEntity != null) {
                adRealmEntity.link = item.link
                result.add(adRealmEntity)
                return@forEach
            }
            when (item.type) {
                AdType.START.type -> {
                    if (item.imageUrl.isNullOrBlank()) {
                        return@forEach
                    }
                    //创建新的数据
                    val localUrl = HttpClientUtils.downloadFile(item.imageUrl!!, item.id!!)
                    result.add(AdRealmEntity(item.id!!, item.type!!, item.adType!!, item.imageUrl!!, localUrl, item.link, item.time, item.vipShowFlag))
                }
                AdType.HOME_PAGE.type -> {
                    // Only HOME_PAGE ads with adType 0 are cached. Any other adType is discarded.
                    if (item.adType == 0) {
                        if (item.imageUrl.isNullOrBlank()) {
                            return@forEach
                        }
                        val localUrl = HttpClientUtils.downloadFile(item.imageUrl!!, item.id!!)
                        result.add(AdRealmEntity(item.id!!, item.type!!, item.adType!!, item.imageUrl!!, localUrl, item.link, item.time, item.vipShowFlag))
                    }
                }
            }
        }
        //删除原有的数据
        RealmUtils.deleteAll(AdRealmEntity::class.java)
        // The table is cleared even when nothing qualifies, which leaves the cache empty.
        if (result.isNotEmpty()) {
            //存入数组
            RealmUtils.addOrUpdate(result)
        }
        return
    }

    /**
     * URLs starting with "http" (which includes https) open in an external app. Anything else is
     * treated as a path on baseUrl and opened in WebViewActivity with the login token.
     */
    fun toBrowser(url: String) {
        when {
            url.startsWith("http") -> {
                val uri = Uri.parse(url)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            else -> {
                val indexOf = url.indexOf("/")
                // Evaluated once, on its first read when the intent is built. Worked example: with
                // a base ending in "api", both "news" and "/news" become "…api/news". With a base
                // ending in "/", "/news" gets no added slash and so keeps a double slash.
                val prefixUrl by lazy {
                    var base = baseUrl()
                    if (indexOf != 0) {
                        val lastIndexOf = base.lastIndexOf("/")
                        if (lastIndexOf != base.length - 1) {
                            base += "/"
                        }
                    }
                    base
                }
                val type = WebViewIntentExtra.getTypeByUrl(url)
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("WEB_VIEW_INTENT_DATA", WebViewIntentExtra(type.title, prefixUrl + url, type.type, mutableMapOf(WebViewIntentExtra.TokenType.LOGIN.key to Application.loginToken)))
                startActivity(intent)
            }
        }
    }

    /**
     * If the old dialog's activity is destroyed, the stale reference is dropped. Creation is
     * posted to the UI thread, so from a background thread isLoading can still be false right
     * after this call.
     */
    fun showLoading() {
        loadingDialog?.apply {
            if (isShowing) {
                return
            }
            if (isDestroyed) {
                loadingDialog = null
            }
        }
        runOnUiThread {
            loadingDialog = DialogUtils.showLoadingDialog(this)
        }
    }

    /** A request is pending while its loading indicator stands. */
    fun isLoading() = loadingDialog != null

    /**
     * Posted to the UI thread, so isLoading turns false only once this runs.
     */
    fun cancelLoading() {
        runOnUiThread {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    /**
     * Returns true only for an existing tunnel in state UP. A null tunnel or any other state
     * returns false.
     */
    fun vpnIsOpen(): Boolean {
        val tunnel = Application.get().tunnel
        if (tunnel != null) {
            val state = tunnel.state
            if (state == Tunnel.State.UP) {
                return true
            }
        }
        return false
    }

    /**
     * Opens a chooser titled with share_to for any app that accepts plain text.
     */
    fun shareText(content: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, content)
        intent.type = "text/plain"
        startActivity(Intent.createChooser(intent, SystemUtils.getString(R.string.share_to)))
    }

    private fun googlePlayUpdate() {

    }
}
