/*
 * Shows the result of a user search on the find-profile screen. A successful response hides the
 * placeholder and reveals the list. When users are present, the list gets a new UserListAdapter in
 * profile mode on a vertical layout manager.
 */
package app.listeners

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.UserListAdapter
import app.discover.users.FindUsersResponse
import com.brivovel.quicksave.activity.FindProfileActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FindProfileCallback(val findProfileActivity: FindProfileActivity) :
    Callback<FindUsersResponse> {

    override fun onFailure(call: Call<FindUsersResponse>, t: Throwable) {

    }

    override
    fun onResponse(call: Call<FindUsersResponse>, response: Response<FindUsersResponse>) {
        if (response.isSuccessful) {
            val respond = response.body()
            val results = respond?.users
            findProfileActivity.placeholderLayout?.visibility = View.GONE
            findProfileActivity.userSearchList?.visibility = View.VISIBLE
            // The list becomes visible even when the body or its users are null; in that case it
            // keeps whatever adapter it already had.
            if (results != null) {
                findProfileActivity.searchAdapter =
                    UserListAdapter(results, "profile")
                findProfileActivity.userSearchList?.layoutManager =
                    LinearLayoutManager(
                        findProfileActivity, LinearLayoutManager.VERTICAL, false
                    )
                findProfileActivity.userSearchList?.adapter = findProfileActivity.searchAdapter
            }
        }
    }
}
