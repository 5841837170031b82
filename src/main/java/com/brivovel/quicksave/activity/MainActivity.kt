/*
 * Downloads media from Instagram posts and stories into the app's save directory, records each
 * download in the Room database behind FilesDb and, for posts, registers the files with
 * MediaStore. Work enters three ways: the page script calls JavascriptBridge.postDetails, which
 * leads to downloadPost. fetchPostDetails scrapes a post page and ends in downloadPost, or goes
 * through fetchStories, downloadMatchingMedia and downloadMedia. fetchPostJson sends a
 * cookie-carrying JSON request. Shared state includes filesToDownload, the story owner's username
 * and profilePicUrl (written by fetchStories and read by downloadMedia), and the FilesDb.instance
 * singleton, which several methods build lazily. onCreate must run first because it assigns the
 * lateinit webView and sharedPreferenceUtils.
 */
package com.brivovel.quicksave.activity

import common.util.AppUtils
import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.MediaStore.Video
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import android.transition.ChangeBounds
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.room.Room
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.gson.GsonBuilder
import com.brivovel.quicksave.database.FilesDb
import com.brivovel.quicksave.database.Post
import com.brivovel.quicksave.utils.MyAdvancedWebView
import instagram.photo.video.downloader.R
import app.MediaUrls
import app.data.PrefsManager
import app.listeners.StartupActivity
import app.listeners.OpenInstagramClickListener
import app.listeners.MainDownloadClickListener
import app.listeners.MainDownloadResponseListener
import app.listeners.DownloadProgressListener
import app.listeners.MainOpenFilesClickListener
import app.listeners.MainActivityCallback
import app.listeners.MainPostRunnable
import app.listeners.MainOpenUrlRunnable
import app.listeners.MainPrivatePostToastRunnable
import app.listeners.MainDownloadRunnable
import app.listeners.MainLoginClickListener
import app.listeners.MainShareLinkListener
import app.listeners.MainResultListener
import app.listeners.MainDownloadRunnable2
import app.listeners.NoOpCallback
import app.listeners.MainWhatsappClickListener
import app.model.Items
import app.model.Root
import app.net.api.InstagramMobileApi
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.jetbrains.anko.doAsync
import org.json.JSONException
import org.json.JSONObject
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.downloader.Error as DownloadError

/**
 * Acts as the screen, the web view listener and the progress listener at once. Of the WebView
 * callbacks, only onPageFinished does any work.
 */
class MainActivity : StartupActivity(), MyAdvancedWebView.Callbacks, MyAdvancedWebView.ProgressCallbacks {

    var loginButton: AppCompatButton? = null
    var savedFilesButton: AppCompatButton? = null
    @JvmField
    var progressBar: ProgressBar? = null
    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException, and
     * setupWebView depends on it.
     */
    lateinit var webView: MyAdvancedWebView
    var whatsAppFilesButton: AppCompatButton? = null
    @JvmField
    var downloadView: View? = null
    /**
     * Set once in onCreate. onResume and onWindowFocusChanged read it to copy a pasted link into
     * linkInput.
     */
    var clipboard: ClipboardManager? = null
    var downloadIcon: AppCompatImageView? = null
    /**
     * Filled by setupWebView from the QuickSave.txt asset and evaluated again after each page
     * load. It stays empty if the asset cannot be read.
     */
    var quicksaveScript = ""
    /**
     * Taken from PrefsManager.instance in onCreate. The code reads "LOGGED_IN_NEW" and
     * "COOKIES_NEW" from it.
     */
    lateinit var sharedPreferenceUtils: PrefsManager
    @JvmField
    var filesToDownload: Int = 0
    @JvmField
    var linkInput: AppCompatEditText? = null
    @JvmField
    val logTag = "downloadPostFromLink"
    /**
     * Owner avatar URL and name of the last story reel returned to fetchStories. downloadMedia
     * copies them into the Post it stores, so they stay empty strings when no story was fetched.
     */
    var profilePicUrl = ""
    var username = ""
    /**
     * Lazy, so the Volley queue is created only on the first fetchPostJson call. onDestroy checks
     * isInitialized so it never creates a queue just to stop it.
     */
    private val requestQueue = lazy { Volley.newRequestQueue(applicationContext) }

    companion object {
        /**
         * Index of the first resource of a story item and of the first clipboard item.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Finds the story item whose id equals mediaId and downloads it. The first video resource is
     * used if the item has one, otherwise its first display resource, and the loop stops at the
     * first match. For example, items [a with video, b image only] with mediaId "b" call
     * downloadMedia(b.display_resources[0].src). An exception on one item is printed and scanning
     * goes on.
     */
    private fun downloadMatchingMedia(media: List<Items>, mediaId: String) {
        for (s in media) {
            try {
                if (s.video_resources.isNullOrEmpty()) {
                    if (s.id == mediaId) {
                        downloadMedia(s.display_resources[DEFAULT_INDEX].src)
                        break
                    }
                } else {
                    if (s.id == mediaId) {
                        downloadMedia(s.video_resources[DEFAULT_INDEX].src)
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Downloads a post's media one file per call, chaining through the completion listener. With 3
     * media URLs and no local paths it fetches mediaUrls[2], then mediaUrls[1], then mediaUrls[0].
     * As a result, localPaths ends up in the reverse order of mediaUrls, and the post is stored
     * only after the last file.
     */
    fun downloadPost(post: Post) {
        try {
            // Files already saved are left out, so each call fetches the next one from the end.
            filesToDownload = post.mediaUrls.size - post.localPaths.size
            // A URL ending in ".mp4" gets a ".mp4" name and anything else gets ".jpg". The name is
            // the current time in milliseconds.
            var moveId = post.mediaUrls[filesToDownload - 1]
            val fileName = if (moveId.endsWith(".mp4")) {
                (System.currentTimeMillis().toString()).toString() + ".mp4"
            } else {
                (System.currentTimeMillis().toString()).toString() + ".jpg"
            }
            val path = AppUtils.getSaveDir(this)
            PRDownloader.download(post.mediaUrls[filesToDownload - 1], path, fileName)
                .build()
                .setOnStartOrResumeListener(NoOpCallback.INSTANCE)
                .setOnProgressListener(DownloadProgressListener(this))
                .start(object : OnDownloadListener {
                    override fun onDownloadComplete() {
                        // Only the bare file name is kept. saveToGallery rebuilds the full path
                        // from the save directory.
                        post.localPaths.add(fileName)
                        // filesToDownload still holds the count from before this file finished. A
                        // value of 2 or more means another URL is waiting, so the chain recurses
                        // and skips the insert.
                        if (filesToDownload > 1) {
                            downloadPost(post)
                            return
                        }
                        // Built lazily because this callback can run before or without onCreate's
                        // copy. allowMainThreadQueries lets the insert below run on whatever
                        // thread delivers the callback.
                        if (FilesDb.instance == null) {
                            synchronized(FilesDb::class) {
                                FilesDb.instance = Room.databaseBuilder(applicationContext, FilesDb::class.java, "quicksave-files.db")
                                    .allowMainThreadQueries()
                                    .build()
                            }
                        }
                        // The insert happens once, after all files are present, so the stored Post
                        // carries every local path.
                        FilesDb.instance?.postDao()?.insertPost(post)
                        downloadView?.visibility = View.GONE
                        progressBar?.visibility = View.GONE
                        saveToGallery(post)
                        linkInput?.setText("")
                        Toast.makeText(this@MainActivity, "Post Downloaded", Toast.LENGTH_SHORT).show()
                        Log.e(logTag, "Download Complete")
                    }

                    // A failure ends the chain. Files already saved stay in localPaths, but the
                    // post is neither inserted nor added to the gallery.
                    override fun onError(error: DownloadError) {
                        Log.e(logTag, "Error during download 1: $error")
                        downloadView?.visibility = View.GONE
                        progressBar?.visibility = View.GONE
                        Toast.makeText(this@MainActivity, "Error downloading file. Please try again", Toast.LENGTH_SHORT).show()
                    }
                })
        } catch (e: Exception) {
            // Covers errors raised while starting the download, such as an empty mediaUrls list,
            // which gives index -1. These are only logged, and the progress views are left as they
            // are.
            Log.e(logTag, "Exception during download 1: $e")
        }
    }

    /**
     * Registers every locally saved file of the post with MediaStore. Names ending in ".jpg" go to
     * the images collection and all others to the video collection. The first exception stops the
     * loop, so any later files are not registered.
     */
    fun saveToGallery(post: Post) {
        try {
            for (s in post.localPaths) {
                val moveTo = AppUtils.getSaveDir(this)
                // The save directory and file name are joined by plain string concatenation.
                val fromFile = File(moveTo + s)
                val vals = buildMediaValues(fromFile, s, this)
                if (s.endsWith(".jpg")) {
                    contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, vals)
                } else {
                    contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, vals)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Upper-cases the first letter at the start and after each whitespace character, and leaves
     * all other characters as they are. For example, "samsung galaxy" becomes "Samsung Galaxy" and
     * "sm-a505f" becomes "Sm-a505f", because the hyphen does not start a new word. A null or empty
     * input is returned unchanged.
     */
    fun capitalizeWords(str: String?): String? {
        if (TextUtils.isEmpty(str)) return str
        val arr = str!!.toCharArray()
        var capitalizeNext = true
        val phrase = StringBuilder()
        for (c in arr) {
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
     * Prepares the web view and then loads loadUrl. It wires the listeners, sets a phone browser
     * user agent, exposes JavascriptBridge to page scripts, sets the permitted hosts, applies the
     * settings, and reads and evaluates the bundled script before loading the page.
     */
    fun setupWebView(loadUrl: String) {
        webView.setListener(this, this)
        webView.setProgressUpdateInterface(this)
        webView.setCookiesEnabled(true)
        webView.setThirdPartyCookiesEnabled(true)
        val webSettings = webView.settings
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The device part is the capitalized model when the model already starts with the
        // manufacturer. Otherwise it is the capitalized manufacturer, a space and the raw model.
        // With Android "10", manufacturer "samsung" and model "SM-A505F", the case-sensitive check
        // fails, giving "Mozilla/5.0 (Linux; Android 10; Samsung SM-A505F) AppleWebKit/537.36
        // ...".
        webSettings.userAgentString = "Mozilla/5.0 (Linux; Android "
            .plus(Build.VERSION.RELEASE)
            .plus("; ")
            .plus(if (model.startsWith(manufacturer)) capitalizeWords(model) else capitalizeWords(manufacturer) + " " + model)
            .plus(") AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.163 Mobile Safari/537.36")
        // Page scripts reach JavascriptBridge.postDetails through the global name "Android".
        webView.addJavascriptInterface(JavascriptBridge(), "Android")

        // The hostname list is replaced with exactly these two entries.
        webView.permittedHostnames.clear()
        webView.permittedHostnames.add("instagram.com")
        webView.permittedHostnames.add("facebook.com")
        webView.requestFocus(View.FOCUS_DOWN)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        val set = webView.settings
        set.javaScriptEnabled = true
        set.useWideViewPort = true
        set.loadWithOverviewMode = true
        set.setSupportZoom(true)
        set.displayZoomControls = false
        set.builtInZoomControls = true
        set.setAppCachePath(cacheDir.absolutePath)
        set.setAppCacheEnabled(true)
        set.loadWithOverviewMode = true
        set.domStorageEnabled = true
        set.displayZoomControls = false

        // Reads the asset line by line and adds "\n" after every line, including the last. Any
        // IOException or other Throwable is swallowed, leaving text empty.
        var buf: BufferedReader? = null
        var text = ""
        try {
            val streamReader = InputStreamReader(assets.open("QuickSave.txt"))
            buf = BufferedReader(streamReader)
            val sb = StringBuilder()
            var line = buf.readLine()
            while (line != null) {
                sb.append(line + "\n")
                line = buf.readLine()
            }
            streamReader.close()
            text = sb.toString()
        } catch (e: IOException) {
        } catch (e: Throwable) {
        } finally {
            try {
                buf?.close()
            } catch (e: IOException) {
            }
        }
        quicksaveScript = text
        // This evaluation runs on whatever document is current. onPageFinished evaluates the
        // script again once loadUrl's page is in place.
        webView.evaluateJavascript(quicksaveScript, null)
        webView.loadUrl(loadUrl)
    }

    /**
     * Injects the script again on every finished page, because evaluateJavascript affects only the
     * document loaded at that moment. It then clicks the first element whose class list holds both
     * "Custom" and "Button". If no such element exists, the script error stays inside the page,
     * since the result callback is null.
     */
    override fun onPageFinished(s: String) {
        try {
            webView.evaluateJavascript(quicksaveScript, null)
        } catch (e: Exception) {
        }
        try {
            webView.evaluateJavascript("document.getElementsByClassName(\"Custom Button\")[0].click();", null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * These WebView callbacks are required by the interfaces and have no action here.
     */
    override fun onPageStarted(s: String, favicon: Bitmap?) {}

    override fun onProgressChanged(view: WebView, i: Int) {}

    override fun onReceivedTitle(view: WebView, s: String) {}

    override fun onDownloadRequested(url: String, suggestedFilename: String, mimeType: String, contentLength: Long, contentDisposition: String, userAgent: String) {

    }

    override fun onPageError(errorCode: Int, description: String, failingUrl: String) {

    }

    override fun onExternalPageRequest(s: String) {}

    /**
     * Sends a GET for the post JSON through the shared Volley queue. A success goes to
     * MainDownloadResponseListener and an error to MainShareLinkListener, and both receive the
     * original URL and post.
     */
    fun fetchPostJson(url: String, post: Post, sharedPreferenceUtils: PrefsManager) {
        try {
            val listener = MainDownloadResponseListener(this, url, post)
            val shareError = MainShareLinkListener(this, url, post, sharedPreferenceUtils)
            val request = object : JsonObjectRequest(Request.Method.GET, url, null, listener, shareError) {
                override fun getHeaders(): MutableMap<String, String> {
                    val headers = HashMap<String, String>()
                    try {
                        // If "COOKIES_NEW" is missing, the !! throws, the exception is printed,
                        // and the request is sent without a Cookie header.
                        headers["Cookie"] = sharedPreferenceUtils.getString("COOKIES_NEW")!!
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return headers
                }
            }
            requestQueue.value.add(request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads entry_data[type][0].graphql.shortcode_media. GraphImage and GraphVideo add one media
     * URL, and any other type adds one URL per sidecar child. Caption, owner, igtv marking and
     * meta-tag hashtags are then filled in. A missing required key throws JSONException to the
     * caller.
     */
    @Throws(JSONException::class)
    fun parsePostDetails(document: Document, postDetails: JSONObject, type: String, post: Post): Post {
        val data = postDetails.getJSONObject("entry_data")
        val details = data.getJSONArray(type).getJSONObject(0).getJSONObject("graphql").getJSONObject("shortcode_media")
        post.postThumbnail = details.getString("display_url")
        post.postType = details.getString("__typename")

        if (details.getString("__typename") == "GraphImage" || details.getString("__typename") == "GraphVideo") {
            if (details.getBoolean("is_video")) {
                post.mediaUrls.add(details.getString("video_url"))
            } else {
                // For images, the last entry of display_resources is taken. With three entries,
                // that is index 2.
                post.mediaUrls.add(details.getJSONArray("display_resources").getJSONObject(details.getJSONArray("display_resources").length() - 1).getString("src"))
            }
        } else {
            val timeline = details.getJSONObject("edge_sidecar_to_children").getJSONArray("edges")
            for (i in 0 until timeline.length()) {
                val node = timeline.getJSONObject(i).getJSONObject("node")
                if (node.getBoolean("is_video")) {
                    post.mediaUrls.add(node.getString("video_url"))
                } else {
                    post.mediaUrls.add(node.getJSONArray("display_resources").getJSONObject(node.getJSONArray("display_resources").length() - 1).getString("src"))
                }
            }
        }

        try {
            // A post without a caption edge gets an empty description instead of failing.
            post.description = details.getJSONObject("edge_media_to_caption").getJSONArray("edges").getJSONObject(0).getJSONObject("node").getString("text")
        } catch (e: Exception) {
            post.description = ""
        }

        post.userName = details.getJSONObject("owner").getString("username")
        post.userProfileImage = details.getJSONObject("owner").getString("profile_pic_url")

        // An igtv post has its description prefixed, so a caption "hello" becomes "igtv\nhello",
        // and its postType is replaced with "igtv".
        if (details.has("product_type") && details.getString("product_type") == "igtv") {
            post.description = (details.getString("product_type")).toString() + "\n" + post.description
            post.postType = "igtv"
        }

        try {
            // Hashtags come from meta tags in the fetched HTML. The empty Document left by a
            // failed fetch yields none.
            for (ht in document.select("meta[property=instapp:hashtags]")) {
                post.hashTags.add(ht.attr("content"))
            }
        } catch (e: Exception) {
        }

        return post
    }

    /**
     * Marks each "#" word with a bold span and reads the spans back as tag text without the "#". A
     * word here means letters, digits and underscores. For example, "Hi #sun and #sea_2" gives
     * "sun" and "sea_2".
     */
    fun extractHashTags(desc: String) : ArrayList<String>{
        val string: Spannable = SpannableString(desc)
        for (match in Regex("#[\\p{L}\\p{N}_]+").findAll(desc)) {
            string.setSpan(StyleSpan(Typeface.BOLD), match.range.first, match.range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        var hashTags = ArrayList<String>()
        val spans = string.getSpans(0, desc.length, CharacterStyle::class.java)
        for (span in spans) {
            // The +1 drops the "#". The span end is already exclusive because range.last + 1 was
            // used above, since Kotlin ranges are inclusive.
            val tag: String = desc.substring(string.getSpanStart(span) + 1, string.getSpanEnd(span))
            hashTags.add(tag)
        }
        return hashTags
    }

    /**
     * A null or empty url returns postDetails untouched. With a null post JSON, the page is
     * scraped on a background thread and the argument postDetails is returned at once. With a post
     * JSON, postDetails is filled synchronously, which requires it to be non-null, and then handed
     * to MainPostRunnable on the UI thread.
     */
    fun fetchPostDetails(url: String?, post: JSONObject?, postDetails: Post?): Post? {
        if (url.isNullOrEmpty()) {
            return postDetails
        }

        // Set only for story links. The background block reads it when the page turns out to be a
        // StoriesPage.
        var storyId: String? = null
        if (post == null) {
            // This local Post shadows the parameter, so the background work never changes the
            // value this method returns.
            var post = Post()
            post.postUrl = url
            doAsync {
                var document = Document("")
                var postDetails = JSONObject()
                try {
                    if (post.postUrl.startsWith("https://www.instagram.com/stories/") || post.postUrl.startsWith("https://www.instagram.com/s/") || post.postUrl.startsWith("https://instagram.com/stories/")) {
                        val getType = post.postUrl.split("/".toRegex()).toTypedArray()
                        storyId = getType[5].split("?").toTypedArray()[0]
                    }
                    document = Jsoup.connect(post.postUrl).get()
                    val body = document.toString()
                    // If the marker text is absent, substringAfter returns the whole page and the
                    // JSON parse throws. postDetails then stays an empty object, so the lookup
                    // below fails and control reaches the logged-in fallback.
                    val data = body.substringAfter("<script type=\"text/javascript\">window._sharedData = ").substringBefore(";</script>")
                    postDetails = JSONObject(data)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    // Dispatches on the page kind. StoriesPage passes the owner's user id to
                    // fetchStories, and ProfilePage or PostPage are parsed and downloaded. A page
                    // with none of these keys does nothing.
                    if (postDetails.getJSONObject("entry_data").has("StoriesPage")) {
                        val nodeForUrl = postDetails.getJSONObject("entry_data").getJSONArray("StoriesPage").getJSONObject(0).getJSONObject("user").getString("id")
                        storyId?.let { fetchStories(nodeForUrl, it) }
                    } else if (postDetails.getJSONObject("entry_data").has("ProfilePage")) {
                        post = parsePostDetails(document, postDetails, "ProfilePage", post)
                        downloadPost(post)
                    } else if (postDetails.getJSONObject("entry_data").has("PostPage")) {
                        post = parsePostDetails(document, postDetails, "PostPage", post)
                        downloadPost(post)
                    }
                } catch (e: Exception) {
                    // Any failure above lands here. Users who are not logged in get a private-post
                    // toast. Logged-in users have /p/ and /tv/ links rewritten to the JSON form,
                    // and other links go to MainOpenUrlRunnable on the UI thread.
                    e.printStackTrace()
                    val preferences = PrefsManager.instance!!
                    if (!preferences.getBoolean("LOGGED_IN_NEW")) {
                        (this@MainActivity).runOnUiThread(MainPrivatePostToastRunnable(this@MainActivity))
                    } else {
                        val getType = post.postUrl

                        if (getType.startsWith("https://www.instagram.com/p/")) {
                            val getClart = getType.split("https://www.instagram.com/p/").toTypedArray()[1].split("/").toTypedArray()
                            val url = "https://www.instagram.com/p/" + getClart[0] + "/?__a=1"
                            (this@MainActivity).fetchPostJson(url, post, preferences)
                        } else if (getType.startsWith("https://www.instagram.com/tv/")) {
                            val getClart = getType.split("https://www.instagram.com/tv/").toTypedArray()[1].split("/").toTypedArray()
                            val url = "https://www.instagram.com/p/" + getClart[0] + "/?__a=1"
                            (this@MainActivity).fetchPostJson(url, post, preferences)
                        } else {
                            (this@MainActivity).runOnUiThread(MainOpenUrlRunnable(this@MainActivity, getType, post, preferences))
                        }
                    }
                }
            }

        } else {
            try {
                // Uses the same extraction rules as parsePostDetails, applied to an already
                // fetched JSON object. Hashtags here come from the caption text, not from meta
                // tags.
                val details = post.getJSONObject("graphql").getJSONObject("shortcode_media")
                postDetails!!.postThumbnail = details.getString("display_url")
                postDetails.postType = details.getString("__typename")

                if (details.getString("__typename") == "GraphImage" || details.getString("__typename") == "GraphVideo") {
                    if (details.getBoolean("is_video")) {
                        postDetails.mediaUrls.add(details.getString("video_url"))
                    } else {
                        postDetails.mediaUrls.add(details.getJSONArray("display_resources").getJSONObject(details.getJSONArray("display_resources").length() - 1).getString("src"))
                    }
                } else {
                    val timeline = details.getJSONObject("edge_sidecar_to_children").getJSONArray("edges")

                    for (i in 0 until timeline.length()) // Walk through the array.
                    {
                        val node = timeline.getJSONObject(i).getJSONObject("node")
                        if (node.getBoolean("is_video")) {
                            postDetails.mediaUrls.add(node.getString("video_url"))
                        } else {
                            postDetails.mediaUrls.add(node.getJSONArray("display_resources").getJSONObject(node.getJSONArray("display_resources").length() - 1).getString("src"))
                        }
                    }
                }

                try {
                    postDetails.description = details.getJSONObject("edge_media_to_caption").getJSONArray("edges").getJSONObject(0).getJSONObject("node").getString("text")
                } catch (e: Exception) {
                    postDetails.description = ""
                }

                postDetails.userName = details.getJSONObject("owner").getString("username")
                postDetails.userProfileImage = details.getJSONObject("owner").getString("profile_pic_url")
                if (details.has("product_type") && details.getString("product_type") == "igtv") {
                    postDetails.description = (details.getString("product_type")).toString() + "\n" + postDetails.description
                    postDetails.postType = "igtv"
                }
            } catch (e: Exception) {
                (this).runOnUiThread(MainDownloadRunnable2(this))
                return postDetails
            }

            try {
                // A failure while collecting tags is ignored, and the post is still delivered.
                var tags = extractHashTags(postDetails!!.description)
                for (t in tags) {
                    postDetails.hashTags.add(t)
                }
            } catch (e: Exception) {
            }

            try {
                (this).runOnUiThread(MainPostRunnable(this, postDetails!!))
            } catch (e: Exception) {
                (this).runOnUiThread(MainDownloadRunnable2(this))
            }

        }
        return postDetails
    }

    /**
     * Downloads a single media file, used for story items, unless its URL already appears as the
     * postUrl of a stored post. Posts stored by this method use the media URL as postUrl, so the
     * same story media is refused the second time. Every call loads all stored posts for this
     * check.
     */
    fun downloadMedia(path: String) {
        try {
            // check if the link has been downloaded before
            if (FilesDb.instance == null) {
                synchronized(FilesDb::class) {
                    FilesDb.instance = Room.databaseBuilder(applicationContext, FilesDb::class.java, "quicksave-files.db")
                        .allowMainThreadQueries()
                        .build()
                }
            }
            val posts = FilesDb.instance!!.postDao().getAllPosts()
            val existingPostUrls = ArrayList<String>()
            for (post in posts) {
                existingPostUrls.add(post.postUrl)
            }
            if (existingPostUrls.contains(path)) {
                Toast.makeText(this, "This post has been downloaded before", Toast.LENGTH_SHORT).show()
                return
            }

            val fileName = if (path.endsWith(".mp4")) {
                (System.currentTimeMillis().toString()).toString() + ".mp4"
            } else {
                (System.currentTimeMillis().toString()).toString() + ".jpg"
            }

            try {
                val saveDir = AppUtils.getSaveDir(this)
                PRDownloader.download(path, saveDir, fileName)
                    .build()
                    .setOnStartOrResumeListener(MainActivityCallback.INSTANCE)
                    .setOnProgressListener(MainResultListener.INSTANCE)
                    .start(object : OnDownloadListener {
                        // Builds a one-file Post whose URL, thumbnail and only media URL are all
                        // the downloaded path. The owner fields come from the last fetchStories
                        // response.
                        override fun onDownloadComplete() {

                            var postDetails = Post()

                            postDetails.postUrl = path
                            postDetails.postThumbnail = path
                            postDetails.mediaUrls.add(path)
                            postDetails.userName = username
                            postDetails.userProfileImage = profilePicUrl
                            postDetails.localPaths.add(fileName)


                            if (FilesDb.instance == null) {
                                synchronized(FilesDb::class) {
                                    FilesDb.instance = Room.databaseBuilder(applicationContext, FilesDb::class.java, "quicksave-files.db")
                                        .allowMainThreadQueries()
                                        .build()
                                }
                            }
                            FilesDb.instance?.postDao()?.insertPost(postDetails)
                            downloadView?.visibility = View.GONE
                            progressBar?.visibility = View.GONE
                            // Unlike downloadPost, this path inserts the post and hands it to
                            // MainDownloadRunnable, but does not call saveToGallery.
                            runOnUiThread(MainDownloadRunnable(this@MainActivity, postDetails))
                        }

                        override fun onError(error: DownloadError) {
                            downloadView?.visibility = View.GONE
                            progressBar?.visibility = View.GONE
                            Toast.makeText(this@MainActivity, "Error downloading file. Please try again", Toast.LENGTH_SHORT).show()
                        }
                    })

            } catch (e: java.lang.Exception) {
                try {
                    downloadView?.visibility = View.GONE
                    progressBar?.visibility = View.GONE
                    Toast.makeText(this, "Error downloading file. Please try again", Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                }
            }

        } catch (e: Exception) {
            try {
                downloadView?.visibility = View.GONE
                progressBar?.visibility = View.GONE
                Toast.makeText(this, "Error downloading file. Please try again", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Builds MediaStore values for a saved file, choosing image or video by the ".jpg" suffix.
     * Only the image branch sets ORIENTATION, to 0. DATE_ADDED is given in milliseconds from
     * currentTimeMillis, and BUCKET_ID is the hash of the lower-cased full path.
     */
    fun buildMediaValues(file: File, fileName: String, act: Activity) : ContentValues {
        val vals: ContentValues = ContentValues()
        if (fileName.endsWith(".jpg")) {
            Log.e(logTag, "onPostExecute: IMG")
            vals.put(Video.Media.TITLE, act.getString(R.string.app_name))
            vals.put(Video.Media.DISPLAY_NAME, fileName)
            vals.put(Video.Media.DESCRIPTION, "")
            vals.put(Video.Media.DATE_ADDED, System.currentTimeMillis())
            vals.put(Video.Media.MIME_TYPE, "image/jpg")
            vals.put(Video.Media.ORIENTATION, 0)
            vals.put(Video.Media.BUCKET_ID, file.toString().lowercase().hashCode())
            vals.put(
                Video.Media.BUCKET_DISPLAY_NAME,
                file.name.lowercase())
            // "_size" and "_data" are set by raw column name to the file length and absolute path.
            vals.put("_size", file.length())
            vals.put("_data", file.absolutePath)
        } else {
            vals.put(Video.Media.TITLE, act.getString(R.string.app_name))
            vals.put(Video.Media.DISPLAY_NAME, fileName)
            vals.put(Video.Media.DESCRIPTION, "")
            vals.put(Video.Media.DATE_ADDED, System.currentTimeMillis())
            vals.put(Video.Media.MIME_TYPE, "video/mp4")
            vals.put(Video.Media.BUCKET_ID, file.toString().lowercase().hashCode())
            vals.put(
                Video.Media.BUCKET_DISPLAY_NAME,
                file.name.lowercase())
            vals.put("_size", file.length())
            vals.put("_data", file.absolutePath)
        }
        return vals
    }

    /**
     * Builds a Retrofit client per call, with 5-minute connect and read timeouts and lenient Gson,
     * then requests the reel of userId with the stored cookie string. If PrefsManager.instance is
     * null, toString turns the missing cookie into the text "null".
     */
    fun fetchStories(userId: String, storyId: String) {
        val shareError = PrefsManager.instance
        val shareRequest = MediaUrls.storyPostUrl(userId)
        val sessionId = (shareError?.getString("COOKIES_NEW")).toString()
        val builder = GsonBuilder()
        val gson = builder.setLenient().create()
        val builderObj = OkHttpClient.Builder()
        builderObj.connectTimeout(5L, TimeUnit.MINUTES)
        builderObj.readTimeout(5L, TimeUnit.MINUTES)
        val api = Retrofit.Builder().client(builderObj.build()).baseUrl("https://www.instagram.com/")
        val conv = GsonConverterFactory.create(gson)
        api.addConverterFactory(conv)
        val retrofit: Retrofit = api.build()
        val service: InstagramMobileApi? = retrofit.create(InstagramMobileApi::class.java)

        val sendRequest = service?.fetchMobileByUrl(shareRequest, sessionId)
        sendRequest?.enqueue(object : Callback<Root> {
            // Uses only the first reel. It records the owner's avatar and name before calling
            // downloadMatchingMedia, because downloadMedia later reads those fields.
            override fun onResponse(call: Call<Root>, response: Response<Root>) {
                if (response.isSuccessful) {
                    val root = response.body()
                    var length: Int? = null
                    try {
                        length = root?.data?.reels_media?.size
                        // A null reels_media list makes length null, so the !! throws. That
                        // exception and an empty list both end with nothing downloaded.
                        if (length!! > 0) {
                            val media = root!!.data!!.reels_media!![0].items
                            profilePicUrl = root.data!!.reels_media!![0].owner.profile_pic_url
                            username = root.data!!.reels_media!![0].owner.username
                            downloadMatchingMedia(media, storyId)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // A non-success response is only logged, and the progress views are not
                    // hidden.
                    Log.d(logTag, response.errorBody().toString())
                }
            }

            override fun onFailure(call: Call<Root>, t: Throwable) {
                Log.d(logTag, t.localizedMessage + " => " + t.message + " => " + t.cause)
                downloadView?.visibility = View.GONE
                progressBar?.visibility = View.GONE
                Toast.makeText(this@MainActivity, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Entry point for the injected page script, exposed as "Android". JavascriptInterface methods
     * run on a WebView background thread, not the main thread.
     */
    inner class JavascriptBridge {
        @JavascriptInterface
        fun postDetails(mediaUrl: String, thumbnail: String, likesOrViews:String, commments: String, userName: String, postUrl: String, description: String, profilePic: String) {
            if (FilesDb.instance == null) {
                synchronized(FilesDb::class) {
                    FilesDb.instance = Room.databaseBuilder(applicationContext, FilesDb::class.java, "quicksave-files.db")
                        .allowMainThreadQueries()
                        .build()
                }
            }
            val db = FilesDb.instance

            if (!mediaUrl.isBlank() && !mediaUrl.equals("undefined", true) && !thumbnail.isBlank() && !thumbnail.equals("undefined", true)) {

                val posts = db!!.postDao().getAllPosts()

                val existingPostUrls = ArrayList<String>()
                for (post in posts) {
                    existingPostUrls.add(post.postUrl)
                }
                if (!existingPostUrls.contains(postUrl)) {
                    var post = Post()
                    post.postUrl = postUrl
                    post.postThumbnail = thumbnail
                    post.mediaUrls.add(mediaUrl)
                    post.userName = userName
                    post.description = description
                    post.userProfileImage = profilePic
                    if (mediaUrl.endsWith(".mp4")) {
                        post.postType = "GraphVideo"
                    } else {
                        post.postType = "GraphImage"
                    }
                    filesToDownload = post.mediaUrls.size
                    downloadPost(post)
                }
            }
        }
    }


    override fun onDestroy() {
        // Stops the Volley queue only if fetchPostJson ever created it, which cancels its pending
        // requests.
        if (requestQueue.isInitialized()) requestQueue.value.stop()
        super.onDestroy()
    }

    /**
     * Sets the layout before any findViewById call and creates the database if needed. It then
     * loads the banner ad, takes the preferences, where the !! throws if PrefsManager was never
     * set up, and binds the views. It finishes by setting the login label, requesting storage
     * permissions and attaching the click listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        if (FilesDb.instance == null) {
            synchronized(FilesDb::class) {
                FilesDb.instance = Room.databaseBuilder(applicationContext, FilesDb::class.java, "quicksave-files.db")
                    .allowMainThreadQueries()
                    .build()
            }
        }

        // INITIALIZE Ad and SharedPreference Utils
        findViewById<AdView>(R.id.adView).loadAd(AdRequest.Builder().build())
        sharedPreferenceUtils = PrefsManager.instance!!

        // INITIALIZE MY ACTIVITY
        window.sharedElementEnterTransition = ChangeBounds().setDuration(500)
        window.sharedElementReturnTransition = ChangeBounds().apply { interpolator = DecelerateInterpolator(); duration = 500 }


        clipboard = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // INITIALIZE MY ACTIVITY UI
        downloadIcon = findViewById(R.id.ivDownload)
        loginButton = findViewById(R.id.btnLoginInstagram)
        downloadView = findViewById(R.id.viewDownload)
        progressBar = findViewById(R.id.pbDownloading)
        savedFilesButton = findViewById(R.id.btnSavedFiles)
        whatsAppFilesButton = findViewById(R.id.btnWhatsAppFiles)
        webView = findViewById(R.id.webView)


        linkInput = findViewById(R.id.etLink)


        if (sharedPreferenceUtils.getBoolean("LOGGED_IN_NEW")) {
            loginButton?.text = getString(R.string.in_app_instagram)
        } else {
            loginButton?.text = getString(R.string.logi_to_instagram)
        }

        val btnOpenInsta = findViewById<AppCompatButton>(R.id.btnOpenInsta)

        // Both storage permissions are requested together if either one is missing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            val st = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ActivityCompat.requestPermissions(this, st, 102)
        }

        btnOpenInsta.setOnClickListener(OpenInstagramClickListener(this))
        savedFilesButton?.setOnClickListener(MainOpenFilesClickListener(this))
        whatsAppFilesButton?.setOnClickListener(MainWhatsappClickListener(this))
        downloadIcon?.setOnClickListener(MainDownloadClickListener(this))
        loginButton?.setOnClickListener(MainLoginClickListener(this))
    }


    /**
     * Refreshes the login label, because the login state can change while the activity is paused.
     * It then copies a supported Instagram link from the clipboard into the input.
     */
    override fun onResume() {
        super.onResume()

        if (sharedPreferenceUtils.getBoolean("LOGGED_IN_NEW")) {
            loginButton?.text = getString(R.string.in_app_instagram)
        } else {
            loginButton?.text = getString(R.string.logi_to_instagram)
        }
        val clipboard = this.clipboard
        val abc = clipboard?.primaryClip
        if (abc != null) {
            // clips without text (e.g. images or URIs) are ignored
            val clipText = abc.getItemAt(DEFAULT_INDEX).text?.toString() ?: ""
            if(clipText.startsWith("https://www.instagram.com/p/")
                || clipText.startsWith("https://www.instagram.com/tv/")
                || clipText.startsWith("https://www.instagram.com/stories/")
                || clipText.startsWith("https://www.instagram.com/s/")
                || clipText.startsWith("https://www.instagram.com/reel/")
            ) {
                linkInput?.setText(clipText)
            }
        }
    }

    /**
     * Runs the same clipboard check on every focus change, whether focus is gained or lost, and
     * overwrites the input whenever a supported link is found.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val clipboard = this.clipboard
        val abc = clipboard?.primaryClip
        if (abc != null) {
            // clips without text (e.g. images or URIs) are ignored
            val clipText = abc.getItemAt(DEFAULT_INDEX).text?.toString() ?: ""
            if(clipText.startsWith("https://www.instagram.com/p/")
                || clipText.startsWith("https://www.instagram.com/tv/")
                || clipText.startsWith("https://www.instagram.com/stories/")
                || clipText.startsWith("https://www.instagram.com/s/")
                || clipText.startsWith("https://www.instagram.com/reel/")
            ) {
                linkInput?.setText(clipText)
            }
        }
    }

}
