/*
 * Copies the tags text of one row to the clipboard with a fixed suffix appended, then confirms
 * with a long toast. The row index is fixed when the listener is built, so each click reads
 * adapter.hashList at that stored index.
 */
package app.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast

class CopyTagClickListener(
    private val holder: HashtagAdapter.HashtagViewHolder,
    private val adapter: HashtagAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val clipboard: ClipboardManager =
            holder.itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(
            "Copied Text",
            adapter.hashList[position].tags + " @tagsapp.example"
        )
        clipboard.setPrimaryClip(clip)
        Toast.makeText(holder.itemView.context, "Copied", Toast.LENGTH_LONG).show()
    }
}
