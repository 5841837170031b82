package app.adapter

import android.widget.Toast

/**
 * Shows a long toast on the holder's context for each outcome. The error argument is not read.
 */
class DownloadCallback(private val holder: HighlightViewerAdapter.HighlightViewerViewHolder) :
    j.f.b {
    override fun a() {
        Toast.makeText(holder.itemView.context, "Download Completed", Toast.LENGTH_LONG)
            .show()
    }

    override fun b(downloadError: j.f.a?) {
        Toast.makeText(holder.itemView.context, "Download Failed", Toast.LENGTH_LONG).show()
    }

}
