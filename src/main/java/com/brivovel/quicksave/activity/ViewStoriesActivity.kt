/*
 * Shows one user's stories from a shared list, lets the user step through them, and saves the
 * current item to the device. onCreate reads the chosen position from the intent and calls
 * fetchStories for that user's id. fetchStories asks the remote API for the user's reels, keeps
 * the first reel's items in storyItems, builds one progress bar per item, and then calls
 * startPlayback. downloadMedia fetches a file into a local folder. buildMediaValues builds the
 * media store row for it, using the fileTimestamp that downloadMedia set.
 */
package com.brivovel.quicksave.activity

import android.app.Activity
import android.content.ContentValues
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import android.widget.VideoView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView

import com.bumptech.glide.Glide
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.request.DownloadRequestBuilder
import com.google.android.gms.ads.InterstitialAd
import com.google.gson.GsonBuilder

import de.hdodenhof.circleimageview.CircleImageView

import app.StoryListHolder
import app.MediaUrls
import app.data.PrefsManager
import app.feed.model.Edge
import app.listeners.OpenProfileClickListener
import app.listeners.StoriesCloseClickListener
import app.listeners.NextStoryClickListener
import app.listeners.StoryPlaybackTask
import app.listeners.ViewStoriesClickListener
import app.listeners.ViewStoriesProfileClickListener
import app.listeners.ViewStoriesPreviousClickListener
import app.listeners.ViewStoriesProgressListener
import app.listeners.ViewStoriesCallback
import app.listeners.StartupActivity
import app.listeners.ViewStoriesFinishRunnable
import app.listeners.StoryDownloadTask
import app.ui.ExitAdDialog
import app.model.Root
import app.model.Items
import app.net.api.InstagramMobileApi

import common.util.AppUtils

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import instagram.photo.video.downloader.R

class ViewStoriesActivity : StartupActivity() {
    @JvmField var progressDialog: ExitAdDialog? = null
    var profileImage: CircleImageView? = null
    @JvmField var userNameText: AppCompatTextView? = null
    var progressBarsLayout: LinearLayout? = null
    /**
     * Index into stories, the list of users; itemIndex is the index within the chosen user's
     * storyItems.
     */
    @JvmField var currentIndex = DEFAULT_POSITION

    companion object {
        const val DEFAULT_POSITION = 0
    }
    var storyImage: AppCompatImageView? = null
    var storyVideo: VideoView? = null
    var viewBack: View? = null
    @JvmField var viewForward: View? = null
    /**
     * Items of the first reel returned for the current user; stays null until a successful
     * response arrives.
     */
    @JvmField var storyItems: List<Items>? = null
    @JvmField var itemIndex = 0
    var loader: ProgressBar? = null
    var downloadCard: CardView? = null
    var shareCard: CardView? = null
    lateinit var interstitialAd: InterstitialAd
    @JvmField var stories = ArrayList<Edge?>()
    @JvmField var caption = ""
    /**
     * Set on each downloadMedia call and reused later as the file name stem and the DATE_ADDED
     * value in buildMediaValues.
     */
    var fileTimestamp: String = ""
    @JvmField var profilePicUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_stories)

        userNameText = findViewById(R.id.tvUserName)
        profileImage = findViewById(R.id.ivUserImage)
        progressBarsLayout = findViewById(R.id.llProgressBars)
        storyImage = findViewById(R.id.ivStory)
        storyVideo = findViewById(R.id.videoView)
        viewBack = findViewById(R.id.viewBack)
        viewForward = findViewById(R.id.viewForward)
        loader = findViewById(R.id.postLoader)
        downloadCard = findViewById(R.id.cvDownload)
        shareCard = findViewById(R.id.cvShare)

        // Takes the list held by StoryListHolder, so the intent's position must be a valid index
        // into that list.
        stories = StoryListHolder.storyList
        currentIndex = intent.getIntExtra("position", DEFAULT_POSITION)

        profileImage?.setOnClickListener(OpenProfileClickListener(this))
        userNameText?.setOnClickListener(ViewStoriesProfileClickListener(this))
        // A position out of range, or a null node, user or id, throws here. The catch shows a
        // toast and posts ViewStoriesFinishRunnable after 300 ms.
        try {
            fetchStories(stories[currentIndex]?.node!!.user!!.id!!)
        } catch (e:Exception){
            e.printStackTrace()
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            Handler(Looper.getMainLooper()).postDelayed(ViewStoriesFinishRunnable(this), 300)
        }
        viewBack?.setOnClickListener(ViewStoriesPreviousClickListener(this))
        viewForward?.setOnClickListener(NextStoryClickListener(this))
        downloadCard?.setOnClickListener(ViewStoriesClickListener(this))
        shareCard?.setOnClickListener(StoriesCloseClickListener(this))
    }

    /**
     * Hides both media views and shows the loader. onResponse and onFailure hide the loader
     * again, and onFailure also shows an error toast.
     */
    fun fetchStories(userId: String) {
        storyVideo?.visibility = View.GONE
        storyImage?.visibility = View.GONE
        loader?.visibility = View.VISIBLE
        // Only storiesUrl is passed to the API call; the fixed base URL below is just what
        // Retrofit.Builder needs.
        val storiesUrl = MediaUrls.storyPostUrl(userId)
        // Create the shared preferences singleton on first use
        if (PrefsManager.instance == null) {
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager()
                }
            }
        }
        // The saved cookie string is sent with the request.
        val cookie = PrefsManager.instance!!.getString("COOKIES_NEW").toString()
        // Lenient Gson accepts JSON that strict parsing would reject, such as unquoted names.
        val gson = GsonBuilder().setLenient().create()
        // Both connect and read timeouts are five minutes, so the loader can stay visible that
        // long before onFailure runs.
        val client = OkHttpClient.Builder().run {
            connectTimeout(5, TimeUnit.MINUTES)
            readTimeout(5, TimeUnit.MINUTES)
            build()
        }
        Retrofit.Builder().client(client).baseUrl("https://www.instagram.com/")
            .apply {
                addConverterFactory(GsonConverterFactory.create(gson))
                // Building happens inside apply, so the Retrofit instance, the API proxy and the
                // call exist only within this block.
                build()?.create(InstagramMobileApi::class.java)?.let { api ->
                    api.fetchMobileByUrl(storiesUrl, cookie)?.enqueue(object : Callback<Root> {
                        override fun onFailure(call: Call<Root>, t: Throwable) {
                            Log.d("TAG", "_" + t.localizedMessage + " => " + t.message + " => " + t.cause)
                            loader?.visibility = View.GONE
                            Toast.makeText(this@ViewStoriesActivity, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                        }
                        override fun onResponse(call: Call<Root>, response: Response<Root>) {
                            try {
                                loader?.visibility = View.GONE

                                // The header's picture and name come from the stories list, not
                                // the response, so they are set even when the response is
                                // unsuccessful.
                                profilePicUrl = stories[currentIndex]?.node?.user?.profile_pic_url!!
                                // Glide is skipped once the activity is finishing.
                                if (!isFinishing) {
                                    Glide.with(this@ViewStoriesActivity).load(profilePicUrl).into(profileImage!!)
                                }
                                userNameText?.text = stories[currentIndex]?.node?.user?.username
                                if (response.isSuccessful) {
                                    // A null body makes data!! throw. The catch below turns that
                                    // into the same error toast.
                                    val data = response.body()?.data?.reels_media
                                    if (data!!.size > 0) {
                                        // Only the first reel is used. itemIndex is reset so
                                        // playback starts at its first item.
                                        val items = data[0].items
                                        storyItems = items
                                        itemIndex = 0
                                        progressBarsLayout?.removeAllViews()
                                        var j = 0
                                        // With 4 items, size is 3 and j runs 0 to 3. That gives
                                        // four bars tagged 0 to 3, each with weight 0.25, full
                                        // width and 2 dp high. With no items, size is -1, no bar
                                        // is added, and startPlayback still runs.
                                        val size = items.size - 1
                                        if (size >= 0) {
                                            // One progress segment per story item
                                            while (true) {
                                                val itemView = layoutInflater.inflate(R.layout.item_progress_bar, null)
                                                itemView.tag = j
                                                val lp = LinearLayout.LayoutParams(-1, AppUtils.dpToPx(2), 1f / items.size)
                                                lp.setMargins(AppUtils.dpToPx(2),0,AppUtils.dpToPx(2),0)
                                                itemView.layoutParams = lp
                                                (itemView as ProgressBar).progressDrawable?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                                                progressBarsLayout?.addView(itemView)
                                                // The loop ends after the bar whose tag equals the
                                                // last item index.
                                                if (j == size) break
                                                j++
                                            }
                                        }
                                        startPlayback()
                                    }
                                } else {
                                    Log.d("TAG", "_" + response.errorBody())
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Toast.makeText(this@ViewStoriesActivity, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                            }
                        }
                    })
                }
            }
    }

    /**
     * The dialog cannot be dismissed by the user; downloadMedia's error path dismisses it.
     */
    fun showProgressDialog() {
        progressDialog = ExitAdDialog().newInstance(DialogCallback())
        progressDialog?.isCancelable = false
        progressDialog?.show(supportFragmentManager, progressDialog?.tag)
        // statusText is reached through safe calls, so the text is set only if the dialog's view
        // already exists.
        progressDialog?.statusText?.text = "Preparing File"
    }
    fun downloadMedia(url: String, isVideo: Boolean) {
        // The pattern gives a 15-character stamp to second precision. Two downloads in the same
        // second get the same name.
        fileTimestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())

        try {
            // The extension follows the URL, while the folder follows isVideo, so the two are
            // chosen independently.
            val filename = (if (url.contains(".mp4")) "$fileTimestamp.mp4" else "$fileTimestamp.jpg")
            val savePath = if (isVideo) AppUtils.getStoryDir(this) else AppUtils.getSaveDir(this)
            val downloadTask = DownloadRequestBuilder(url, savePath, filename).build()
            downloadTask.setOnStartOrResumeListener(ViewStoriesCallback(this@ViewStoriesActivity))
            downloadTask.setOnProgressListener(ViewStoriesProgressListener(this@ViewStoriesActivity))
            downloadTask.start(object : OnDownloadListener {
                // Completion is handed to StoryDownloadTask on the UI thread, together with the
                // URL, folder, name and type.
                override fun onDownloadComplete() {
                    try {
                        runOnUiThread(StoryDownloadTask(this@ViewStoriesActivity, url, savePath, filename, isVideo))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Both toasts try the same message. The inner try gives a second attempt if
                // dismissing the dialog or the first toast throws, and a further failure is
                // ignored.
                override fun onError(error: Error) {
                    // Report the failure to the user
                    try {
                        // The progress dialog is closed and a failure toast is shown.
                        progressDialog?.dismiss()
                        Toast.makeText(this@ViewStoriesActivity, getString(R.string.failed_to_download), Toast.LENGTH_SHORT).show()
                    } catch (ee: Exception) {
                        try {
                            Toast.makeText(this@ViewStoriesActivity, getString(R.string.failed_to_download), Toast.LENGTH_SHORT).show()
                        } catch (eee: Exception) {}
                    }
                }
            })
        } catch (e: Exception) {
            // Failures while building or starting the request end up here, not in onError.
            try {
                Toast.makeText(this, getString(R.string.error_downlaoding_file), Toast.LENGTH_SHORT).show()
            } catch (ee: Exception) {}
        }
    }

    /**
     * Each call posts a new StoryPlaybackTask after 500 ms on the main looper. Nothing in this
     * activity cancels an earlier one.
     */
    fun startPlayback() {
        storyVideo?.visibility = View.GONE
        storyImage?.visibility = View.GONE
        loader?.visibility = View.VISIBLE

        Handler(Looper.getMainLooper()).postDelayed(StoryPlaybackTask(this), 500)
    }

    /**
     * Both callbacks do nothing, so the progress dialog's exit choices leave the activity
     * unchanged.
     */
    class DialogCallback : HomeFeedActivity.ExitDialogListener {
        override fun onExitConfirmed() {}
        override fun onExitCancelled() {}
    }

    /**
     * The image branch is chosen when fileName contains ".jpg"; every other name gets the video
     * columns with video/mp4.
     */
    fun buildMediaValues(file: File, fileName: String, activity: Activity): ContentValues {
        return if (fileName.contains(".jpg")) {
            Log.e("TAG", "onPostExecute: IMG")
            ContentValues().apply {
                put(MediaStore.Images.Media.TITLE, activity.getString(R.string.app_name))
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.DESCRIPTION, "")
                put(MediaStore.Images.Media.DATE_ADDED, fileTimestamp)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
                put(MediaStore.Images.Media.ORIENTATION, 0)
                // The bucket id is the hash of the lowercased path string, so files whose paths
                // differ only in letter case share a bucket.
                put(MediaStore.Images.ImageColumns.BUCKET_ID, file.toString().lowercase().hashCode())
                put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, file.name.lowercase())
                put(MediaStore.Images.Media.SIZE, file.length())
                // The raw "_data" column stores the file's absolute path next to the typed
                // columns.
                put("_data", file.absolutePath)
            }
        } else {
            ContentValues().apply {
                put(MediaStore.Video.Media.TITLE, activity.getString(R.string.app_name))
                put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Video.Media.DESCRIPTION, "")
                put(MediaStore.Video.Media.DATE_ADDED, fileTimestamp)
                put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                put(MediaStore.Video.Media.BUCKET_ID, file.toString().lowercase().hashCode())
                put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, file.name.lowercase())
                put(MediaStore.Video.Media.SIZE, file.length())
                // The video branch has the same columns as the image branch except ORIENTATION.
                put("_data", file.absolutePath)
            }
        }
    }
}
