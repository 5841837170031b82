/*
 * Shows one user's profile. onCreate reads the profileImage and username extras, binds the header
 * views, a three-column post grid and a horizontal highlights list, and loads ads. If a username
 * was passed and cookies are stored, it requests the profile JSON from the web host and hands the
 * result to ProfileUserCallback. When the grid is scrolled to the bottom and comes to rest,
 * loadPosts is called with the cursor saved in currentPage. loadPosts appends parsed posts to
 * postItems, posts a refresh to the UI thread and stores the new page. It then reports to this
 * activity's ResultCallback methods, which clear isLoadingPage so the next page can be requested.
 */
package com.brivovel.quicksave.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.MediaUrls
import app.adapter.FeedAdapter
import app.callback.TextListener
import app.data.PrefsManager
import app.listener.MediaListener
import app.listener.ResultCallback
import app.listeners.ProfileBackClickListener
import app.listeners.ProfilePostsUpdateRunnable
import app.listeners.ProfileUserCallback
import app.model.highlights.Highlight
import app.model.key.FeedItem2
import app.model.key.FeedPage
import app.model.key.FeedResponse
import app.model.key.Item
import app.model.key.StringUtils
import app.net.api.InstagramFeedApi
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.common.collect.ImmutableMap
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import de.hdodenhof.circleimageview.CircleImageView
import androidx.appcompat.app.AppCompatActivity
import instagram.photo.video.downloader.R
import com.bumptech.glide.Glide
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Shows a profile header, ad and a paged post grid. It is also the paging callback, whose methods
 * end the in-flight page request; results arrive via postItems and currentPage.
 */
class ProfileActivity : AppCompatActivity(), ResultCallback<FeedPage?> {
    /**
     * Accumulates posts across every page fetched by loadPosts. It is only appended to in this
     * file and is never cleared.
     */
    @JvmField var postItems = ArrayList<FeedItem2>()

    /**
     * hasNextPage and nextCursor are copied from currentPage by the scroll listener just before
     * each page request.
     */
    var hasNextPage: Boolean? = false
    var nextCursor: String? = null
    /**
     * Holds the last non-null page response, and is read when the user scrolls to the bottom.
     */
    var currentPage: FeedPage? = null
    /**
     * True from the moment a page request starts until onSuccess or onError runs. Repeated idle
     * scroll events cannot start a second request while it is set.
     */
    private var isLoadingPage = false

    /**
     * Replaced with a freshly built service on every loadPosts call.
     */
    var apiService: InstagramFeedApi? = null
    var username: String? = null
    lateinit var adapter: FeedAdapter
    var userNameText: AppCompatTextView? = null
    var fullNameText: AppCompatTextView? = null
    var profileImage: CircleImageView? = null
    var backButton: AppCompatImageView? = null
    @JvmField var privateIcon: AppCompatImageView? = null
    @JvmField var bioText: AppCompatTextView? = null
    @JvmField var postCountText: AppCompatTextView? = null
    @JvmField var followersText: AppCompatTextView? = null
    @JvmField var followingsText: AppCompatTextView? = null
    @JvmField var privateText: AppCompatTextView? = null

    var postsRecycler: RecyclerView? = null
    @JvmField var highlightsRecycler: RecyclerView? = null
    var adView: AdView? = null

    lateinit var gridLayoutManager: GridLayoutManager
    @JvmField var progressBar: ProgressBar? = null

    val postClickListener: TextListener = object : TextListener {
        override fun onText(text: String) {
            // Chooses the viewer by substring, not by suffix. For example, "x/a.jpg?s=1" still
            // opens ImageViewActivity. Any link without .jpg, .png or .jpeg goes to
            // VideoViewActivity. Both screens receive the text under the "link" extra.
            if (text.contains(".jpg") or text.contains(".png") or text.contains(
                            ".jpeg")) {
                val intent = Intent(this@ProfileActivity, ImageViewActivity::class.java)
                intent.putExtra("link", text)
                startActivity(intent)
            } else {
                val intent = Intent(this@ProfileActivity, VideoViewActivity::class.java)
                intent.putExtra("link", text)
                startActivity(intent)
            }
        }
    }

    @JvmField var highlightClickListener: MediaListener = object : MediaListener {
        override fun onMedia(highlights: Highlight) {
            // Only the highlight's id and title are passed on.
            val intent = Intent(this@ProfileActivity, HighlightsActivity::class.java)
            intent.putExtra("id", highlights.id)
            intent.putExtra("title", highlights.title)
            startActivity(intent)
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Requests one feed page from the i.instagram.com host. Gson, OkHttp and Retrofit are rebuilt
     * on each call. If cookies, userId or the service is null, it returns without making a request
     * and without calling the callback.
     */
    fun loadPosts(userId: Long?, nextCursor: String?, callback: ResultCallback<FeedPage?>?) {
        val params = ImmutableMap.builder<String, String>()
        // The first page is requested without max_id. Later pages send the cursor taken from the
        // previous response.
        if (!StringUtils.isEmpty(nextCursor)) {
            params.put("max_id", nextCursor!!)
        }
        val gsonBuilder = GsonBuilder()
        // Lenient parsing accepts slightly malformed JSON. The naming policy maps a camelCase
        // field such as nextMaxId to the key next_max_id, unless the model overrides the name.
        gsonBuilder.setLenient()
        val gson = gsonBuilder.setFieldNamingPolicy(
                FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        val builder = OkHttpClient.Builder()
        // Both the connect and read limits are five minutes, so a stalled request can hold
        // isLoadingPage true for that long.
        builder.connectTimeout(5, TimeUnit.MINUTES)
        builder.readTimeout(5, TimeUnit.MINUTES)
        val client = builder.build()
        val retrofit = Retrofit.Builder().client(client).baseUrl("https://i.instagram.com/")
                .addConverterFactory(GsonConverterFactory.create(gson)).build()
        apiService = retrofit.create(InstagramFeedApi::class.java)
        // Creates the shared PrefsManager lazily. The second null check inside the lock stops two
        // threads from each creating one.
        if (PrefsManager.instance == null) {
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager()
                }
            }
        }
        val prefsManager = PrefsManager.instance!!
        // Session cookies stored under "COOKIES_NEW" are sent with the request. Without them, no
        // page is fetched.
        val cookies: String? = prefsManager.getString("COOKIES_NEW")
        if (cookies == null || userId == null || apiService == null) {
            return
        }
        val call = apiService!!.fetchUserFeed(userId, cookies, params.build())
        call?.enqueue(object : Callback<FeedResponse?> {
            override fun onFailure(call: Call<FeedResponse?>, t: Throwable) {
                // For this activity, the callback's onError clears the loading flag and shows a
                // toast.
                callback?.onError(t)
            }

            override fun onResponse(call: Call<FeedResponse?>, response: Response<FeedResponse?>) {
                val feedResponse: FeedResponse? = response.body()

                val items: List<Item>? = feedResponse?.items

                items?.let { items ->
                    for (i in 0 until items.size) {
                        // Keeps only the first image candidate of each item. Items whose image
                        // versions or candidate list is null are skipped, so a page of n items can
                        // add fewer than n posts.
                        items[i].imageVersions2?.candidates?.get(0)?.let { imageCandidate ->
                            val item = FeedItem2(imageCandidate.url,
                                    items[i].videoVersions)
                            postItems.add(item)
                        }
                    }
                }



                // The grid refresh is posted after the new posts are appended and before the
                // callback runs.
                runOnUiThread(ProfilePostsUpdateRunnable(this@ProfileActivity))

                // A null body leaves currentPage unchanged, so the next scroll reads the earlier
                // cursor.
                if (feedResponse != null) {
                    currentPage = FeedPage(feedResponse.items,
                            feedResponse.moreAvailable,
                            feedResponse.nextMaxId)
                }

                if (feedResponse == null) {
                    callback?.onSuccess(null)
                } else {
                    // Reports a new FeedPage holding the same values that were just stored in
                    // currentPage.
                    callback!!.onSuccess(
                            FeedPage(feedResponse.items, feedResponse.moreAvailable,
                                    feedResponse.nextMaxId))
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_profile)
        val profileUrl: String? = intent.getStringExtra("profileImage")
        val username: String? = intent.getStringExtra("username")

        // The adapter starts with an empty list. It is given the profile image URL and the handler
        // that opens a post's link.
        adapter = FeedAdapter(ArrayList(), profileUrl, postClickListener)

        userNameText = findViewById(R.id.tvUserName)
        fullNameText = findViewById(R.id.tvUserFullName)
        profileImage = findViewById(R.id.ivUserProfile)
        backButton = findViewById(R.id.ivBack)
        bioText = findViewById(R.id.tvBio)
        postCountText = findViewById(R.id.tvPostCount)
        followersText = findViewById(R.id.tvFollowersCount)
        followingsText = findViewById(R.id.tvFollowingsCount)
        highlightsRecycler = findViewById(R.id.rvHighlights)
        postsRecycler = findViewById(R.id.rvPosts)
        privateIcon = findViewById(R.id.ivPrivate)
        privateText = findViewById(R.id.tvPrivate)
        progressBar = findViewById(R.id.progressBar2)
        //grid layout manager for the recycler view
        gridLayoutManager = GridLayoutManager(this, 3)

        // Three columns, from the gridLayoutManager created above.
        postsRecycler?.setLayoutManager(gridLayoutManager)
        postsRecycler?.setAdapter(adapter)

        //linear horizontal layout manager for the horizontal recycler view of highlights
        highlightsRecycler?.setLayoutManager(
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))

        adView = findViewById(R.id.adView)
        val adRequest: AdRequest = AdRequest.Builder().build()
        adView?.loadAd(adRequest)


        // Glide loads the image into the header only if the view was found in the layout.
        profileImage?.let { Glide.with(this).load(profileUrl).into(it) }
        // Both the user name and full name views start with the username extra.
        userNameText?.setText(username)
        fullNameText?.setText(username)
        backButton?.setOnClickListener(ProfileBackClickListener(this))



        // Profile details are fetched only for a non-empty username extra with stored cookies.
        // Otherwise the header keeps the values from the intent.
        if (username?.isNotEmpty() == true) {
            val usernameUrl: String = username + "/?__a=1"
            val gsonBuilder = GsonBuilder()
            gsonBuilder.setLenient()
            val gson = gsonBuilder.setFieldNamingPolicy(
                    FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
            if (PrefsManager.instance == null) {
                synchronized(PrefsManager::class.java) {
                    if (PrefsManager.instance == null) {
                        PrefsManager.instance = PrefsManager()
                    }
                }
            }
            val prefsManager = PrefsManager.instance

            if (prefsManager != null) {
                val cookies: String? = prefsManager.getString("COOKIES_NEW")

                if (cookies != null) {
                    val builder = OkHttpClient.Builder()
                    builder.connectTimeout(5, TimeUnit.MINUTES)
                    builder.readTimeout(5, TimeUnit.MINUTES)
                    val client = builder.build()
                    // This client uses the web host, while loadPosts uses the i.instagram.com
                    // host.
                    val retrofit = Retrofit.Builder().client(client)
                            .baseUrl("https://www.instagram.com/")
                            .addConverterFactory(GsonConverterFactory.create(gson)).build()
                    val apiService = retrofit.create(InstagramFeedApi::class.java)

                    if (apiService != null) {
                        val call = apiService.fetchRawByUrl(usernameUrl, cookies)

                        if (call != null) {
                            call.enqueue(ProfileUserCallback(this))
                        }
                    }
                }
            }
        }

        // This ad block runs only when MediaUrls.currentDir equals the exact string "false". It
        // makes the same adView visible and loads a fresh request into it.
        if (MediaUrls.currentDir == "false") {
            val adView = findViewById<AdView>(R.id.adView)
            adView.setVisibility(View.VISIBLE)
            val adRequest: AdRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        }

        postsRecycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // canScrollVertically(1) is false only at the bottom of the list. Requiring
                // SCROLL_STATE_IDLE as well fires one check each time scrolling stops, rather than
                // one per scroll step.
                if (!recyclerView.canScrollVertically(1)) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        nextCursor = currentPage?.nextCursor

                        // While currentPage is null, hasNextPage becomes null and no request is
                        // made.
                        hasNextPage = currentPage?.hasNextPage

                        if (hasNextPage == true && !isLoadingPage) {
                            progressBar?.setVisibility(View.VISIBLE)
                            // Reads the activity's username property, not the onCreate local of
                            // the same name, and parses it as the numeric user id. toLong throws
                            // unless it holds digits only.
                            var id: Long = this@ProfileActivity.username!!.toLong()
                            // The flag is set before the call, so another idle event cannot start
                            // a duplicate request.
                            isLoadingPage = true
                            loadPosts(id, nextCursor, this@ProfileActivity)
                        }
                    }
                }
            }
        })
    }

    /**
     * Ends the in-flight request. loadPosts has already stored the page data before this runs.
     */
    override fun onSuccess(result: FeedPage?) {
        isLoadingPage = false
    }

    override fun onError(e: Throwable) {
        // Runs on the UI thread because it changes a view and shows a Toast. Clearing the flag
        // lets the next scroll to the bottom retry the request.
        runOnUiThread {
            isLoadingPage = false
            progressBar?.setVisibility(View.GONE)
            Toast.makeText(this, "Could not load more posts", Toast.LENGTH_SHORT).show()
        }
    }
}
