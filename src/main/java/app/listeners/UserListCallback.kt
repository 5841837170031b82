package app.listeners

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.UserListAdapter
import app.discover.users.FindUsersResponse
import com.brivovel.quicksave.activity.InstagramDPDownloader

class UserListCallback(private val downloader: InstagramDPDownloader) : u.f_2<FindUsersResponse> {
    override fun b(call: u.d<FindUsersResponse>, response: u.a0<FindUsersResponse>) {
        if (response.a()) {
            val usersList = response.b?.users
            downloader.placeholderLayout?.visibility = View.GONE
            downloader.userSearchList?.visibility = View.VISIBLE

            // A null users list still hides the placeholder but keeps whatever adapter the list
            // already had.
            if (usersList != null) {
                downloader.userAdapter = UserListAdapter(usersList, "dp")
                val linearManager = LinearLayoutManager(1, false)

                downloader.userSearchList?.layoutManager = linearManager
                downloader.userSearchList?.adapter = downloader.userAdapter
            }
        }
    }

    override fun a(call: u.d<FindUsersResponse>, t: Throwable) {}


}
