/*
 * Binds a RecyclerView of video URIs. Each non-empty row plays inline in a VideoView with a
 * MediaController, and each empty row loads a native ad instead. All rows use one VideoViewHolder
 * from item_video, and binding toggles imageContainer and adView so one holder can serve either
 * kind. Button taps go to the ViewVideoActivity.ItemActionListener with the row's current position
 * and URI. Playback starts on bind and again when a row is attached to the window, and stops when
 * the row is detached.
 */
package app.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.RelativeLayout
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.MediaAction
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.brivovel.quicksave.activity.ViewVideoActivity
import instagram.photo.video.downloader.R

/**
 * Each URL is shown as a video row, except an empty string, which marks a native ad slot.
 * imageType decides the lock button's icon; the viewer acts on its tap by its own mode.
 */
class VideoListAdapter(
    @JvmField
    var imageUrls: ArrayList<String>,
    @JvmField
    var videoActionsListener: ViewVideoActivity.ItemActionListener,
    private var imageType: MediaAction
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced on every ad-row bind, so it keeps only the latest loader.
     */
    private var adLoader: AdLoader? = null
    /**
     * Read by VideoAdListener, which fills the ad view only when this is set; the one field serves
     * every ad row.
     */
    @JvmField var nativeAd: UnifiedNativeAd? = null

    override fun getItemCount(): Int {
        return imageUrls.size
    }

    /**
     * Every holder is a VideoViewHolder because onCreateViewHolder builds nothing else, so the
     * cast below always holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val imageHolder: VideoViewHolder = holder as VideoViewHolder
        // For example ["v1.mp4", "", "v2.mp4"] binds a video row, an ad row, then a video row.
        if (imageUrls[imageHolder.adapterPosition].isNotEmpty()) {
            imageHolder.imageContainer.visibility = View.VISIBLE
            imageHolder.adView.visibility = View.GONE
            // Uri.parse does not check the string, so a bad path only shows up when the VideoView
            // fails to play it.
            val mUri: Uri = Uri.parse(imageUrls[imageHolder.adapterPosition])
            imageHolder.videoView.setVideoURI(mUri)
            // A new MediaController is made on each bind and anchored to this row's VideoView.
            val mediaController =
                MediaController(holder.itemView.context)
            mediaController.setAnchorView(imageHolder.videoView)
            imageHolder.videoView.setMediaController(mediaController)
            // Playback starts right on bind; onViewAttachedToWindow starts it again and
            // onViewDetachedFromWindow stops it.
            imageHolder.videoView.start()
            // DOWNLOAD hides the delete button and uses the download icon. UNLOCK uses the unlock
            // icon. LOCK uses the lock icon.
            when (imageType) {
                MediaAction.LOCK -> {
                    imageHolder.deleteButton.visibility = View.VISIBLE
                    imageHolder.lockButton.setImageResource(R.drawable.ic_gramzy_lock)
                }
                MediaAction.UNLOCK -> {
                    imageHolder.deleteButton.visibility = View.VISIBLE
                    imageHolder.lockButton.setImageResource(R.drawable.ic_gramzy_unlock)
                }
                MediaAction.DOWNLOAD -> {
                    imageHolder.deleteButton.visibility = View.GONE
                    imageHolder.lockButton.setImageResource(R.drawable.ic_download_arrow)
                }
                else -> {
                    // Any other MediaAction falls back to the LOCK look, with the delete button
                    // shown.
                    imageHolder.deleteButton.visibility = View.VISIBLE
                    imageHolder.lockButton.setImageResource(R.drawable.ic_gramzy_lock)
                }
            }

            // The lock button locks, unlocks or saves by the viewer's mode; openVideo picks.
            imageHolder.lockButton.setOnClickListener {
                // NO_POSITION (-1) means the row is being removed or is not laid out, so the tap
                // is dropped instead of indexing imageUrls with -1.
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                videoActionsListener.openVideo(holder.adapterPosition, imageUrls[holder.adapterPosition])
            }
            // Each listener reads the position at tap time, so the URI sent matches the row even
            // if items moved after this bind.
            imageHolder.whatsAppShareButton.setOnClickListener {
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                videoActionsListener.copyVideo(holder.adapterPosition, imageUrls[holder.adapterPosition])
            }
            imageHolder.shareButton.setOnClickListener {
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                videoActionsListener.shareVideo(holder.adapterPosition, imageUrls[holder.adapterPosition])
            }
            imageHolder.deleteButton.setOnClickListener {
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                videoActionsListener.showDeleteDialog(holder.adapterPosition, imageUrls[holder.adapterPosition])
            }
        } else {
            // Shows only the ad part of the reused holder; this branch starts no playback.
            imageHolder.imageContainer.visibility = View.GONE
            imageHolder.adView.visibility = View.VISIBLE
            val adOptions = NativeAdOptions.Builder()
                .build()
            val adLoaderBuilder = AdLoader.Builder(
                holder.itemView.context,
                holder.itemView.context.getString(R.string.feature_native)
            )
            // VideoAdListener gets both this adapter, for its nativeAd, and this holder, whose
            // adView it fills.
            adLoaderBuilder.forUnifiedNativeAd(NativeAdLoadedListener2(this))
                .withAdListener(VideoAdListener(this, imageHolder)).withNativeAdOptions(adOptions)
            // A new loader and request are made on every bind of an ad row, so scrolling back to
            // it asks for another ad.
            adLoader = adLoaderBuilder.build()
            adLoader?.let {
                val adRequest = AdRequest.Builder().build()
                it.loadAd(adRequest)
            }
        }
    }

    /**
     * viewType is not used: ad and video rows share item_video and are told apart by visibility in
     * onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VideoViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout
                    .item_video, parent, false
            )
        )
    }

    class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val videoView: VideoView = itemView.findViewById(R.id.video)
        val whatsAppShareButton: AppCompatImageView = itemView.findViewById(R.id.ivWhatsAppShare)
        val shareButton: AppCompatImageView = itemView.findViewById(R.id.ivShare)
        val lockButton: AppCompatImageView = itemView.findViewById(R.id.ivLock)
        val deleteButton: AppCompatImageView = itemView.findViewById(R.id.ivDelete)
        val imageContainer: RelativeLayout = itemView.findViewById(R.id.rlImageView)
        /**
         * The native ad view into which VideoAdListener registers its asset views and sets the ad.
         */
        val adView: UnifiedNativeAdView = itemView.findViewById(R.id.unifiedAdView)
    }

    /**
     * The cast holds for every row, since each holder is a VideoViewHolder.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val viewHolder = holder as VideoViewHolder
        viewHolder.videoView.start()
    }

    /**
     * Stops playback when the row leaves the window, so rows that are off screen do not keep
     * playing.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val viewHolder = holder as VideoViewHolder
        viewHolder.videoView.stopPlayback()
    }

}
