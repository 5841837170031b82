/*
 * Lists CaptionDisplay entries, each showing its caption text and an icon taken from the entry's
 * image resource id. Rows are inflated from item_hash_caption. Each bind attaches a
 * CaptionSelectClickListener built with this adapter and the row position. onCaptionDisplayClick
 * is exposed as a public property on the adapter, where a listener holding the adapter can reach
 * it.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.listener.ValueListener
import app.model.CaptionDisplay
import instagram.photo.video.downloader.R

class HashCaptionAdapter(
    var captionList: ArrayList<CaptionDisplay>,
    val onCaptionDisplayClick: ValueListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class HashCaptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val captionText = itemView.findViewById<AppCompatTextView>(R.id.tvName)
        val icon = itemView.findViewById<AppCompatImageView>(R.id.ivIcon)
        private var cardView = itemView.findViewById<CardView>(R.id.cardView)
    }

    override fun getItemCount(): Int {
        return captionList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val captionHolder = holder as HashCaptionViewHolder
        captionHolder.captionText.text = captionList[position].caption
        // image goes to setImageResource, so it has to be a drawable resource id rather than a URL
        // or path.
        captionHolder.icon.setImageResource(captionList[position].image)
        // The position is fixed at bind time; the listener is replaced whenever the holder is
        // rebound.
        captionHolder.itemView.setOnClickListener(CaptionSelectClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HashCaptionViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_hash_caption, parent, false)
        )
    }

}
