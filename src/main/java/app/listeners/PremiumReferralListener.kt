/*
 * Shows a referral count on the premium screen once its document loads.
 */
package app.listeners

import com.akexorcist.roundcornerprogressbar.IconRoundCornerProgressBar
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import com.brivovel.quicksave.activity.PremiumActivity
import instagram.photo.video.downloader.R

class PremiumReferralListener(val premiumActivity: PremiumActivity) : OnSuccessListener<Any> {

    override fun onSuccess(data: Any?) {
        // A null snapshot, or one without data, changes nothing. Otherwise referral_count is read
        // as a Long, narrowed to Int, stored on the activity and shown as the bar's progress.
        if ((data as DocumentSnapshot?)?.data != null) {
            premiumActivity.referralCount = (data.data!!["referral_count"] as Long).toInt()
            premiumActivity.findViewById<IconRoundCornerProgressBar>(R.id.progressBarIconCustom)
                .progress = premiumActivity.referralCount.toFloat()
        }
    }
}
