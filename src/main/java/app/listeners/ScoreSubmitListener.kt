/*
 * Turns one milestone event into a leaderboard update. From the fetched record it reads the old
 * score, takes the milestone's points from activity.accountsById or a fixed default, bumps or sets
 * the matching counter or flag, and builds a map of changed fields. The map is merged into the
 * leaderboard document named by uid, or by the activity's device id when uid is null or empty. A
 * mutable int holding the resulting score goes to the success listener, which runs on the main
 * thread.
 */
package app.listeners

import app.MediaUrls
import app.Milestone
import app.model.ScoreItem
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.SetOptions
import kotlin.jvm.internal.Ref
import java.util.HashMap

class ScoreSubmitListener(
    private val activity: StartupActivity,
    private val scoreType: Milestone,
    private val uid: String?
) : OnSuccessListener<DocumentSnapshot?> {
    override fun onSuccess(documentSnapshot: DocumentSnapshot?) {
        // Without an existing record that has data, the method returns without writing anything.
        if (documentSnapshot != null && documentSnapshot.data != null) {
            val tempMap = HashMap<String?, Any?>()
            var oldScore: Long = 0
            if (documentSnapshot.get("score") != null) {
                // Firestore returns whole numbers as Long, so score and the counters below are
                // read as Long; any other stored type makes the cast throw.
                oldScore = documentSnapshot.get("score") as Long
            }
            var newPoints: Long
            // device_id is written on every update, whatever the milestone.
            tempMap["device_id"] = activity.deviceId
            when (scoreType) {
                Milestone.NO_CROP_POSTS_CREATED -> {
                    // Each branch looks up its milestone's entry in accountsById by a fixed id
                    // from 1 to 9 and uses its points; when the entry is absent, the branch's
                    // default is used.
                    newPoints = if (activity.accountsById[1L] != null) {
                        (activity.accountsById[1L] as ScoreItem?)?.points ?: 0L
                    } else 2L
                    // Counters follow one pattern: a stored value n is written back as n + 1, and
                    // an absent one starts at 1; for example, 4 earlier posts become 5.
                    if (documentSnapshot.get("no_crop_posts_created") != null) {
                        val count = documentSnapshot.get("no_crop_posts_created") as Long
                        tempMap["no_crop_posts_created"] = count + 1
                    } else tempMap["no_crop_posts_created"] = 1
                }
                Milestone.NINE_GRIDS_GENERATED -> {
                    newPoints = if (activity.accountsById[2L] != null) {
                        (activity.accountsById[2L] as ScoreItem?)?.points ?: 2L
                    } else 2L
                    if (documentSnapshot.get("nine_grids_generated") != null) {
                        val count = documentSnapshot.get("nine_grids_generated") as Long
                        tempMap["nine_grids_generated"] = count + 1
                    } else tempMap["nine_grids_generated"] = 1
                }
                Milestone.POSTS_DOWNLOADED -> {
                    newPoints = if (activity.accountsById[3L] != null) {
                        (activity.accountsById[3L] as ScoreItem?)?.points ?: 2L
                    } else 2L
                    if (documentSnapshot.get("posts_downloaded") != null) {
                        val count = documentSnapshot.get("posts_downloaded") as Long
                        tempMap["posts_downloaded"] = count + 1
                    } else tempMap["posts_downloaded"] = 1
                }
                Milestone.SHARED_APP_COUNT -> {
                    newPoints =
                        if (activity.accountsById[4L] != null) (activity.accountsById[4L] as ScoreItem?)?.points ?: 50L else 50L
                    if (documentSnapshot.get("shared_app_count") != null) {
                        val count = documentSnapshot.get("shared_app_count") as Long
                        tempMap["shared_app_count"] = count + 1
                    } else tempMap["shared_app_count"] = 1
                }
                Milestone.RATED_US -> {
                    newPoints = if (activity.accountsById[5L] != null) (activity.accountsById[5L] as ScoreItem?)?.points ?: 50L else 50L

                    // rated_us is written only when the stored field exists and is false; the !!
                    // requires the field to read as a boolean.
                    if (documentSnapshot.get("rated_us") != null) {
                        val isRatedUsBefore = documentSnapshot.getBoolean("rated_us")!!
                        if (!isRatedUsBefore) {
                            tempMap["rated_us"] = true
                        }
                    }
                }
                Milestone.WHATSAPP_STATUS_DOWNLOADED -> {
                    newPoints = if (activity.accountsById[6L] != null) (activity.accountsById[6L] as ScoreItem?)?.points ?: 2L else 2L
                    if (documentSnapshot.get("whatsapp_status_downloaded") != null) {
                        val count = documentSnapshot.get("whatsapp_status_downloaded") as Long
                        tempMap["whatsapp_status_downloaded"] = count + 1
                    } else tempMap["whatsapp_status_downloaded"] = 1
                }
                Milestone.HASHTAGS_GENERATED -> {
                    newPoints = if (activity.accountsById[7L] != null) (activity.accountsById[7L] as ScoreItem?)?.points ?: 2L else 2L
                    if (documentSnapshot.get("hashtags_generated") != null) {
                        val count = documentSnapshot.get("hashtags_generated") as Long
                        tempMap["hashtags_generated"] = count + 1
                    } else tempMap["hashtags_generated"] = 1
                }
                Milestone.FOLLOWING_US -> {
                    // Any exception while reading the entry falls back to 100 points.
                    newPoints = try {
                        if (activity.accountsById[8L] != null) (activity.accountsById[8L])?.points
                            ?: 100L else 100L
                    } catch (e: Exception) {
                        e.printStackTrace()
                        100L
                    }
                    // following is rewarded only once
                    if (documentSnapshot.get("following_us") == null) {
                        tempMap["following_us"] = true
                    } else newPoints = 0L
                }
                Milestone.APP_OPENS -> {
                    newPoints = if (activity.accountsById[9L] != null) (activity.accountsById[9L] as ScoreItem?)?.points ?: 10L else 10L
                    if (documentSnapshot.get("app_opens") != null) {
                        val count = documentSnapshot.get("app_opens") as Long
                        tempMap["app_opens"] = count + 1
                    } else tempMap["app_opens"] = 1
                }
                // A gold purchase adds no points; it only marks the record as a gold member.
                Milestone.GOLD_PURCHASE -> {
                    newPoints = 0L
                    tempMap["is_gold_member"] = true
                }
                else -> newPoints = 0L
            }
            // Example: an old score of 40 plus the APP_OPENS default of 10 gives 50.
            val newScore = oldScore + newPoints
            // score is set on every update, even when newPoints is 0, so the merge can rewrite it
            // with the same value.
            tempMap["score"] = newScore

            // The IntRef is a mutable int holder shared with the success listener below; toInt
            // keeps only the low 32 bits, so a score above Int.MAX_VALUE wraps.
            val wrapper = Ref.IntRef()
            wrapper.element = newScore.toInt()

            // When currentDir equals "true", pro_score and wrapper.element are both 0. Otherwise both
            // equal newScore.
            if (MediaUrls.currentDir == "true") {
                tempMap["pro_score"] = 0
                wrapper.element = 0
            } else {
                tempMap["pro_score"] = newScore
                wrapper.element = newScore.toInt()
            }

            //put to firebase db
            if (!uid.isNullOrEmpty()) {
                // SetOptions.merge updates only the keys in tempMap and keeps the record's other
                // fields; on success ProScoreKeyListener runs and also receives uid.
                activity.db.collection("leaderboard").document(uid).set(tempMap, SetOptions.merge())
                    .addOnSuccessListener(
                        TaskExecutors.MAIN_THREAD,
                        ProScoreKeyListener(wrapper, activity, uid)
                    )
            } else {
                // Without a uid, the device id names the document and ProScoreSuccessListener runs
                // on success.
                activity.db.collection("leaderboard").document(activity.deviceId).set(tempMap, SetOptions.merge())
                    .addOnSuccessListener(
                        TaskExecutors.MAIN_THREAD,
                        ProScoreSuccessListener(wrapper, activity)
                    )
            }
        }
    }

}
