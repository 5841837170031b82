/*
 * Shows games as image tiles: each row inflates item_trending, loads the game's wall asset through
 * Glide at 500 by 240, and sets a GameOpenClickListener2 that gets the context, this adapter and
 * the holder.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.game.GameInfo
import instagram.photo.video.downloader.R

class GameListAdapter(@JvmField var games: List<GameInfo>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GameViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_trending, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Looks the game up by the holder's adapterPosition, not the position parameter; games is
        // a public var, so swapping it needs a notify call to keep the two in step.
        val currentItem = games[(holder as GameViewHolder).adapterPosition]
        val context = holder.itemView.context
        Glide.with(context).load(currentItem.assets.wall).apply(RequestOptions().override(500, 240)).into(holder.gameImage)

        holder.itemView.setOnClickListener(
            GameOpenClickListener2(
                context,
                this,
                holder
            )
        )

    }

    override fun getItemCount(): Int {
        return games.size
    }


    class GameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val gameImage: AppCompatImageView = itemView.findViewById(R.id.ivGameImage)

    }
}
