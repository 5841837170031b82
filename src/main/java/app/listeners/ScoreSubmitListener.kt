package app.listeners

import app.MediaUrls
import app.Milestone
import app.model.ScoreItem
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import j.i.e.a0.g_2
import java.util.HashMap

class ScoreSubmitListener(
    private val activity: StartupActivity,
    private val scoreType: Milestone,
    private val uid: String?
) : OnSuccessListener<g_2?> {
    override fun onSuccess(documentSnapshot: g_2?) {
        // Nothing is written unless the document already exists with data.
        if (documentSnapshot != null && documentSnapshot.d() != null) {
            val tempMap = HashMap<String?, Any?>()
            var oldScore: Long = 0
            if (documentSnapshot.b("score") != null) {
                // score must be stored as a Long, or this cast throws. The same holds for every
                // counter read below.
                oldScore = documentSnapshot.b("score") as Long
            }
            var newPoints: Long
            // device_id is written even when the document is keyed by uid.
            tempMap["device_id"] = activity.deviceId
            when (scoreType) {
                Milestone.DOWNLOAD_NO_CROP_POST_IMAGE -> {
                    // Points come from accountsById under keys 1 to 9. Here a missing entry gives
                    // 2 points, but an entry with null points gives 0.
                    newPoints = if (activity.accountsById[1L] != null) {
                        (activity.accountsById[1L] as ScoreItem?)?.points ?: 0L
                    } else 2L
                    if (documentSnapshot.b("no_crop_posts_created") != null) {
                        val count = documentSnapshot.b("no_crop_posts_created") as Long
                        // A missing counter starts at 1. Otherwise it becomes the stored value
                        // plus one.
                        tempMap["no_crop_posts_created"] = count + 1
                    } else tempMap["no_crop_posts_created"] = 1
                }
                Milestone.NINE_GRIDS_GENERATED -> {
                    newPoints = if (activity.accountsById[2L] != null) {
                        (activity.accountsById[2L] as ScoreItem?)?.points ?: 2L
                    } else 2L
                    if (documentSnapshot.b("nine_grids_generated") != null) {
                        val count = documentSnapshot.b("nine_grids_generated") as Long
                        tempMap["nine_grids_generated"] = count + 1
                    } else tempMap["nine_grids_generated"] = 1
                }
                Milestone.DOWNLOAD_POST_IMAGE -> {
                    newPoints = if (activity.accountsById[3L] != null) {
                        (activity.accountsById[3L] as ScoreItem?)?.points ?: 2L
                    } else 2L
                    if (documentSnapshot.b("posts_downloaded") != null) {
                        val count = documentSnapshot.b("posts_downloaded") as Long
                        tempMap["posts_downloaded"] = count + 1
                    } else tempMap["posts_downloaded"] = 1
                }
                Milestone.SHARE_APP -> {
                    newPoints =
                        if (activity.accountsById[4L] != null) (activity.accountsById[4L] as ScoreItem?)?.points ?: 50L else 50L
                    if (documentSnapshot.b("shared_app_count") != null) {
                        val count = documentSnapshot.b("shared_app_count") as Long
                        tempMap["shared_app_count"] = count + 1
                    } else tempMap["shared_app_count"] = 1
                }
                Milestone.RATE_APP -> {
                    newPoints = if (activity.accountsById[5L] != null) (activity.accountsById[5L] as ScoreItem?)?.points ?: 50L else 50L

                    // rated_us is written only when the field exists and is false. The points are
                    // added on every call.
                    if (documentSnapshot.b("rated_us") != null) {
                        val isRatedUsBefore = documentSnapshot.c("rated_us")!!
                        if (!isRatedUsBefore) {
                            tempMap["rated_us"] = true
                        }
                    }
                }
                Milestone.WHATSAPP_STATUS_DOWNLOAD -> {
                    newPoints = if (activity.accountsById[6L] != null) (activity.accountsById[6L] as ScoreItem?)?.points ?: 2L else 2L
                    if (documentSnapshot.b("whatsapp_status_downloaded") != null) {
                        val count = documentSnapshot.b("whatsapp_status_downloaded") as Long
                        tempMap["whatsapp_status_downloaded"] = count + 1
                    } else tempMap["whatsapp_status_downloaded"] = 1
                }
                Milestone.HASHTAG_GENERATED -> {
                    newPoints = if (activity.accountsById[7L] != null) (activity.accountsById[7L] as ScoreItem?)?.points ?: 2L else 2L
                    if (documentSnapshot.b("hashtags_generated") != null) {
                        val count = documentSnapshot.b("hashtags_generated") as Long
                        tempMap["hashtags_generated"] = count + 1
                    } else tempMap["hashtags_generated"] = 1
                }
                Milestone.FOLLOWED_CREATOR -> {
                    // Any exception while reading entry 8 falls back to 100 points.
                    newPoints = try {
                        if (activity.accountsById[8L] != null) (activity.accountsById[8L])?.points
                            ?: 100L else 100L
                    } catch (e: Exception) {
                        e.printStackTrace()
                        100L
                    }
                    // following is rewarded only once
                    if (documentSnapshot.b("following_us") == null) {
                        tempMap["following_us"] = true
                    } else newPoints = 0L
                }
                Milestone.OPEN_APP -> {
                    newPoints = if (activity.accountsById[9L] != null) (activity.accountsById[9L] as ScoreItem?)?.points ?: 10L else 10L
                    if (documentSnapshot.b("app_opens") != null) {
                        val count = documentSnapshot.b("app_opens") as Long
                        tempMap["app_opens"] = count + 1
                    } else tempMap["app_opens"] = 1
                }
                Milestone.BUY_PRO -> {
                    // Buying pro adds no points and only sets the flag.
                    newPoints = 0L
                    tempMap["is_gold_member"] = true
                }
                else -> newPoints = 0L
            }
            // Example: an old score of 40 plus the OPEN_APP default of 10 gives 50.
            val newScore = oldScore + newPoints
            tempMap["score"] = newScore

            val wrapper = p.p.c.n_2()
            wrapper.a = newScore

            // When currentDir equals "true", pro_score and wrapper.a are both 0. Otherwise both
            // equal newScore.
            if (MediaUrls.currentDir == "true") {
                // This stores an Int 0, while the other branch stores a Long.
                tempMap["pro_score"] = 0
                wrapper.a = 0
            } else {
                tempMap["pro_score"] = newScore
                wrapper.a = newScore
            }

            //put to firebase db
            if (!uid.isNullOrEmpty()) {
                activity.db.a("leaderboard").d(uid).b(tempMap, j.i.e.a0.z.c)
                    .addOnSuccessListener(
                        TaskExecutors.MAIN_THREAD,
                        ProScoreKeyListener(wrapper, activity, uid)
                    )
            } else {
                activity.db.a("leaderboard").d(activity.deviceId).b(tempMap, j.i.e.a0.z.c)
                    .addOnSuccessListener(
                        TaskExecutors.MAIN_THREAD,
                        ProScoreSuccessListener(wrapper, activity)
                    )
            }
        }
    }

}
