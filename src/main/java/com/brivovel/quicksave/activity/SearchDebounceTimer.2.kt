package com.brivovel.quicksave.activity

import android.os.CountDownTimer
import android.view.View
import app.MediaUrls
import app.data.PrefsManager
import app.listeners.UserListCallback
import app.net.api.InstagramFeedApi
import j.d.a.a
import j.i.g.d
import j.i.g.l_2
import java.util.concurrent.TimeUnit
import r.a0
import u.b0

/**
 * Works as a single delayed action: onTick does nothing, and all work happens in onFinish after
 * DEBOUNCE_TIME_MS. For example, 300 / 3 gives a tick every 100 ms.
 */
class SearchDebounceTimer(
    private val text: CharSequence?,
    private val downloader: InstagramDPDownloader
) : CountDownTimer(DEBOUNCE_TIME_MS, DEBOUNCE_TIME_MS / 3) {

    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {

        // Requires at least three characters, not all whitespace. The !! throws if
        // btnLoginToInstagram was never bound.
        if (!text.isNullOrBlank()
            && text.length > 2 && downloader.btnLoginToInstagram!!.getVisibility() != View.VISIBLE
        ) {
            val userName = text.toString()
            if (userName.length > 0) {
                val userSearch = MediaUrls.userInfoUrl(userName)

                // Lenient parser with snake_case field naming
                val gsonBuilder = l_2()
                gsonBuilder.j_3 = true
                gsonBuilder.c = d.LOWER_CASE_WITH_UNDERSCORES
                val gson = gsonBuilder.a()

                if (PrefsManager.instance == null) {
                    synchronized(PrefsManager::class.java) {
                        if (PrefsManager.instance == null) {
                            PrefsManager.instance = PrefsManager(null)
                        }
                    }
                }
                val prefs = PrefsManager.instance!!
                val cookies = prefs.getString("COOKIES_NEW")
                // With no stored cookies the search ends silently, and the views stay as they
                // were.
                if (cookies == null) {
                    return
                }

                val logging = a()
                logging.d(a.a_2.BASIC)

                val httpClient = a0.b()
                httpClient.b(5L, TimeUnit.MINUTES)
                httpClient.a(logging)
                httpClient.c(5L, TimeUnit.MINUTES)

                val client: a0

                client = a0(httpClient)

                val retrofitBuilder = b0.b().a(client).a("https://www.instagram.com/")
                retrofitBuilder.d.add(u.g0.a.a(gson))
                val retrofit = retrofitBuilder.b()

                // A null service or call also ends the search without touching the views.
                val searchRequest = retrofit.b(InstagramFeedApi::class.java) ?: return

                val searchCall = searchRequest.fetchReelsMediaByUrl(userSearch, cookies) ?: return
                searchCall.g0(UserListCallback(downloader))
            }
        } else {
            downloader.layoutPlaceholder?.setVisibility(View.VISIBLE)
            downloader.userSearchList?.setVisibility(View.GONE)
        }
    }

    companion object {
        private val DEBOUNCE_TIME_MS: Long = 300
    }
}
