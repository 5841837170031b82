/*
 * Downloads the picture at a found path into the app's save directory and reports how it ended
 * through DpSaveCallback.
 */
package app.listeners

import com.brivovel.quicksave.activity.InstagramDPDownloader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import common.util.AppUtils
import com.downloader.request.DownloadRequestBuilder

class DpSaveListener(private val downloader: InstagramDPDownloader) : InstagramDPDownloader.SearchCallback {

    override fun onUserNameFound(path: String) {
        val keepDir: String = AppUtils.getSaveDir(downloader)
        // The name is the current local time to the second plus .jpg, so two saves in the same
        // second get the same name.
        val fileName: String = SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            Locale.ENGLISH
        ).format(Date()).toString() + ".jpg"
        val downloadPath =
            DownloadRequestBuilder(path, keepDir, fileName)
        downloadPath.build()
            .start(DpSaveCallback(downloader))
    }

}
