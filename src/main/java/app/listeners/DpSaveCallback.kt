/*
 * Reports how a download started for the picture downloader screen ended: success shows a short
 * toast with that screen as context, and failure only writes a debug log.
 */
package app.listeners

import android.util.Log
import android.widget.Toast
import com.brivovel.quicksave.activity.InstagramDPDownloader
import com.downloader.Error
import com.downloader.OnDownloadListener
import instagram.photo.video.downloader.R

class DpSaveCallback(private val downloader: InstagramDPDownloader) : OnDownloadListener {
    override fun onDownloadComplete() {
        Toast.makeText(
            downloader,
            downloader.getString(R.string.dp_downloaded),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * A null error logs the text null.
     */
    override fun onError(error: Error?) {
        Log.d("TAG", error?.isServerError.toString())
    }

}
