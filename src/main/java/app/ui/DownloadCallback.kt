/*
 * Reacts to the end of one file download of a post. On each completion, while the fragment is
 * attached, it either submits a score or shows the score_not_given toast, then decrements
 * filesToDownload. While files remain, it starts the next download and saves to the media store.
 * When the counter reaches zero, it records the post in Room, saves it, clears the link field,
 * shows a preview and toasts the file count. Failures go to analytics and the log.
 */
package app.ui

import android.util.Log
import android.widget.Toast
import androidx.room.Room
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.brivovel.quicksave.activity.HomeFeedActivity
import app.listeners.StartupActivity
import com.brivovel.quicksave.database.FilesDb
import com.brivovel.quicksave.database.Post
import instagram.photo.video.downloader.R
import common.util.AppUtils
import app.Milestone

class DownloadCallback(
    private val downloadFragment: DownloadFragment,
    private val post: Post,
    private val localPath: String,
    private val directory: String?,
    private val showDialog: Boolean,
    private val forceRefresh: Boolean
) :
    OnDownloadListener {
    override fun onDownloadComplete() {
        // A callback that arrives after the fragment is detached does nothing, because
        // requireActivity would throw.
        if (downloadFragment.isAdded && downloadFragment.activity != null) {
            try {
                if (downloadFragment.scoreEnabled) {
                    (downloadFragment.requireActivity() as StartupActivity).submitScore(Milestone.POSTS_DOWNLOADED, "")
                } else {
                    Toast.makeText(
                        downloadFragment.requireActivity(),
                        downloadFragment.getString(R.string.score_not_given),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                // PostPageLoader sets the counter to the post's media count before downloading.
                // For three files, the first two completions take it to 2 and 1 and go through the
                // else branch; it reaches 0 only on the third.
                downloadFragment.filesToDownload--
                if (downloadFragment.filesToDownload == 0) {
                    downloadFragment.incrementDownloadCountAndAd()
                    val context = downloadFragment.requireActivity()
                    if (FilesDb.instance == null) {
                        synchronized(FilesDb::class) {
                            FilesDb.instance = Room.databaseBuilder(
                                context.applicationContext,
                                FilesDb::class.java,
                                "quicksave-files.db"
                            ).allowMainThreadQueries().build()
                        }
                    }
                    // Record the local path the file was downloaded to on the post
                    post.localPaths.add(localPath)
                    // insertPost runs only when the last file of the post has finished.
                    FilesDb.instance?.postDao()?.insertPost(post)
                } else {
                    // More files of this post remain: continue with the next one
                    downloadFragment.downloadPost(post)
                    post.localPaths.add(localPath)
                    downloadFragment.saveToMediaStore(post)
                    // Returning here skips the success analytics, preview and toast, so these run
                    // once for the whole post.
                    return
                }
            } catch (ex: Exception) {
                // Any exception in the block above, such as from submitScore or the database, ends
                // the callback before the success steps.
                ex.printStackTrace()
                return
            }
            try {
                (downloadFragment.requireActivity() as StartupActivity).analytics.logEvent(
                    "Download_Success",
                    downloadFragment.getAttachedActivity()?.let { activity ->
                        AppUtils.getAnalyticsBundle(
                            activity,
                            null
                        )
                    }
                )

                downloadFragment.saveToMediaStore(post)

                // Reset link text field after successful download
                downloadFragment.linkEditText?.setText("")
                // The preview path joins the directory directly to localPath; no separator is
                // added here.
                downloadFragment.showPreviewDialog(directory + localPath, showDialog, forceRefresh)

                // Display information that post has been download to the user
                Toast.makeText(
                    downloadFragment.requireActivity(),
                    post.mediaUrls.size.toString() + " " + downloadFragment.getString(R.string.post_downloaded),
                    Toast.LENGTH_SHORT
                ).show()
                // Success is written at error level, under the fragment's logTag.
                Log.e(
                    downloadFragment.logTag,
                    downloadFragment.getString(R.string.download_complete)
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }


        }
    }

    override fun onError(error: Error?) {
        if (downloadFragment.isAdded && downloadFragment.activity != null) {
            (downloadFragment.requireActivity() as StartupActivity).analytics.logEvent(
                "Download_Failed",
                downloadFragment.getAttachedActivity()?.let { activity ->
                    AppUtils.getAnalyticsBundle(
                        activity,
                        null
                    )
                }
            )
        }
        // This line logs even when the fragment is detached; only the analytics event needs it to
        // be attached.
        Log.e(downloadFragment.logTag, "Error during download 1: $error")
    }

}
