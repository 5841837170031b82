/*
 * Turns a pasted or shared post link into files on disk, a gallery entry and a stored Post record,
 * and shows interstitial and native ads along the way. A link goes through loadPostDetails, which
 * fetches the page in the background and branches on its embedded JSON into fetchStories,
 * fillPostFromJson plus downloadPost, or fetchPostFromUrl with requestPostJson. An embedded
 * WebView runs an asset script that calls back into JsBridge.postDetails, which also ends in
 * downloadPost. Every finished or failed download passes through incrementDownloadCountAndAd,
 * which counts downloads in preferences and shows an interstitial on even counts. Fields such as
 * filesToDownload, downloadTimestamp, userName and userProfileImage carry state between these
 * steps, so their writers must run before their readers.
 */
package app.ui

import common.util.AppUtils
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import app.MediaUrls
import app.Milestone
import app.ads.interstitial.InterstitialAdLoader
import app.ads.interstitial.InterstitialAdUtilsListener
import app.ads.nativead.InterstitialAdHelper
import app.data.PrefsManager
import app.model.DisplayResources
import app.model.Root
import app.model.Items
import app.model.VideoResources
import app.net.api.InstagramMobileApi

import com.google.android.gms.ads.InterstitialAd
import com.brivovel.quicksave.activity.HomeFeedActivity
import app.listeners.StartupActivity
import com.brivovel.quicksave.database.FilesDb
import com.brivovel.quicksave.database.Post
import com.brivovel.quicksave.utils.MyAdvancedWebView
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.request.DownloadRequestBuilder
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import org.jetbrains.anko.doAsync

import instagram.photo.video.downloader.R

import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.json.JSONObject

/**
 * Hosts the download screen and also acts as listener for its own MyAdvancedWebView, so page
 * events come back to onPageFinished and the other empty overrides below.
 */
class DownloadFragment : Fragment(), MyAdvancedWebView.Listener, MyAdvancedWebView.ProgressListener {
    companion object {
        const val DEFAULT_INDEX = 0
    }


    /**
     * Count of media URLs left in the current post; downloadPost reads the URL at index
     * filesToDownload-1, so callers set it to mediaUrls.size before the first call and it must
     * stay between 1 and that size.
     */
    @JvmField
    var filesToDownload: Int = 0
    var adLayout: LinearLayout? = null
    var fbAdLayout: LinearLayout? = null
    var toolsCard: CardView? = null
    var hashTagsCard: CardView? = null
    var whatsAppCard: CardView? = null
    var dpDownloaderCard: CardView? = null
    /**
     * Read by onDownloadClick, which writes a link into it before pressing downloadButton; it
     * stays null until onViewCreated has run.
     */
    @JvmField
    var linkEditText: AppCompatEditText? = null
    var downloadButton: AppCompatImageView? = null
    /**
     * Assigned in onViewCreated; setupWebView and onPageFinished touch it, so both must run only
     * after the view exists or they throw.
     */
    lateinit var webView: MyAdvancedWebView
    /**
     * Dismissed at the end of every incrementDownloadCountAndAd call, whatever the ad outcome.
     */
    @JvmField
    var dialogFragment: ExitAdDialog? = null
    /**
     * Google interstitial preloaded in onViewCreated and replaced by a fresh load each time
     * incrementDownloadCountAndAd shows it.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * Facebook interstitial loaded through loadFacebookAd; shown and reloaded the same way as
     * interstitialAd.
     */
    var facebookInterstitialAd: com.facebook.ads.InterstitialAd? = null
    /**
     * Text of the QuickSave.txt asset, read once in setupWebView and run again on every
     * onPageFinished; it stays empty if the asset cannot be read.
     */
    var scriptSource: String = ""
    /**
     * When false, a finished downloadMedia shows a toast instead of submitting the
     * POSTS_DOWNLOADED milestone.
     */
    var scoreEnabled: Boolean = true
    /**
     * Formatted as yyyyMMdd_HHmmss by downloadPost and downloadMedia; buildMediaValues later
     * writes this same string into DATE_ADDED, so a download must set it first.
     */
    var downloadTimestamp: String = ""
    @JvmField
    val logTag = "downloadPostFromLink"
    /**
     * Set from the story owner in fetchStories and copied into the Post record that downloadMedia
     * stores after a story download.
     */
    var userProfileImage: String = ""
    /**
     * Same flow as userProfileImage: written by fetchStories, read in downloadMedia's completion
     * callback.
     */
    var userName: String = ""
    /**
     * Volley queue created lazily by requestPostJson and reused for later requests; onDestroy
     * stops it and clears the reference.
     */
    private var postRequestQueue: RequestQueue? = null

    /**
     * Fills postHolder from the page's sharedData JSON under
     * entry_data[entryType][0].graphql.shortcode_media and returns the same object. Missing
     * required keys throw JSONException out to the caller; only the caption and meta hashtags are
     * allowed to be absent.
     */
    private fun fillPostFromJson(
        document: Document,
        jsonObj: JSONObject,
        entryType: String,
        postHolder: Post
    ): Post {
        // A missing key anywhere in this chain throws, which loadPostDetails catches and treats as
        // "not a public post page".
        val mediaObj =
            jsonObj.getJSONObject("entry_data").getJSONArray(entryType).getJSONObject(0)
                .getJSONObject("graphql").getJSONObject("shortcode_media")
        postHolder.postThumbnail = (mediaObj.getString("display_url"))
        postHolder.postType = (mediaObj.getString("__typename"))
        // Single image or single video gives one URL; any other type name is treated as a carousel
        // and read from edge_sidecar_to_children.
        if (mediaObj.getString("__typename") == "GraphImage" || mediaObj.getString("__typename") == "GraphVideo") {
            if (mediaObj.getBoolean("is_video")) {
                postHolder.mediaUrls.add(mediaObj.getString("video_url"))
            } else {
                // Takes the last element of display_resources; with three entries it reads index
                // 2.
                postHolder.mediaUrls.add(
                    mediaObj.getJSONArray("display_resources")
                        .getJSONObject(mediaObj.getJSONArray("display_resources").length() - 1)
                        .getString("src")
                )
            }
        } else {
            // Each carousel child adds its own URL, video_url for videos, else the last
            // display_resources src, so mediaUrls keeps the carousel order.
            val sideCarMediaArray =
                mediaObj.getJSONObject("edge_sidecar_to_children").getJSONArray("edges")
            val length = sideCarMediaArray.length()
            if (length > 0) {
                for (idx in 0 until length) {
                    val sideCar = sideCarMediaArray.getJSONObject(idx).getJSONObject("node")
                    if (sideCar.getBoolean("is_video")) {
                        postHolder.mediaUrls.add(sideCar.getString("video_url"))
                    } else {
                        postHolder.mediaUrls.add(
                            sideCar.getJSONArray("display_resources")
                                .getJSONObject(
                                    sideCar.getJSONArray("display_resources").length() - 1
                                )
                                .getString("src")
                        )
                    }
                }
            }
        }
        // Posts without a caption have no edges[0]; the exception falls back to an empty
        // description.
        try {
            postHolder.description =
                (mediaObj.getJSONObject("edge_media_to_caption").getJSONArray("edges")
                    .getJSONObject(0)
                    .getJSONObject("node")
                    .getString("text")) // post_caption
        } catch (e: java.lang.Exception) {
            postHolder.description = (
                    "")
        }
        // Owner name and picture are required; a missing owner object throws out of this method.
        postHolder.userName = (mediaObj.getJSONObject("owner").getString("username"))
        postHolder.userProfileImage =
            (mediaObj.getJSONObject("owner").getString("profile_pic_url"))


        // IGTV
        if (mediaObj.has("product_type") && mediaObj.getString("product_type") == "igtv") {
            // For IGTV a caption "Nice" becomes "igtv\nNice", and postType is overwritten from the
            // typename to "igtv".
            postHolder.description =
                (mediaObj.getString("product_type") + "\n" + postHolder.description)
            postHolder.postType = ("igtv")
        }

        // Hashtags from meta tags
        try {
            // Each meta tag with property instapp:hashtags adds its content attribute; errors here
            // are ignored so the post is still returned.
            val tagsElementIterator: Iterator<Element> =
                document.select("meta[property=instapp:hashtags]").iterator()
            while (tagsElementIterator.hasNext()) {
                val hashTagElement: Element = tagsElementIterator.next()
                postHolder.hashTags.add(hashTagElement.attr("content"))
            }
        } catch (e: Exception) {
        }
        return postHolder
    }

    /**
     * Downloads the first story whose id equals storyId, using its first video resource when any
     * exist, else its first display resource. The return inside forEach leaves the whole method,
     * so at most one file is started; a story that throws is logged and the search continues.
     */
    private fun downloadMatchingMedia(allStories: List<Items>, storyId: String) {
        allStories.forEach { story ->
            try {
                if (story.video_resources.isNullOrEmpty()) {
                    if (story.id == storyId) {
                        downloadMedia((story.display_resources[0] as DisplayResources).src)
                        return
                    }
                } else {
                    if (story.id == storyId) {
                        downloadMedia((story.video_resources[0] as VideoResources).src)
                        return
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads the HD profile picture URL, falling back to profile_pic_url when the HD key is
     * missing, then notifies the hosting StartupActivity. A missing user object or username throws
     * to the caller.
     */
    fun handleUserProfile(jsonObj: JSONObject, type: String) {
        val userProfilePicHd = try {
            jsonObj.getJSONObject("entry_data").getJSONArray(type)
                .getJSONObject(0).getJSONObject("graphql").getJSONObject("user")
                .get("profile_pic_url_hd").toString()
        } catch (e: Exception) {
            jsonObj.getJSONObject("entry_data").getJSONArray(type).getJSONObject(0)
                .getJSONObject("graphql").getJSONObject("user").get("profile_pic_url")
                .toString()
        }
        val userName = jsonObj.getJSONObject("entry_data").getJSONArray(type)
            .getJSONObject(0).getJSONObject("graphql").getJSONObject("user")
            .get("username").toString()
        val fullName = jsonObj.getJSONObject("entry_data").getJSONArray(type)
            .getJSONObject(0).getJSONObject("graphql").getJSONObject("user")
            .get("full_name").toString()
        (requireActivity() as StartupActivity).onUserProfileLoaded()
    }

    /**
     * Save files to MediaStore
     */
    fun saveToMediaStore(post: Post) {
        // One exception stops the loop, so files after a failing one are not registered.
        try {
            for (fileName in post.localPaths) {
                // mkdir creates only the last directory level; parent directories must already
                // exist.
                val directory = File(MediaUrls.appDir)
                if (!directory.exists()) {
                    File(MediaUrls.appDir).mkdir()
                }
                val pathToFile: String = AppUtils.getSaveDir(getAttachedActivity()!!)
                // Plain concatenation, so the save directory is expected to end with a path
                // separator.
                val file = File("$pathToFile$fileName")
                val values = buildMediaValues(file, fileName, requireActivity())
                // Names ending in .jpg go to the image collection; every other name is registered
                // as a video.
                if (fileName.endsWith(".jpg")) {
                    getAttachedActivity()?.contentResolver?.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values
                    )
                } else {
                    getAttachedActivity()?.contentResolver?.insert(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        values
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Download media file
     */
    fun downloadPost(post: Post, saveToCollection: Boolean = false, downloadOpt: Boolean = false) {
        // Downloads one URL of post, the one at index filesToDownload-1, into the app save
        // directory; progress and completion go to the listener objects attached below. Any
        // synchronous failure counts as a download for ad pacing and is logged to analytics when
        // the fragment is still attached.
        try {
            val lastDownloadedFilesFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH)
            downloadTimestamp = lastDownloadedFilesFormat.format(Date())

            // Extension follows the URL: a URL ending in .mp4 gets .mp4, everything else .jpg; the
            // number after the timestamp is derived from mediaUrls.size and filesToDownload.
            val filename =
                if (post.mediaUrls[filesToDownload-1].endsWith(".mp4"))
                    "$downloadTimestamp${post.mediaUrls.size - filesToDownload - 1}.mp4"
                else
                    "$downloadTimestamp${post.mediaUrls.size - filesToDownload - 1}.jpg"



            // Null when the fragment is detached; the request is still built with that null
            // directory.
            val pathToFile: String? =
                getAttachedActivity()?.let { AppUtils.getSaveDir(it) }
            val request =
                DownloadRequestBuilder(post.mediaUrls[filesToDownload-1], pathToFile, filename)
            val mDownloadTask = request.build()

            mDownloadTask.setOnStartOrResumeListener(EmptyCallbackB.INSTANCE)
            mDownloadTask.setOnProgressListener(FragmentDownloadProgressListener(this))

            mDownloadTask.start(DownloadCallback(this, post, filename, pathToFile, saveToCollection, downloadOpt))
        } catch (e: Exception) {
            // Runs for failures too, so the even-count ad rule counts attempts rather than only
            // successes.
            incrementDownloadCountAndAd()


            if (isAdded) {
                if (context != null) {
                    val mFirebaseAnalytics = (requireActivity() as StartupActivity).analytics
                    mFirebaseAnalytics.logEvent("Download_Failed", getAttachedActivity()?.let { AppUtils.getAnalyticsBundle(it, null) })
                }
            }

            Log.e(
                logTag,
                "Exception during download 1: " + e
            )
        }
    }

    /**
     * Adds one to the stored DOWNLOAD_COUNT and shows an interstitial only when the new value is
     * even: stored 3 becomes 4 and may show an ad, stored 4 becomes 5 and shows none. The network
     * is picked by the DOWNLOAD entry of MediaUrls.userNames.
     */
    fun incrementDownloadCountAndAd() {

        try {
            // getInt on a missing key is expected to give 0, so the first download stores 1 and
            // shows no ad.
            val countAd = PrefsManager.getInstance()!!.getInt("DOWNLOAD_COUNT") + 1
            PrefsManager.getInstance()!!.putInt("DOWNLOAD_COUNT", countAd)
            if (countAd % 2 == 0) {

                // With a non-empty map, "GOOGLE" and "FB" pick a network and any other value shows
                // nothing; an empty map falls through to the Facebook branch below.
                if (!MediaUrls.userNames.isEmpty()) {
                    if (MediaUrls.userNames["DOWNLOAD"] == "GOOGLE") {
                        if (interstitialAd != null) {

                            val adStatus = interstitialAd?.isLoaded!!
                            if (adStatus) {
                                interstitialAd?.show()

                                // A shown Google ad cannot be shown again, so a new one is
                                // requested right away, under the same currentDir check used in
                                // onViewCreated.
                                if (MediaUrls.currentDir == "false") {
                                    val ADS_INFO = getString(R.string.download_interstitial)
                                    interstitialAd = InterstitialAdHelper.loadInterstitialAd(
                                        ADS_INFO,
                                        requireActivity(),
                                        NoOpCallback()
                                    )
                                }
                            }
                        }
                    }
                    else if (MediaUrls.userNames["DOWNLOAD"] == "FB")
                    {
                        // isAdLoaded is read only after the null check, so the !! here cannot fire
                        // on a missing ad object.
                        if (facebookInterstitialAd != null) {

                            val adStatus = facebookInterstitialAd?.isAdLoaded!!
                            if (adStatus) {
                                facebookInterstitialAd?.show()

                                loadFacebookAd()

                            }
                        }
                    }
                }
                else
                {
                    // Empty userNames map: Facebook is the default network.
                    if (facebookInterstitialAd != null) {

                        val adStatus = facebookInterstitialAd?.isAdLoaded!!
                        if (adStatus) {
                            facebookInterstitialAd?.show()

                            loadFacebookAd()

                        }
                    }
                }
            }
            // Runs on every path through the try, so an open exit dialog closes after each counted
            // download.
            dialogFragment?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadFacebookAd() {
        // Loads nothing unless currentDir is "false"; facebookInterstitialAd then keeps its
        // previous value.
        if (MediaUrls.currentDir == "false") {
            facebookInterstitialAd = InterstitialAdLoader.loadInterstitialAd(
                "YOUR_FB_INTERSTITIAL_PLACEMENT_ID",
                requireActivity(),
                object : InterstitialAdUtilsListener {
                    override fun onInterstitialLoaded() {

                    }

                    override fun onInterstitialDismissed() {

                    }
                }
            )
        }
    }

    /**
     * Get post details with hash tags & user details, multiple photos and videos
     */
    fun loadPostDetails(postUrl: String?, jsonObj: JSONObject?, postHolder: Post?) : Post?
    {

        // A null or empty URL skips all work and returns postHolder unchanged.
        if (!postUrl.isNullOrEmpty()) {
            var storyId : String? = null


            // With no JSON given, the page is fetched in the background and the result is acted on
            // there, through downloads or UI-thread runnables, not through the return value.
            if (jsonObj == null) {
                // Shadows the parameter; this local Post is filled in the background, while the
                // method returns the postHolder argument as passed.
                val postHolder = Post()
                postHolder.postUrl = (postUrl)


                doAsync {
                    // Empty defaults keep the later lookups valid: if the fetch fails,
                    // getJSONObject("entry_data") throws and the catch below decides the fallback.
                    var document: Document = Document("")
                    var jsonObj = JSONObject()
                    try {
                        // Story links need a story id, since the story API returns all of a user's
                        // stories.
                        if (postHolder.postUrl.startsWith("https://www.instagram.com/stories/") ||
                            postHolder.postUrl.startsWith("https://www.instagram.com/s/") ||
                            postHolder.postUrl.startsWith("https://instagram.com/stories/")
                        ) {
                            storyId =
                                postHolder.postUrl.split("/".toRegex()).toTypedArray()[5].split("?").toTypedArray()[0]
                        }
                        // Jsoup.connect(...).get() is a blocking network call, which is why this
                        // runs inside doAsync.
                        val con = Jsoup.connect(postHolder.postUrl)
                        document = con.get()
                        // The page's JSON is cut out as the text between the window._sharedData
                        // assignment and the next ";</script>"; parsing errors leave jsonObj
                        // empty.
                        try {
                            //Using text to json
                            jsonObj = JSONObject(
                                document.toString().substringAfter("<script type=\"text/javascript\">window._sharedData = ").substringBefore(";</script>")
                            )
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }


                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        // The first entry_data key present picks the path: StoriesPage goes to the
                        // story API, ProfilePage and PostPage are parsed here, anything else tries
                        // the JSON endpoint or login.
                        if (jsonObj.getJSONObject("entry_data").has("StoriesPage")) {
                            val userId =
                                jsonObj.getJSONObject("entry_data").getJSONArray("StoriesPage")
                                    .getJSONObject(0).getJSONObject("user").getString("id")
                            // Nothing happens if the link was not a story URL, since storyId then
                            // stays null.
                            storyId?.let { fetchStories(userId, it) }


                        } else if (jsonObj.getJSONObject("entry_data").has("ProfilePage")) {
                            // filesToDownload is set to the URL count before downloadPost, which
                            // starts from the last URL.
                            val tempPost = fillPostFromJson(document, jsonObj, "ProfilePage", postHolder)
                            filesToDownload = tempPost.mediaUrls.size
                            downloadPost(tempPost)
                        } else if (jsonObj.getJSONObject("entry_data").has("PostPage")) {
                            // Post Details
                            val tempPost = fillPostFromJson(document, jsonObj, "PostPage", postHolder)
                            filesToDownload = tempPost.mediaUrls.size
                            downloadPost(tempPost)
                        } else {
                            // LOGGED_IN_NEW decides whether a logged-in JSON request is possible;
                            // without it the feed-refresh runnable runs on the UI thread.
                            val prefsManager = PrefsManager.getInstance()!!
                            if (!prefsManager.getBoolean("LOGGED_IN_NEW")) {

                                getAttachedActivity()?.runOnUiThread(RefreshFeedRunnable(this@DownloadFragment))
                            } else {
                                fetchPostFromUrl(postHolder.postUrl, postHolder, prefsManager)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Same decision as above, reached when the page JSON had no entry_data at
                        // all or a parse step threw.
                        val prefsManager = PrefsManager.getInstance()!!
                        if (!prefsManager.getBoolean("LOGGED_IN_NEW")) {
                            // Gets the possibly empty jsonObj so that task can decide what to
                            // show.
                            getAttachedActivity()?.runOnUiThread(
                                InstaLoginCheckFragmentTask(
                                    this@DownloadFragment,
                                    jsonObj
                                )
                            )
                        } else {
                            fetchPostFromUrl(postHolder.postUrl, postHolder, prefsManager)
                        }
                    }
                }

            } else {
                // Given JSON is parsed synchronously from graphql.shortcode_media, the shape
                // returned by the ?__a=1 endpoint; postHolder must then be non-null or the !!
                // throws into the catch.
                try {
                    val mediaObj =
                        jsonObj.getJSONObject("graphql").getJSONObject("shortcode_media")
                    postHolder!!.postThumbnail = (mediaObj.getString("display_url"))
                    postHolder.postType = (mediaObj.getString("__typename"))
                    // Same media rules as fillPostFromJson: one URL for a single image or video,
                    // one per child for a carousel.
                    if ((mediaObj.getString("__typename") == "GraphImage") || (mediaObj.getString(
                            "__typename"
                        ) == "GraphVideo")
                    ) {
                        if (mediaObj.getBoolean("is_video")) {
                            postHolder.mediaUrls.add(mediaObj.getString("video_url"))
                        } else {
                            postHolder.mediaUrls.add(
                                mediaObj.getJSONArray("display_resources")
                                    .getJSONObject(
                                        mediaObj.getJSONArray("display_resources").length() - 1
                                    )
                                    .getString("src")
                            )
                        }
                    } else {
                        val sideCarMediaArray =
                            mediaObj.getJSONObject("edge_sidecar_to_children")
                                .getJSONArray("edges")
                        val length = sideCarMediaArray.length()
                        if (length > 0) {
                            for (idx in 0 until length) {
                                val sideCar =
                                    sideCarMediaArray.getJSONObject(idx)
                                        .getJSONObject("node")
                                if (sideCar.getBoolean("is_video")) {
                                    postHolder.mediaUrls.add(sideCar.getString("video_url"))
                                } else {
                                    postHolder.mediaUrls.add(
                                        sideCar.getJSONArray("display_resources")
                                            .getJSONObject(
                                                sideCar.getJSONArray("display_resources")
                                                    .length() - 1
                                            )
                                            .getString("src")
                                    )
                                }
                            }
                        }
                    }
                    // A missing caption gives an empty description instead of failing the whole
                    // post.
                    try {
                        postHolder.description =
                            (mediaObj.getJSONObject("edge_media_to_caption")
                                .getJSONArray("edges")
                                .getJSONObject(0)
                                .getJSONObject("node")
                                .getString("text")) // post_caption
                    } catch (e: java.lang.Exception) {
                        postHolder.description =
                            ("")
                    }


                    //userName
                    postHolder.userName = (
                            mediaObj.getJSONObject("owner").getString("username"))
                    //userProfileImage
                    postHolder.userProfileImage = (mediaObj.getJSONObject("owner")
                        .getString("profile_pic_url"))
                    // IGTV
                    if (mediaObj.has("product_type")
                        && mediaObj.getString("product_type") == "igtv"
                    ) {
                        postHolder.description =
                            (mediaObj.getString("product_type") + "\n" + postHolder.description)
                        postHolder.postType = (
                                "igtv")
                    }


                    //extract hashtag from description
                    try {
                        // Hashtags here come from the caption text, not from page meta tags as in
                        // fillPostFromJson.
                        val desc = (postHolder.description)
                        try {
                            for (tag in extractHashTags(desc)) {
                                postHolder.hashTags.add(tag)
                            }
                        } catch (e: java.lang.Exception) {
                        }
                    } catch (e: Exception) {
                    }

                    // Any failure in the parse above skips this update and shows the
                    // unable-to-download message instead.
                    getAttachedActivity()?.runOnUiThread(UpdatePostMediaCountRunnable(this, postHolder))
                } catch (e: Exception) {
                    getAttachedActivity()?.runOnUiThread(UnableToDownloadRunnable(this))
                }
            }
        }


        // When jsonObj was null this is the caller's own postHolder, possibly null, not the Post
        // filled in the background.
        return postHolder
    }

    /**
     * Requests a user's story reel with the stored session cookie and, on a non-empty reply,
     * downloads the story with the given id. Work finishes asynchronously in the Retrofit
     * callbacks.
     */
    fun fetchStories(userId : String, storyId: String)
    {

        val prefsManager = PrefsManager.getInstance()
        // storyUrl is passed as a full URL, so the base URL below only satisfies Retrofit's
        // builder.
        val storyUrl: String =
            MediaUrls.storyPostUrl(userId)
        // A nullable value's toString gives the text "null" when no cookie or no PrefsManager is
        // present, and that text is sent.
        val cookies: String =
            prefsManager?.getString("COOKIES_NEW")
                .toString()

        // Lenient parsing accepts JSON that strict Gson would reject.
        val gsonBuilder = GsonBuilder()
        gsonBuilder.setLenient()
        val gson = gsonBuilder.create()

        // Five-minute connect and read timeouts; a request can hang that long before onFailure
        // runs.
        val build = OkHttpClient.Builder()
        build.connectTimeout(5L, TimeUnit.MINUTES)
        build.readTimeout(5L, TimeUnit.MINUTES)

        val retrofitBuilder = Retrofit.Builder().client(build.build()).baseUrl("https://www.instagram.com/")
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))

        val api = retrofitBuilder.build().create(
            InstagramMobileApi::class.java
        )
        val call = api?.fetchMobileByUrl(storyUrl, cookies)

        // Callbacks run on the main thread, so the toast and downloadMatchingMedia may touch the
        // UI directly.
        call?.enqueue(object : Callback<Root> {
            override fun onFailure(call: Call<Root>, t: Throwable) {
                Log.d(
                    logTag,
                    t.localizedMessage + " => " + t.message + " => " + t.cause
                )
                activity?.let { Toast.makeText(it, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show() }
            }

            override fun onResponse(call: Call<Root>, response: retrofit2.Response<Root>) {
                if (response.isSuccessful) {
                    val root = response.body()
                    try {
                        // A null body, data or reels_media makes !! throw, which the catch logs
                        // without counting a failure.
                        if (root?.data?.reels_media?.size!! > 0) {
                            val items = root.data.reels_media[0].items
                            // Stored in fields because downloadMedia later copies them into the
                            // saved Post.
                            userProfileImage = root.data.reels_media[0].owner.profile_pic_url
                            userName = root.data.reels_media[0].owner.username
                            downloadMatchingMedia(
                                items,
                                storyId
                            )

                        } else {
                            // An empty reel is counted for ad pacing and logged as a failure that
                            // needs login.
                            incrementDownloadCountAndAd()
                            val mFirebaseAnalytics = (requireActivity() as StartupActivity).analytics
                            mFirebaseAnalytics.logEvent("Download_Failed_Insta_Login", getAttachedActivity()?.let { AppUtils.getAnalyticsBundle(it, null) })
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else
                    Log.d(
                        logTag,
                        response.errorBody().toString()
                    )

            }
        })
    }



    /**
     * Rewrites post and TV links into the ?__a=1 JSON endpoint; other links are handed to
     * UrlRunnable on the UI thread.
     */
    fun fetchPostFromUrl(url: String, post : Post, sharedPreferenceUtils : PrefsManager)
    {

        if (url.indexOf("https://www.instagram.com/p/") == 0) {
            val pathParts = url.split("https://www.instagram.com/p/")[1].split("/")
            val parsedUrl = "https://www.instagram.com/p/" + pathParts[0] + "/?__a=1"
            requestPostJson(parsedUrl, post, sharedPreferenceUtils)
        } else if (url.indexOf("https://www.instagram.com/tv/") == 0) {
            // TV links use the same shortcode under /p/, so both forms reach one endpoint.
            val pathParts = url.split("https://www.instagram.com/tv/")[1].split("/")
            val parsedUrl = "https://www.instagram.com/p/" + pathParts[0] + "/?__a=1"
            requestPostJson(parsedUrl, post, sharedPreferenceUtils)
        } else {
            getAttachedActivity()?.runOnUiThread(UrlRunnable(this, url, post, sharedPreferenceUtils))

        }

    }

    /**
     * Sends a Volley GET (method 0) for the post JSON with the stored cookie; PostResponseListener
     * gets the JSON and PostDownloadCallback gets errors.
     */
    fun requestPostJson(url: String, post : Post, sharedPreferenceUtils : PrefsManager) {

        try {
            val postResponseListener: Response.Listener<JSONObject> =
                PostResponseListener(this, url, post)
            val postDownloadCallback: Response.ErrorListener =
                PostDownloadCallback(
                    this,
                    url,
                    post,
                    sharedPreferenceUtils
                )

            val postRequest = object : JsonObjectRequest(
                0, url, null,
                postResponseListener, postDownloadCallback
            ) {

                // A missing COOKIES_NEW makes !! throw; the catch leaves the header out and the
                // request goes without a cookie.
                override fun getHeaders(): Map<String, String> {
                    val params: MutableMap<String, String> = HashMap()
                    try {
                        params["Cookie"] =
                            sharedPreferenceUtils.getString("COOKIES_NEW")!!
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                    return params
                }
            }

            // The queue is made once from the application context and reused; after onDestroy it
            // is cleared, so a later call would create a new one.
            val requestQueue = postRequestQueue
                ?: Volley.newRequestQueue(requireActivity().applicationContext).also { postRequestQueue = it }
            requestQueue.add(postRequest)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uppercases the first letter after the start or after whitespace and leaves other characters
     * as they are: "samsung galaxy" gives "Samsung Galaxy", "1abc" gives "1Abc".
     */
    fun String.toTitleCase(): String {
        if (TextUtils.isEmpty(this)) {
            return this
        }

        val arr = toCharArray()
        var capitalizeNext = true

        val phrase = StringBuilder()
        for (c in arr) {
            // capitalizeNext stays true across non-letters, so the first letter after digits or
            // symbols is still capitalized.
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c))
                capitalizeNext = false
                continue
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true
            }
            phrase.append(c)
        }

        return phrase.toString()
    }

    /**
     * Downloads one story file from a direct URL, skipping URLs already saved as a post, and on
     * completion stores a Post record and shows the preview dialog. Both setup failures and
     * download errors are counted, logged to analytics and shown as a toast.
     */
    fun downloadMedia(path: String)
    {
        // Assigned only inside the first try; every failure path there returns, so the second
        // block always has a name.
        val filename : String

        try {
            // Reads every stored post to check for duplicates; this database access happens on the
            // calling thread.
            val quicksaveFiles : FilesDb? = FilesDb.getInstance(requireActivity())
            val postDao = quicksaveFiles!!.postDao()
            val existingPosts = postDao.getAllPosts()
            val loadedUrls: ArrayList<String> = arrayListOf<String>()
            for (existingPost in existingPosts) {
                loadedUrls.add(existingPost.postUrl)
            }
            // The duplicate check compares the raw media URL with stored postUrl values;
            // downloadMedia saves its records with postUrl set to that URL.
            if (loadedUrls.contains(path)) {
                Toast.makeText(requireActivity(), getString(R.string.post_has_been_downloaded_before), Toast.LENGTH_SHORT).show()
                return
            }
            val lastDownloadedFilesFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH)
            downloadTimestamp = lastDownloadedFilesFormat.format(Date())
            // Only the timestamp names the file, with .mp4 for URLs ending in .mp4 and .jpg for
            // all others.
            filename = if (path.endsWith(".mp4")) "$downloadTimestamp.mp4" else "$downloadTimestamp.jpg"
        } catch (e :Exception){
            try {
                incrementDownloadCountAndAd()
                val mFirebaseAnalytics = (requireActivity() as StartupActivity).analytics
                mFirebaseAnalytics.logEvent("Download_Failed", getAttachedActivity()?.let { AppUtils.getAnalyticsBundle(it, null) })
                Toast.makeText(requireActivity(), getString(R.string.error_downlaoding_file), Toast.LENGTH_SHORT).show()
            } catch (ex: Exception) {
            }
            return
        }

        try {
            val pathToFile: String? =
                getAttachedActivity()?.let { AppUtils.getSaveDir(it) }
            // A null pathToFile, when detached, is passed on as is.
            val request = DownloadRequestBuilder(path, pathToFile, filename)
            val mDownloadTask = request.build()
            mDownloadTask.setOnStartOrResumeListener(EmptyCallback.INSTANCE)
            mDownloadTask.setOnProgressListener(ProgressListener(this))


            mDownloadTask.start(object : OnDownloadListener {
                // The file path is the save directory plus the file name, the same form
                // saveToMediaStore builds.
                override fun onDownloadComplete() {
                    showPreviewDialog("${pathToFile}$filename", showNewGuide = false, forceRefresh = false)
                    if (scoreEnabled) (requireActivity() as StartupActivity).submitScore(
                        Milestone.POSTS_DOWNLOADED, ""
                    )
                    else Toast.makeText(
                        requireActivity(),
                        getString(R.string.score_not_given),
                        Toast.LENGTH_SHORT
                    ).show()

                    // The record uses the media URL as postUrl and thumbnail, so a later call with
                    // the same URL is stopped by the duplicate check.
                    val post = Post()
                    post.postUrl = (path)
                    post.postThumbnail = (path)
                    post.mediaUrls.add(path)
                    post.userName = (userName)
                    post.userProfileImage = (userProfileImage)
                    post.localPaths.add(filename)


                    val quicksaveFiles3: FilesDb? = FilesDb.getInstance(
                        requireActivity()
                    )
                    quicksaveFiles3?.postDao()?.insertPost(post)
                    // Counted after the insert, so an even count may show an interstitial over the
                    // preview dialog.
                    incrementDownloadCountAndAd()

                    val mFirebaseAnalytics = (requireActivity() as StartupActivity).analytics
                    mFirebaseAnalytics.logEvent("Download_Success", getAttachedActivity()?.let { AppUtils.getAnalyticsBundle(it, null) })

                    // This is required to run code on UI after async operation.
                    getAttachedActivity()?.runOnUiThread(DownloadRunnable(this@DownloadFragment, post))
                }

                // Errors are counted and reported like setup failures; exceptions from a detached
                // fragment are ignored.
                override fun onError(errorCode: Error?) {
                    Log.e(logTag, "Story download failed: $errorCode")
                    try {
                        incrementDownloadCountAndAd()
                        val mFirebaseAnalytics = (requireActivity() as StartupActivity).analytics
                        mFirebaseAnalytics.logEvent("Download_Failed", getAttachedActivity()?.let { AppUtils.getAnalyticsBundle(it, null) })
                        Toast.makeText(requireActivity(), getString(R.string.error_downlaoding_file), Toast.LENGTH_SHORT).show()
                    } catch (ex: Exception) {
                    }
                }
            })

        } catch (e :Exception){
            try {
                incrementDownloadCountAndAd()
                val mFirebaseAnalytics = (requireActivity() as StartupActivity).analytics
                mFirebaseAnalytics.logEvent("Download_Failed", getAttachedActivity()?.let { AppUtils.getAnalyticsBundle(it, null) })
                Toast.makeText(requireActivity(), getString(R.string.error_downlaoding_file), Toast.LENGTH_SHORT).show()
            } catch (ex: Exception) {
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onDestroy() {
        // Stopping the queue drops pending requests so no response reaches this fragment after it
        // is destroyed.
        postRequestQueue?.stop()
        postRequestQueue = null
        super.onDestroy()
    }


    /**
     * Returns each #tag in desc without its "#": "Hi #sun #beach_2!" gives "sun" and "beach_2".
     * Tags are letters, digits and underscores; other characters end a tag.
     */
    fun extractHashTags(desc: String): ArrayList<String> {
        // Each match is marked with a bold span; the spans then give back the ranges for the
        // substrings below.
        val spannable: Spannable = SpannableString(desc)
        for (match in Regex("#[\\p{L}\\p{N}_]+").findAll(desc)) {
            spannable.setSpan(StyleSpan(Typeface.BOLD), match.range.first, match.range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val hashTagArrayList = ArrayList<String>()

        // desc is plain text, so the only CharacterStyle spans found are the bold ones set above.
        val spanned = spannable.getSpans(
            0,
            desc.length,
            CharacterStyle::class.java
        )
        for (span in spanned) {
            // Start+1 skips the "#"; for "#sun" at 3..7 this takes characters 4 to 7, "sun".
            hashTagArrayList.add(
                desc.substring(
                    spannable.getSpanStart(span) + 1,
                    spannable.getSpanEnd(span)
                )
            )
        }
        return hashTagArrayList
    }

    /**
     * Builds MediaStore columns for file: names ending in .jpg get image columns, everything else
     * video columns. Both read downloadTimestamp, so it must already be set.
     */
    fun buildMediaValues(
        file: File,
        fileName: String,
        activity: Activity
    ): ContentValues {
        val context: Context = activity
        val contentValues: ContentValues
        val values: ContentValues
        if (fileName.endsWith(".jpg")) {
            Log.e(logTag, "onPostExecute: IMG")
            // Save the name and description of an image in a ContentValues map.
            values = ContentValues()
            values.put(MediaStore.Images.Media.TITLE, context.getString(R.string.app_name))
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            values.put(MediaStore.Images.Media.DESCRIPTION, "")
            // DATE_ADDED receives the yyyyMMdd_HHmmss string from downloadTimestamp, not a number
            // of seconds.
            values.put(MediaStore.Images.Media.DATE_ADDED, downloadTimestamp)
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpg")
            values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0)
            // The bucket id is the hash of the lowercased full path and the bucket name is the
            // lowercased file name, so each file gets its own bucket.
            values.put(
                MediaStore.Images.ImageColumns.BUCKET_ID,
                file.toString().lowercase(Locale.getDefault()).hashCode()
            )
            values.put(
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                file.name.lowercase(Locale.getDefault())
            )
            // Raw _size and _data columns give the length and absolute path on disk.
            values.put("_size", file.length())
            values.put("_data", file.absolutePath)

        } else {

            // Save the name and description of a video.
            contentValues = ContentValues()
            contentValues.put(MediaStore.Video.Media.TITLE, context.getString(R.string.app_name))
            contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
            contentValues.put(MediaStore.Video.Media.DESCRIPTION, "")
            contentValues.put(MediaStore.Video.Media.DATE_ADDED, downloadTimestamp)
            contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")

            contentValues.put(
                MediaStore.Video.Media.BUCKET_ID,
                file.toString().lowercase(Locale.getDefault()).hashCode()
            )
            contentValues.put(
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                file.name.lowercase(Locale.getDefault())
            )
            contentValues.put("_size", file.length())
            contentValues.put("_data", file.absolutePath)
            values = contentValues
        }
        return values

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_tools, container, false)
    }

    /**
     * Returns the activity only while the fragment is added and has a context, so callbacks
     * arriving after detach get null instead of the exception requireActivity would throw.
     */
    fun getAttachedActivity(): FragmentActivity? {
        return if (isAdded && context != null) requireActivity() else null
    }

    /**
     * Registered as "Android" in setupWebView so the injected page script can call postDetails.
     */
    inner class JsBridge {
        /**
         * Called by page JavaScript, which Android runs on a WebView background thread, not the
         * main thread. Starts a download of one media URL unless it is blank, the text
         * "undefined", or already saved under the same postUrl.
         */
        @JavascriptInterface
        fun postDetails(
            mediaUrl: String,
            thumbnail: String,
            likesOrViews: String,
            commments: String,
            userName: String,
            postUrl: String,
            description: String,
            profilePic: String
        ) {
            var postHolder = Post()

            val quicksaveFiles : FilesDb? = FilesDb.getInstance(
                requireActivity()
            )

            // The script passes "undefined" as text when a value is missing, so both blank and
            // that text are rejected for media and thumbnail.
            if (!mediaUrl.isBlank() && !mediaUrl.equals(
                    "undefined",
                    ignoreCase = true
                ) && !thumbnail.isBlank() && !thumbnail.equals(
                    "undefined",
                    ignoreCase = true
                )
            ) {
                val existingPosts = quicksaveFiles!!.postDao()
                    .getAllPosts()
                val loadedUrls: ArrayList<String> = arrayListOf<String>()
                for (existingPost in existingPosts) {
                    loadedUrls.add(existingPost.postUrl)
                }
                // The duplicate check uses the page postUrl, while mediaUrl is what gets
                // downloaded.
                if (!loadedUrls.contains(postUrl)) {
                    postHolder.postUrl = (postUrl)
                    postHolder.postThumbnail = (thumbnail)
                    postHolder.mediaUrls.add(mediaUrl)
                    postHolder.userName = (userName)
                    postHolder.description = (description)
                    postHolder.userProfileImage = (profilePic)
                    if (mediaUrl.endsWith(".mp4")) {
                        postHolder.postType = ("GraphVideo")
                    } else {
                        postHolder.postType = ("GraphImage")
                    }
                    // One URL, so filesToDownload becomes 1 and downloadPost takes index 0.
                    filesToDownload = postHolder.mediaUrls.size
                    downloadPost(postHolder)
                }
            }
        }
    }

    /**
     * Sets up webView and loads url; the asset script is run before the load and again from
     * onPageFinished after each page load.
     */
    fun setupWebView(url: String) {
        webView.setListener(requireActivity(), this)  // register listener and WebChromeClient interface
        webView.setProgressUpdateInterface(this)  // register listener and WebChromeClient interface
        webView.setCookiesEnabled(true)
        webView.setThirdPartyCookiesEnabled(true)

        val agent = webView.settings

        // Built from the device: manufacturer "samsung" and model "SM-G960F" give "Samsung
        // SM-G960F"; a model that already starts with the manufacturer is used alone, title-cased.
        agent.userAgentString = "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + (
                Build.MANUFACTURER.let {
                    if (Build.MODEL.startsWith(it)) Build.MODEL.toTitleCase()
                    else it.toTitleCase() + " " + Build.MODEL
                }
                ) + ") AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.163 Mobile" +
                " Safari/537.36"

        // Exposes JsBridge to every page loaded in this WebView under the name Android.
        webView.addJavascriptInterface(JsBridge(), "Android")
        // Replaced each time, so after this call only these two host names are permitted.
        webView.permittedHostnames.clear()
        webView.permittedHostnames.add("instagram.com")
        webView.permittedHostnames.add("facebook.com")

        webView.requestFocus(View.FOCUS_DOWN)
        // Resizing keeps the focused WebView above the keyboard.
        getAttachedActivity()?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        webView.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            displayZoomControls = false
            builtInZoomControls = true
            setAppCachePath(getAttachedActivity()?.cacheDir?.absolutePath)
            setAppCacheEnabled(true)
            setLoadWithOverviewMode(true)
            setDomStorageEnabled(true)
            setDisplayZoomControls(false)
        }

        // Stays empty if the asset is missing or unreadable; both catches swallow the error, so
        // the evaluations below then run an empty script.
        var string = ""
        var reader: BufferedReader? = null
        try {
            val inputStreamReader = InputStreamReader(requireActivity().assets.open("QuickSave.txt"))
            reader =
                BufferedReader(inputStreamReader)

            // do reading, usually loop until end of file reading
            val sb = StringBuilder()
            var mLine = reader.readLine()
            while (mLine != null) {
                // Lines are joined with "\n" so line breaks in the script survive.
                sb.append(mLine + "\n")
                mLine = reader.readLine()
            }
            inputStreamReader.close()
            string = sb.toString()
        } catch (e: IOException) {
        } catch (e: Throwable) {
        } finally {
            reader?.let {
                try {
                    it.close()
                } catch (e: IOException) {
                }
            }
        }
        scriptSource = string


        // A script run before loadUrl belongs to the current page; onPageFinished runs it again in
        // the new one.
        webView.evaluateJavascript(scriptSource, null)
        webView.loadUrl(url)
    }

    /**
     * The page background follows the dark mode setting, as on the other pages.
     */
    fun applyTheme() {
        // With no stored value, dark mode counts as on.
        val dark = PrefsManager.getInstance().getBooleanOr("IS_DARK_MODE_ON", true)
        view?.let { it.setBackgroundColor(ContextCompat.getColor(it.context, if (dark) R.color.darkBg else R.color.colorSecondaryBg)) }
    }

    /**
     * Downloads a link found outside the field (the clipboard): puts it in the field and taps
     * download.
     */
    fun onDownloadClick(link: String) {
        // Works only after onViewCreated: downloadButton carries the DownloadButtonListener from
        // there, and before that both views are null and nothing happens.
        linkEditText?.setText(link)
        downloadButton?.performClick()
    }

    /**
     * showNewGuide opens the share flow for path; forceRefresh skips the MediaDialog preview. Both
     * can happen in one call, and exceptions such as a detached fragment are only logged.
     */
    fun showPreviewDialog(path: String, showNewGuide: Boolean, forceRefresh: Boolean)
    {
        try {
            if (showNewGuide)
            {
                AppUtils.shareFile(requireActivity(), path)
            }
            if (!forceRefresh)
            {
                val dialogFragment = MediaDialog()
                dialogFragment.arguments = Bundle()
                dialogFragment.mediaUrl = path
                dialogFragment.show(parentFragmentManager, dialogFragment.tag)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Progress
    override fun onProgressChanged(view: WebView?, newProgress: Int) {

    }

    override fun onPageLoaded(url: String?) {

    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {

    }

    // Page Finished
    override fun onPageFinished(url: String?) {

        // Each finished page is a new document, so the asset script is run again to reinstall its
        // hooks.
        try {
            webView.evaluateJavascript(scriptSource, null)
        } catch (e: Exception) {

        }
        try {
            // getElementsByClassName with "Custom Button" matches elements having both classes;
            // the first one, if any, is clicked, and none found makes the script fail inside the
            // page, not here.
            webView.evaluateJavascript(
                "document.getElementsByClassName(\"Custom Button\")[0].click();",
                null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
    }

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long,
        urlUpdated: String?
    ) {

    }

    // Error Received
    override fun onReceivedError(errorCode: Int, message: String?, failingUrl: String?) {

    }

    /**
     * Binds the views, loads ads when currentDir is "false", and attaches click listeners; webView
     * must be set here before setupWebView or onPageFinished use it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adLayout = view.findViewById(R.id.llAdView)
        fbAdLayout = view.findViewById(R.id.llFbAdView)
        webView = view.findViewById(R.id.webView) as MyAdvancedWebView


        val prefsManager = PrefsManager.getInstance()!!

        // With any other value no interstitials are loaded, so incrementDownloadCountAndAd finds
        // no ad to show.
        if (MediaUrls.currentDir == "false") {
            // The first interstitials, which incrementDownloadCountAndAd shows and replaces.
            interstitialAd = InterstitialAdHelper.loadInterstitialAd(getString(R.string.download_interstitial), requireActivity(), NoOpCallback())
            loadFacebookAd()
            val ADS_INFO = getString(R.string.home_native)


            // The HOME entry picks the native ad: "GOOGLE" a Google native ad, "FB" a Facebook
            // banner, any other value hides both layouts; an empty map loads the Google ad.
            if (!MediaUrls.userNames.isEmpty()) {

                if (MediaUrls.userNames["HOME"] == "GOOGLE") {

                    adLayout?.setVisibility(View.VISIBLE);
                    fbAdLayout?.setVisibility(View.GONE);

                    // adLayout!! expects llAdView in the layout; without it this throws.
                    getAttachedActivity()?.let { AppUtils.loadHomeNativeAd(it, prefsManager, adLayout!!, ADS_INFO) }
                } else if (MediaUrls.userNames["HOME"] == "FB") {

                    fbAdLayout?.setVisibility(View.VISIBLE);
                    adLayout?.setVisibility(View.GONE);

                    getAttachedActivity()?.let { AppUtils.loadFacebookBanner(it, "YOUR_FB_NATIVE_PLACEMENT_ID", fbAdLayout!!) }
                } else {

                    adLayout?.setVisibility(View.GONE);
                    fbAdLayout?.setVisibility(View.GONE);

                }
            } else{
                // Visibility is not changed here, so both layouts keep the state from the layout
                // file.
                getAttachedActivity()?.let { AppUtils.loadHomeNativeAd(it, prefsManager, adLayout!!, ADS_INFO) }
            }

        }

        // These views are bound even when no ads are loaded, so the card and button listeners
        // always work.
        toolsCard = view.findViewById(R.id.cvTools)
        dpDownloaderCard = view.findViewById(R.id.cvDPDownloader)
        hashTagsCard = view.findViewById(R.id.cvHashTags)
        whatsAppCard = view.findViewById(R.id.cvWhatsAppDownloader)
        linkEditText = view.findViewById(R.id.etLink)
        downloadButton = view.findViewById(R.id.ivDownload)


        // Each listener gets this fragment so it can reach the fields and methods here, such as
        // linkEditText.
        hashTagsCard?.setOnClickListener(OpenCaptionHashtagListener(this))
        whatsAppCard?.setOnClickListener(OpenWhatsAppDownloaderClickListener(this))
        dpDownloaderCard?.setOnClickListener(OpenDownloaderClickListener(this))
        toolsCard?.setOnClickListener(OpenMoreClickListener(this))
        downloadButton?.setOnClickListener(DownloadButtonListener(this))
        view.findViewById<View>(R.id.btnSettings)?.setOnClickListener(OpenSettingsClickListener(this))

    }


}
