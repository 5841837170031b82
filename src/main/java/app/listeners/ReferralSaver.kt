package app.listeners

import app.data.PrefsManager
import com.brivovel.quicksave.activity.HomeActivity
import j.i.e.a0.z

class ReferralSaver(
    private val homeActivity: HomeActivity,
    private val lastOpenDate: String
) : HomeActivity.ReferralListener {

    /**
     * when referrer data is received, saves the last open date and FCM token of this device
     *
     * @param referalDeviceId device id of the referrer, empty when there is none
     */
    override fun onReferralDeviceId(referalDeviceId: String) {
        // Nothing is written unless this device has an id, since it is the key of the users
        // document.
        if (homeActivity.deviceId.isNotEmpty()) {
            val map = HashMap<String, String>()
            map["last_open_date"] = lastOpenDate
            try {
                // Double-checked creation, so concurrent callers share one PrefsManager instance.
                if (PrefsManager.instance == null) {
                    synchronized(PrefsManager::class.java) {
                        if (PrefsManager.instance == null) {
                            PrefsManager.instance = PrefsManager(null)
                        }
                    }
                }
                // A missing token is stored as an empty string. If reading it throws, the map
                // holds only last_open_date.
                map["token"] = PrefsManager.instance!!.getString("FCM_TOKEN") ?: ""
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            if (referalDeviceId.isNotEmpty()) {
                // A referrer id equal to this device's id is handled like no referrer: only the
                // map is written.
                if (referalDeviceId != homeActivity.deviceId) {
                    // This device's users document is read first, and the map plus the referrer id
                    // go to ReferralSuccessListener.
                    homeActivity.db.a("users")
                        .d(homeActivity.deviceId)
                        .a()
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
                    // A failed write is ignored, so the referral callback never reports an error.
                    homeActivity.db.a("users")
                        .d(homeActivity.deviceId)
                        .b(map, z.c)
                        .addOnSuccessListener(NoOpSuccessListener3)
                        .addOnFailureListener(IgnoreFailureListener)
                }
            } else {
                homeActivity.db.a("users")
                    .d(homeActivity.deviceId)
                    .b(map, z.c)
                    .addOnSuccessListener(NoOpSuccessListener3)
                    .addOnFailureListener(IgnoreFailureListener)
            }
        }
    }
}
