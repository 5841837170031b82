/*
 * Handles the outcome of one file download for a HomeFragment, tied to one post. a() counts down
 * the fragment's filesToDownload, and while files remain it starts the next download for the same
 * post. Otherwise it stores the post in the Room database, logs analytics, saves to the gallery,
 * clears the link field and shows the result. b() logs a failure event and an error line. Both
 * read and write fields of the fragment, so they do their work only while it is attached.
 */
package app.ui

import android.util.Log
import android.widget.Toast
import androidx.room.Room
import app.Milestone
import com.brivovel.quicksave.activity.HomeActivity
import com.brivovel.quicksave.database.FilesDb
import com.brivovel.quicksave.database.Post
import instagram.photo.video.downloader.R
import common.util.AppUtils

class DownloadCallback2(
    private val fragment: HomeFragment,
    private val post: Post?,
    private val filePath: String,
    private val destFolder: String,
    private val showResult: Boolean,
    private val refresh: Boolean
) : j.f.b {
    override fun a() {
        // Everything is skipped once the fragment is detached, since requireActivity would throw.
        if (fragment.isAdded() && fragment.getActivity() != null) {
            try {
                if (fragment.scoreGiven) {
                    val attachedActivity1 = fragment.requireActivity() as HomeActivity
                    attachedActivity1.reportMilestone(Milestone.POSTS_DOWNLOADED, "")
                } else {
                    Toast.makeText(
                        fragment.requireActivity(),
                        fragment.getString(R.string.score_not_given),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                // Counts down once per finished file. With filesToDownload at 3, the first two
                // calls take the early return and the third reaches 0 and finishes the post.
                fragment.filesToDownload = fragment.filesToDownload - 1
                if (fragment.filesToDownload != 0) {
                    fragment.startDownload(post!!)
                    // Each intermediate file still records its path on the post and saves it to
                    // the gallery before returning.
                    post.getLocalPaths().add(filePath)
                    HomeFragment.saveToGallery(fragment, post)
                    return
                }

                fragment.updateDownloadCountAndAds()

                val context = fragment.requireActivity()
                // Builds the Room database on first use. allowMainThreadQueries lets insertPost
                // below run without moving to a background thread.
                if (FilesDb.instance == null) {
                    synchronized(FilesDb::class) {
                        FilesDb.instance = Room.databaseBuilder(
                            context.applicationContext,
                            FilesDb::class.java,
                            "quicksave-files.db"
                        ).allowMainThreadQueries().build()
                    }
                }
                // The final file's path is added before the insert, so the stored post also holds
                // it.
                post!!.getLocalPaths().add(filePath)
                val appDB1 = FilesDb.instance
                if (appDB1 != null) {
                    val postDao1 = appDB1.postDao()
                    if (postDao1 != null) {
                        postDao1.insertPost(post)
                    }
                }

                val attachedActivity = fragment.requireActivity() as HomeActivity
                val analytics = attachedActivity.analytics
                val activity = fragment.getAttachedActivity()
                analytics.logEvent(
                    "Download_Success",
                    if (activity == null) null else AppUtils.getAnalyticsBundle(
                        activity,
                        fragment.preferenceUtils
                    )
                )

                HomeFragment.saveToGallery(fragment, post)
                val linkEditText = fragment.linkEditText
                if (linkEditText != null) {
                    linkEditText.setText("")
                }

                fragment.showDownloadedFile(destFolder + filePath, showResult, refresh)

                // The count shown is the post's number of media URLs, not filesToDownload, which
                // is 0 by now.
                Toast.makeText(
                    fragment.requireActivity(),
                    "" + post!!.getMediaUrls().size + " " + fragment.getString(R.string.post_downloaded),
                    Toast.LENGTH_SHORT
                ).show()

                Log.e(fragment.logTag, fragment.getString(R.string.download_complete))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun b(error: j.f.a?) {
        if (fragment.isAdded() && fragment.getActivity() != null) {
            val attachedActivity: HomeActivity = fragment.requireActivity() as HomeActivity
            val analytics = attachedActivity.analytics
            val activity = fragment.getAttachedActivity()
            analytics.logEvent(
                "Download_Failed",
                if ((activity == null)) null else AppUtils.getAnalyticsBundle(
                    activity,
                    fragment.preferenceUtils
                )
            )
        }

        // The error line is written even when the fragment is detached and no event was logged.
        Log.e(fragment.logTag, "Error during download 1: " + error)
    }

}
