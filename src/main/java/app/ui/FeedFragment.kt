/*
 * Shows a feed of posts and a story row fetched from Instagram's web endpoints, downloads a post's
 * media into the app's save folder, registers saved files with MediaStore and paces interstitial
 * ads between downloads. onViewCreated starts two independent requests, fetchStories and
 * fetchFeed. Each sets its own loaded flag and then calls publishFeedIfReady, which builds the
 * adapter list only once both flags are true, so the responses may arrive in either order.
 * Swipe-to-refresh clears both flags and repeats the pair. downloadPost reads the public
 * filesToDownload counter to pick which URL to fetch, and maybeShowInterstitial keeps a download
 * count in shared preferences to decide when an ad may appear.
 */
package app.ui

import android.app.Activity
import android.content.ContentValues
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.MediaUrls
import app.StoryListHolder
import app.ads.interstitial.InterstitialAdLoader
import app.ads.interstitial.InterstitialAdUtilsListener
import app.ads.nativead.InterstitialAdHelper
import app.ads.nativead.InterstitialLoadListener
import app.adapter.FeedAdapter2
import app.data.PrefsManager
import app.feed.model.Edge
import app.feed.model.Root
import app.model.feed.FeedItem
import app.model.feed.FeedMediaItem
import app.model.feed.MediaCaptionEdge
import app.model.feed.MediaEdge
import app.model.feed.StatusResponse
import app.net.api.InstagramGraphApi
import app.net.api.InstagramMobileApi
import com.brivovel.quicksave.activity.HomeFeedActivity
import com.brivovel.quicksave.database.Post
import com.brivovel.quicksave.utils.EndlessScrolling
import instagram.photo.video.downloader.R
import com.downloader.request.DownloadRequestBuilder
import common.util.AppUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Holds the feed screen's views, lists and flags as fields, so the asynchronous request callbacks
 * can update them after the request returns.
 */
class FeedFragment : Fragment() {

    companion object {
        /**
         * Written as the image orientation in buildMediaValues.
         */
        const val ZERO = 0
    }

    /**
     * Created in onViewCreated with the list feedItems held at that moment; publishFeedIfReady
     * later assigns the rebuilt list through the adapter's items setter.
     */
    @JvmField
    var feedAdapter: FeedAdapter2? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    var recyclerView: RecyclerView? = null
    private var layoutManager: LinearLayoutManager? = null
    private var scrollListener: EndlessScrolling? = null
    /**
     * Both loaded flags start false and are reset on refresh, so the list is published once per
     * pair of responses.
     */
    private var storiesLoaded = false
    private var feedLoaded = false
    var progressBar: ProgressBar? = null
    @JvmField
    var filesToDownload = 0
    var prefs: PrefsManager? = null
    private var fbInterstitial: com.facebook.ads.InterstitialAd? = null
    private var adMobInterstitial: com.google.android.gms.ads.InterstitialAd? = null
    @JvmField
    var feedDialog: ExitAdDialog? = null
    /**
     * Replaced on each stories response that has reel edges, and used as the payload of the header
     * row in publishFeedIfReady.
     */
    private var stories = ArrayList<Edge>()
    @JvmField
    var feedItems = ArrayList<FeedItem>()
    /**
     * Cursor of the last feed page. When page info is missing, the null-safe chain turned into a
     * string stores the text "null".
     */
    var endCursor = ""
    /**
     * Set by downloadPost and reused by buildMediaValues as date_added, so it holds the start time
     * of the most recent download.
     */
    private var timestamp = ""
    @JvmField
    val logTag = "downloadPostFromLink"
    var feedUrlTemplate =
        "https://www.instagram.com/graphql/query/?query_hash=8f0a6bb6a0450ede10d2f0d46fd6c771&variables=" +
                "{\"cached_feed_item_ids\":[],\"fetch_media_item_count\":12,\"fetch_media_item_cursor\":" +
                "\"{str}\",\"fetch_comment_count\":4,\"fetch_like\":3,\"has_stories\":false,\"has_threaded_comments\":true}"
    var initialized = true

    /**
     * Turns each child of a multi-media post into one FeedMediaItem. A video child uses its video
     * URL as the main link and an image child its display URL; the display URL is kept as the
     * third argument in both cases.
     */
    private fun collectSidecarMedia(featureFragment: FeedFragment, item: MediaEdge): ArrayList<FeedMediaItem> {
        val medias = ArrayList<FeedMediaItem>()
        for (media in item.node.edgeSidecarToChildren.edges) {
            val url = if (media.node.isVideo) media.node.videoUrl else media.node.displayUrl
            medias.add(FeedMediaItem(url, media.node.isVideo,media.node.displayUrl))
        }
        return  medias
    }
    /**
     * One-argument form that passes this fragment.
     */
    fun collectSidecarMedia(item: MediaEdge) = collectSidecarMedia(this, item)
    /**
     * Does nothing until both requests have reported. It then stops the refresh indicator, adds
     * rows of view type 3 (stories), 4 (ad) and 5 (footer), and swaps the progress bar for the
     * list.
     */
    private fun publishFeedIfReady(featureFragment: FeedFragment) {
        if (featureFragment.feedLoaded && featureFragment.storiesLoaded) {
            featureFragment.refreshLayout?.isRefreshing = false
            featureFragment.feedItems.add(0,FeedItem(featureFragment.stories, "",
                "", ArrayList(), "", "", 3))
            // Index 2 places the ad row after the header and the first post. Example: 12 posts
            // plus the header make 13 rows, which is more than 3, so the ad goes in at index 2,
            // and the footer then makes 15 rows.
            if (featureFragment.feedItems.size>3&& MediaUrls.currentDir=="false")
            { featureFragment.feedItems.add(2,FeedItem(ArrayList(), "",
                "", ArrayList(), "", "", 4)) }
            featureFragment.feedItems.add(FeedItem(ArrayList(), "",
                "", ArrayList(), "", "", 5))
            // The feed response replaced the list the adapter was built with, so the adapter must
            // be pointed at the current list before it is notified.
            featureFragment.feedAdapter?.items = featureFragment.feedItems
            featureFragment.feedAdapter?.notifyDataSetChanged()
            featureFragment.progressBar?.visibility = View.GONE
            featureFragment.recyclerView?.visibility = View.VISIBLE
        }
    }
    /**
     * Registers every local file of a post with MediaStore, choosing the image or video collection
     * by its name. Any exception ends the loop, and later paths are left unregistered.
     */
    fun saveToMediaStore(featureFragment: FeedFragment,post: Post) {
        try {
            val localPaths = post.localPaths
            for (item in localPaths) {
                val dir = File(MediaUrls.appDir)
                val filename = item
                if (!dir.exists()) {
                    dir.mkdir()
                }
                val downloadPath =
                    AppUtils.getSaveDir(featureFragment.getAttachedActivity()!!)
                // The name is appended directly to the save-folder string, with no separator
                // added.
                val inputFile = File(downloadPath + item)
                val v = featureFragment.buildMediaValues(inputFile, filename, featureFragment.requireActivity())!!
                // Names containing ".jpg" go to the image collection; every other name, including
                // other image types, goes to the video collection.
                if (item.contains(".jpg")) featureFragment.getAttachedActivity()?.contentResolver?.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    v
                ) else featureFragment.getAttachedActivity()?.contentResolver?.insert(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Counts a download in preferences and, on every second download, shows whichever interstitial
     * the DOWNLOAD setting selects, provided that ad has finished loading. An open feed dialog is
     * dismissed afterwards.
     */
    fun maybeShowInterstitial() {
        try {
            // Creates the shared PrefsManager if none exists; the second null check inside the
            // lock keeps two threads from both creating one.
            if (PrefsManager.getInstance() == null) {
                synchronized(PrefsManager::class.java) {
                    if (PrefsManager.getInstance() == null) PrefsManager.setInstance(
                        PrefsManager()
                    )
                }
            }
            // Example: a stored count of 3 becomes 4, which is even, so an ad may show; a stored 4
            // becomes 5 and no ad is shown.
            val counter: Int = PrefsManager.getInstance()!!.getInt("DOWNLOAD_COUNT") + 1
            if (PrefsManager.getInstance() == null) {
                synchronized(PrefsManager::class.java) {
                    if (PrefsManager.getInstance() == null) PrefsManager.setInstance(
                        PrefsManager()
                    )
                }
            }
            PrefsManager.getInstance()!!.putInt("DOWNLOAD_COUNT", counter)
            if (counter % 2 == 0 && MediaUrls.currentDir=="false") {
                // "GOOGLE" selects AdMob and "FB" selects Facebook; any other value shows nothing.
                // A shown ad is replaced by loading a fresh one.
                if(MediaUrls.userNames.isNotEmpty()) { if (MediaUrls.userNames["DOWNLOAD"] == "GOOGLE") {
                    if (null != adMobInterstitial
                        && adMobInterstitial!!.isLoaded
                    ) {
                        adMobInterstitial!!.show()
                        loadAdMobInterstitial()
                    }
                } else if (MediaUrls.userNames["DOWNLOAD"] == "FB") {
                    if (null != fbInterstitial
                        && fbInterstitial!!.isAdLoaded
                    ) {
                        fbInterstitial!!.show()
                        loadFbInterstitial()
                    }
                }
                }else {
                    // With an empty userNames map the Facebook ad is checked, and once it is shown
                    // the AdMob ad is reloaded.
                    if (null != fbInterstitial
                        && fbInterstitial!!.isAdLoaded
                    ) {
                        fbInterstitial!!.show()
                        loadAdMobInterstitial()
                    }
                }
            }
            // The dialog is dismissed whether or not an ad was shown.
            if (feedDialog != null) {
                val dialog = feedDialog
                if (dialog != null) {
                    dialog!!.dismiss()
                }
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }
   /**
    * Starts an asynchronous download of one media URL of the post, chosen by filesToDownload, into
    * the save folder under a timestamped name.
    */
   fun downloadPost(post: Post) {
        try {
            val sdf = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH)
            timestamp = sdf.format(Date())
            // The extension is ".mp4" if the URL contains ".mp4" and ".jpg" otherwise. Example:
            // with 3 URLs and filesToDownload 1, the URL at index 0 is fetched and saved as
            // timestamp plus "1", with its extension.
            val name =
                if (post.mediaUrls[filesToDownload - 1].contains(".mp4"))
                    (timestamp + (post.mediaUrls.size - filesToDownload - 1) + ".mp4")
                else (timestamp + (post.mediaUrls.size - filesToDownload - 1) + ".jpg")

            // Null when the fragment is detached; the request is still built with that value.
            val downloadPath = getAttachedActivity()?.let { AppUtils.getSaveDir(it) }

           val request = DownloadRequestBuilder(
                post.mediaUrls[filesToDownload - 1],
                downloadPath, name
            )
            val downloadTask = request.build()
            // Start events go to an empty callback, progress goes to DownloadProgressListener2,
            // and completion goes to DownloadCallback3 together with the post and the chosen file
            // name.
            downloadTask.setOnStartOrResumeListener(EmptyCallbackA.INSTANCE)
            downloadTask.setOnProgressListener(DownloadProgressListener2(this))
            downloadTask.start(DownloadCallback3(this, post, name))
        } catch (e2: Exception) {
            // A failure while building or starting still counts as a download for ad pacing. It
            // then logs a Download_Failed analytics event when the host activity is present.
            maybeShowInterstitial()
            if (isAdded) {
               if (activity != null) {
                    // The cast assumes the host activity is HomeFeedActivity.
                    val analytics = (requireActivity() as HomeFeedActivity).analytics
                    val params = if (getAttachedActivity() != null) {
                        AppUtils.getAnalyticsBundle(getAttachedActivity()!!,prefs)
                    } else null
                    analytics.logEvent("Download_Failed", params)
               }
            }
            Log.e(logTag, "Exception during download 1: $e2")
        }
    }
   /**
    * Builds MediaStore column values for a saved file, using the raw column names. A name
    * containing ".jpg" gets the image MIME type and an orientation of zero; anything else is
    * described as video/mp4.
    */
   fun buildMediaValues(inputFile: File, fileName: String, activity: Activity): ContentValues? {
        val v: ContentValues
        if (fileName.contains(".jpg")) {
            Log.e(logTag, "onPostExecute: IMG")
            v = ContentValues()
            v.put("title", activity.getString(R.string.app_name))
            v.put("_display_name", fileName)
            v.put("description", "")
            v.put("date_added", timestamp)
            v.put("mime_type", "image/jpg")
            v.put("orientation", ZERO)
            // bucket_id is the hash of the lowercased full path, and bucket_display_name is the
            // lowercased file name.
            v.put("bucket_id", inputFile.toString().lowercase(Locale.getDefault()).hashCode())
            v.put("bucket_display_name", inputFile.name.lowercase(Locale.getDefault()))
            v.put("_size", inputFile.length())
            v.put("_data", inputFile.absolutePath)
        } else {
            v = ContentValues()
            v.put("title", activity.getString(R.string.app_name))
            v.put("_display_name", fileName)
            v.put("description", "")
            v.put("date_added", timestamp)
            v.put("mime_type", "video/mp4")
            v.put("bucket_id", inputFile.toString().lowercase(Locale.getDefault()).hashCode())
            v.put("bucket_display_name", inputFile.name.lowercase(Locale.getDefault()))
            v.put("_size", inputFile.length())
            v.put("_data", inputFile.absolutePath)
        }
        // The value is set in both branches, so it is never null despite the nullable return type.
        return v
    }
    /**
     * Returns the host activity, or null when the fragment is not added. This avoids the
     * IllegalStateException that requireActivity would throw when the fragment is detached.
     */
    fun getAttachedActivity(): FragmentActivity? {
        return if (isAdded) {
            if (activity != null) {
                requireActivity()
            } else null
        } else null
    }

    /**
     * Loads a Facebook interstitial only when MediaUrls.currentDir is "false"; otherwise the
     * earlier ad object is kept. requireActivity throws if the fragment is detached.
     */
    private fun loadFbInterstitial() {
        if (MediaUrls.currentDir=="false") {
            fbInterstitial = InterstitialAdLoader.loadInterstitialAd(
                "YOUR_FACEBOOK_PLACEMENT_ID", requireActivity(),
                FbInterstitialListener()
            )
        }
    }

    /**
     * Same rule as loadFbInterstitial, using the AdMob unit ID from resources.
     */
    private fun loadAdMobInterstitial() {
        if (MediaUrls.currentDir=="false") {
            adMobInterstitial = InterstitialAdHelper.loadInterstitialAd(
                getString(R.string.download_interstitial), requireActivity(),
                AdMobInterstitialListener()
            )
        }
    }
    /**
     * Load and close events are ignored; readiness is checked through isLoaded at the moment an ad
     * is about to be shown.
     */
    class AdMobInterstitialListener : InterstitialLoadListener {
        override fun onAdLoaded() {}

        override fun onAdClosed() {}

    }

    /**
     * Facebook events are ignored in the same way; isAdLoaded is checked before showing.
     */
    class FbInterstitialListener : InterstitialAdUtilsListener {
        override fun onInterstitialDismissed() {}

        override fun onInterstitialLoaded() {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_feed, container, false)
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the listener lets the next onViewCreated attach a new one to the new
        // RecyclerView.
        scrollListener = null
    }
    /**
     * Passes the first fully visible position, which is RecyclerView.NO_POSITION (-1) when no row
     * is fully visible. The !! throws if called before onViewCreated.
     */
    fun refreshVisibleItem() {
        feedAdapter?.pauseMediaAt(layoutManager!!.findFirstCompletelyVisibleItemPosition(),recyclerView)
    }
    override fun onResume() {
        super.onResume()
       val li = layoutManager!!
        // With an empty list both bounds are -1, so the range still runs once and pauseMediaAt
        // receives -1.
        for (i in li.findFirstVisibleItemPosition()..li.findLastVisibleItemPosition()) {
            feedAdapter?.pauseMediaAt(i,recyclerView)
        }
    }
    /**
     * Requests the first feed page with the stored cookies. It builds a new lenient Gson, OkHttp
     * client and Retrofit instance on every call, then parses each timeline edge into a view type
     * 0 row.
     */
    fun fetchFeed() {
        PrefsManager.getInstance() ?: synchronized(PrefsManager::class.java) {
            PrefsManager.getInstance() ?: PrefsManager.setInstance(
                PrefsManager()
            ) }
        val cookies = PrefsManager.getInstance()!!.getString("COOKIES_NEW").toString()
        val gsonBuilder = GsonBuilder()
        gsonBuilder.setLenient()
        val gson: Gson? = gsonBuilder.create()
        val okHttpClient = OkHttpClient.Builder()
        // Five-minute connect and read timeouts, so a stalled request can hold the refresh
        // indicator for a long time.
        okHttpClient.connectTimeout(5, TimeUnit.MINUTES)
        okHttpClient.readTimeout(5, TimeUnit.MINUTES)
        val client = okHttpClient.build()
        val retrofitBuilder = Retrofit.Builder().client(client).baseUrl("https://www.instagram.com/")
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
        val retrofit = retrofitBuilder.build()
        val service =
            retrofit?.create(InstagramGraphApi::class.java)
        // Sends the stored cookie string together with a fixed mobile user-agent string.
        val call: Call<StatusResponse>? = service?.fetchGraphql(cookies,"Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+")
        call?.enqueue(object : Callback<StatusResponse> {
            override fun onResponse(
                call: Call<StatusResponse>,
               response: Response<StatusResponse>
            ) {

                // The response body is not checked for success. A non-2xx reply has a null body,
                // so the !! below throws and the outer catch shows the error toast.
                feedItems = ArrayList()
                try {
                    endCursor = response.body()?.data?.user?.edgeWebFeedTimeline?.pageInfo?.end_cursor.toString()
                    for (item in response.body()?.data?.user?.edgeWebFeedTimeline!!.edges) {
                       // Each edge has its own try, so a post missing a field is
                       // dropped while the rest are kept.
                       // A post with no caption edge gets an empty caption.
                       try {
                        // A post with sidecar children uses collectSidecarMedia; any other post
                        // becomes one item, with an empty URL if the chosen link is null.
                        val medias = if (item?.node?.edgeSidecarToChildren!=null) collectSidecarMedia(this@FeedFragment,item) else {
                            val isVideo = item.node?.isVideo!!
                            arrayListOf(FeedMediaItem(
                                (if (isVideo) item.node?.videoUrl else item.node?.displayUrl) ?: "",
                                isVideo,
                                item.node?.displayUrl!!))
                        }
                       // View type 0 row built from the owner picture, the username, the media,
                       // the like count as a string and the first caption text.
                       val videoItem = FeedItem(ArrayList(),
                           item.node.owner.profilePicUrl,
                           item.node.owner.username,
                               medias,
                           item.node.edgeMediaPreviewLike.count.toString(),
                           item.node.edgeMediaToCaption.edges.getOrNull(0)?.node?.text ?: "", 0)
                       FeedItem(ArrayList(),
                           item.node.owner.profilePicUrl,
                           item.node.owner.username,
                               medias,
                           item.node.edgeMediaPreviewLike.count.toString(),
                           item.node.edgeMediaToCaption.edges.getOrNull(0)?.node?.text ?: "", 1)
                       FeedItem(ArrayList(),
                           item.node.owner.profilePicUrl,
                           item.node.owner.username,
                               medias,
                           item.node.edgeMediaPreviewLike.count.toString(),
                           item.node.edgeMediaToCaption.edges.getOrNull(0)?.node?.text ?: "", 2)
                        feedItems.add(videoItem)}catch (eee :Exception) {
                           eee.printStackTrace()
                       }

                    }
                    // The flag is set only after the whole loop, so the list is never published
                    // part-way through.
                    feedLoaded = true
                    publishFeedIfReady(this@FeedFragment)
                } catch (e: Exception) {
                    e.printStackTrace()
                    refreshLayout?.isRefreshing = false
                    // Without a host activity the toast is skipped.
                    val ctx = activity ?: return
                    Toast.makeText(
                        ctx,
                        "Something went Wrong! Please try again later",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            // A failure logs, clears the refresh indicator and shows a message. feedLoaded stays
            // false and the feed is not published.
            override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
                Log.e("requestFeedData", t.message.toString())
                refreshLayout?.isRefreshing = false
                activity?.let {
                    Toast.makeText(it, "Something went Wrong! Please try again later", Toast.LENGTH_LONG).show()
                }
            }
        })
    }
    /**
     * Requests the story tray with the stored cookies and stores its reel edges both in this
     * fragment and in StoryListHolder. It always reports back to publishFeedIfReady.
     */
    fun fetchStories() {
        PrefsManager.getInstance() ?: synchronized(PrefsManager::class.java) {
            PrefsManager.getInstance() ?: PrefsManager.setInstance(
                PrefsManager()
            ) }
        val cookies = PrefsManager.getInstance()!!.getString("COOKIES_NEW").toString()
        val gsonBuilder = GsonBuilder()
        gsonBuilder.setLenient()
        val gson = gsonBuilder.create()
        val okHttpClient = OkHttpClient.Builder()
        okHttpClient.connectTimeout(5, TimeUnit.MINUTES)
        okHttpClient.readTimeout(5, TimeUnit.MINUTES)
        val client = okHttpClient.build()
        val retrofitBuilder = Retrofit.Builder().client(client).baseUrl("https://www.instagram.com/")
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
        val retrofit = retrofitBuilder.build()
        val service =
            retrofit?.create(InstagramMobileApi::class.java)
        val call = service?.fetchProfile("graphql/query/?query_hash=5ff0ea71b469b0c684df3e608a5af0b3&variables={\"only_stories\":true}",cookies)
        call?.enqueue(object : Callback<Root> {
            override fun onResponse(call: Call<Root>, response: Response<Root>) {
                // A non-success reply keeps the earlier stories and still marks them loaded below.
                if (response.isSuccessful) {
                    try {
                      val reelMedia=  response.body()?.data?.user?.feed_reels_tray?.edge_reels_tray_to_reel?.edges
                        // With no reel edges, the earlier story list is kept.
                        if (reelMedia != null) {
                            stories = ArrayList()
                            for (storyItem in reelMedia)
                            {
                                    stories.add(
                                        storyItem
                                    )
                            }
                            // StoryListHolder receives a copy, so its list does not change if this
                            // fragment later replaces its own stories list.
                            StoryListHolder.setStoryList(ArrayList(stories))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Stories count as loaded even after an error or an empty reply, so a stories
                // problem never holds back the feed.
                storiesLoaded = true
                publishFeedIfReady(this@FeedFragment)
            }

            override fun onFailure(call: Call<Root>, t: Throwable) {
                // A network failure is treated like an empty reply: the feed is published with the
                // earlier stories.
                storiesLoaded = true
                publishFeedIfReady(this@FeedFragment)
            }

        })
    }

    /**
     * Wires up the views and adapter, starts both requests, attaches the paging listener, preloads
     * both ads, and sets up refresh and scroll handling, in that order.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        refreshLayout = view.findViewById(R.id.swipeRefresh)
        PrefsManager.getInstance() ?: synchronized(PrefsManager::class.java) {
            PrefsManager.getInstance() ?: PrefsManager.setInstance(
                PrefsManager()
            ) }
        prefs= PrefsManager.getInstance()
        recyclerView = view.findViewById(R.id.rvFeed)
        progressBar = view.findViewById(R.id.pbLoading)
        layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        recyclerView?.layoutManager = layoutManager
        // The adapter starts with the empty initial list. It gets its content later through
        // the items setter.
        feedAdapter = FeedAdapter2(feedItems)
        recyclerView?.adapter = feedAdapter
        // Both requests start at once; their callbacks meet in publishFeedIfReady.
        fetchStories()
        // This try covers only errors raised while building and queuing the call; response errors
        // are handled inside the callbacks.
        try {
          fetchFeed()

        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // The listener is cleared in onDestroyView, so each new view gets its own listener.
            if (scrollListener == null) {
                scrollListener = FeedScrollListener(this, layoutManager!!)
                recyclerView!!.addOnScrollListener(scrollListener as EndlessScrolling)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        loadFbInterstitial()
        loadAdMobInterstitial()
        refreshLayout?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The indicator is cleared in publishFeedIfReady once both requests have
                // finished, or when the feed request fails.
                refreshLayout?.isRefreshing = true
                // Resetting both flags makes publishFeedIfReady wait for the two new responses
                // before rebuilding the list.
                feedLoaded = false
                storiesLoaded = false
                fetchStories()
                fetchFeed()
                loadFbInterstitial()
                loadAdMobInterstitial()
            }

        })
        // Every state, including idle, takes the same step: it casts the host activity, which
        // requires the fragment to be attached to a HomeFeedActivity.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, scrollState: Int) {
                when (scrollState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> requireActivity() as HomeFeedActivity
                    RecyclerView.SCROLL_STATE_SETTLING -> requireActivity() as HomeFeedActivity
                    else -> requireActivity() as HomeFeedActivity
                } } }) }
}
