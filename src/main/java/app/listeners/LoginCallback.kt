/*
 * Handles the login profile response: on success it stores the user's full name and username in
 * shared preferences, then asks the listener to load follow pages.
 */
package app.listeners

import android.util.Log
import app.stories.reel.ReelInfo
import com.brivovel.quicksave.activity.InstagramLoginActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginCallback(
    private val activity: InstagramLoginActivity,
    private val listener: InstagramLoginActivity.LoginListener
) : Callback<ReelInfo> {
    override fun onResponse(call: Call<ReelInfo>, response: Response<ReelInfo>) {
        if (response.isSuccessful) {
            // If the body or the user is null, the chained value is null and toString stores the
            // text "null" instead of skipping the write.
            activity.sharedPrefUtil.putString(
                "INSTA_USERNAME",
                response.body()?.user?.fullName.toString()
            )
            activity.sharedPrefUtil.putString(
                "INSTA_HANDLE",
                response.body()?.user?.username.toString()
            )
            // loadFollowPages runs only for a successful response. Failures are only logged.
            listener.loadFollowPages()
        }
    }

    override fun onFailure(call: Call<ReelInfo>, t: Throwable) {
        Log.d("TAG", t.localizedMessage + " => " + t.message + " => " + t.cause)
    }

}
