/*
 * Shows story entries for the logged-in account, with a search box that filters them by username
 * and a banner ad picked from MediaUrls settings. onCreate binds the views, wires the listeners
 * and calls loadStories, which either shows the login prompt or sends a GraphQL request whose
 * response goes to StoryReelsCallback along with this activity. SearchDebounceTimer reads
 * storyList, builds a filtered copy and hands the result to both StoryListHolder and storyAdapter.
 * onResume reapplies the dark or light colours each time the screen returns.
 */
package com.brivovel.quicksave.activity

import android.content.Intent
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
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.gson.GsonBuilder
import instagram.photo.video.downloader.R
import app.MediaUrls
import app.StoryListHolder
import app.adapter.StoryAdapter
import app.data.PrefsManager
import app.feed.model.Edge
import app.listeners.StartupActivity
import app.listeners.StoryLoginClickListener
import app.listeners.StoryOpenSheetListener
import app.listeners.StoryRefreshListener
import app.listeners.StoryReelsCallback
import app.net.api.InstagramMobileApi
import app.ui.AnonymousDialogFragment
import common.util.AppUtils
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class StoryActivity : StartupActivity() {

    var storiesList: RecyclerView? = null
    var loadingAnimation: LottieAnimationView? = null
    var loginLayout: LinearLayout? = null
    var loginButton: AppCompatButton? = null

    var searchCard: CardView? = null
    var rootLayout: RelativeLayout? = null
    var backLayout: RelativeLayout? = null
    var backImage: AppCompatImageView? = null
    var typeText: AppCompatTextView? = null
    var titleText: AppCompatTextView? = null
    var searchEditText: AppCompatEditText? = null
    var swipeRefresh: SwipeRefreshLayout? = null
    var fbAdLayout: LinearLayout? = null

    /**
     * Unfiltered source for the search; the filter only reads it and copies matching entries into
     * a new list.
     */
    var storyList = ArrayList<Edge?>()
    /**
     * Only one timer is pending at a time: each text change cancels the previous one, so a filter
     * runs only after a 300 ms pause in typing; onDestroy cancels it too.
     */
    var searchTimer: CountDownTimer? = null
    var storyAdapter: StoryAdapter? = null
    /**
     * Empty while the search text is shorter than three characters; the same value is copied into
     * the adapter's pagingToken.
     */
    var query: String = ""
    companion object {
        const val DEFAULT_INT2 = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_story)
        storiesList = findViewById(R.id.rvStories)
        loadingAnimation = findViewById(R.id.animation_view)
        loginLayout = findViewById(R.id.llLoginView)
        searchCard = findViewById(R.id.cvSearch)
        searchEditText = findViewById(R.id.etSearch)

        rootLayout = findViewById(R.id.root)
        backLayout = findViewById(R.id.rlBack)
        backImage = findViewById(R.id.ivBack)
        typeText = findViewById(R.id.tvType)
        titleText = findViewById(R.id.tvTitle)
        swipeRefresh = findViewById(R.id.swipeRefresh)

        val adView = findViewById<AdView>(R.id.adView)
        fbAdLayout = findViewById(R.id.llFbAdView)
        loginButton = findViewById(R.id.btnLoginToInstagram)

        storiesList?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // To show ads
        if (MediaUrls.currentDir == "false") {
            if (MediaUrls.userNames.isNotEmpty()) {
                when (MediaUrls.userNames["StoriesPage"]) {
                    "GOOGLE" -> {
                        fbAdLayout?.visibility = View.GONE
                        adView.visibility = View.VISIBLE
                        val adRequest: AdRequest = AdRequest.Builder().build()
                        adView.loadAd(adRequest)
                    }
                    "FB" -> {
                        adView.visibility = View.GONE
                        fbAdLayout?.visibility = View.VISIBLE
                        AppUtils.loadFacebookBanner(this, "YOUR_FB_NATIVE_AD_PLACEMENT_ID", fbAdLayout!!)
                    }
                    else -> {
                        fbAdLayout?.visibility = View.GONE
                        adView.visibility = View.VISIBLE
                        val adRequest: AdRequest = AdRequest.Builder().build()
                        adView.loadAd(adRequest)
                    }
                }
            } else {
                val adRequest: AdRequest = AdRequest.Builder().build()
                adView.loadAd(adRequest)
            }
        }

        backImage?.setOnClickListener(StoryOpenSheetListener(this))

        loginButton?.setOnClickListener(StoryLoginClickListener(this))

        swipeRefresh?.setOnRefreshListener(StoryRefreshListener(this))

        // Passing true shows the loading animation for this first request.
        loadStories(true)

        searchEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                searchTimer?.cancel()
                // Each timer captures the text as it stood at this change, so the filter uses the
                // latest text once typing stops.
                searchTimer = SearchDebounceTimer(charSequence, this@StoryActivity)
                searchTimer?.start()

            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })

        // Show the anonymous dialog only once
        if (PrefsManager.instance == null) {
            // Double-checked lazy creation of the shared PrefsManager; the same block appears in
            // loadStories and onResume, so each works whichever of them runs first.
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager()
                }
            }
        }
        val preferenceManager = PrefsManager.instance!!
        val isAnonymousDialogAlreadyShown =
            preferenceManager.getBooleanOr("IS_ANONYMOUS_SHOWN", false)
        if (!isAnonymousDialogAlreadyShown) {
            // The flag is saved before the dialog is shown, so the dialog is not offered again
            // even if it is dismissed or the activity closes.
            preferenceManager.putBoolean("IS_ANONYMOUS_SHOWN", true)
            AnonymousDialogFragment()
            val dialog = AnonymousDialogFragment()
            val bundle = Bundle()
            dialog.arguments = bundle
            dialog.show(supportFragmentManager, dialog.tag)
        }
    }

    /**
     * Returns without a request unless "LOGGED_IN_NEW" is true, leaving only the login view and
     * hiding the search card. The show flag only controls the loading animation; the request is
     * sent either way.
     */
    fun loadStories(show: Boolean) {
        if (PrefsManager.instance == null) {
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager()
                }
            }
        }
        val prefsData = PrefsManager.instance!!
        if (!prefsData.getBoolean("LOGGED_IN_NEW")) {
            loginLayout?.visibility = View.VISIBLE
            searchCard?.visibility = View.GONE
            return
        } else {
            loginLayout?.visibility = View.GONE
        }

        if (show) {
            loadingAnimation?.visibility = View.VISIBLE
        }

        val queryStory = "5ff0ea71b469b0c684df3e608a5af0b3"

        // Inserted into the path inside braces, so the query becomes
        // graphql/query/?query_hash=<hash>&variables={"only_stories":true}.
        val variables = "\"only_stories\":true"

        // The cookie saved under "COOKIES_NEW" goes out as the second argument of fetchProfile.
        val cookie =
            prefsData.getString("COOKIES_NEW").toString()

        // Lenient mode lets Gson accept JSON that does not follow the strict syntax.
        val gson =
            GsonBuilder().setLenient()
                .create()

        // Allow up to 5 minutes to connect and to read
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.connectTimeout(
            5L,
            TimeUnit.MINUTES
        )
        clientBuilder.readTimeout(
            5L,
            TimeUnit.MINUTES
        )
        // A new client and Retrofit instance are built on every call; nothing is cached between
        // loads.
        val builder = Retrofit.Builder()
            .client(clientBuilder.build())
            .baseUrl("https://www.instagram.com/")
        builder.addConverterFactory(GsonConverterFactory.create(gson))
        val retrofit = builder.build()

        val apiService = retrofit.create(InstagramMobileApi::class.java)
        // enqueue runs the request off the main thread and hands the result to StoryReelsCallback
        // with this activity.
        apiService?.fetchProfile(
            "graphql/query/?query_hash=$queryStory&variables={$variables}",
            cookie
        )?.enqueue(StoryReelsCallback(this))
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
        val prefsData = PrefsManager.instance!!
        // The default is true, so the dark colours apply until the preference is turned off.
        val isDarkModeOn = prefsData.getBooleanOr("IS_DARK_MODE_ON", true)
        if (isDarkModeOn) {
            rootLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.darkBg))
            backLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.darkBg))
            typeText?.setTextColor(ContextCompat.getColor(this, R.color.white))
            titleText?.setTextColor(ContextCompat.getColor(this, R.color.white))
            backImage?.setColorFilter(
                ContextCompat.getColor(
                    this,
                    android.R.color.white
                ), PorterDuff.Mode.SRC_IN
            )
        } else {
            rootLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSecondaryBg))
            backLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSecondaryBg))
            typeText?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
            titleText?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
            backImage?.setColorFilter(
                ContextCompat.getColor(
                    this,
                    android.R.color.black
                ), PorterDuff.Mode.SRC_IN
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        searchTimer?.cancel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads with the loading animation only for request code 1000 with RESULT_OK; other
        // results are ignored.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            loadStories(true)
        }
    }

    /**
     * Counts down 300 ms with a tick every 100 ms; the ticks do nothing and only onFinish acts.
     */
    class SearchDebounceTimer(private val charSequence: CharSequence?,private val activity: StoryActivity) : CountDownTimer(300, 100) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            // Blank text or text under three characters restores the full list: "ab" shows every
            // entry, while "abc" filters.
            if (charSequence.isNullOrBlank() || charSequence.length<3) {
                activity.query = ""
                StoryListHolder.setStoryList(activity.storyList)
                val adapter = activity.storyAdapter
                if (adapter != null) {
                    adapter.pagingToken = activity.query
                    adapter.storyList = activity.storyList
                    adapter.notifyDataSetChanged()
                }
                return
            }

            activity.query = charSequence.toString()
            val tempList = ArrayList<Edge?>()
            for (i in 0 until activity.storyList.size) {
                // The match is case-sensitive, and entries with a null node, user or username are
                // skipped. For example, "ann" matches "joanna" but not "Ann".
                if (activity.storyList[i]?.node?.user?.username?.contains(charSequence, false)==true) {
                    tempList.add(activity.storyList[i])
                }
            }
            // The holder and the adapter get the same filtered list, so they stay in step.
            StoryListHolder.setStoryList(tempList)
            val adapter = activity.storyAdapter
            if (adapter != null) {
                adapter.pagingToken = activity.query
                adapter.storyList = tempList
                adapter.notifyDataSetChanged()
            }
        }
    }
}
