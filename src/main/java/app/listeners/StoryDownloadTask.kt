/*
 * Finishes saving a downloaded story item. It submits the download milestone only for URLs not yet
 * in the Room post table, and records a new Post for the file. It counts downloads in preferences
 * and loads an interstitial on every third. It then either shares the file or registers it with
 * MediaStore. Every run inserts a Post, so repeated downloads of one URL add further rows.
 */
package app.listeners

import android.content.Context
import android.provider.MediaStore
import android.widget.Toast
import androidx.room.Room
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.brivovel.quicksave.activity.ViewStoriesActivity
import com.brivovel.quicksave.database.FilesDb
import com.brivovel.quicksave.database.Post
import app.MediaUrls
import app.Milestone
import app.data.PrefsManager
import instagram.photo.video.downloader.R
import common.util.AppUtils
import java.io.File
import java.util.ArrayList

/**
 * Handles the story download flow: record post to Room, update score,
 * and show interstitial ad (every 3 downloads).
 */
class StoryDownloadTask(
    val activity: ViewStoriesActivity,
    val path: String,
    val localPath: String,
    val filePath: String,
    val openDirectly: Boolean
) : Runnable {

    override fun run() {
        val db = getFilesDb(activity)
        val list = (db?.postDao()?.getAllPosts() as ArrayList<Post>).map { it.postUrl }

        // Duplicates are detected by an exact postUrl match against every stored post.
        if (list.contains(path)) {
            Toast.makeText(activity, activity.getString(R.string.score_not_given), Toast.LENGTH_SHORT).show()
        } else {
            activity.submitScore(Milestone.POSTS_DOWNLOADED, "")
        }

        val galleryItem = Post()
        galleryItem.postUrl = path
        galleryItem.postThumbnail = path
        galleryItem.mediaUrls.add(path)
        galleryItem.userName = activity.userNameText?.text.toString()
        galleryItem.userProfileImage = activity.profilePicUrl
        // Plain string concatenation, so localPath must end with its separator.
        galleryItem.localPaths.add(localPath + filePath)

        getFilesDb(activity)?.postDao()?.insertPost(galleryItem)

        try {
            val downloadCount = PrefsManager.getInstance()!!.getInt("DOWNLOAD_COUNT") + 1
            PrefsManager.getInstance()!!.putInt("DOWNLOAD_COUNT", downloadCount)
            // Example: a stored count of 2 becomes 3 and loads an ad; 4 and 5 do not, and 6 does.
            if (downloadCount % 3 == 0) {
                activity.interstitialAd = InterstitialAd(activity)
                val unitId = activity.getString(R.string.download_interstitial)
                activity.interstitialAd.adUnitId = unitId
                activity.interstitialAd.loadAd(AdRequest.Builder().build())
                // The listener is set after loadAd; any failure in this block is only logged, so
                // saving continues.
                activity.interstitialAd.adListener = InterstitialAdListener2(activity)
            }
        } catch (e: Exception) { e.printStackTrace() }

        activity.progressDialog?.dismiss()

        if (openDirectly) {
            // Sharing skips the MediaStore insert below.
            AppUtils.shareFile(activity, localPath + filePath)
        } else {
            try {
                for (stringUrl in galleryItem.localPaths) {
                    val dir = File(MediaUrls.appDir)
                    // mkdir creates only the last level, so the parent of appDir must already
                    // exist.
                    if (!dir.exists()) dir.mkdir()
                    AppUtils.getSaveDir(activity)
                    val file = File(stringUrl)
                    // A null result throws here, and the outer catch ends the loop, leaving later
                    // paths unregistered.
                    val values = activity.buildMediaValues(file, stringUrl, activity)!!
                    // Only the .jpg suffix goes to the image collection; every other path is
                    // inserted as video.
                    if (stringUrl.endsWith(".jpg")) {
                        activity.contentResolver
                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    } else {
                        activity.contentResolver
                            .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                    }
                }
            } catch (e: Exception) { e.printStackTrace() }
        }

        // Shown in both branches, including after sharing.
        Toast.makeText(activity, "View in Downloads", Toast.LENGTH_LONG).show()
    }

    // Lazily builds the shared Room database instance
    private fun getFilesDb(context: Context): FilesDb? {
        if (FilesDb.instance == null) {
            synchronized(FilesDb::class) {
                FilesDb.instance = Room.databaseBuilder(context.applicationContext, FilesDb::class.java, "quicksave-files.db")
                    .allowMainThreadQueries()
                    .build()
            }
        }
        return FilesDb.instance
    }
}
