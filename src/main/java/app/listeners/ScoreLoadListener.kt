/*
 * Copies the "score" field of the first document in a Firestore query result into
 * owner.lastSyncTime. An empty result, null data or a value of the wrong type leaves it unchanged,
 * and each exception is printed instead of thrown.
 */
package app.listeners

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.QuerySnapshot

class ScoreLoadListener(private val owner: StartupActivity) : OnSuccessListener<Any> {
    override fun onSuccess(result: Any?) {
        val documentSnapshot = result as QuerySnapshot?
        try {
            // A null result makes the !! throw NullPointerException, which the outermost catch
            // prints.
            if (documentSnapshot!!.documents.isEmpty()) {
                return
            }
            try {
                if (documentSnapshot.documents[0].data == null) {
                    return
                }
                try {
                    // A missing field yields null, and casting null to Long throws, caught just
                    // below. Firestore returns whole numbers as Long, so a stored integer casts
                    // cleanly.
                    owner.lastSyncTime = documentSnapshot.documents[0].data?.get("score") as Long
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
