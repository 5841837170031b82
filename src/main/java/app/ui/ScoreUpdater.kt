/*
 * Takes the user's leaderboard document and builds a merge update that grants milestone points
 * only once. RATED_US adds the points of reelsCache entry 5 and sets rated_us, and it also opens
 * the Play Store. FOLLOWING_US adds entry 8's points and sets following_us. The update is then
 * merged into leaderboard/deviceId.
 */
package app.ui

import app.MediaUrls
import app.Milestone
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.SetOptions
import common.util.AppUtils

internal class ScoreUpdater(
    private val action: Milestone,
    private val fragment: ReferralsFragment
) : ReferralsFragment.LeaderboardCallback {
    override fun onLeaderboardLoaded(documentSnapshot: DocumentSnapshot) {
        // A missing score counts as 0. With no score and entry 5 worth 10, the new score is 10.
        var score: Long = 0
        val update = HashMap<String, Any>()
        if (documentSnapshot["score"] != null) score =
            documentSnapshot["score"] as Long
        when (action) {
            Milestone.RATED_US -> {
                // The flag check keeps points from being granted twice. For example, score 40 with
                // no rated_us flag and a 10-point entry becomes 50. If the flag is already set,
                // nothing is added.
                if (documentSnapshot.data?.get("rated_us") == null) {
                    update["rated_us"] = true
                    update["score"] = score +
                            MediaUrls.reelsCache[5L]?.points!!
                }
                // The Play Store opens on every rate action, even when the points were already
                // granted.
                if (fragment.isAdded && fragment.context != null) AppUtils.openPlayStore(fragment.requireActivity())
            }
            Milestone.FOLLOWING_US -> {
                if (documentSnapshot.data?.get("following_us") == null) {
                    update["following_us"] = true
                    update["score"] = score +
                            MediaUrls.reelsCache[8L]?.points!!
                }
            }
            else -> {}
        }
        // The write is sent even when the update map is empty, because the flag was already set.
        fragment.firestore
            .collection("leaderboard")
            .document(fragment.deviceId)
            .set(update, SetOptions.merge())
            .addOnSuccessListener(TaskExecutors.MAIN_THREAD, VoidSuccessListener.INSTANCE)
    }
}
