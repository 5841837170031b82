/*
 * Screen for searching Instagram users by name. onCreate shows the placeholder and hides the
 * result list, and it wires the back and login buttons. It loads a Google native ad when
 * MediaUrls.currentDir equals "false", and on every text change it restarts a SearchDebounceTimer,
 * so a search starts only after typing pauses. onResume sets the placeholder text and the login
 * and security views from the LOGGED_IN_NEW preference. The timer then reads the login button's
 * visibility to decide whether to search at all. The view fields are public because
 * SearchDebounceTimer reads and changes them, and onDestroy cancels any pending timer.
 */
package com.brivovel.quicksave.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.MediaUrls
import app.adapter.UserListAdapter
import app.data.PrefsManager
import app.listeners.FindProfileBackClickListener
import app.listeners.InstagramLoginClickListener
import instagram.photo.video.downloader.R
import common.util.AppUtils

class FindProfileActivity : AppCompatActivity() {
    var backButton: AppCompatImageView? = null
    var placeholderText: AppCompatTextView? = null
    var loginButton: AppCompatButton? = null
    var placeholderLayout: LinearLayout? = null
    /**
     * Holds the single pending debounce timer; each keystroke cancels it and replaces it.
     */
    var searchTimer: CountDownTimer? = null
    var searchAdapter: UserListAdapter? = null
    var searchInput: AppCompatEditText? = null
    var userSearchList: RecyclerView? = null
    var secureLayout: LinearLayout? = null

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_find_profile)

        placeholderLayout = findViewById(R.id.llPlaceholder)
        secureLayout = findViewById(R.id.llSecure)
        userSearchList = findViewById(R.id.rvUserSearch)
        searchInput = findViewById(R.id.etSearch)
        val root = findViewById<RelativeLayout>(R.id.root)

        val rlToolbar = findViewById<RelativeLayout>(R.id.rlToolbar)

        backButton = findViewById(R.id.ivBack)

        val tvType = findViewById<AppCompatTextView>(R.id.tvType)

        placeholderText = findViewById(R.id.tvPlaceholder)
        loginButton = findViewById(R.id.btnLoginToInstagram)
        // Starts with the placeholder shown and the list hidden; SearchDebounceTimer restores this
        // state for blank or short input.
        placeholderLayout?.setVisibility(View.VISIBLE)
        userSearchList?.setVisibility(View.GONE)
        backButton?.setOnClickListener(FindProfileBackClickListener(this))
        loginButton?.setOnClickListener(InstagramLoginClickListener(this))

        // Only the exact string "false" loads the ad; any other value, including null, skips it.
        if(MediaUrls.currentDir == "false") {
            val llAdView = findViewById<LinearLayout>(R.id.llAdView)
            val nativeID=this.getString(R.string.feature_native)
            if (PrefsManager.instance == null) {
                synchronized(PrefsManager::class.java) {
                    if (PrefsManager.instance == null) {
                        PrefsManager.instance = PrefsManager()
                    }
                }
            }
            val prefsManager=PrefsManager.instance
            AppUtils.loadGoogleNativeAd(this,prefsManager,llAdView,nativeID)
        }

        searchInput?.addTextChangedListener(object: TextWatcher {
            // Each change cancels the previous timer before starting a new 300 ms one. If "a",
            // "ab", "abc" are typed within that window, only the timer for "abc" reaches onFinish.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchTimer?.cancel()
                searchTimer = SearchDebounceTimer(s, this@FindProfileActivity)
                searchTimer?.start()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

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
                    PrefsManager.instance = PrefsManager()
                }
            }
        }
        val prefsManager = PrefsManager.instance!!
        // The flag is read on every resume, so coming back to this screen after it changes updates
        // the views without recreating the activity. Hiding loginButton here is what later lets
        // SearchDebounceTimer run searches.
        if(prefsManager.getBoolean("LOGGED_IN_NEW")) {
            placeholderText?.text = getString(R.string.search_users_by_instagram_username_nyour_search_history_will_be_anonymous)
            loginButton?.setVisibility(View.GONE)
            secureLayout?.setVisibility(View.GONE)

        }
        else {
            placeholderText?.text = getString(R.string.login_with_instagram_to_n_find_profile)
            secureLayout?.setVisibility(View.VISIBLE)
        }
    }

    override fun onDestroy() {
        // Cancelling here stops a pending timer from reaching onFinish and touching this
        // activity's views after destruction.
        searchTimer?.cancel()
        searchTimer = null
        super.onDestroy()
    }
}
