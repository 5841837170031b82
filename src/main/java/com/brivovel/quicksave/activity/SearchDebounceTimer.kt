package com.brivovel.quicksave.activity

import android.os.CountDownTimer
import android.view.View
import androidx.core.view.isVisible
import app.MediaUrls
import app.data.PrefsManager
import app.discover.users.FindUsersResponse
import app.listeners.FindProfileCallback
import app.net.api.InstagramFeedApi
import j.d.a.a
import j.i.g.d
import j.i.g.k
import j.i.g.l
import r.a0
import java.util.concurrent.TimeUnit

class SearchDebounceTimer(private val text: CharSequence?, private val activity: FindProfileActivity): CountDownTimer(300, 100) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        if(text.isNullOrBlank() || text.length<=2 || activity.loginButton!!.isVisible) {
            activity.placeholderLayout?.setVisibility(View.VISIBLE)
            activity.userSearchList?.setVisibility(View.GONE)
        }
        else {
            // Searches Instagram users once typing has paused.
            val userName = text.toString()
            if (userName.isNotEmpty()) {
                val query = MediaUrls.userInfoUrl(userName)
                val gsonBuilder = l()
                gsonBuilder.j = true
                gsonBuilder.c = d.LOWER_CASE_WITH_UNDERSCORES
                val gson: k = gsonBuilder.a()
                if (PrefsManager.instance == null) {
                    synchronized(PrefsManager::class.java) {
                        if (PrefsManager.instance == null) {
                            PrefsManager.instance = PrefsManager()
                        }
                    }
                }
                val prefsManager = PrefsManager.instance!!
                val cookies = prefsManager.getString("COOKIES_NEW") ?: return
                val logging = a()
                logging.d(a.a.BODY)
                val clientBuilder = a0.b()
                val unit = TimeUnit.MINUTES
                clientBuilder.b(5L, unit)
                clientBuilder.a(logging)
                clientBuilder.c(5L, unit)
                val retrofitBuilder = j.c.c.a.a.J(a0(clientBuilder), "https://www.instagram.com/")
                retrofitBuilder.d.add(u.g0.a.a(gson))
                val api = retrofitBuilder.b().b(InstagramFeedApi::class.java) ?: return
                val call: u.d<FindUsersResponse> = api.searchUsers(query, cookies) ?: return
                call.g0(FindProfileCallback(activity))
            }
        }
    }

}
