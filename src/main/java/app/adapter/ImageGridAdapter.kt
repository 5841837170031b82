/*
 * Shows a grid of in-memory bitmaps, each with a number label, and hands clicks to
 * ImageSaveClickListener. Glide loads each bitmap straight into its cell. The list is held by
 * reference, so the listener reads the same bitmaps through the adapter's images field.
 */
package app.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import instagram.photo.video.downloader.R
import java.util.ArrayList

class ImageGridAdapter(imagesList: ArrayList<Bitmap>) : Adapter<ViewHolder>() {

    var images: ArrayList<Bitmap>

    init {
        this.images = imagesList
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val imageViewHolder = holder as ImageViewHolder
        val requestManager = Glide.with(imageViewHolder.itemView)
        // Bitmap request with the bitmap set directly as the model
        val request = requestManager.asBitmap()
        // The bitmap itself is the Glide model, so nothing is fetched or decoded from a file.
        request.load(images.get(imageViewHolder.adapterPosition))
            .into(imageViewHolder.imageView)
        // Numbers count down from the list size: with nine images, position 0 shows "9" and the
        // last cell shows "1".
        imageViewHolder.numberView.text = "${images.size - (imageViewHolder.adapterPosition)}"
        imageViewHolder.itemView.setOnClickListener(ImageSaveClickListener(imageViewHolder, this))

    }


    override fun getItemCount(): Int = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_image_grid, parent, false))
    }

    class ImageViewHolder(itemView: View) : ViewHolder(itemView) {
        val imageView: AppCompatImageView = itemView.findViewById(R.id.ivImage)
        val numberView: AppCompatTextView = itemView.findViewById(R.id.tvNumber)
    }
}
