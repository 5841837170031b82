/*
 * Reacts to one file of a post finishing or failing to download. Each success awards a score or
 * shows a toast, then counts down the fragment's pending-file total. Until that total reaches zero
 * the next file is started; at zero the post is saved to the database, logged, added to the media
 * store and announced. Failures only log.
 */
package app.ui

import common.util.AppUtils
import android.util.Log
import android.widget.Toast
import androidx.room.Room
import app.Milestone
import com.brivovel.quicksave.activity.HomeFeedActivity
import com.brivovel.quicksave.database.FilesDb
import com.brivovel.quicksave.database.Post
import com.downloader.Error
import com.downloader.OnDownloadListener
import instagram.photo.video.downloader.R

internal class DownloadCallback3(
    private val fragment: FeedFragment,
    private val post: Post,
    private val path: String
) : OnDownloadListener {
    override fun onDownloadComplete() {
        // Work is skipped once the fragment is detached, since requireActivity and getString would
        // throw.
        if (fragment.isAdded && fragment.context != null) {
            try {
                if (fragment.initialized) {
                    (fragment.requireActivity() as HomeFeedActivity).submitScore(Milestone.POSTS_DOWNLOADED, "")
                } else {
                    Toast.makeText(
                        fragment.requireActivity(),
                        fragment.getString(R.string.score_not_given),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // With filesToDownload at 3, the first two completions take the else branch and
                // the third runs the finishing steps.
                fragment.filesToDownload--
                if (fragment.filesToDownload == 0) {
                    val context = fragment.requireActivity()
                    // Creates the shared Room database on first use; main-thread queries are
                    // allowed so the insert below may run on the main thread.
                    if (FilesDb.instance == null) {
                        synchronized(
                            FilesDb::class
                        ) {
                            FilesDb.instance = Room.databaseBuilder(
                                context.applicationContext,
                                FilesDb::class.java,
                                "quicksave-files.db"
                            )
                                .allowMainThreadQueries().build()
                        }
                    }
                    // The last path is added before the insert so the stored post includes it.
                    post.localPaths.add(path)
                    if (FilesDb.instance != null) {
                        val dao = FilesDb.instance!!.postDao()
                        if (dao != null) dao.insertPost(post)
                    }
                    (fragment.requireActivity() as HomeFeedActivity).analytics.logEvent(
                        "Download_Success",
                        if (fragment.getAttachedActivity() == null) null else AppUtils.getAnalyticsBundle(
                            fragment.getAttachedActivity()!!,
                            fragment.prefs
                        )
                    )
                    fragment.saveToMediaStore(fragment, post)
                    Toast.makeText(
                        fragment.requireActivity(),
                        post.mediaUrls.size.toString() + " " + fragment.getString(R.string.post_downloaded),
                        Toast.LENGTH_SHORT
                    ).show()
                    Log.e(fragment.logTag, fragment.getString(R.string.download_complete))
                    fragment.maybeShowInterstitial()
                } else {
                    // Starts the next download before recording this file's path and saving to the
                    // media store.
                    fragment.downloadPost(post)
                    post.localPaths.add(path)
                    fragment.saveToMediaStore(fragment, post)
                }
            } catch (e: Exception) {
                // Any failure in these steps is printed and dropped, and the counter stays
                // decremented.
                e.printStackTrace()
            }
        }
    }

    override fun onError(error: Error?) {
        if (fragment.isAdded && fragment.context != null) {
            (fragment.requireActivity() as HomeFeedActivity).analytics.logEvent(
                "Download_Failed",
                if (fragment.getAttachedActivity() == null) null else AppUtils.getAnalyticsBundle(
                    fragment.getAttachedActivity()!!,
                    fragment.prefs
                )
            )
        }
        // Logged even when the fragment is detached, unlike the analytics event above.
        Log.e(fragment.logTag, "Error during download 1: $error")
    }
}
