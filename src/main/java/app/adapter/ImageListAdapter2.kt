/*
 * Shows image URLs in a RecyclerView, with an empty string standing for a native ad slot.
 * getItemViewType maps empty entries to type 0 and the rest to imageViewType (1).
 * onCreateViewHolder inflates the matching ad or image layout, and onBindViewHolder casts the
 * holder back to that type. Ad rows build and fire a fresh AdLoader on every bind and hand this
 * adapter to their listeners; NativeAdListener2 reads nativeAd from it once the ad loads. Image
 * rows load their URL with Glide and get a ViewImageClickListener on the whole item view.
 */
package app.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import instagram.photo.video.downloader.R

class ImageListAdapter2(
    @JvmField var imageUrls: ArrayList<String>,
    videoActionsListener: Int,
    @JvmField var showAds: Boolean,
    @JvmField var useAdsLayout: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by NativeAdListener2 when an ad loads, and the ad view is filled only if this is
     * non-null. It is a single field, so every ad row of the adapter shares it.
     */
    @JvmField var nativeAd: UnifiedNativeAd? = null
    /**
     * Replaced on every ad-row bind, so it only refers to the loader of the ad row bound most
     * recently.
     */
    private var adLoader: AdLoader? = null

    /*                               ViewType Codes
    * AdsViewType - 0
    * ImageViewType - 1
    * */
    private var imageViewType = 1

    override fun getItemCount(): Int {
        return imageUrls.size
    }

    /**
     * An empty URL marks an ad slot; for example ["a.jpg", "", "b.jpg"] gives types 1, 0, 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            imageUrls[position].isEmpty() -> {
                0
            }
            else -> {
                imageViewType
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Recomputed from the position so it matches the type passed to onCreateViewHolder; the
        // casts below depend on that match.
        val viewType = getItemViewType(position)
        if (viewType == 0) {
            val imageHolder: AdViewHolder = holder as AdViewHolder
            val adOptions = NativeAdOptions.Builder()
                .build()
            val adLoaderBuilder =
                AdLoader.Builder(
                    imageHolder.itemView.context,
                    holder.itemView.context.getString(R.string.feature_native)
                )
            // The same adapter goes to both listeners, and the holder goes to NativeAdListener2 so
            // it can toggle that row's views.
            adLoaderBuilder.forUnifiedNativeAd(NativeAdLoadedListener(this))
                .withAdListener(
                    NativeAdListener2(
                        holder,
                        this
                    )
                ).withNativeAdOptions(adOptions)
            // A new loader and request are made each time this row is bound, so scrolling an ad
            // row back into view requests another ad.
            adLoader = adLoaderBuilder.build()
            adLoader?.let {
                val adRequest = AdRequest.Builder().build()
                it.loadAd(adRequest)
            }
            // The install button gets its listener on every bind, because holders are reused
            // across positions.
            imageHolder.installButton.setOnClickListener(HelpClickListener(imageHolder))
        } else if (viewType == imageViewType) {
            loadImage(holder as ImageViewHolder)
        } else {
            loadImage(holder as ImageViewHolder)
        }
    }

    /**
     * The URL is picked by the holder's current adapterPosition, and the same holder and adapter
     * are handed to the click listener.
     */
    private fun loadImage(holder: ImageViewHolder) {
        val requestBuilder: RequestBuilder<Drawable> =
            Glide.with(holder.itemView.context)
                .load(imageUrls[holder.adapterPosition])
        RequestOptions().override(100, 100)

        requestBuilder.into(holder.imageView)
        holder.itemView.setOnClickListener(
            ViewImageClickListener(
                holder,
                this
            )
        )
    }

    /**
     * Type 0 inflates item_ad and any other type inflates item_image, mirroring getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            AdViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ad, parent, false))
        } else if (viewType == imageViewType) {
            ImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false))
        } else {
            ImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false))
        }
    }

    /**
     * adView and adContainer are shown in turn by NativeAdListener2, depending on whether the ad
     * loaded.
     */
    class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adView: ConstraintLayout = itemView.findViewById(R.id.AdView)
        val adContainer: LinearLayout = itemView.findViewById(R.id.llAdView)
        val installButton: AppCompatButton = itemView.findViewById(R.id.btnInstall)
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: AppCompatImageView = itemView.findViewById(R.id.ivImage)
    }
}
