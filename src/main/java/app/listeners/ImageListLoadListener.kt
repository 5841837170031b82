/*
 * Collects the "image" field of each document in a Firestore query result into owner.pendingIds,
 * then assigns that list to MediaUrls.recentIds; a null result changes neither.
 */
package app.listeners

import app.MediaUrls
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.QuerySnapshot

class ImageListLoadListener(private val owner: StartupActivity) : OnSuccessListener<Any> {
    override fun onSuccess(result: Any?) {
        val documentSnapshot = result as QuerySnapshot?
        if (documentSnapshot != null) {
            for (document in documentSnapshot.documents) {
                val image = document.data?.get("image") as String
                owner.pendingIds.add(image)
            }
            MediaUrls.recentIds = owner.pendingIds
        }
    }
}
