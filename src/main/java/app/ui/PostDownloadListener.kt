package app.ui

import android.util.Log
import android.widget.Toast
import androidx.room.Room
import com.brivovel.quicksave.database.FilesDb
import com.brivovel.quicksave.database.Post
import com.downloader.Error
import com.downloader.OnDownloadListener
import instagram.photo.video.downloader.R

/**
 * One file of a feed post has downloaded: the next file starts, and after the last one the post is
 * stored and added to the gallery.
 */
class PostDownloadListener(
    private val fragment: FeedFragment,
    private val post: Post,
    private val fileName: String
) : OnDownloadListener {
    override fun onDownloadComplete() {
        post.localPaths.add(fileName)
        fragment.filesToDownload = fragment.filesToDownload - 1
        if (fragment.filesToDownload != 0) {
            fragment.downloadPost(post)
            return
        }
        fragment.maybeShowInterstitial()
        val activity = fragment.getAttachedActivity() ?: return
        if (FilesDb.instance == null) {
            synchronized(FilesDb::class) {
                FilesDb.instance = Room.databaseBuilder(activity.applicationContext, FilesDb::class.java, "quicksave-files.db")
                    .allowMainThreadQueries().build()
            }
        }
        FilesDb.instance?.postDao()?.insertPost(post)
        fragment.saveToMediaStore(fragment, post)
        Toast.makeText(activity, "" + post.mediaUrls.size + " " + activity.getString(R.string.post_downloaded), Toast.LENGTH_SHORT).show()
    }

    override fun onError(error: Error?) {
        fragment.maybeShowInterstitial()
        Log.e(fragment.logTag, "Error during download: $error")
    }
}
