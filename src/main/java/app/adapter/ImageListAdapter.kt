/*
 * Shows images as large cards, where an empty string in imagesList marks a row that holds a native
 * ad instead. Image rows show the picture, a blurred copy in the watermark view, and action
 * buttons whose icons depend on the MediaAction given at construction. Each tap reports the
 * current adapter position and path to ViewImageActivity.ImageActionListener. Ad rows start a
 * fresh AdLoader load, store the delivered ad in nativeAd, and NativeAdBinder then fills the row's
 * adView from it.
 */
package app.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.jgabrielfreitas.core.BlurImageView
import com.brivovel.quicksave.activity.ViewImageActivity
import app.MediaAction
import instagram.photo.video.downloader.R

class ImageListAdapter(
    @JvmField
    var imagesList: ArrayList<String>,
    @JvmField
    val imageActionsListener: ViewImageActivity.ImageActionListener,
    private val imageType: MediaAction
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both fields keep only the latest load: each ad-row bind replaces adLoader, and every
     * delivered ad overwrites nativeAd, which NativeAdBinder reads.
     */
    var adLoader: AdLoader? = null
    var nativeAd: UnifiedNativeAd? = null

    override fun getItemCount(): Int = imagesList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ImageViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_image_big, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ImageViewHolder).apply {
            // An empty entry means an ad slot; any non-empty string is parsed as a URI and shown
            // in both image views.
            if (imagesList[adapterPosition].isNotEmpty()){
                imageContainer.visibility = View.VISIBLE
                adView.visibility = View.GONE
                image.setImageURI(Uri.parse(imagesList[adapterPosition]))
                watermark.setImageURI(Uri.parse(imagesList[adapterPosition]))
                // setBlur runs inside try, so a failure only hides the watermark and the rest of
                // the bind still runs.
                try {
                    watermark.visibility = View.VISIBLE
                    watermark.setBlur(8)
                } catch (e: Exception) {
                    e.printStackTrace()
                    watermark.visibility = View.GONE
                }

                // DOWNLOAD hides delete and shows a download arrow on the lock button. UNLOCK shows
                // an unlock icon. LOCK and every other type show the lock icon.
                when (imageType) {
                    MediaAction.LOCK -> {
                        deleteButton.visibility = View.VISIBLE
                        lockButton.setImageResource(R.drawable.ic_gramzy_lock)
                    }
                    MediaAction.UNLOCK -> {
                        deleteButton.visibility = View.VISIBLE
                        lockButton.setImageResource(R.drawable.ic_gramzy_unlock)
                    }
                    MediaAction.DOWNLOAD -> {
                        deleteButton.visibility = View.GONE
                        lockButton.setImageResource(R.drawable.ic_download_arrow)
                    }
                    else -> {
                        deleteButton.visibility = View.VISIBLE
                        lockButton.setImageResource(R.drawable.ic_gramzy_lock)
                    }
                }

                lockButton.setOnClickListener {
                    // adapterPosition is read at tap time, not bind time, so a row that moved
                    // after binding reports its current index; NO_POSITION, seen while the row is
                    // removed or waiting for layout, drops the tap.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    imageActionsListener.onImageClick(adapterPosition, imagesList[adapterPosition])
                }
                whatsAppShareButton.setOnClickListener {
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    imageActionsListener.onRepostAction(adapterPosition, imagesList[adapterPosition])
                }
                shareButton.setOnClickListener {
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    imageActionsListener.onShareAction(adapterPosition, imagesList[adapterPosition])
                }
                deleteButton.setOnClickListener {
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    imageActionsListener.onLockAction(adapterPosition, imagesList[adapterPosition])
                }
            } else {
                // Both visibilities are set in each branch because a recycled holder may last have
                // shown the other kind of row.
                imageContainer.visibility = View.GONE
                adView.visibility = View.VISIBLE
                // A new loader is built on every bind of an ad row, so scrolling an ad row back
                // into view requests another ad.
                val adLoader = AdLoader.Builder(
                    itemView.context,
                    itemView.context.getString(R.string.feature_native)
                ).forUnifiedNativeAd { unifiedNativeAd ->
                    this@ImageListAdapter.nativeAd = unifiedNativeAd
                }
                    .withAdListener(NativeAdBinder(this@ImageListAdapter, this))
                    .withNativeAdOptions(NativeAdOptions.Builder().build()).build()
                this@ImageListAdapter.adLoader = adLoader
                this@ImageListAdapter.adLoader?.loadAd(AdRequest.Builder().build())
            }
        }
    }

    /**
     * One holder type serves both row kinds, keeping the image views, the four action buttons and
     * the ad view together.
     */
    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image = itemView.findViewById<AppCompatImageView>(R.id.ivImage)
        val watermark = itemView.findViewById<BlurImageView>(R.id.ivWatermark)
        val whatsAppShareButton: AppCompatImageView = itemView.findViewById(R.id.ivWhatsAppShare)
        val shareButton: AppCompatImageView = itemView.findViewById(R.id.ivShare)
        val lockButton: AppCompatImageView = itemView.findViewById(R.id.ivLock)
        val deleteButton: AppCompatImageView = itemView.findViewById(R.id.ivDelete)
        val imageContainer : RelativeLayout = itemView.findViewById(R.id.rlImageView)
        val adView : UnifiedNativeAdView = itemView.findViewById(R.id.unifiedAdView)
    }
}
