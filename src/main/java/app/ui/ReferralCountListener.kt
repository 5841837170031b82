/*
 * Firestore success listener that copies the document's "referral_count" into the settings
 * fragment's pendingCount; a null document or missing data leaves pendingCount unchanged.
 */
package app.ui

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import com.brivovel.quicksave.fragment.SettingsFragment

class ReferralCountListener(val settingsFragment: SettingsFragment) : OnSuccessListener<Any> {

    override fun onSuccess(documentObject: Any?) {
        val fragment: SettingsFragment = this@ReferralCountListener.settingsFragment
        val documentSnapshot = documentObject as DocumentSnapshot?
        if (documentSnapshot != null && documentSnapshot.data != null) {
            val itemData: Map<String, Any> = documentSnapshot.data!!
            // Firestore returns whole numbers as Long, so 7L becomes 7.
            fragment.pendingCount = (itemData["referral_count"] as Long).toInt()
        }
    }
}
