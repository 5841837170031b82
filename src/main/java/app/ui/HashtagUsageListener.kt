/*
 * Firestore success callback for the device's document. If the counters exist, they are copied
 * onto the fragment and the remaining count is shown. Otherwise a starting record is merged in,
 * and DocumentAddedSuccessListener or AddDocumentFailureListener handles the outcome.
 */
package app.ui

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import instagram.photo.video.downloader.R

/**
 * Reads the device's hashtag uses into the fragment, as HashtagUsesListener does for
 * HashTagActivity; a device without a record gets one with a single free use.
 */
class HashtagUsageListener(val fragment: CloudSyncFragment) : OnSuccessListener<DocumentSnapshot?> {
    override fun onSuccess(documentSnapshot: DocumentSnapshot?) {
        // A null snapshot or a missing hashtag_uses_remaining field both count as no record.
        if (documentSnapshot?.get("hashtag_uses_remaining") != null) {
            // Firestore returns whole numbers as Long, hence the cast before toInt; hashtags_used
            // must exist alongside it, since the cast does not accept null.
            fragment.remainingUses = (documentSnapshot.get("hashtag_uses_remaining") as Long).toInt()
            fragment.usedCount = (documentSnapshot.get("hashtags_used") as Long).toInt()
            fragment.tvHashTagUsages?.text =
                fragment.remainingUses.toString() + " " + fragment.getString(R.string.usages_left)
        } else {
            val user = hashMapOf("hashtags_used" to 0, "hashtag_uses_remaining" to 1)
            // Merge keeps any other fields already in the device's document.
            FirebaseFirestore.getInstance().collection("users").document(fragment.deviceId)
                .set(user, SetOptions.merge())
                .addOnSuccessListener(DocumentAddedSuccessListener(fragment))
                .addOnFailureListener(AddDocumentFailureListener(fragment))
        }
    }
}
