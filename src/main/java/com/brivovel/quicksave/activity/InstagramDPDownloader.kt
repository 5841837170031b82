/*
 * Lets a user look up an Instagram account by username. onCreate binds the views and may load one
 * ad, and onResume restyles the screen and its login prompt from stored preferences. Each change
 * to the search text replaces the current SearchDebounceTimer, so only a 300 ms pause in typing
 * reaches onFinish. onFinish checks the text and the login button, builds a Retrofit client with
 * the stored cookies and enqueues one request whose result goes to UserListCallback with this
 * activity. PrefsManager.instance is shared, lazily created state that is read in onCreate,
 * onResume and the timer, and onDestroy cancels any pending timer.
 */
package com.brivovel.quicksave.activity

import android.graphics.PorterDuff
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.MediaUrls
import app.adapter.UserListAdapter
import app.data.PrefsManager
import app.listeners.DownloaderBackClickListener
import app.listeners.InstagramLoginOpenListener
import app.listeners.StartupActivity
import app.listeners.UserListCallback
import app.net.api.InstagramFeedApi
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import instagram.photo.video.downloader.R
import common.util.AppUtils
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class InstagramDPDownloader : StartupActivity() {

    var userSearchList: RecyclerView? = null
    var EtSearch: AppCompatEditText? = null
    /**
     * Holds the one pending debounce timer. It is replaced on every text change and cancelled in
     * onDestroy.
     */
    var searchTimer: CountDownTimer? = null

    var userAdapter: UserListAdapter? = null

    var layoutPlaceholder: LinearLayout? = null
    var layoutSecure: LinearLayout? = null

    var clRoot: RelativeLayout? = null
    var ivBack: AppCompatImageView? = null
    var tvType: AppCompatTextView? = null
    var tvPlaceholder: AppCompatTextView? = null
    var rlToolbar: RelativeLayout? = null
    var btnLoginToInstagram: AppCompatButton? = null

    var llAdView: LinearLayout? = null
    var llFbAdView: LinearLayout? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_instagram_d_p_downloader)

        layoutPlaceholder = findViewById(R.id.llPlaceholder)
        layoutSecure = findViewById(R.id.llSecure)
        userSearchList = findViewById(R.id.rvUserSearch)
        EtSearch = findViewById(R.id.etSearch)
        clRoot = findViewById(R.id.root)
        ivBack = findViewById(R.id.ivBack)
        tvType = findViewById(R.id.tvType)
        llAdView = findViewById(R.id.llAdView)
        llFbAdView = findViewById(R.id.llFbAdView)
        tvPlaceholder = findViewById(R.id.tvPlaceholder)
        rlToolbar = findViewById(R.id.rlToolbar)
        btnLoginToInstagram = findViewById(R.id.btnLoginToInstagram)

        // The placeholder is shown and the results list hidden until a search produces results.
        layoutPlaceholder?.setVisibility(View.VISIBLE)
        userSearchList?.setVisibility(View.GONE)

        //Load 'feature_native' Ad
        if (MediaUrls.currentDir == "false") {
            // Lazily create the shared preferences instance
            if (PrefsManager.instance == null) {
                // The second null check inside the lock keeps two threads that both saw null from
                // each creating an instance.
                synchronized(PrefsManager::class.java) {
                    if (PrefsManager.instance == null) {
                        PrefsManager.instance = PrefsManager(null)
                    }
                }
            }
            val prefs = PrefsManager.instance!!
            // This ad block runs only when MediaUrls.currentDir equals the string "false".
            val nativeId = getString(R.string.feature_native)
            // An empty userNames loads the Google native ad. Otherwise FEATURE_SCREEN picks Google
            // into llAdView or Facebook into llFbAdView, and any other value hides llAdView. The
            // !! calls throw if the layout lacks the container.
            if (MediaUrls.userNames.isNotEmpty()) {
                if (MediaUrls.userNames.get("FEATURE_SCREEN") == "GOOGLE") {
                    AppUtils.loadGoogleNativeAd(this, prefs, llAdView!!, nativeId)
                } else if (MediaUrls.userNames.get("FEATURE_SCREEN") == "FB") {
                    AppUtils.loadFacebookBanner(
                        this,
                        "YOUR_FB_NATIVE_PLACEMENT_ID",
                        llFbAdView!!
                    )
                } else {
                    llAdView?.setVisibility(View.GONE)
                }
            } else {
                AppUtils.loadGoogleNativeAd(this, prefs, llAdView!!, nativeId)
            }
        }

        ivBack?.setOnClickListener(DownloaderBackClickListener(this))

        btnLoginToInstagram?.setOnClickListener(InstagramLoginOpenListener(this))

        EtSearch?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Cancelling the old timer before starting a new one is what debounces. Typing
                // "abc" quickly starts three timers, but only the last reaches onFinish, 300 ms
                // after the "c", so one request is sent for "abc".
                searchTimer?.cancel()
                searchTimer = SearchDebounceTimer(s, this@InstagramDPDownloader)
                searchTimer?.start()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

    }

    override fun onResume() {
        super.onResume()

        if (PrefsManager.instance == null) {
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager(null)
                }
            }
        }
        val prefs = PrefsManager.instance!!
        // A missing IS_DARK_MODE_ON key counts as true, so the dark colours are the default.
        if (prefs.getBooleanOr("IS_DARK_MODE_ON", true)) {
            clRoot?.setBackgroundColor(ContextCompat.getColor(this, R.color.darkBg))
            userSearchList?.setBackgroundColor(ContextCompat.getColor(this, R.color.darkBg))
            rlToolbar?.setBackgroundColor(ContextCompat.getColor(this, R.color.darkBg))
            tvType?.setTextColor(ContextCompat.getColor(this, R.color.white))
            tvPlaceholder?.setTextColor(ContextCompat.getColor(this, R.color.white))
            // SRC_IN tints the back icon's opaque pixels with the given colour, so the icon
            // follows the theme.
            ivBack?.setColorFilter(
                ContextCompat.getColor(this, android.R.color.white),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            clRoot?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSecondaryBg))
            userSearchList?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            rlToolbar?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSecondaryBg))
            tvType?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
            tvPlaceholder?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
            ivBack?.setColorFilter(
                ContextCompat.getColor(this, android.R.color.black),
                PorterDuff.Mode.SRC_IN
            )
        }

        if (PrefsManager.instance == null) {
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager(null)
                }
            }
        }
        val loginPrefs = PrefsManager.instance!!
        // LOGGED_IN_NEW picks the prompt text. This is the only place the login button is hidden,
        // and this class never shows it again. Because onFinish will not search while that button
        // is visible, searching depends on this branch having run.
        val logged = loginPrefs.getBoolean("LOGGED_IN_NEW")
        if (logged) {
            tvPlaceholder?.text =
                getString(R.string.search_users_by_instagram_username_nyour_search_history_will_be_anonymous)
            btnLoginToInstagram?.setVisibility(View.GONE)
            layoutSecure?.setVisibility(View.GONE)
        } else {
            tvPlaceholder?.text =
                getString(R.string.login_with_instagram_to_n_download_profile_pictures)
            layoutSecure?.setVisibility(View.VISIBLE)
        }
    }

    override fun onDestroy() {
        // Cancelling stops a pending onFinish from firing after destruction and touching this
        // activity's views. Clearing the field drops the timer's reference to the activity.
        searchTimer?.cancel()
        searchTimer = null
        super.onDestroy()
    }

    interface SearchCallback {
        fun onUserNameFound(userName: String)
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * A one-shot countdown of DEBOUNCE_TIME_MS that ticks every third of it. It keeps the text as
     * it was when the timer was created, plus a strong reference to the activity, until it
     * finishes or is cancelled.
     */
    class SearchDebounceTimer(
        private val text: CharSequence?,
        private val downloader: InstagramDPDownloader
    ) : CountDownTimer(DEBOUNCE_TIME_MS, DEBOUNCE_TIME_MS / 3) {

        /**
         * Ticks are ignored; only the end of the countdown matters.
         */
        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {

            // The text needs at least three characters and must not be all blank. For example,
            // "ab" fails and falls through to the else branch. The !! throws if the button view is
            // missing.
            if (!text.isNullOrBlank()
                && text.length > 2 && downloader.btnLoginToInstagram!!.getVisibility() != View.VISIBLE
            ) {
                val userName = text.toString()
                if (userName.length > 0) {
                    // The typed text is used as-is, without trimming, to build the request URL.
                    val userSearch = MediaUrls.userInfoUrl(userName)

                    // Lenient parser with snake_case field naming
                    val gsonBuilder = GsonBuilder()
                    // Lenient parsing tolerates loosely formed JSON, and the naming policy maps
                    // snake_case JSON keys onto camelCase fields.
                    gsonBuilder.setLenient()
                    gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    val gson = gsonBuilder.create()

                    if (PrefsManager.instance == null) {
                        synchronized(PrefsManager::class.java) {
                            if (PrefsManager.instance == null) {
                                PrefsManager.instance = PrefsManager(null)
                            }
                        }
                    }
                    val prefs = PrefsManager.instance!!
                    // With no stored cookies the method returns silently, leaving the views as
                    // they were.
                    val cookies = prefs.getString("COOKIES_NEW")
                    if (cookies == null) {
                        return
                    }

                    val logging = HttpLoggingInterceptor()
                    logging.setLevel(HttpLoggingInterceptor.Level.BASIC)

                    val httpClient = OkHttpClient.Builder()
                    // Five-minute connect and read timeouts apply, and BASIC logging records only
                    // the request and response lines.
                    httpClient.connectTimeout(5L, TimeUnit.MINUTES)
                    httpClient.addInterceptor(logging)
                    httpClient.readTimeout(5L, TimeUnit.MINUTES)

                    val client: OkHttpClient

                    client = httpClient.build()

                    val retrofitBuilder = Retrofit.Builder().client(client).baseUrl("https://www.instagram.com/")
                    retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
                    val retrofit = retrofitBuilder.build()

                    val searchRequest = retrofit.create(InstagramFeedApi::class.java) ?: return

                    val searchCall = searchRequest.fetchReelsMediaByUrl(userSearch, cookies) ?: return
                    // The call runs asynchronously. Nothing in this method updates the views on
                    // success, so the result is handled only by UserListCallback, which receives
                    // the activity.
                    searchCall.enqueue(UserListCallback(downloader))
                }
            } else {
                // Short or blank text, or a visible login button, returns the screen to the
                // placeholder, so clearing the field restores the empty state.
                downloader.layoutPlaceholder?.setVisibility(View.VISIBLE)
                downloader.userSearchList?.setVisibility(View.GONE)
            }
        }

        companion object {
            /**
             * The debounce delay is 300 ms, and the tick interval derived from it is 100 ms.
             */
            private val DEBOUNCE_TIME_MS: Long = 300
        }
    }
}
