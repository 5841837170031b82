/*
 * Fetches the next page of the home feed when the endless-scroll base class asks for more. It
 * fills the fragment's URL template with the saved end cursor and builds a Retrofit client for the
 * Instagram web host. It then enqueues the request with the stored cookies, and FeedCallback
 * updates the cursor and the adapter when the response arrives. Scrolling up or down needs no
 * action here.
 */
package app.ui

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.PrefsManager
import app.games.cache.EndlessScrollListener
import app.net.api.InstagramGraphApi
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class FeedScrollListener(
    private val host: FeedFragment,
    layoutManager: LinearLayoutManager
) : EndlessScrollListener(layoutManager) {

    override fun onScrollUp() {
        // No-op
    }

    override fun onLoadMore(page: Int) {
        // The {str} placeholder gets the cursor stored by the last FeedCallback, and if that
        // cursor was the text "null", that text goes into the URL.
        val feedUrl = host.feedUrlTemplate.replace("{str}", host.endCursor)
        Log.d("apiUrl", feedUrl)

        val prefsManager = PrefsManager.getInstance()
        // toString turns a missing cookie entry into the text "null" instead of passing null.
        val cookies = prefsManager.getString("COOKIES_NEW").toString()

        val gson = GsonBuilder()
            .apply { setLenient() }
            .create()

        // A new client with five-minute connect and read timeouts is built on every load.
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.connectTimeout(5L, TimeUnit.MINUTES)
        clientBuilder.readTimeout(5L, TimeUnit.MINUTES)
        val okHttpClient = clientBuilder.build()

        val retrofitBuilder = Retrofit.Builder().client(okHttpClient).baseUrl("https://www.instagram.com/")
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
        val apiClient = retrofitBuilder
            .build()
            .create(InstagramGraphApi::class.java)

        val call = apiClient?.fetchByUrl(
            cookies,
            "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+",
            feedUrl
        )
        // enqueue runs the request off the calling thread, and on Android, Retrofit delivers the
        // FeedCallback results on the main thread.
        call?.enqueue(FeedCallback(host))
    }

    override fun onScrollDown() {
        // No-op
    }
}
