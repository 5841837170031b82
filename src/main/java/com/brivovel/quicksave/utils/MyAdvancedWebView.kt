/*
 * setListener installs a WebViewClient that forwards page events to a Listener and checks each
 * link against permittedHostnames. The Callbacks overload adapts Callbacks into a Listener,
 * replacing nulls with empty strings, and also stores them as the target for external-page
 * requests. The progress overloads likewise wrap ProgressCallbacks in a ProgressListener behind a
 * WebChromeClient. Because only the Callbacks overload sets external, a plain Listener hears
 * nothing of blocked links. Each setter replaces the client installed before it.
 */
package com.brivovel.quicksave.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The app's web view: page events go to a Listener (or Callbacks), progress and titles to a
 * ProgressListener (or ProgressCallbacks), and links open in it only on the permitted hosts (any
 * host while the list is empty); others go to Callbacks.onExternalPageRequest.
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

    interface Callbacks {
        fun onPageStarted(url: String, favicon: Bitmap?)
        fun onPageFinished(url: String)
        fun onPageError(errorCode: Int, description: String, failingUrl: String)
        fun onDownloadRequested(url: String, suggestedFilename: String, mimeType: String, contentLength: Long, contentDisposition: String, userAgent: String)
        fun onExternalPageRequest(url: String)
    }

    interface ProgressCallbacks {
        fun onProgressChanged(view: WebView, newProgress: Int)
        fun onReceivedTitle(view: WebView, title: String)
    }

    /**
     * Entries match a host exactly or as a parent domain: "example.com" permits "m.example.com"
     * but not "badexample.com", because the suffix check includes the dot.
     */
    val permittedHostnames: MutableList<String> = ArrayList()
    /**
     * The client reads this at each link rather than capturing it, so setting it in the .also
     * after the client is installed still takes effect.
     */
    private var external: Callbacks? = null

    fun setListener(activity: Activity, listener: Listener) {
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                listener.onPageStarted(url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                listener.onPageFinished(url)
                // onPageLoaded follows onPageFinished for the same url, and the Callbacks adapter
                // ignores it.
                listener.onPageLoaded(url)
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
                listener.onReceivedError(errorCode, description, failingUrl)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // A url with no host, such as a mailto: link, is not loaded here; returning true
                // stops the WebView, and the url goes to onExternalPageRequest.
                val host = Uri.parse(url).host ?: return true.also { this@MyAdvancedWebView.external?.onExternalPageRequest(url) }
                // With an empty list this is false for every host, and returning false lets the
                // WebView load the link itself.
                val external = permittedHostnames.isNotEmpty() && permittedHostnames.none { host == it || host.endsWith(".$it") }
                if (external) this@MyAdvancedWebView.external?.onExternalPageRequest(url)
                return external
            }
        }
        // The platform listener gives no separate updated url, so the download url is passed both
        // as url and as urlUpdated.
        setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            listener.onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength, url)
        }
    }

    fun setListener(activity: Activity, callbacks: Callbacks) = setListener(activity, object : Listener {
        override fun onPageStarted(url: String?, favicon: Bitmap?) = callbacks.onPageStarted(url ?: "", favicon)
        override fun onPageFinished(url: String?) = callbacks.onPageFinished(url ?: "")
        override fun onPageLoaded(url: String?) {}
        override fun onReceivedError(errorCode: Int, message: String?, failingUrl: String?) =
            callbacks.onPageError(errorCode, message ?: "", failingUrl ?: "")
        override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimeType: String?, contentLength: Long, urlUpdated: String?) =
            callbacks.onDownloadRequested(url ?: "", URLUtil.guessFileName(url, contentDisposition, mimeType), mimeType ?: "", contentLength, contentDisposition ?: "", userAgent ?: "")
    }).also { external = callbacks }

    fun setProgressUpdateInterface(callbacks: ProgressCallbacks) = setProgressUpdateInterface(object : ProgressListener {
        override fun onProgressChanged(view: WebView?, newProgress: Int) = callbacks.onProgressChanged(view!!, newProgress)
        override fun onReceivedTitle(view: WebView?, title: String?) = callbacks.onReceivedTitle(view!!, title ?: "")
    })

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
        // CookieManager is process-wide, so this applies to every WebView in the app, not only
        // this one.
        CookieManager.getInstance().setAcceptCookie(enabled)
    }

    fun setThirdPartyCookiesEnabled(enabled: Boolean) {
        // Unlike setAcceptCookie, third-party acceptance is set per WebView, which is why this is
        // passed.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, enabled)
    }
}
