/*
 * Shows the score field of a Firestore document in the leaderboard fragment's myScore view, but
 * only when the document has data.
 */
package app.ui

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot

internal class ScoreSuccessListener(private val owner: LeaderboardFragment) : OnSuccessListener<DocumentSnapshot> {
    override fun onSuccess(documentSnapshot: DocumentSnapshot) {
        if (documentSnapshot.data != null) {
            try {
                // Firestore returns whole numbers as Long, so a missing or non-Long score throws
                // in the cast and is caught, leaving the view unchanged.
                owner.myScore?.text = (documentSnapshot.data?.get("score") as Long).toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
