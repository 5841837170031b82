/*
 * Shows each string in captionList as one card in a RecyclerView, one row per element.
 * onCreateViewHolder inflates item_caption_list into a CaptionViewHolder, and onBindViewHolder
 * fills in its text and attaches share and copy listeners. Those listeners receive this adapter
 * and the row's position, so they read the caption from captionList rather than holding their own
 * copy.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import instagram.photo.video.downloader.R

class CaptionListAdapter(var captionList: ArrayList<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Looks up all row views once, when the holder is built, so binding only assigns text and
     * listeners.
     */
    inner class CaptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var captionText: AppCompatTextView = itemView.findViewById(R.id.tvCaption)
        var shareButton: AppCompatTextView = itemView.findViewById(R.id.btnShare)
        var copyButton: AppCompatTextView = itemView.findViewById(R.id.btnCopy)
        private var cardView: CardView = itemView.findViewById(R.id.cardView)
        var divider: View = itemView.findViewById(R.id.view4)
    }

    override fun getItemCount(): Int {
        return captionList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates CaptionViewHolder.
        val captionHolder = holder as CaptionViewHolder
        captionHolder.captionText.text = captionList[position]
        // New listeners are set on every bind, replacing those left from the holder's earlier
        // position when it is recycled.
        captionHolder.shareButton.setOnClickListener(ShareClickListener(this, position, captionHolder))
        captionHolder.copyButton.setOnClickListener(CopyCaptionClickListener(captionHolder, this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CaptionViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_caption_list,
                parent,
                false
            )
        )
    }
}
