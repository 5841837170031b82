/*
 * Shows caption strings in a RecyclerView and narrows them by a text query through Android's
 * Filter. The constructor keeps the caller's list as the displayed list and copies it into
 * filteredCaptions, which acts as the full source. CaptionFilter builds matches from that copy,
 * and publishResults refills the displayed list and redraws. Each row's click is handed to a
 * CaptionClickListener built with the adapter and the row's bind position.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.listener.ValueListener
import instagram.photo.video.downloader.R

class CaptionTitleAdapter(captionTitle: ArrayList<String>, onCaptionDisplayClick: ValueListener) :
    Adapter<ViewHolder>(), Filterable {

    /**
     * Full copy taken at construction; performFiltering reads only from it, so widening the query
     * again can restore captions that an earlier, narrower query removed.
     */
    var filteredCaptions: ArrayList<String>

    /**
     * Same list object the caller passed in, so publishResults clearing and refilling it changes
     * the caller's list too.
     */
    var captions: ArrayList<String>

    var captionClickListener: ValueListener

    val captionFilter: CaptionFilter

    init {
        this.captions = captionTitle
        this.captionClickListener = onCaptionDisplayClick
        this.filteredCaptions = ArrayList<String>(this.captions)
        this.captionFilter = CaptionFilter()
    }

    override fun getItemCount(): Int {
        // Counts the displayed list, so the row count shrinks and grows with each published filter
        // result.
        return this.captions.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        return CaptionViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.item_all_captions,
                viewGroup,
                false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        val captionViewHolder = viewHolder as CaptionViewHolder
        // Reads from the displayed list, so i is a position in the current filtered order, not in
        // the full set.
        captionViewHolder.titleView.text = this.captions[i]
        captionViewHolder.itemView.setOnClickListener(CaptionClickListener(this, i))
    }

    inner class CaptionFilter : Filter() {
        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            val arrayList = ArrayList<String>()
            // An empty query copies every caption back; a null query takes the loop, where the
            // null check rejects each caption and leaves the result empty.
            if (charSequence != null && charSequence.toString().isEmpty()) {
                arrayList.addAll(this@CaptionTitleAdapter.filteredCaptions)
            } else {
                for (caption in this@CaptionTitleAdapter.filteredCaptions) {
                    // Only the caption is lowercased before the substring test.
                    if (charSequence != null && caption.lowercase().contains(charSequence)) {
                        arrayList.add(caption)
                    }
                }
            }
            val filterResults = FilterResults()
            filterResults.values = arrayList
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
            this@CaptionTitleAdapter.captions.clear()
            // Relies on performFiltering always storing an ArrayList<String> in values.
            this@CaptionTitleAdapter.captions.addAll(
                filterResults?.values as Collection<String>
            )
            this@CaptionTitleAdapter.notifyDataSetChanged()
        }
    }

    override fun getFilter(): Filter {
        return captionFilter
    }


    inner class CaptionViewHolder(itemView: View) : ViewHolder(itemView) {
        val titleView: AppCompatTextView = itemView.findViewById(R.id.tvCaptionTitle)

        init {
            val cardView: CardView = itemView.findViewById<View>(R.id.cardView) as CardView
        }
    }
}
