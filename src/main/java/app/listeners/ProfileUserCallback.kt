/*
 * Handles a profile lookup. It stores the user's id in activity.username and posts
 * ProfileStatsUpdater to the UI thread. When both a "COOKIES_NEW" cookie and the id are present,
 * it builds a Retrofit client for i.instagram.com and requests the highlights tray, which
 * ProfileTrayCallback handles. Last, it always asks the activity to load posts from
 * activity.nextCursor. Setting activity.username must come first, because both later steps parse
 * the id from it.
 */
package app.listeners

import android.util.Log
import app.data.PrefsManager
import app.discover.graphql.DiscoverRootResponse
import app.model.highlights.HighlightsResponse
import app.net.api.InstagramFeedApi
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.brivovel.quicksave.activity.ProfileActivity
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class ProfileUserCallback(private val activity: ProfileActivity) : Callback<DiscoverRootResponse> {
    override fun onFailure(call: Call<DiscoverRootResponse>, t: Throwable) {
        Log.d("responseBodyTesting", "onFailure: ")
    }

    override fun onResponse(call: Call<DiscoverRootResponse>, response: Response<DiscoverRootResponse>) {
        Log.d("responseBodyTesting", "onResponse: " + response.body())
        val responseBody = response.body()
        // activity.username receives graphql.user.id, which the lines below parse as a Long.
        activity.username = responseBody?.graphql?.user?.id
        activity.runOnUiThread(ProfileStatsUpdater(activity, responseBody))
        // A null username gives a null id, and a non-numeric one throws NumberFormatException from
        // toLong.
        val mUserId: Long? = activity.username?.toLong()
        // LOWER_CASE_WITH_UNDERSCORES maps camelCase fields to snake_case JSON keys, and lenient
        // parsing accepts loosely formed JSON.
        val gson: Gson = GsonBuilder().setLenient().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        var mCookie: String? = null
        // Double-checked creation of the shared PrefsManager, built with a null argument, so the
        // lock is taken only while no instance exists.
        if (PrefsManager.instance == null) {
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager(null)
                }
            }
        }
        val prefsManager: PrefsManager? = PrefsManager.instance
        if (prefsManager != null) {
            mCookie = prefsManager.getString("COOKIES_NEW")
        }
        // Without the cookie or the id, the tray request is skipped, and posts below are still
        // loaded.
        if (mCookie != null && mUserId != null) {
            val logging = HttpLoggingInterceptor()
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC)
            val okhttpBuilder = OkHttpClient.Builder()
            // Five-minute connect and read timeouts, with BASIC logging of request and response
            // lines.
            okhttpBuilder.connectTimeout(5, TimeUnit.MINUTES)
            okhttpBuilder.addInterceptor(logging)
            okhttpBuilder.readTimeout(5, TimeUnit.MINUTES)
            val retrofit: Retrofit = Retrofit.Builder()
                .baseUrl("https://i.instagram.com/")
                .client(okhttpBuilder.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val service: InstagramFeedApi? = retrofit.create(InstagramFeedApi::class.java)
            val trayCall: Call<HighlightsResponse>? = service?.fetchHighlightsTray(mUserId, mCookie)
            trayCall?.enqueue(ProfileTrayCallback(activity))
        }
        // The id is parsed again here, so post loading does not depend on the tray branch; a null
        // id is passed through as-is.
        val mUserId2: Long? = activity.username?.toLong()
        activity.loadPosts(mUserId2, activity.nextCursor, activity)
    }
}
