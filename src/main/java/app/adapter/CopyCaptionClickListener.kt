/*
 * Copies the caption at a fixed position to the system clipboard as plain text and shows a
 * "Copied" toast; CaptionListAdapter creates one for each bound row.
 */
package app.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context.CLIPBOARD_SERVICE
import android.view.View
import android.widget.Toast

class CopyCaptionClickListener(
    private val holder: CaptionListAdapter.CaptionViewHolder,
    private val adapter: CaptionListAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val clipboard = holder.itemView.context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // The list is read when clicked, not when bound, so edits to captionList after binding
        // show up in what is copied.
        val clip = ClipData.newPlainText("Copied Text", adapter.captionList[position])
        clipboard.setPrimaryClip(clip)
        Toast.makeText(holder.itemView.context, "Copied", Toast.LENGTH_LONG).show()
    }
}
