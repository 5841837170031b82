/*
 * Shows story entries as avatar-and-username rows, where null entries in storyList mark native ad
 * slots. getItemViewType maps a null entry to type 0 and any other entry to the viewType field,
 * and onCreateViewHolder inflates the matching ad or story layout. onBindViewHolder either fills a
 * story row or starts a native ad load for an ad row. That load hands its results to
 * ChatAdLoadedListener and AdLoadListener3, which receive this adapter, and the latter also
 * receives the AdHolder.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd

import de.hdodenhof.circleimageview.CircleImageView

import instagram.photo.video.downloader.R

import app.data.PrefsManager
import app.feed.model.Edge

import androidx.appcompat.widget.AppCompatTextView

class StoryAdapter2(private val storyList : ArrayList<Edge>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var nativeAd: UnifiedNativeAd? = null
    /**
     * Replaced every time an ad row is bound, so it refers only to the most recent loader.
     */
    var adLoader: AdLoader? = null
    private val prefs = PrefsManager.getInstance()!!
    /**
     * View type for story rows. It must differ from 0, which is reserved for ad rows, or stories
     * would be created as AdHolder.
     */
    var viewType = 1
    @JvmField var adUnitId = ""

    class StoryHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val avatar = itemView.findViewById<CircleImageView>(R.id.ivUserImage)
        val username = itemView.findViewById<AppCompatTextView>(R.id.tvUserName)
    }

    class AdHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val adView : LinearLayout = itemView.findViewById(R.id.llAdView)
    }

    /**
     * Reads the edge at adapterPosition, and the safe calls turn a missing user into a null URL
     * and username. Any exception during binding is printed and the row is left as it is.
     */
    private fun bindStory(holder: StoryHolder){
        try {
            Glide.with(holder.itemView.context).load(storyList[holder.adapterPosition]?.node?.user?.profile_pic_url).into(holder.avatar)
            holder.username.text = storyList[holder.adapterPosition]?.node?.user?.username
            holder.itemView.setOnClickListener(
                StoriesOpenClickListener(holder, this)
            )
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return storyList.size
    }

    // null entries are ad slots
    override fun getItemViewType(position: Int): Int {
        // Example: [edge, null, edge] yields types 1, 0, 1 with the default viewType.
        return if (storyList[position] == null)
            0
        else viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each rebind of an ad row builds a new loader and requests a new ad.
        when (getItemViewType(position)) {
            0 -> {
                holder as AdHolder
                val builder = AdLoader.Builder(holder.itemView.context, holder.itemView.context.getString(R.string.feature_native))
                builder.forUnifiedNativeAd(ChatAdLoadedListener(this))
                builder.withAdListener(AdLoadListener3(this, holder))
                val adOptions: NativeAdOptions = NativeAdOptions.Builder().build()
                builder.withNativeAdOptions(adOptions)
                adLoader = builder.build()
                adLoader?.loadAd(AdRequest.Builder().build())
            }
            // Both remaining branches bind a story, so any non-zero type is treated as a story
            // row.
            viewType -> {
                bindStory(holder as StoryHolder)
            }
            else -> {
                bindStory(holder as StoryHolder)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> AdHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ad, parent, false))
            this.viewType -> {
                StoryHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_home_story, parent, false))
            }
            else -> {
                StoryHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_home_story, parent, false)
                )
            }
        }
    }
}
