/*
 * Shows a feed of posts in a RecyclerView with endless scrolling, or a login panel when the stored
 * login flag is false. onActivityCreated sets up a vertical LinearLayoutManager and a FeedAdapter2
 * over feedItems, then checks "LOGGED_IN_NEW"; onActivityResult repeats that check after a started
 * activity returns, so a login done there switches the screen. When logged in, setupEndlessScroll
 * attaches an EndlessScrollListener. Its onLoadMore puts the current cursor into feedUrl, builds a
 * Retrofit client and enqueues the request with the stored cookies, handing the answer to
 * FeedResponseCallback. cursor and feedItems are public fields, read by the request path and shown
 * by the adapter.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.FeedAdapter2
import app.data.PrefsManager
import app.games.cache.EndlessScrollListener
import app.model.feed.MediaEdge
import app.model.feed.FeedItem
import app.model.feed.FeedMediaItem
import app.net.api.InstagramGraphApi
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import instagram.photo.video.downloader.R
import java.util.concurrent.TimeUnit

class InstaFeedFragment : Fragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Set in onActivityCreated; null until then.
     */
    var recyclerView: RecyclerView? = null
    var objectAdapter: app.adapter.FeedAdapter2? = null
    var layoutManager: LinearLayoutManager? = null
    /**
     * Null until setupEndlessScroll runs; that method builds and adds a listener only while this
     * is null, so repeated login checks never add a second one.
     */
    var endlessScrolling: app.games.cache.EndlessScrollListener? = null
    @JvmField
    var loginLayout: RelativeLayout? = null
    var swipeRefresh: SwipeRefreshLayout? = null
    /**
     * Request template: onLoadMore swaps the "{str}" placeholder for cursor, and the variables ask
     * for 12 media items per page.
     */
    var feedUrl: String = "https://www.instagram.com/graphql/query/?query_hash=8f0a6bb6a0450ede10d2f0d46fd6c771&variables={\"cached_feed_item_ids\":[],\"fetch_media_item_count\":12,\"fetch_media_item_cursor\":\"{str}\",\"fetch_comment_count\":4,\"fetch_like\":3,\"has_stories\":false,\"has_threaded_comments\":true}"
    /**
     * Starts empty, so the first request sends an empty cursor value; onLoadMore reads whatever it
     * holds at the moment of each request.
     */
    @JvmField
    var cursor: String = ""
    /**
     * This list is handed to FeedAdapter2 in onActivityCreated. It starts with the loader row
     * (type 5) that the first page replaces.
     */
    @JvmField
    var feedItems: ArrayList<FeedItem> = arrayListOf(FeedItem(ArrayList(), "", "", ArrayList(), "", "", 5))

    // Media of a carousel post; videos are shown by their video URL, images by their display URL.
    fun getCarouselMedia(feedEdge: MediaEdge): ArrayList<FeedMediaItem> {
        // Example: a carousel with a video then an image gives (videoUrl, true, displayUrl) and
        // (displayUrl, false, displayUrl); the third value is always the display URL.
        val list = ArrayList<FeedMediaItem>()
        for (mediaEdge in feedEdge.node.edgeSidecarToChildren.edges) {
            val isVideo = mediaEdge.node.isVideo
            val displayUrl = if (isVideo) mediaEdge.node.videoUrl else mediaEdge.node.displayUrl
            val imageUrl = mediaEdge.node.displayUrl
            list.add(FeedMediaItem(displayUrl, isVideo, imageUrl))
        }
        return list
    }

    fun setupEndlessScroll() {
        try {
            if (this.endlessScrolling == null) {
                // The listener is built around layoutManager, so onActivityCreated sets that field
                // before calling this method.
                this.endlessScrolling = object : EndlessScrollListener(this.layoutManager) {
                    override fun onScrolledUp() {
                    }

                    override fun onScrolledDown() {
                    }

                    // Requests the next feed page from the current cursor.
                    override fun onLoadMore(page: Int) {
                        // Replaces every "{str}", case-sensitively; with cursor "abc" the
                        // variables carry "fetch_media_item_cursor":"abc".
                        val itemSelected: String = this@InstaFeedFragment.feedUrl.replace("{str}", this@InstaFeedFragment.cursor, false)
                        if (PrefsManager.instance == null) {
                            synchronized(PrefsManager::class.java) {
                                if (PrefsManager.instance == null) {
                                    PrefsManager.instance = PrefsManager()
                                }
                            }
                        }
                        val prefs = PrefsManager.instance!!
                        val cookies = prefs.getString("COOKIES_NEW").toString()
                        val manager = GsonBuilder()
                        // Lenient mode lets Gson accept loosely formed JSON in the response.
                        manager.setLenient()
                        val customGson = manager.create()
                        val clientBuilder = OkHttpClient.Builder()
                        // Connecting and reading may each wait up to five minutes before the call
                        // fails.
                        clientBuilder.connectTimeout(5L, TimeUnit.MINUTES)
                        clientBuilder.readTimeout(5L, TimeUnit.MINUTES)
                        // A fresh OkHttp client and Retrofit instance are built on every load, so
                        // nothing is shared between pages.
                        val builder = Retrofit.Builder().client(clientBuilder.build()).baseUrl("https://www.instagram.com/")
                        val myServiceClass = GsonConverterFactory.create(customGson)
                        builder.addConverterFactory(myServiceClass)
                        val serverApi = builder.build().create(InstagramGraphApi::class.java)
                        val mCall = serverApi?.fetchByUrl(cookies, "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+", itemSelected)
                        // Runs asynchronously; FeedResponseCallback receives the result together
                        // with a reference to this fragment.
                        mCall?.enqueue(FeedResponseCallback(this@InstaFeedFragment))
                    }
                }
                // A null recyclerView makes this cast throw, and the catch below prints the error.
                val recyclerView = this.recyclerView as RecyclerView
                val scrollListener = this.endlessScrolling
                val listener = scrollListener as EndlessScrollListener
                recyclerView.addOnScrollListener(listener)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val hostActivity = requireActivity()
        // 1 is vertical orientation; false keeps items in normal, non-reversed order.
        this.layoutManager = LinearLayoutManager(hostActivity, 1, false)
        val rootView = view
        this.recyclerView = rootView?.findViewById(R.id.rvFeed)
        if (rootView == null) null else rootView.findViewById(R.id.llRoot) as LinearLayout
        this.loginLayout = rootView?.findViewById(R.id.llLogin)
        if (rootView == null) null else rootView.findViewById(R.id.tvPrivate) as AppCompatTextView
        if (rootView == null) null else rootView.findViewById(R.id.ivInstagram) as AppCompatImageView
        if (rootView == null) null else rootView.findViewById(R.id.llToolbar) as LinearLayout
        this.swipeRefresh = rootView?.findViewById(R.id.swipeRefresh)
        this.recyclerView?.setLayoutManager(this.layoutManager)
        val itemCategory = this.feedItems
        val adapter = app.adapter.FeedAdapter2(itemCategory)
        this.objectAdapter = adapter
        this.recyclerView?.setAdapter(adapter)
        val button: Button? = if (rootView == null) null else rootView.findViewById(R.id.btnLoginInstagram) as AppCompatButton
        if (PrefsManager.instance == null) {
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager()
                }
            }
        }
        val prefs = PrefsManager.instance!!
        // Defaults to false, so without a stored flag the login panel is shown.
        if (prefs.getBooleanOr("LOGGED_IN_NEW", false)) {
            setupEndlessScroll()
            val linearLayout = loginLayout
            if (linearLayout != null) {
                // 8 is View.GONE, hiding the login panel so the feed shows; the 0 in the else
                // branch is View.VISIBLE.
                linearLayout.setVisibility(8)
            }
        } else {
            val layout = loginLayout
            if (layout != null) {
                layout.setVisibility(0)
            }
        }
        if (button != null) {
            button.setOnClickListener(OpenLoginClickListener(this))
        }
        val refreshLayout = swipeRefresh
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(LoginRefreshListener(this))
        }
    }

    /**
     * Re-runs the login check after any started activity returns, whatever the request and result
     * codes, so a login completed there turns on endless scrolling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PrefsManager.instance == null) {
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager()
                }
            }
        }
        val prefs = PrefsManager.instance!!
        if (prefs.getBooleanOr("LOGGED_IN_NEW", false)) {
            setupEndlessScroll()
            val linearLayout = loginLayout
            if (linearLayout != null) {
                linearLayout.setVisibility(8)
            }
        } else {
            val layout = loginLayout
            if (layout != null) {
                layout.setVisibility(0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_native_insta, parent, false)
    }

    override fun onResume() {
        super.onResume()
    }
}
