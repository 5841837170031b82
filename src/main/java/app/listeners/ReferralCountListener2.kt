package app.listeners

import com.google.android.gms.tasks.OnSuccessListener
import com.brivovel.quicksave.activity.HomeFeedActivity
import j.i.e.a0.g_2
import common.util.AppUtils

class ReferralCountListener2(private val activity: HomeFeedActivity) : OnSuccessListener<g_2?> {
    override fun onSuccess(snapshot: g_2?) {
        if (snapshot != null) {
            if (snapshot.d() != null) {
                val deviceId: String? = activity.deviceId
                val map: Map<String?, Any?> = snapshot.d()!!
                // The referral_count field must exist and hold a Long, or this cast throws. toInt
                // keeps only the low 32 bits.
                val count = map["referral_count"] as Long
                AppUtils.shareReferral(activity, deviceId, count.toInt())
            }
        }
    }
}
