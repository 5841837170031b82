/*
 * Shows each TitleTagPair as a card with its title and tag text, and hands the share and copy
 * buttons to separate listener objects that receive this adapter, the row's position and its
 * holder.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import app.model.TitleTagPair

import instagram.photo.video.downloader.R

import java.util.ArrayList

class HashtagAdapter(var hashList: ArrayList<TitleTagPair>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class HashtagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: AppCompatTextView = itemView.findViewById(R.id.tvHashTitle)
        var tagView: AppCompatTextView = itemView.findViewById(R.id.tvHash)
        var shareButton: AppCompatTextView = itemView.findViewById(R.id.btnShare)
        var copyButton: AppCompatTextView = itemView.findViewById(R.id.btnCopy)
        val cardView: CardView = itemView.findViewById(R.id.cardView)
        var divider: View = itemView.findViewById(R.id.view4)
    }

    override fun getItemCount(): Int {
        return hashList.size
    }

    /**
     * New share and copy listeners are attached on every bind and capture this bind's position. If
     * hashList changes without the rows being rebound, a click acts on whatever entry now sits at
     * the old index.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val hashtagViewHolder = holder as HashtagAdapter.HashtagViewHolder

        hashtagViewHolder.titleView.text =hashList[position].title
        hashtagViewHolder.tagView.text = hashList[position].tags

        hashtagViewHolder.shareButton.setOnClickListener(
            TagShareClickListener(
                this, position, hashtagViewHolder
            )
        )
        hashtagViewHolder.copyButton.setOnClickListener(CopyTagClickListener(
            hashtagViewHolder,
            this,
            position
        ))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // There is only one view type, so every row inflates item_hashtag_list whatever viewType
        // is passed.
        return HashtagViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_hashtag_list, parent, false))
    }
}
