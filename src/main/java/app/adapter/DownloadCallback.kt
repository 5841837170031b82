/*
 * Listens for the end of a download and shows a long toast, "Download Completed" or "Download
 * Failed", in the context of the given holder's item view.
 */
package app.adapter

import android.widget.Toast
import com.downloader.Error
import com.downloader.OnDownloadListener

class DownloadCallback(private val holder: HighlightViewerAdapter.HighlightViewerViewHolder) :
    OnDownloadListener {
    override fun onDownloadComplete() {
        Toast.makeText(holder.itemView.context, "Download Completed", Toast.LENGTH_LONG)
            .show()
    }

    override fun onError(downloadError: Error?) {
        Toast.makeText(holder.itemView.context, "Download Failed", Toast.LENGTH_LONG).show()
    }

}
