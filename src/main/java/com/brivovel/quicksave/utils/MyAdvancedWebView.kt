package com.brivovel.quicksave.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The app's web view: page events go to a Listener, progress and titles to a ProgressListener, and
 * links open in it only on the permitted hosts (any host while the list is empty).
 */
class MyAdvancedWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    interface Listener {
        fun onPageStarted(url: String?, favicon: Bitmap?)
        fun onPageFinished(url: String?)
        fun onPageLoaded(url: String?)
        fun onReceivedError(errorCode: Int, message: String?, failingUrl: String?)
        fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimeType: String?, contentLength: Long, urlUpdated: String?)
    }

    interface ProgressListener {
        fun onProgressChanged(view: WebView?, newProgress: Int)
        fun onReceivedTitle(view: WebView?, title: String?)
    }

    val permittedHostnames: MutableList<String> = ArrayList()

    fun setListener(activity: Activity, listener: Listener) {
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                listener.onPageStarted(url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                listener.onPageFinished(url)
                listener.onPageLoaded(url)
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
                listener.onReceivedError(errorCode, description, failingUrl)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val host = Uri.parse(url).host ?: return true
                return permittedHostnames.isNotEmpty() && permittedHostnames.none { host == it || host.endsWith(".$it") }
            }
        }
        setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            listener.onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength, url)
        }
    }

    fun setProgressUpdateInterface(listener: ProgressListener) {
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                listener.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                listener.onReceivedTitle(view, title)
            }
        }
    }

    fun setCookiesEnabled(enabled: Boolean) {
        CookieManager.getInstance().setAcceptCookie(enabled)
    }

    fun setThirdPartyCookiesEnabled(enabled: Boolean) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, enabled)
    }
}
