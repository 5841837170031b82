/*
 * Turns a Firestore query result into ScoreItem entries keyed by their type number. It stores them
 * in the given object's accountsById map and publishes that same map as MediaUrls.reelsCache. Each
 * field is copied only when present. For languages other than en, title and occurence use the
 * variant suffixed with the language code.
 */
package app.listeners

import app.MediaUrls
import app.model.ScoreItem
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot

class SnapshotLoadListener(val viewModel: StartupActivity) :
    OnSuccessListener<Any?> {

    override fun onSuccess(o: Any?) {
        val queryDocument: QuerySnapshot? = o as QuerySnapshot?
        if (queryDocument != null) {
            for (document: DocumentSnapshot in queryDocument.documents){
                val accountItem = ScoreItem()
                if (document.data?.get("image") != null) accountItem.image = document.data?.get("image") as String
                if (document.data?.get("points") != null) accountItem.points = document.data?.get("points") as Long
                if (document.data?.get("type") != null) accountItem.type = document.data?.get("type") as Long
                if (document.data?.get("title") != null) {
                    if (viewModel.language == "en") accountItem.title = document.data?.get("title") as String
                    else {
                        // If title-<language> is missing or not a String, the cast throws and the
                        // plain title is used instead; for example, language fr with no title-fr
                        // falls back to title.
                        try {
                            accountItem.title = document.data?.get("title-" + viewModel.language) as String
                        } catch (e: Exception) {
                            accountItem.title = document.data?.get("title") as String
                        }
                    }
                }
                if (document.data?.get("occurence") != null) {
                    if (viewModel.language == "en") accountItem.occurence = document.data?.get("occurence") as String
                    else {
                        try {
                            accountItem.occurence = document.data?.get("occurence-" + viewModel.language) as String
                        } catch (e: Exception) {
                            accountItem.occurence = document.data?.get("occurence") as String
                        }
                    }
                }
                if (document.data?.get("action") != null) accountItem.action = document.data?.get("action") as String
                // Keyed by type, so a later document with the same type replaces an earlier one.
                viewModel.accountsById[document.data?.get("type") as Long] = accountItem
            }
            // Assigns the map itself, not a copy, so later changes to accountsById show through
            // reelsCache.
            MediaUrls.reelsCache = viewModel.accountsById
        }
    }
}
