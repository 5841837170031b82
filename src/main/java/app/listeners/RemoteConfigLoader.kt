/*
 * A single shared listener that copies string settings from each fetched document into the shared
 * MediaUrls.userNames map, overwriting earlier values; a null or empty result leaves the map
 * unchanged.
 */
package app.listeners

import app.MediaUrls
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.QuerySnapshot

object RemoteConfigLoader : OnSuccessListener<QuerySnapshot?> {
    override fun onSuccess(snapshot: QuerySnapshot?) {
        if (snapshot != null) {
            // Every document writes the same keys, so the last one in documents wins.
            for (document in snapshot.documents) {
                val map: Map<String?, Any?>? = document.data
                // Each of these keys must hold a string; a missing key or a null document map
                // makes the cast throw, so the keys after it are not written.
                MediaUrls.userNames.put("DOWNLOAD", map?.get("DOWNLOAD") as String)
                MediaUrls.userNames.put("FEATURE_CLICK", map?.get("FEATURE_CLICK") as String)
                MediaUrls.userNames.put("FEATURE_SCREEN", map?.get("FEATURE_SCREEN") as String)
                MediaUrls.userNames.put("INSTABOARD", map?.get("INSTABOARD") as String)
                // SETTINGS is set to a constant, not read from the document.
                MediaUrls.userNames.put("SETTINGS", "GOOGLE")
                MediaUrls.userNames.put("HASHTAGS", map?.get("HASHTAGS") as String)
                MediaUrls.userNames.put("HOME", map?.get("HOME") as String)
                MediaUrls.userNames.put("HASHTAG_BANNER", map?.get("HASHTAG_BANNER") as String)
            }
        }
    }

}
