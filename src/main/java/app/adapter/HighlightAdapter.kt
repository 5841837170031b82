/*
 * Shows each highlight as a round Glide thumbnail with its title, and passes the tapped Highlight
 * to the MediaListener. The title colour is chosen on every bind from the shared PrefsManager's
 * dark-mode flag, so a change to that setting appears once rows bind again.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView
import app.data.PrefsManager
import app.listener.MediaListener
import app.model.highlights.Highlight
import instagram.photo.video.downloader.R

/**
 * Lists highlights as circular thumbnails with titles. A tap reports the highlight.
 */
class HighlightAdapter(
    private val highlights: ArrayList<Highlight>,
    private val onHighlightClick: MediaListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HighlightViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_highlights, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return highlights.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HighlightViewHolder).apply {
            // Glide loads the url asynchronously into the recycled image view, so the bind returns
            // before the picture shows.
            Glide.with(itemView.context).load(highlights[position].url).into(image)
            title.text = highlights[position].title
            itemView.setOnClickListener {
                // position is captured at bind time. If items shift without a rebind, the tap
                // reports the old item.
                onHighlightClick.onMedia(highlights[position])
            }

            // Lazily create the shared preferences manager.
            if (PrefsManager.instance == null) {
                synchronized(PrefsManager::class.java) {
                    // The second null check inside the lock means two threads that both saw null
                    // before locking still create only one instance.
                    if (PrefsManager.instance == null) {
                        PrefsManager.instance = PrefsManager(null)
                    }
                }
            }
            val prefs = PrefsManager.instance!!
            // The flag defaults to true when it has never been stored, so titles are white unless
            // the preference is saved as false, which gives black text.
            if (prefs.getBooleanOr("IS_DARK_MODE_ON", true)) {
                this.title.setTextColor(ContextCompat.getColor(this.itemView.context, R.color.white))
            } else {
                this.title.setTextColor(ContextCompat.getColor(this.itemView.context, R.color.black))
            }

        }
    }

    /**
     * Looks up the thumbnail and title views once per inflated row, so each later bind reuses them
     * instead of searching the view tree.
     */
    inner class HighlightViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image = itemView.findViewById<CircleImageView>(R.id.ivHighlights)
        var title = itemView.findViewById<AppCompatTextView>(R.id.tvHighlightTitle)
    }
}
