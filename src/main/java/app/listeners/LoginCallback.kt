package app.listeners

import android.util.Log
import app.stories.reel.ReelInfo
import com.brivovel.quicksave.activity.InstagramLoginActivity

class LoginCallback(
    private val activity: InstagramLoginActivity,
    private val listener: InstagramLoginActivity.LoginListener
) : u.f_2<ReelInfo> {
    override fun b(call: u.d<ReelInfo>, response: u.a0<ReelInfo>) {
        if (response.a()) {
            // If fullName or username is null, toString stores the text "null" rather than an
            // empty value.
            activity.sharedPrefUtil.putString(
                "INSTA_USERNAME",
                response.b?.user?.fullName.toString()
            )
            activity.sharedPrefUtil.putString(
                "INSTA_HANDLE",
                response.b?.user?.username.toString()
            )
            // loadFollowPages runs only when a() is true. Failures are only logged.
            listener.loadFollowPages()
        }
    }

    override fun a(call: u.d<ReelInfo>, t: Throwable) {
        Log.d("TAG", t.localizedMessage + " => " + t.message + " => " + t.cause)
    }

}
