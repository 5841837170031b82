/*
 * Debounce step of the profile search: a 300 ms CountDownTimer that ignores its 100 ms ticks. When
 * it finishes, it either restores FindProfileActivity's placeholder or starts one asynchronous
 * user lookup. For each lookup it builds a lenient Gson with lower_case_with_underscores field
 * names, an OkHttp client with five-minute connect and read timeouts, and a Retrofit
 * InstagramFeedApi on the Instagram base URL. It then enqueues the call with the stored cookies
 * and hands the result to FindProfileCallback.
 */
package com.brivovel.quicksave.activity

import android.os.CountDownTimer
import android.view.View
import androidx.core.view.isVisible
import app.MediaUrls
import app.data.PrefsManager
import app.discover.users.FindUsersResponse
import app.listeners.FindProfileCallback
import app.net.api.InstagramFeedApi
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class SearchDebounceTimer(private val text: CharSequence?, private val activity: FindProfileActivity): CountDownTimer(300, 100) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        // Input is searched only if it is not blank, has at least three characters and the login
        // button is hidden. "ab" shows the placeholder, while "abc" searches once logged in.
        if(text.isNullOrBlank() || text.length<=2 || activity.loginButton!!.isVisible) {
            activity.placeholderLayout?.setVisibility(View.VISIBLE)
            activity.userSearchList?.setVisibility(View.GONE)
        }
        else {
            // Searches Instagram users once typing has paused.
            val userName = text.toString()
            if (userName.isNotEmpty()) {
                val query = MediaUrls.userInfoUrl(userName)
                val gsonBuilder = GsonBuilder()
                gsonBuilder.setLenient()
                gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                val gson: Gson = gsonBuilder.create()
                if (PrefsManager.instance == null) {
                    synchronized(PrefsManager::class.java) {
                        if (PrefsManager.instance == null) {
                            PrefsManager.instance = PrefsManager()
                        }
                    }
                }
                val prefsManager = PrefsManager.instance!!
                // Without stored COOKIES_NEW, the method returns before any request and leaves the
                // views as they are.
                val cookies = prefsManager.getString("COOKIES_NEW") ?: return
                val logging = HttpLoggingInterceptor()
                // Level NONE means the interceptor logs no request or response data.
                logging.setLevel(HttpLoggingInterceptor.Level.NONE)
                val clientBuilder = OkHttpClient.Builder()
                val unit = TimeUnit.MINUTES
                clientBuilder.connectTimeout(5L, unit)
                clientBuilder.addInterceptor(logging)
                clientBuilder.readTimeout(5L, unit)
                val retrofitBuilder = Retrofit.Builder().client(clientBuilder.build()).baseUrl("https://www.instagram.com/")
                retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
                val api = retrofitBuilder.build().create(InstagramFeedApi::class.java) ?: return
                val call: Call<FindUsersResponse> = api.fetchReelsMediaByUrl(query, cookies) ?: return
                // Retrofit runs the request in the background and, on Android, delivers the result
                // to FindProfileCallback on the main thread.
                call.enqueue(FindProfileCallback(activity))
            }
        }
    }

}
