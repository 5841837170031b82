/*
 * Hosts a game site in a WebView and decides, for each link, whether it stays in the view or goes
 * to another app. onCreate takes the start URL from the GAMES_URL extra, enables JavaScript, DOM
 * storage, cookies and autoplay, and installs a WebViewClient that routes each navigation. UPI,
 * WhatsApp and mail links, and any scheme other than HTTP or HTTPS, go to launchExternalIntent.
 * HTTP(S) links on the game or payment domains load in place, and every other host is opened
 * externally. onDestroy destroys the same WebView by id.
 */
package com.brivovel.quicksave

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import instagram.photo.video.downloader.R
import java.net.MalformedURLException
import java.net.URL

class GamezopActivity : AppCompatActivity() {

    /**
     * Default start URL; onCreate replaces it with the GAMES_URL extra before the first load.
     */
    private var gameUrl: String = "https://www.gamezop.com/?id=YOUR_GAMEZOP_ID"

    /**
     * Domains compared by isAllowedHost; each one also admits its subdomains.
     */
    private val paytmHost: String = "securegw.paytm.in"
    private val hdfcHost: String = "hdfcbank.com"
    private val gamezopHost: String = "gamezop.com"

    /**
     * Accepts the domain itself or any subdomain, ignoring case. For hdfcbank.com,
     * netbanking.hdfcbank.com and HDFCBANK.COM pass, but myhdfcbank.com fails because it lacks the
     * dot before the domain.
     */
    private fun isAllowedHost(host: String, domain: String): Boolean =
        host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true)



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_gamezop)

        gameUrl = intent.getStringExtra("GAMES_URL").toString()

        val webView = findViewById<WebView>(R.id.webView)
        webView.isSoundEffectsEnabled = true
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.setGeolocationEnabled(true)
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.allowContentAccess = true
        webView.settings.databaseEnabled = true
        webView.settings.loadsImagesAutomatically = true
        CookieManager.getInstance().setAcceptCookie(true)
        // An alpha of 1 out of 255 makes the background almost fully transparent.
        webView.setBackgroundColor(Color.argb(1,0,0,0))
        webView.settings.domStorageEnabled = true
        webView.settings.databaseEnabled = true
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        webView.settings.setMediaPlaybackRequiresUserGesture(false)
        webView.settings.allowFileAccessFromFileURLs = false
        webView.settings.allowUniversalAccessFromFileURLs = false
        WebView.setWebContentsDebuggingEnabled(false)
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        webView.settings.allowFileAccess = false
        webView.isHapticFeedbackEnabled = false

        webView.webViewClient = object : WebViewClient() {
            // Starts an ACTION_VIEW intent only if queryIntentActivities finds an activity to
            // handle it. Otherwise it shows a toast, so startActivity is never called with no
            // handler.
            fun launchExternalIntent(view: WebView, url: String) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                val activities = view.context.packageManager.queryIntentActivities(
                    intent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )
                if (activities.size > 0) {
                    view.context.startActivity(intent)
                } else
                    Toast.makeText(view.context, "No Application found", Toast.LENGTH_LONG).show()
            }

            // Every path returns true, so the WebView never follows a link by itself. Allowed
            // pages are loaded explicitly with view.loadUrl, and everything else is launched
            // externally or dropped.
            override fun shouldOverrideUrlLoading(
                view: WebView, url: String
            ): Boolean {
                super.shouldOverrideUrlLoading(view, url)
                Log.d("game url", url)
                // The string resources are matched as substrings, so a URL that contains one of
                // these markers anywhere goes external before any scheme or host check.
                if ((url.contains(view.context.resources.getString(R.string.upi_url)))
                    || (url.contains(view.context.resources.getString(R.string.whatsapp_url)))
                    || (url.contains(view.context.resources.getString(R.string.mail_to_url)))
                ) {
                    launchExternalIntent(view, url)
                } else {
                    val host: String
                    val protocol: String
                    // A URL that java.net.URL cannot parse, including one whose scheme it has no
                    // handler for, is consumed here with no navigation and no external launch.
                    try {
                        val currentURL = URL(url)
                        host = currentURL.host
                        protocol = currentURL.protocol
                    } catch (e: MalformedURLException) {
                        e.printStackTrace()
                        return true
                    }
                    Log.d("Gamezop", protocol)
                    Log.d("Gamezop", host)
                    // Protocols that URL parses but that equal neither scheme resource are handed
                    // to launchExternalIntent.
                    if ((protocol != view.context.resources.getString(R.string.scheme_http)) && (protocol != view.context.resources.getString(
                            R.string.scheme_https
                        ))
                    ) {
                        launchExternalIntent(view, url)
                    } else {
                        // Only the game and payment hosts stay inside the WebView.
                        if (!(isAllowedHost(host, gamezopHost) || (isAllowedHost(host, paytmHost) || (isAllowedHost(
                                host, hdfcHost
                            ))))
                        ) {
                            Log.d("game url 2", url)
                            launchExternalIntent(view, url)
                        } else {
                            Log.d("game url 2", url)
                            // Because this method returns true, this explicit load is the only way
                            // a page changes inside the WebView.
                            view.loadUrl(url)
                        }
                    }
                }
                return true
            }
        }
        webView.loadUrl(gameUrl)

    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is looked up again by id, since no field keeps it.
        findViewById<WebView>(R.id.webView).destroy()
    }
}
