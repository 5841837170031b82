/*
 * Copies the referral_count field of a fetched document into the fragment's shareCount, leaving it
 * unchanged when the document or its data is null.
 */
package app.ui

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot

internal class ReferralCountListener2(private val fragment: ReferralsFragment) :
    OnSuccessListener<DocumentSnapshot?> {
    override fun onSuccess(result: DocumentSnapshot?) {
        val snapshot = result
        if (snapshot != null) {
            if (snapshot.data != null) {
                val data: Map<String, Any> = snapshot.data!!
                // The field must be present and stored as a Long.
                val shareCount = data["referral_count"] as Long
                fragment.shareCount = shareCount.toInt()
            }
        }
    }
}
