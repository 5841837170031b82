/*
 * Lists image or video addresses as small thumbnails and treats every empty string in imagesList
 * as a native ad slot. getItemViewType maps each entry to type 0 for an ad or to videoViewType
 * otherwise, and both the create and bind methods follow that type. An ad slot starts its own
 * request on each bind and hands the holder and this adapter to listener classes that handle the
 * result. A thumbnail row loads its entry with Glide and opens through VideoOpenClickListener.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd

import instagram.photo.video.downloader.R

import java.util.ArrayList

class ImageFeedAdapter(@JvmField var imagesList: ArrayList<String>, type: Int, @JvmField var showOverlay: Boolean, @JvmField var autoPlay: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField var nativeAd: UnifiedNativeAd? = null
    var adLoader: AdLoader? = null
    var videoViewType: Int = 1

    /**
     * For example, entries "" and "a.mp4" give types 0 and 1. videoViewType must stay non-zero, or
     * every entry is created and bound as an ad slot.
     */
    override fun getItemViewType(position: Int): Int {
        return if (imagesList[position].isEmpty())
            0
        else
            videoViewType
    }

    class InstallAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var adContainer: LinearLayout = itemView.findViewById(R.id.llAdView)
        var adView: ConstraintLayout = itemView.findViewById(R.id.AdView)
        var installButton: AppCompatButton = itemView.findViewById(R.id.btnInstall)
    }

    class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView = itemView.findViewById<AppCompatImageView>(R.id.ivImage)
    }

    /**
     * Reads the address through adapterPosition instead of a passed-in position, so it uses the
     * holder's current place in the list.
     */
    fun bindVideoItem(holder: VideoViewHolder) {
        Glide.with(holder.itemView.context)
            .load(imagesList[holder.adapterPosition])
            .apply { RequestOptions().override(50, 50) }
            .into(holder.imageView)
        holder.itemView.setOnClickListener(VideoOpenClickListener(holder, this))
    }

    override fun getItemCount(): Int {
        return imagesList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                val holderInstallAd: InstallAdViewHolder = holder as InstallAdViewHolder
                // A new AdLoader is built and a request sent every time this row is bound,
                // including when it scrolls back into view. The adLoader field keeps only the
                // latest loader.
                adLoader = AdLoader.Builder(
                    holderInstallAd.itemView.context,
                    holderInstallAd.itemView.context.getString(R.string.feature_native)
                )
                    .forUnifiedNativeAd(VideoAdLoadedListener(this))
                    .withAdListener(NativeAdListener(holderInstallAd, this))
                    .withNativeAdOptions(NativeAdOptions.Builder().build())
                    .build()

                adLoader?.loadAd(AdRequest.Builder().build())

                // The install button gets its click handler whether or not the ad has loaded yet.
                holderInstallAd.installButton.setOnClickListener(HelpClickListener2(holderInstallAd))

            }
            // With a single non-ad type, this branch and the else branch bind the same thumbnail.
            videoViewType -> {
                bindVideoItem(holder as VideoViewHolder)
            }
            else -> {
                bindVideoItem(holder as VideoViewHolder)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                return InstallAdViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ad, parent, false))
            }
            videoViewType -> {
                return VideoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_video_small, parent, false))
            }
            else -> {
                return VideoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_video_small, parent, false))
            }
        }
    }
}
