/*
 * Copies the user's Firestore document into ProfileFragment. It reads the score first, then the
 * Instagram name, username and image. If HomeActivity's lastSyncTime is 0, it next fetches the
 * "others" collection and handles it with OthersCollectionListener on the main thread. Otherwise
 * it posts ClickListener to profileContainer. A snapshot without data does nothing.
 */
package app.ui

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.firestore.DocumentSnapshot
import com.brivovel.quicksave.activity.HomeActivity

internal class ReferralSuccessListener(private val profileFragment: ProfileFragment) :
    OnSuccessListener<Any> {
    override fun onSuccess(o: Any) {
        val snapshot = o as DocumentSnapshot
        if (snapshot.data != null) {
            try {
                // A missing score makes this cast throw. The outer catch then skips everything
                // after it, including the sync step.
                profileFragment.score =
                    (snapshot.data?.get("score") as Long).toInt()
                // A missing Instagram field stops the fields after it from being set. The sync
                // step still runs.
                try {
                    profileFragment.instagramName = snapshot.data?.get("instagram_name") as String
                    profileFragment.instagramUsername = snapshot.data?.get("instagram_username") as String
                    profileFragment.instagramImage = snapshot.data?.get("instagram_image") as String
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }
                // requireActivity throws if the fragment is detached, and the cast assumes the
                // host is HomeActivity. Both failures land in the outer catch.
                if ((profileFragment.requireActivity() as HomeActivity).lastSyncTime == 0L) {
                    (profileFragment.requireActivity() as HomeActivity).db
                        .collection("others")
                        .get()
                        .addOnSuccessListener(
                            TaskExecutors.MAIN_THREAD,
                            OthersCollectionListener(profileFragment)
                        )
                } else profileFragment.profileContainer?.post(
                    ClickListener(profileFragment)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
