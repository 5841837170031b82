/*
 * Shows ScoreItem rows with an avatar, title, score, description and optional action button, or
 * native ad rows instead. The single viewType field sets the type of every row. getItemViewType
 * returns it for all positions, onCreateViewHolder inflates an ad container for 0 and a point row
 * otherwise, and onBindViewHolder branches on the same field. Ad rows build an AdLoader. Its
 * StoryAdLoadedListener stores the ad in nativeAd, and ScoreAdListener then places that ad in the
 * holder. Action-button taps pass the item's action string to actionClick. Changing viewType calls
 * for a full refresh so existing holders match the new type.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import de.hdodenhof.circleimageview.CircleImageView
import instagram.photo.video.downloader.R
import app.data.PrefsManager
import app.model.ScoreItem
import app.ui.ReferralsFragment

class PointSystemAdapter(
    var scoreList: ArrayList<ScoreItem>,
    var actionClick: ReferralsFragment.ShareActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * StoryAdLoadedListener writes this field and ScoreAdListener reads it. One field serves every
     * ad row, so each newly loaded ad replaces the previous one.
     */
    @JvmField
    var nativeAd: UnifiedNativeAd? = null
    var adLoader: AdLoader? = null
    /**
     * 0 selects ad rows and any other value selects point rows; the default of 1 shows scores.
     */
    var viewType = 1

    /**
     * The !! makes construction throw a NullPointerException if PrefsManager returns no instance.
     */
    var preferences = PrefsManager.getInstance()!!

    class PointViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar = itemView.findViewById<CircleImageView>(R.id.ivPointImage)
        val titleText = itemView.findViewById<AppCompatTextView>(R.id.tvTitle)
        val pointsText = itemView.findViewById<AppCompatTextView>(R.id.tvPoints)
        val descriptionText = itemView.findViewById<AppCompatTextView>(R.id.tvDescription)
        val actionButton = itemView.findViewById<AppCompatButton>(R.id.btnAction)
    }

    /**
     * Captures the ScoreItem at bind time so a tap reports that item's action.
     */
    class ScoreActionClickListener(private val adapter: PointSystemAdapter, private val scoreItem: ScoreItem) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            adapter.actionClick.onShareAction(scoreItem.action)
        }
    }

    class AdContainerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var adContainer: LinearLayout = itemView.findViewById(R.id.llAdView)
    }

    /**
     * Only stores the delivered ad, which may be null; placing it in a view is left to
     * ScoreAdListener.
     */
    class StoryAdLoadedListener(private val adapter: PointSystemAdapter) : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
        override fun onUnifiedNativeAdLoaded(ad: UnifiedNativeAd?) {
            adapter.nativeAd = ad
        }

    }

    private fun setPointAction(holder: PointViewHolder) {
        // The index comes from the holder's adapterPosition, not from the position passed to
        // onBindViewHolder.
        val scoreItem = scoreList[holder.adapterPosition]
        // An empty action hides the button, but its text and listener are still set below.
        if (scoreItem.action.isEmpty()) {
            holder.actionButton.visibility = View.GONE
        } else {
            holder.actionButton.visibility = View.VISIBLE
        }
        holder.actionButton.text = scoreItem.action
        Glide.with(holder.itemView.context).load(scoreItem.image).into(holder.avatar)
        holder.descriptionText.text = scoreItem.occurence
        // For example, points of 25 yields the score string, then ": 25".
        holder.pointsText.text = holder.itemView.context.getString(R.string.score) + ": " + scoreItem.points
        holder.titleText.text = scoreItem.title

        holder.actionButton.setOnClickListener(ScoreActionClickListener(this, scoreItem))
    }

    override fun getItemCount(): Int {
        return scoreList.size
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This branches on the adapter field, not the holder's actual type, so viewType must stay
        // the same between creating and binding a holder or the casts below fail.
        when (viewType) {
            0 -> {
                val adViewHolder = holder as AdContainerViewHolder
                // A new AdLoader and ad request are made on every bind of an ad row, rebinds
                // included; the adLoader field keeps only the latest.
                val adLoader = AdLoader.Builder(holder.itemView.context, holder.itemView.context.getString(R.string.feature_native))
                adLoader.forUnifiedNativeAd(StoryAdLoadedListener(this))
                adLoader.withAdListener(ScoreAdListener(this, adViewHolder))
                val options: NativeAdOptions = NativeAdOptions.Builder().build()
                adLoader.withNativeAdOptions(options)
                this.adLoader = adLoader.build()
                this.adLoader?.loadAd(AdRequest.Builder().build())
            }
            1 -> {
                val pointHolder = holder as PointViewHolder
                setPointAction(pointHolder)
            }
            else -> {
                val pointHolder = holder as PointViewHolder
                setPointAction(pointHolder)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            return AdContainerViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_ad,
                    parent, false
                )
            )
        } else if (viewType == this.viewType) {
            if (preferences.getBooleanOr("IS_DARK_MODE_ON", true)) {
                return PointViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_point_system_dark, parent, false)
                )
            } else {
                return PointViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_point_system, parent, false)
                )
            }
        } else {
            if (preferences.getBooleanOr("IS_DARK_MODE_ON", true)) {
                return PointViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_point_system, parent, false)
                )
            } else {
                return PointViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_point_system, parent, false)
                )
            }
        }
    }

}
