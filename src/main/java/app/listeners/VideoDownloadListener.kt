/*
 * Reports a download's outcome with a long toast on the video view screen: one message on
 * completion and another on any error, without the error's details.
 */
package app.listeners

import android.widget.Toast
import com.brivovel.quicksave.activity.VideoViewActivity
import com.downloader.Error
import com.downloader.OnDownloadListener

class VideoDownloadListener(val videoViewActivity: VideoViewActivity) : OnDownloadListener {
    override fun onDownloadComplete() {
        Toast.makeText(videoViewActivity, "Download Completed", Toast.LENGTH_LONG).show()
    }

    override fun onError(error: Error) {
        Toast.makeText(videoViewActivity, "Download Failed", Toast.LENGTH_LONG).show()
    }
}
