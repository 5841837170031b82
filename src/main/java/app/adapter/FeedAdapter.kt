/*
 * Displays FeedItem2 entries as image tiles, each paired with the same profile picture from
 * profileImageUrl. Glide loads both images on every bind, center-cropped, into views found by id
 * in the item_feeds layout. A tap on a row hands this adapter and the row position to a
 * MediaUrlClickListener.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.callback.TextListener
import app.model.key.FeedItem2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import instagram.photo.video.downloader.R

class FeedAdapter(
    @JvmField var list: ArrayList<FeedItem2>,
    var profileImageUrl: String?,
    @JvmField var onFeedClick: TextListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keeps no view references, so binding finds ivImage and ivProfile by id on each call.
     */
    inner class FeedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val feedViewHolder = holder as FeedViewHolder
        // One RequestOptions instance is given centerCrop and applied to both requests below.
        val options = RequestOptions()
        val requestBuilder = Glide.with(feedViewHolder.itemView.context).load(list[position].imageVersions2)
        requestBuilder.apply(options.centerCrop())
        requestBuilder.into(feedViewHolder.itemView.findViewById<ImageView>(R.id.ivImage))

        // profileImageUrl is shared by every row, so changing it affects all tiles the next time
        // they are bound.
        val requestBuilder2 = Glide.with(feedViewHolder.itemView.context).load(profileImageUrl)
        requestBuilder2.apply(options.centerCrop())
        requestBuilder2.into(feedViewHolder.itemView.findViewById<ImageView>(R.id.ivProfile))

        // The position is fixed at bind time; rebinding a recycled holder replaces this listener.
        feedViewHolder.itemView.setOnClickListener(MediaUrlClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FeedViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_feeds,parent,false))
    }

}
