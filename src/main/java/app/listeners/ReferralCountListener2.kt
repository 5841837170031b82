/*
 * Reads a referral count from a fetched document and passes it with the activity's device id to
 * AppUtils.shareReferral; a missing document or empty data does nothing.
 */
package app.listeners

import com.google.android.gms.tasks.OnSuccessListener
import com.brivovel.quicksave.activity.HomeFeedActivity
import com.google.firebase.firestore.DocumentSnapshot
import common.util.AppUtils

class ReferralCountListener2(private val activity: HomeFeedActivity) : OnSuccessListener<DocumentSnapshot?> {
    override fun onSuccess(snapshot: DocumentSnapshot?) {
        if (snapshot != null) {
            if (snapshot.data != null) {
                val deviceId: String? = activity.deviceId
                val map: Map<String?, Any?> = snapshot.data!!
                // referral_count must exist as a Long, or the cast throws.
                val count = map["referral_count"] as Long
                AppUtils.shareReferral(activity, deviceId, count.toInt())
            }
        }
    }
}
