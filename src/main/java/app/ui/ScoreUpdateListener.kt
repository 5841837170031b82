/*
 * Awards points for one milestone to a leaderboard entry after its current document has been read.
 * It starts from the stored score, or 0, picks a point value by the milestone's ordinal,
 * preferring points from the fragment's cachedHashtags over built-in defaults, and bumps that
 * milestone's own counter or flag. The new score and a pro_score are merged into the entry keyed
 * by the user name, or by the device id when there is none. A follow-up listener then receives the
 * pro_score holder and the fragment. Nothing is written when the snapshot or its data is null.
 */
package app.ui

import app.Milestone
import app.MediaUrls
import app.model.ScoreItem
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import kotlin.jvm.internal.Ref

internal class ScoreUpdateListener constructor(
    private val fragment: CloudSyncFragment,
    private val scoreType: Milestone,
    private val userName: String?
) : OnSuccessListener<DocumentSnapshot?> {
    override fun onSuccess(result: DocumentSnapshot?) {
        val snapshot: DocumentSnapshot? = result
        if (snapshot != null) {
            if (snapshot.data != null) {
                // Only the fields placed in this map are written; the merge below keeps every
                // other field of the entry.
                val data: MutableMap<String, Any?> = HashMap()
                // A missing score counts as 0; a present one must be stored as an integer so the
                // Long cast holds.
                val score: Long = if (snapshot.get("score") != null) {
                    snapshot["score"] as Long
                } else {
                    0
                }
                // Every write records the device id alongside the counters.
                data["device_id"] = fragment.deviceId
                // Branches 3 and 4 never set a built-in value, so they award 50 unless a cached
                // item supplies points.
                var scoreToUpdate: Long = 50L
                // Branches follow the declaration order of Milestone
                when (scoreType.ordinal) {
                    0 -> {
                        scoreToUpdate = 2L
                        // Unlike later branches, an entry whose points are null yields 0 here
                        // rather than keeping the default of 2.
                        if (fragment.cachedHashtags["1".toLong()] != null) {
                            scoreToUpdate =
                                (fragment.cachedHashtags["1".toLong()] as ScoreItem?)?.points ?: 0L
                        }
                        // The first time, the counter is written as 1; after that it is the stored
                        // value plus one, so 4 becomes 5.
                        if (snapshot["no_crop_posts_created"] != null) {
                            val noCropPostsCreated = snapshot["no_crop_posts_created"] as Long
                            data["no_crop_posts_created"] = noCropPostsCreated + 1L
                        } else {
                            data["no_crop_posts_created"] = 1
                        }
                    }
                    1 -> {
                        // Each later branch follows the same pattern: a default of 2, replaced by
                        // the cached item's points when they are non-null.
                        scoreToUpdate = 2L
                        (fragment.cachedHashtags["2".toLong()] as ScoreItem?)?.points.also {
                            if (it != null) {
                                scoreToUpdate = it
                            }
                        }
                        if (snapshot["nine_grids_generated"] != null) {
                            val nineGridsGenerated = snapshot["nine_grids_generated"] as Long
                            data["nine_grids_generated"] = nineGridsGenerated + 1L
                        } else {
                            data["nine_grids_generated"] = 1
                        }
                    }
                    2 -> {
                        scoreToUpdate = 2L
                        (fragment.cachedHashtags["3".toLong()] as ScoreItem?)?.points.also {
                            if (it != null) {
                                scoreToUpdate = it
                            }
                        }
                        if (snapshot["posts_downloaded"] != null) {
                            val postsDownloaded = snapshot["posts_downloaded"] as Long
                            data["posts_downloaded"] = postsDownloaded + 1L
                        } else {
                            data["posts_downloaded"] = 1
                        }
                    }
                    3 -> {
                        (fragment.cachedHashtags["4".toLong()] as ScoreItem?)?.points.also {
                            if (it != null) {
                                scoreToUpdate = it
                            }
                        }
                        if (snapshot["shared_app_count"] != null) {
                            val sharedAppCount = snapshot["shared_app_count"] as Long
                            data["shared_app_count"] = sharedAppCount + 1L
                        } else {
                            data["shared_app_count"] = 1
                        }
                    }
                    4 -> {
                        (fragment.cachedHashtags["5".toLong()] as ScoreItem?)?.points.also {
                            if (it != null) {
                                scoreToUpdate = it
                            }
                        }
                        // The flag is written only when it is stored as false; the point value
                        // above is applied whatever the flag holds.
                        if (snapshot["rated_us"] != null) {
                            val ratedUs = snapshot.getBoolean("rated_us")!!
                            if (!ratedUs) data["rated_us"] = true
                        }
                    }
                    5 -> {
                        scoreToUpdate = 2L
                        (fragment.cachedHashtags["6".toLong()] as ScoreItem?)?.points.also {
                            if (it != null) {
                                scoreToUpdate = it
                            }
                        }
                        if (snapshot["whatsapp_status_downloaded"] != null) {
                            val statusesDownloaded = snapshot["whatsapp_status_downloaded"] as Long
                            data["whatsapp_status_downloaded"] = statusesDownloaded + 1L
                        } else {
                            data["whatsapp_status_downloaded"] = 1
                        }
                    }
                    6 -> {
                        scoreToUpdate = 2L
                        (fragment.cachedHashtags["7".toLong()] as ScoreItem?)?.points.also {
                            if (it != null) {
                                scoreToUpdate = it
                            }
                        }
                        if (snapshot["hashtags_generated"] != null) {
                            val hashtagsGenerated = snapshot["hashtags_generated"] as Long
                            data["hashtags_generated"] = hashtagsGenerated + 1L
                        } else {
                            data["hashtags_generated"] = 1
                        }
                    }
                    7 -> {
                        // If looking up the cached entry fails or yields no points, 100 points are
                        // used.
                        try {
                            scoreToUpdate =
                                if ((fragment.cachedHashtags["following_us".toLong()] as ScoreItem?)?.points != null) {
                                    (fragment.cachedHashtags["following_us".toLong()] as ScoreItem?)?.points!!
                                } else {
                                    100
                                }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            scoreToUpdate = 100
                        }
                        // Awarded once: the flag is set on the first call, and any later call adds
                        // 0 points.
                        if (snapshot["following_us"] == null
                        ) data["following_us"] =
                            true else scoreToUpdate = 0
                    }
                    8 -> {
                        // App opens default to 10 points per open.
                        scoreToUpdate = 10L
                        (fragment.cachedHashtags["9".toLong()] as ScoreItem?)?.points.also {
                            if (it != null) {
                                scoreToUpdate = it
                            }
                        }
                        if (snapshot["app_opens"] != null) {
                            val appOpens = snapshot["app_opens"] as Long
                            data["app_opens"] = appOpens + 1L
                        } else {
                            data["app_opens"] = 1
                        }
                    }
                    9 -> {
                        // mark the device id as a gold member
                        data["is_gold_member"] = true
                        // Adds no points, so the score is rewritten unchanged.
                        scoreToUpdate = 0
                    }
                    else -> scoreToUpdate = 0
                }

                // Update leaderboard
                val newScore = score + scoreToUpdate
                // For example, a stored score of 120 plus 2 points writes 122.
                data["score"] = newScore
                // A mutable holder lets the success listeners receive the pro score value chosen
                // below.
                val pro_score = Ref.LongRef()
                pro_score.element = newScore
                // When MediaUrls.currentDir equals "true", pro_score is zeroed in both the
                // document and the holder; otherwise it mirrors the new score.
                if (MediaUrls.currentDir == "true") {
                    data["pro_score"] = 0
                    pro_score.element = 0
                } else {
                    data["pro_score"] = newScore
                    pro_score.element = newScore
                }
                // A non-empty user name keys the entry and adds DateStampSuccessListener; a null
                // or empty one keys it by device id with ProExpiryListener.
                if (userName != null && userName.length > 0) {
                    FirebaseFirestore.getInstance().collection("leaderboard").document(userName)
                        .set(data, SetOptions.merge()).addOnSuccessListener(
                            DateStampSuccessListener(
                                pro_score,
                                fragment,
                                userName
                            )
                        )
                } else {
                    // The device-id entry receives the same merged fields, only under a different
                    // key.
                    FirebaseFirestore.getInstance().collection("leaderboard").document(
                        fragment.deviceId
                    ).set(data, SetOptions.merge())
                        .addOnSuccessListener(ProExpiryListener(pro_score, fragment))
                }
            }
        }
    }
}
