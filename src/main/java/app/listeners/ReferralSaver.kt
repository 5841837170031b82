/*
 * Reacts to referral data by saving this device's last open date and FCM token to the Firestore
 * users document keyed by the device id. A referrer id that differs from this device triggers a
 * read of that document first. The result goes to ReferralSuccessListener, or to
 * UserSaveFailureListener on failure. With no referrer, or with the device itself as referrer, the
 * map is merged in directly.
 */
package app.listeners

import app.data.PrefsManager
import com.brivovel.quicksave.activity.HomeActivity
import com.google.firebase.firestore.SetOptions

class ReferralSaver(
    private val homeActivity: HomeActivity,
    private val lastOpenDate: String
) : HomeActivity.ReferralListener {

    /**
     * when referrer data is received, saves the last open date and FCM token of this device
     *
     * @param referalDeviceId device id of the referrer, empty when there is none
     */
    override fun onReferralReceived(referalDeviceId: String) {
        // With no device id there is no document key, so nothing is written.
        if (homeActivity.deviceId.isNotEmpty()) {
            val map = HashMap<String, String>()
            map["last_open_date"] = lastOpenDate
            // If the token lookup throws, the error is printed and the map is saved without a
            // token; a missing stored token is saved as "".
            try {
                if (PrefsManager.instance == null) {
                    synchronized(PrefsManager::class.java) {
                        if (PrefsManager.instance == null) {
                            PrefsManager.instance = PrefsManager(null)
                        }
                    }
                }
                map["token"] = PrefsManager.instance!!.getString("FCM_TOKEN") ?: ""
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            if (referalDeviceId.isNotEmpty()) {
                // A device naming itself as referrer is handled the same way as having no
                // referrer.
                if (referalDeviceId != homeActivity.deviceId) {
                    homeActivity.db.collection("users")
                        .document(homeActivity.deviceId)
                        .get()
                        .addOnSuccessListener(
                            ReferralSuccessListener(
                                map,
                                homeActivity,
                                referalDeviceId
                            )
                        )
                        .addOnFailureListener(
                            UserSaveFailureListener(
                                homeActivity,
                                map
                            )
                        )
                } else {
                    // A merge write updates only the two keys in the map and keeps every other
                    // field in the document.
                    homeActivity.db.collection("users")
                        .document(homeActivity.deviceId)
                        .set(map, SetOptions.merge())
                        .addOnSuccessListener(NoOpSuccessListener3.INSTANCE)
                        .addOnFailureListener(IgnoreFailureListener.instance)
                }
            } else {
                homeActivity.db.collection("users")
                    .document(homeActivity.deviceId)
                    .set(map, SetOptions.merge())
                    .addOnSuccessListener(NoOpSuccessListener3.INSTANCE)
                    .addOnFailureListener(IgnoreFailureListener.instance)
            }
        }
    }
}
