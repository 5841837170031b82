/*
 * Wires MyAdvancedWebView to this activity and checks the cookies after every finished page. When
 * the instagram.com cookies hold both ds_user_id and sessionid, they are saved once, and the
 * user's feed is requested with them. LoginCallback receives loginListener, whose loadFollowPages
 * runs fetchProfileData and schedules LoginResultRunnable two seconds later.
 */
package com.brivovel.quicksave.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.CookieManager
import app.MediaUrls
import app.data.PrefsManager
import app.listeners.InstagramUrlLoadCallback
import app.listeners.LoginCallback
import app.listeners.LoginResultRunnable
import app.listeners.StartupActivity
import app.net.api.InstagramFeedApi
import com.brivovel.quicksave.utils.MyAdvancedWebView
import instagram.photo.video.downloader.R
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Instagram's own login page. Once the page has set the session cookies, they are stored with the
 * user's id and names, the account is saved, and the screen returns RESULT_OK. IS_ADD_ACCOUNT
 * clears the current session first, so the login page shows.
 */
class InstagramLoginActivity : StartupActivity(), MyAdvancedWebView.Listener {
    interface LoginListener {
        fun loadFollowPages()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var sharedPrefUtil: PrefsManager
    lateinit var webView: MyAdvancedWebView
    /**
     * Set on the first finished page that carries a session; without it, every later page load
     * would save the cookies and send the request again.
     */
    private var sessionFound = false

    private val loginListener = object : LoginListener {
        // The account is stored by fetchProfileData's callbacks; the screen closes shortly after.
        override fun loadFollowPages() {
            fetchProfileData()
            // The two-second delay is fixed and not tied to fetchProfileData's requests finishing.
            Handler(Looper.getMainLooper()).postDelayed(LoginResultRunnable(this@InstagramLoginActivity), 2000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_instagram_login)
        sharedPrefUtil = PrefsManager.getInstance()
        webView = findViewById(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.setCookiesEnabled(true)
        webView.setListener(this, this)
        if (intent.hasExtra("IS_ADD_ACCOUNT")) {
            // Clearing cookies is asynchronous, so the page load is left to
            // InstagramUrlLoadCallback, which removeAllCookies calls once removal ends; loading
            // here could still see the old session.
            CookieManager.getInstance().removeAllCookies(InstagramUrlLoadCallback(webView))
        } else {
            webView.loadUrl("https://www.instagram.com/")
        }
    }

    override fun onPageFinished(url: String?) {
        // No cookies for the site yet means there is no session to read.
        val cookies = CookieManager.getInstance().getCookie("https://www.instagram.com/") ?: return
        // For "csrftoken=x; ds_user_id=123; sessionid=y" this yields "123"; entries are trimmed
        // because the cookie string separates them with "; ".
        val userId = cookies.split(";").map { it.trim() }.firstOrNull { it.startsWith("ds_user_id=") }
            ?.substringAfter("=")
        if (sessionFound || userId == null || !cookies.contains("sessionid=")) return
        sessionFound = true
        sharedPrefUtil.putBoolean("LOGGED_IN_NEW", true)
        sharedPrefUtil.putString("COOKIES_NEW", cookies)
        sharedPrefUtil.putString("USER_ID", userId)
        // Uses a default Gson with no field-name mapping, unlike the profile request in
        // DpPreviewDialog.
        Retrofit.Builder().baseUrl("https://www.instagram.com/")
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(InstagramFeedApi::class.java)
            .fetchStoriesByUrl(MediaUrls.feedPostUrl(userId), cookies)
            .enqueue(LoginCallback(this, loginListener))
    }

    /**
     * The other WebView events need no handling.
     */
    override fun onPageStarted(url: String?, favicon: Bitmap?) {}

    override fun onPageLoaded(url: String?) {}

    override fun onReceivedError(errorCode: Int, message: String?, failingUrl: String?) {}

    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimeType: String?, contentLength: Long, urlUpdated: String?) {}
}
