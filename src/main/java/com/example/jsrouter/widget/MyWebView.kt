package com.example.jsrouter.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The app's web view; WebViewActivity creates and sets it up.
 */
class MyWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs)
