/*
 * Pages through the items of one highlight, showing an entry as a video when its string contains
 * .mp4 and as an image otherwise. Every move goes through IndexListener.onIndexClicked with the
 * current position, the view involved, the whole list and a target index. Videos advance when
 * playback completes, images after a 6000 ms timer, and the two spacer views step forward or back.
 * The download button passes 0 as the last argument.
 */
package app.adapter

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.callback.IndexListener
import instagram.photo.video.downloader.R

class HighlightViewerAdapter(
    @JvmField val items: ArrayList<String>,
    private val onHighlightItemClick: IndexListener,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HighlightViewerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_highlights_viewer, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HighlightViewerViewHolder).apply {
            // This is a substring test, so a URL with .mp4 anywhere in it, for example in a query
            // part, also counts as a video.
            if (items[position].contains(".mp4")) {
                video.visibility = View.VISIBLE
                image.visibility = View.GONE
                video.setVideoURI(Uri.parse(items[position]))
                video.setMediaController(MediaController(itemView.context))
                video.start()
            } else {
                image.visibility = View.VISIBLE
                video.visibility = View.GONE
                Glide.with(itemView.context).load(items[position]).into(image)
            }
            downloadButton.setOnClickListener {
                onHighlightItemClick.onIndexClicked(position, downloadButton, items, 0)
            }
            // A new Handler is created on each bind, so removeCallbacksAndMessages on it clears
            // only the timer posted during this bind.
            val h = Handler(Looper.getMainLooper())
            if (items[position].contains(".mp4")) {
                this.video.setOnCompletionListener {
                    onHighlightItemClick.onIndexClicked(position, video, items, position + 1)
                }
            } else {
                h.postDelayed({
                    onHighlightItemClick.onIndexClicked(position, image, items, position + 1)
                }, 6000)
            }

            // Tapping forward reports the move first and then cancels this bind's pending image
            // timer, so the listener is not called again 6 seconds later.
            spacerBottom.setOnClickListener {
                onHighlightItemClick.onIndexClicked(position, spacerBottom ,items,position + 1)
                h.removeCallbacksAndMessages(null)
            }

            spacerTop.setOnClickListener {
                // At position 0 this passes -1, and on the last item the forward paths pass
                // items.size; the listener receives these indexes unchanged.
                onHighlightItemClick.onIndexClicked(position, spacerTop, items, position - 1)
                h.removeCallbacksAndMessages(null)
            }
        }
    }

    inner class HighlightViewerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image = itemView.findViewById<AppCompatImageView>(R.id.ivHighlightStory)
        var video = itemView.findViewById<VideoView>(R.id.vvHighlightStory)
        var downloadButton = itemView.findViewById<AppCompatImageButton>(R.id.btnDownload)
        var spacerTop = itemView.findViewById<View>(R.id.view2)
        var spacerBottom = itemView.findViewById<View>(R.id.view3)
    }
}
