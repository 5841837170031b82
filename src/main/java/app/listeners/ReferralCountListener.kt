/*
 * Counts a referral for the referring device in Firestore. It reads the current referral_count
 * from the snapshot and writes that count plus one back with merge. From the fifth referral on, it
 * also submits the gold milestone and flags that device in gold_users. With no document or no
 * data, the count starts at 1.
 */
package app.listeners

import app.Milestone
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.SetOptions
import com.brivovel.quicksave.activity.HomeActivity

class ReferralCountListener(
    val activity: HomeActivity,
    val referalDeviceId: String
) : OnSuccessListener<Any?> {

    override fun onSuccess(o: Any?) {
        val documentSnapshot = o as DocumentSnapshot?
        if (documentSnapshot != null && documentSnapshot.data != null) {
            val referralCount = (documentSnapshot.data!!["referral_count"] as Long).toInt()
            val referralDatabaseMap = HashMap<String, Any>()
            referralDatabaseMap["referral_count"] = referralCount + 1
            val task: Task<Void> = activity.db.collection("referrals").document(referalDeviceId).set(
                referralDatabaseMap,
                SetOptions.merge()
            )
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, NoOpSuccessListener.INSTANCE)

            // Example: a stored count of 4 becomes 5 and passes this check; later counts of 6, 7
            // and so on pass it again, repeating the milestone and the gold write.
            if (referralCount + 1 >= 5) {
                activity.submitScore(Milestone.GOLD_PURCHASE, referalDeviceId)
                val freeGiftDatabaseMap = HashMap<String, Any>()
                // Both flags are merged, leaving other fields of the gold_users document
                // unchanged.
                freeGiftDatabaseMap["is_gold_member"] = true
                freeGiftDatabaseMap["is_referral_member"] = true
                activity.db.collection("gold_users").document(referalDeviceId).set(freeGiftDatabaseMap, SetOptions.merge())
                    .addOnSuccessListener(TaskExecutors.MAIN_THREAD, HomeSuccessListener.INSTANCE)
            }
        } else {
            val referralDatabaseMap = HashMap<String, Any>()
            referralDatabaseMap["referral_count"] = 1
            activity.db.collection("referrals").document(referalDeviceId).set(referralDatabaseMap, SetOptions.merge())
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, HomeVoidSuccessListenerTwo.INSTANCE)
        }
    }
}
