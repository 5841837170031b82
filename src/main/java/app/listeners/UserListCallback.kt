/*
 * Fills the downloader screen's user search list from a find-users response: on success the
 * placeholder is hidden and the list is shown, and a non-null user list gets a new adapter and a
 * linear layout manager.
 */
package app.listeners

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.UserListAdapter
import app.discover.users.FindUsersResponse
import com.brivovel.quicksave.activity.InstagramDPDownloader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserListCallback(private val downloader: InstagramDPDownloader) : Callback<FindUsersResponse> {
    override fun onResponse(call: Call<FindUsersResponse>, response: Response<FindUsersResponse>) {
        if (response.isSuccessful) {
            val usersList = response.body()?.users
            // The views switch even when the body or its users is null, leaving the list visible
            // without a new adapter.
            downloader.layoutPlaceholder?.visibility = View.GONE
            downloader.userSearchList?.visibility = View.VISIBLE

            if (usersList != null) {
                downloader.userAdapter = UserListAdapter(usersList, "dp")
                val linearManager = LinearLayoutManager(downloader, 1, false)

                downloader.userSearchList?.layoutManager = linearManager
                downloader.userSearchList?.adapter = downloader.userAdapter
            }
        }
    }

    /**
     * Network failures are ignored, so the placeholder and list keep their state.
     */
    override fun onFailure(call: Call<FindUsersResponse>, t: Throwable) {}


}
