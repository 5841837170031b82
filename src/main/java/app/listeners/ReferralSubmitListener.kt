/*
 * Runs after a referral lookup and merges device and date details into this device's Firestore
 * document in the users collection. A non-empty referrer id also marks the document as referred
 * and submits the SHARED_APP_COUNT milestone for that referrer.
 */
package app.listeners

import app.Milestone
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.firestore.SetOptions
import com.brivovel.quicksave.activity.HomeActivity
import java.util.HashMap

class ReferralSubmitListener(
    val activity: HomeActivity,
    val device_details: String, val dateTime: String, val date: String
) : HomeActivity.ReferralListener {
    override fun onReferralReceived(referralDeviceId: String) {
        // An empty deviceId means nothing is written.
        if (activity.deviceId.length > 0) {
            val data: MutableMap<String, Any> = HashMap()

            data["device_details"] = device_details
            data["date_time"] = dateTime
            data["date"] = date
            data["build_type"] =
                "release"
            // An empty referralDeviceId leaves out the referral field and skips the milestone.
            if (referralDeviceId.length > 0) {
                data["referral"] = true
                // The score is submitted before the write starts, so it does not depend on whether
                // the write succeeds.
                activity.submitScore(Milestone.SHARED_APP_COUNT, referralDeviceId)
            }
            // SetOptions.merge() writes only these keys and keeps any other fields already stored
            // in the document.
            activity.db.collection("users").document(activity.deviceId)
                .set(data, SetOptions.merge())
                .addOnSuccessListener(
                    TaskExecutors.MAIN_THREAD,
                    OnSuccessListener {
                    })
                .addOnFailureListener(TaskExecutors.MAIN_THREAD, OnFailureListener {})
        }
    }

}
