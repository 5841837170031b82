/*
 * Loads the device's hashtag quota from a Firestore snapshot into the activity. When the document
 * has hashtag_uses_remaining, both counters are copied and the label is updated. Otherwise a
 * starting record is written to the device's document in users, and its outcome goes to separate
 * listeners on the main thread.
 */
package app.listeners

import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.SetOptions
import com.brivovel.quicksave.activity.HashTagActivity
import instagram.photo.video.downloader.R

class HashtagUsesListener(val activity: HashTagActivity) :
    OnSuccessListener<Any?> {

    override fun onSuccess(o: Any?) {
        val documentSnapshot = o as DocumentSnapshot?
        if (documentSnapshot != null && documentSnapshot.data?.get("hashtag_uses_remaining") != null) {
            activity.usesRemaining = (documentSnapshot.data?.get("hashtag_uses_remaining") as Long).toInt()
            activity.hashtagsUsed = (documentSnapshot.data?.get("hashtags_used") as Long).toInt()
            // The label can be null; the counters are still stored.
            if (activity.hashtagUsagesText != null) {
                activity.hashtagUsagesText!!.text =
                    activity.usesRemaining.toString() + " " + activity.getString(R.string.usages_left)
            }
        } else {
            Log.d(activity.TAG, "No such document")
            // New users start with 0 hashtags used and 1 use left; merge keeps any other fields
            // already in the document.
            val user = hashMapOf(
                "hashtags_used" to 0,
                "hashtag_uses_remaining" to 1
            )
            val task: Task<Void> = activity.db.collection("users").document(activity.deviceId).set(
                user,
                SetOptions.merge())
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, HashTagAddedListener(activity))
            task.addOnFailureListener(TaskExecutors.MAIN_THREAD, HashTagFailureListener2(activity))
        }
    }
}
