/*
 * Shows the items of one story highlight in a horizontal, snapping pager with a row of progress
 * segments, and can save an item to storage. onCreate builds the pager and adapter. When a stored
 * session string and an "id" extra both exist, it requests the reel media over HTTP and hands the
 * response to HighlightsReelsCallback. progressListener receives taps from HighlightViewerAdapter:
 * the download button goes to saveItem, and anything else moves the pager and repaints the
 * segments.
 */
package com.brivovel.quicksave.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.adapter.HighlightViewerAdapter
import app.callback.IndexListener
import app.data.PrefsManager
import app.listeners.HighlightsBackClickListener
import app.listeners.HighlightsReelsCallback
import app.listeners.HighlightsScrollListener
import app.model.reels.ReelsResponse
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.request.DownloadRequestBuilder
import common.util.AppUtils
import app.net.api.InstagramFeedApi
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import instagram.photo.video.downloader.R
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class HighlightsActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var viewerRecyclerView: RecyclerView? = null
    var userNameTextView: AppCompatTextView? = null
    var backImageView: AppCompatImageView? = null
    lateinit var storyAdapter: HighlightViewerAdapter
    /**
     * An index equal to this list's size counts as past the last item and finishes the activity.
     */
    @JvmField var storyUrls: ArrayList<String> = arrayListOf()
    @JvmField var progressBar: ProgressBar? = null
    @JvmField var progressBarsLayout: LinearLayout? = null

    // Dims every progress segment, then highlights the ones before the current index.
    val progressListener: IndexListener = object : IndexListener {

        override fun onIndexClicked(position: Int, view: View, items: ArrayList<String>, index: Int) {
            // The download button saves the item it sits on.
            if (view.id == R.id.btnDownload) {
                saveItem(items[position])
                return
            }
            // Scrolls first, so the pager moves even when this index then ends the activity.
            viewerRecyclerView?.scrollToPosition(index)

            // finish does not return, so the segments below are still repainted for this call.
            if (index == storyUrls.size) {
                finish()
            }

            progressBarsLayout?.let {
                val count = it.childCount
                if (count > 0) {
                    // Dims every child; five segments all get alpha 0.3 before any is lit.
                    var j = 0
                    while (true) {
                        var i2 = j + 1
                        it.getChildAt(j)?.setBackgroundColor(Color.WHITE)
                        it.getChildAt(j)?.alpha = 0.3f

                        if (i2 >= count) {
                            break
                        }

                        j = i2
                    }
                }
                // Lights children 0 through index-1: with index 2 and five segments, 0 and 1 go to
                // full alpha and 2 to 4 stay dim. An index beyond childCount reaches null
                // children, which the safe calls skip.
                if (index > 0) {
                    var j2 = 0
                    while (true) {
                        val i3 = j2 + 1
                        it.getChildAt(j2)?.setBackgroundColor(Color.WHITE)
                        it.getChildAt(j2)?.alpha = 1f
                        if (i3 >= index) {
                            // This return leaves onIndexClicked itself, so nothing placed after this loop
                            // would run.
                            return
                        }
                        j2 = i3
                    }
                }
            }
        }
    }

    fun saveItem(url: String) {
        // The name is the current second plus .mp4 when the URL contains that text, else .jpg, so
        // two saves within the same second get the same name.
        val name = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date()) + if (url.contains(".mp4")) ".mp4" else ".jpg"
        // The file goes to AppUtils.getSaveDir; completion and errors are reported only as toasts.
        DownloadRequestBuilder(url, AppUtils.getSaveDir(this), name).build().start(object : OnDownloadListener {
            override fun onDownloadComplete() {
                Toast.makeText(this@HighlightsActivity, "Download Completed", Toast.LENGTH_LONG).show()
            }

            override fun onError(error: Error?) {
                Toast.makeText(this@HighlightsActivity, "Download Failed", Toast.LENGTH_LONG).show()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_highlights)

        val folderId = intent.getStringExtra("id")

        // The adapter starts empty and shares progressListener, so its taps reach onIndexClicked.
        storyAdapter = HighlightViewerAdapter(arrayListOf(), progressListener)
        viewerRecyclerView = findViewById(R.id.rvViewer)
        userNameTextView = findViewById(R.id.tvuserName)
        backImageView = findViewById(R.id.ivBack)
        val root = findViewById<ConstraintLayout>(R.id.root)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        // Orientation 0 is horizontal, so items page sideways.
        viewerRecyclerView?.layoutManager = LinearLayoutManager(this, 0, false)
        viewerRecyclerView?.addOnScrollListener(HighlightsScrollListener(this))


        viewerRecyclerView?.adapter = storyAdapter
        progressBar = findViewById(R.id.progressBar)
        progressBarsLayout = findViewById(R.id.llProgressBars)

        // Snapping settles the pager on a single item after each fling.
        LinearSnapHelper().attachToRecyclerView(viewerRecyclerView)

        backImageView?.setOnClickListener(HighlightsBackClickListener(this))
        userNameTextView?.text = intent.getStringExtra("title")

        // The spinner is shown before any request; if no request is sent, nothing here hides it.
        progressBar?.visibility = View.VISIBLE

        // Lenient parsing with underscore naming maps a JSON key such as taken_at onto a field
        // named takenAt.
        val gson = GsonBuilder()
            .setLenient()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()


        if (PrefsManager.instance == null) {
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager(null)
                }
            }
        }
        val prefsManager = PrefsManager.instance!!

        // Without a stored session string or an "id" extra, no request is sent.
        val sessionId = prefsManager.getString("COOKIES_NEW")

        if (sessionId != null) {
            if (folderId != null) {

                val logging = HttpLoggingInterceptor()
                // Level NONE logs nothing, so the interceptor adds no output.
                logging.setLevel(HttpLoggingInterceptor.Level.NONE)

                val httpClient = OkHttpClient.Builder()
                // Connect and read timeouts are both five minutes.
                httpClient.connectTimeout(5, TimeUnit.MINUTES)
                httpClient.addInterceptor(logging)
                httpClient.readTimeout(5, TimeUnit.MINUTES)

                val builder = Retrofit.Builder()
                    .client(httpClient.build())
                    .baseUrl("https://i.instagram.com/")

                builder.addConverterFactory(GsonConverterFactory.create(gson))

                val retrofit = builder.build()

                val api = retrofit.create(InstagramFeedApi::class.java)

                // The id and session string become the call's arguments; the response or failure
                // is handled asynchronously by HighlightsReelsCallback.
                val call: Call<ReelsResponse>? = api?.fetchReelsMedia(folderId, sessionId)
                call?.enqueue(HighlightsReelsCallback(this))
            }
        }
    }

}
