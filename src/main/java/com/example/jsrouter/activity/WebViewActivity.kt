/*
 * Hosts one web page in a WebView built at runtime, loads the start address from the launching
 * intent, and exposes this activity to page scripts under the name "webView". onCreate reads
 * WebViewIntentExtra, keeps its token map as request headers, resolves sourceUrl and calls
 * initWebViewUrl. The WebViewClient then records pageUrl, toggles the error view, and routes each
 * link either to another app or back into the WebView. Headers and the token getters of the script
 * bridge are gated by isOwnPage, which compares hosts against sourceUrl. Back navigation pops
 * urlStack, which addUrlStack fills before in-app navigations, and onDestroy tears down the
 * WebView and the refresh timer.
 */
package com.example.jsrouter.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil

import com.example.jsrouter.Application
import com.example.jsrouter.R
import com.example.jsrouter.baseUrl
import com.example.jsrouter.databinding.ActivityWebBinding
import com.example.jsrouter.log.LogUtil
import com.example.jsrouter.model.HeadNavigation
import com.example.jsrouter.model.WebViewIntentExtra
import com.example.jsrouter.util.EncryptUtils
import com.example.jsrouter.util.SystemUtils
import com.example.jsrouter.widget.MyWebView

import java.util.Stack
import java.util.Timer
import java.util.TimerTask

class WebViewActivity : BaseActivity() {
    private var webView: MyWebView? = null
    private val TAG = "WebViewActivity"
    private lateinit var binding: ActivityWebBinding
    private var webViewIntentExtra: WebViewIntentExtra? = null
    /**
     * Token map from the intent extra, sent as extra HTTP headers by initWebViewUrl,
     * shouldOverrideUrlLoading and the refresh listener only when isOwnPage passes. When it is
     * null, a plain loadUrl is used.
     */
    private var headers: Map<String, String>? = null
    /**
     * The resolved start address. Both onReceivedError overloads compare against it, so only a
     * failure of the main page swaps in the error view. isOwnPage takes its reference host from
     * it.
     */
    private var sourceUrl: String? = null
    /**
     * Set only for ACCOUNT_UPGRADE screens; it sends a user-info update broadcast every 10 seconds
     * until onDestroy cancels it.
     */
    private var upUserInfoTimer: Timer? = null

    companion object {
        /**
         * Intent extra key under which callers pass a serialized WebViewIntentExtra.
         */
        const val WEB_VIEW_INTENT_DATA = "WEB_VIEW_INTENT_DATA"
    }

    /**
     * Hides any error view first, then loads the address. The takeIf/?: chain attaches headers
     * only for own-host addresses and falls back to a plain load when headers is null or the host
     * differs. Exceptions are logged and not rethrown.
     */
    private fun initWebViewUrl(url: String) {
        try {
            LogUtil.d(message = "WebView LOAD URL   $url, prefix is ${webViewIntentExtra?.prefix}")
            changeShow(false, 0, null)
            webView?.apply {
                headers?.takeIf { isOwnPage(url) }?.let {
                    loadUrl(url, it)
                }?: loadUrl(url)
            }
        } catch (e: Throwable) {
            LogUtil.e(TAG, "", e)
        }
    }

    private val webViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            // Kept so the script-bridge getters can check the current page's host through
            // isOwnPage.
            pageUrl = url
        }

        override fun onPageFinished(view: WebView, url: String) {
            isPageFinished = true
            // Stops the spinner that onCreate, retryLoad, retryLoadWebView and goBack turn on.
            binding?.swipeRefreshLayout?.isRefreshing = false
        }

        // Shows a dialog whose only actions are the Cancel button and the back key, and both call
        // handler.cancel(). The load that hit the certificate error is therefore abandoned;
        // proceed() is never called.
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler?, error: SslError?) {
            val builder = AlertDialog.Builder(this@WebViewActivity)
            builder.setMessage(R.string.ssl_certificate_verification_failed.let { SystemUtils.getString(it) })
            builder.setNegativeButton(SystemUtils.getString(R.string.cancel)) { dialog: DialogInterface?, which: Int -> if (null != handler) handler!!.cancel() }
            // Reacts to back only on key release: it cancels the handler, dismisses the dialog and
            // consumes the event. Every other key event returns false and is left to the dialog.
            builder.setOnKeyListener(DialogInterface.OnKeyListener { dialog: DialogInterface, keyCode: Int, event: KeyEvent ->
                if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (null != handler) handler!!.cancel()
                    dialog.dismiss()
                    return@OnKeyListener true
                }
                false
            })
            val dialog = builder.create()
            dialog.show()
        }

        // Older overload. The error page is shown only when the WebView's current url equals
        // sourceUrl; other failures go to the default handling.
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            LogUtil.e("onReceivedError","${view?.url}   ;sourceUrl=$sourceUrl")
            if(view?.url == sourceUrl) {
                changeShow(true, errorCode, description)
            } else {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        // Newer overload, matched on the failing request's url instead of the view's. A failing
        // sub-resource on the main page therefore does not bring up the error view.
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            LogUtil.e("onReceivedError2","${view?.url}   ;sourceUrl=$sourceUrl")
            val url = request?.url?.toString()
            if(url == sourceUrl) {
                // Above M the real code and description are shown, with 2000 used when error is
                // null. Otherwise a fixed 1000 and a null description are shown.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    changeShow(true, error?.errorCode?:2000, error?.description?.toString());
                } else {
                    changeShow(true,1000,null);
                }
            } else {
                super.onReceivedError(view, request, error);
            }
        }

        // Every request that has a url is consumed by returning true. Non-http(s) schemes are
        // handed to an external app via ACTION_VIEW. http and https pages are loaded here by hand,
        // so the page being left is pushed onto urlStack and own-host loads carry the token
        // headers.
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
            LogUtil.d(message = "shouldOverrideUrlLoading   ${request?.url}")
            return request?.url?.let {
                if (it.scheme?.startsWith("http") != true) {
                    try {
                        // NEW_TASK is needed because the target app is started outside this task.
                        // A missing handler, such as ActivityNotFoundException, is only logged.
                        startActivity(Intent(Intent.ACTION_VIEW, it).also { intent ->
                            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        })
                    } catch (e: Throwable) {
                        LogUtil.e(tr = e)
                    }
                    true
                } else {
                    // Records the page being left before loading the new one, so goBack can return
                    // to it.
                    addUrlStack()
                    webView?.apply {
                        headers?.takeIf { isOwnPage(request.url.toString()) }?.let {
                            loadUrl(request.url.toString(), it)
                        } ?: loadUrl(request.url.toString())
                    }
                    true
                }
            } ?: super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * Index into Application.ips for the next retryLoadWebView attempt; each call advances it by
     * one.
     */
    private var retryIndex = 0
    /**
     * Raw url from the intent extra, either absolute or a path that gets a prefix.
     */
    private var webUrl : String? = null
    /**
     * Reloads the WebView's current url through initWebViewUrl, which also hides the error view.
     * It does nothing while the WebView has no url yet.
     */
    fun retryLoad(view:View?) {
        LogUtil.d(TAG, "retryLoadWebView ${view?.id} ${webView}?.url")
        webView?.let { webView ->
            webView.url?.let { url ->
                binding?.swipeRefreshLayout?.isRefreshing = true
                initWebViewUrl(url)
            }
        }
    }
    
    /**
     * Retries the relative webUrl against the next Application.ips entry by joining that entry's
     * url with webUrl.
     */
    private  fun retryLoadWebView() {
        webUrl?.let { url ->
            binding?.swipeRefreshLayout?.isRefreshing = true
            Application.ips[retryIndex++].let {
                initWebViewUrl(it.url +   url)
            }
        }
    }

    /**
     * Written by onPageFinished on the main thread; volatile so that other threads see the write.
     */
    @Volatile
    private var isPageFinished = false

    /** The page the WebView is showing, as onPageStarted last reported it; read on the script bridge's thread. */
    @Volatile
    private var pageUrl: String? = null

    /** Tokens go only to the host the screen was opened on. */
    private fun isOwnPage(url: String?) = url != null && Uri.parse(url).host == sourceUrl?.let { Uri.parse(it).host }

    private val webChromeClient = object : WebChromeClient() {}

    /**
     * Switches between the WebView and the error text plus retry button. It is posted with
     * runOnUiThread so callers on any thread can use it. The error text is error_loading followed
     * by the code and description.
     */
    private fun changeShow(isError: Boolean, errorCode: Int, description: String?) {
        runOnUiThread {
            if (isError) {
                webView?.visibility = View.GONE
                binding?.errorView?.text = SystemUtils.getString(R.string.error_loading) + "  $errorCode $description"
                binding?.errorView?.visibility = View.VISIBLE
                binding?.retry?.visibility = View.VISIBLE
            } else {
                binding?.errorView?.visibility = View.GONE
                binding?.retry?.visibility = View.GONE
                webView?.visibility = View.VISIBLE
            }
        }
    }

    @SuppressLint("CheckResult", "SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web)
        // as? leaves the extra null when it is absent or of another type. The title then falls
        // back to "WEB" and no page is loaded.
        webViewIntentExtra = intent.getSerializableExtra(WEB_VIEW_INTENT_DATA) as? WebViewIntentExtra
        binding.headNavigation =  HeadNavigation(webViewIntentExtra?.title?: "WEB")
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent)
        binding.swipeRefreshLayout.isRefreshing = true
        // Pull-to-refresh reloads the current url with the same own-host header rule as
        // initWebViewUrl, but it does not hide the error view.
        binding.swipeRefreshLayout.setOnRefreshListener {
            webView?.also { web ->
                web.url?.let { url ->
                    headers?.takeIf { isOwnPage(url) }?.let {
                        web.loadUrl(url, it)
                    }?: web.loadUrl(url)
                }
            }
        }
        // The WebView is created in code and added inside the refresh layout, so the pull gesture
        // wraps it.
        MyWebView(this, null).let { web ->
            webView = web
            initWebView(web)
            binding?.swipeRefreshLayout?.addView(web)
        }

        webViewIntentExtra?.let {
            it.tokenMap?.let {
                headers = it
            }
            webUrl = it.url;
            when(it.type) {
                WebViewIntentExtra.WebViewSourceType.ACCOUNT_UPGRADE -> {
                    upUserInfoTimer = Timer()
                    // The first broadcast fires at once (delay 0), then every 10 000 ms on the
                    // Timer's own thread. Exceptions are swallowed.
                    upUserInfoTimer!!.scheduleAtFixedRate(object : TimerTask() {
                        override fun run() {
                            try {
                                sendBroadcast(Intent("com.example.jsrouter.user.info.update"))
                            } catch (e:Throwable) {}
                        }
                    }, 0L, 10*1000);

                }
                else -> {
                }
            }
        }

        // Absolute http(s) urls load as given; anything else is treated as a path. For example,
        // "/help" with no http prefix in the extra becomes baseUrl() + "/help".
        webUrl?.let { url->
            if (url.startsWith("http")) {
                sourceUrl = url
                initWebViewUrl(url)
            } else {
                val baseUrl by lazy {
                    // The extra's prefix is used only if it starts with http. A null or relative
                    // prefix falls back to the app's baseUrl().
                    webViewIntentExtra?.prefix.let { if (it?.startsWith("http") != true) com.example.jsrouter.baseUrl() else it }
                }
                val sUrl = baseUrl + url
                sourceUrl = sUrl
                initWebViewUrl(sUrl)
            }
        }
    }
    private fun initWebView(webView: WebView) {
        webView.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        webView.setBackgroundColor(0)
        webView.background?.alpha = 2
        webView.webChromeClient = webChromeClient
        webView.webViewClient = webViewClient
        webView.settings.let { webSettings ->
            webSettings.javaScriptEnabled = true
            webView.addJavascriptInterface(this@WebViewActivity, "webView")
            webSettings.domStorageEnabled = true
            webSettings.cacheMode = WebSettings.LOAD_DEFAULT
            webSettings.setSupportZoom(true)
            webSettings.builtInZoomControls = true
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            webSettings.setAppCacheEnabled(true)
            // If setting TEXT_AUTOSIZING throws, NORMAL is set instead.
            try {
                webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            }catch (e:Throwable){
                webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            }
            webSettings.loadsImagesAutomatically = true

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Blocks http resources on https pages; the setting exists from LOLLIPOP on.
                webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
        }
    }

    /**
     * History of in-app pages, pushed by addUrlStack before each navigation and popped by goBack.
     * It holds only urls that start with baseUrl().
     */
    private val urlStack : Stack<String> = Stack();

    /**
     * Pops the last recorded page, loads it and returns true. It returns false when the stack is
     * empty so the caller can leave the screen. The popped url is not pushed again, so repeated
     * backs walk down the stack.
     */
    private  fun goBack() : Boolean {
        if (urlStack.isNotEmpty()) {
            urlStack.pop().let { url ->
                LogUtil.d(message = "urlStack>>>>$url")
                webView?.let { webView ->
                    headers?.let {
                        webView.loadUrl(url, it)
                    }?: webView.loadUrl(url)
                }
                LogUtil.d(message = "urlStack>>>>>size=${urlStack.size}")
                runOnUiThread {
                    binding?.swipeRefreshLayout?.isRefreshing = true
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Toolbar back: in-page history first, then the base class behaviour.
     */
    override fun backOff(view: View) {
        if (goBack()) {
            return;
        }
        super.backOff(view)
    }

    /**
     * Hardware back also uses urlStack instead of WebView history and finishes the activity once
     * the stack is empty. Other keys go to the base class.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (goBack()) {
                    return true;
                }
                finish()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
    /**
     * Detaches the WebView from its parent before destroy(), ignoring errors during teardown. The
     * timer is cancelled here so the broadcasts stop with the screen.
     */
    override fun onDestroy() {
        try {
            webView?.also {
                it.stopLoading()
                it.settings.javaScriptEnabled = false
                it.clearHistory()
                it.removeAllViews()
                (it.parent as? ViewGroup)?.removeView(it)
                it.destroy()
            }
        } catch (e: Throwable) {
        }
        webView = null
        try {
            upUserInfoTimer?.cancel()
        } catch (e: Throwable) {
        }
        upUserInfoTimer = null

        super.onDestroy()
    }

    @JavascriptInterface
    @Throws(Exception::class)
    fun getDeviceId_2() : String? {
        // Returns the device id encrypted with the extra's key and iv, but only while pageUrl is
        // on sourceUrl's host; otherwise it returns null.
        return webViewIntentExtra?.deviceId?.takeIf { isOwnPage(pageUrl) }?.let { encrypt(it) }
    }


    /**
     * Lets the page request the same user-info broadcast that the ACCOUNT_UPGRADE timer sends.
     */
    @JavascriptInterface
    fun upUserInfo() {
        sendBroadcast(Intent("com.example.jsrouter.user.info.update"))
    }

    /**
     * Login and OAuth2 tokens are read directly from the intent's token map under the same host
     * check. A missing key or a foreign host yields null.
     */
    @JavascriptInterface
    fun loginToken() : String? {
        return webViewIntentExtra?.tokenMap?.takeIf { isOwnPage(pageUrl) }?.get(WebViewIntentExtra.TokenType.LOGIN.key)
    }
    @JavascriptInterface
    fun token() : String? {
        return webViewIntentExtra?.tokenMap?.takeIf { isOwnPage(pageUrl) }?.get(WebViewIntentExtra.TokenType.OAUTH2.key)
    }

    @JavascriptInterface
    fun getUserId_2() : String? {
        // Reads the id from Application.userInfo(), giving null when no user info is available.
        return Application.userInfo()?.id
    }
    /**
     * 加密
     * */
    @JavascriptInterface
    @Throws(java.lang.Exception::class)
    fun encrypt(content: String): String {
        // Encrypts with EncryptUtils.encodeCBC using the key and iv carried by the intent extra.
        // With no extra, the content is returned unchanged.
        return webViewIntentExtra?.let {
            EncryptUtils.encodeCBC(content, it.key, it.iv)
        }?: content
    }

    @JavascriptInterface
    fun toUserPage() {
        // Opens MyCenterActivity and closes this screen.
        startActivity(Intent(this, MyCenterActivity::class.java));
        finish();
    }
    /**
     * Navigation requested by the page. Blank urls are ignored and the rest runs on the UI thread.
     * Urls under baseUrl() are pushed to history and loaded with headers when there are any. Other
     * http(s) urls are pushed and loaded without headers, and any other scheme goes to an external
     * app.
     */
    @JavascriptInterface
    fun loadUrl(url: String) {
        LogUtil.d(message = "html load url >>$url")
        if(url.isBlank()) {
            return;
        }
        runOnUiThread {
            if (url.startsWith(baseUrl())) {
                addUrlStack()
                headers?.let {
                    webView?.loadUrl(url, it);
                } ?: webView?.loadUrl(url)
            } else {
                if (!url.startsWith("http")) {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).also { intent ->
                            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        })
                    } catch (e: Throwable) {
                        LogUtil.e(tr = e)
                    }
                }else {
                    addUrlStack()
                    webView?.loadUrl(url)
                }
            }
        }
    }

    /**
     * Pushes the current page only if it is under baseUrl() and differs from the top entry, so
     * reloading the same page adds no duplicate back step. It does nothing before the first page
     * has a url.
     */
    private fun addUrlStack() {
        webView?.url?.let { url->
            if (url.startsWith(baseUrl())  && (urlStack.isEmpty() || url != urlStack.peek())) {
                LogUtil.d(message = "add urlStack>>>>$url")
                urlStack.push(url)
            }
        }
    }
}
