/*
 * Shows leaderboard users or native ad rows, depending on one adapter-wide itemType rather than
 * per-item data. Ad rows build an AdLoader whose FeedAdLoadedListener and AdLoadListener both get
 * this adapter. They share the nativeAd field, which AdLoadListener needs set before it inflates
 * the ad into the row. Leaderboard rows show rank, handle, name, score, avatar and a follow area
 * that only gold members see. The dark or light layout comes from the stored IS_DARK_MODE_ON
 * preference.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import de.hdodenhof.circleimageview.CircleImageView
import instagram.photo.video.downloader.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.data.PrefsManager
import app.model.LeaderBoardUser

class LeaderboardAdapter(@JvmField var leaderboardList: ArrayList<LeaderBoardUser>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Native ad that AdLoadListener reads; while it is null, a finished load leaves the ad
     * container unchanged.
     */
    @JvmField
    var nativeAd: UnifiedNativeAd? = null
    /**
     * Holds the loader built by the most recent ad-row bind; each bind replaces it.
     */
    var adLoader: AdLoader? = null

    /**
     * Every field is read through the holder's adapterPosition. The rank shown is that position
     * plus 4, so position 0 shows "4" and position 2 shows "6".
     */
    fun bindLeaderboardViewHolder(leaderboardViewHolder: LeaderboardViewHolder) {
        // displayed rank starts at 4
        leaderboardViewHolder.positionText.text = (leaderboardViewHolder
            .adapterPosition + 4).toString()
        leaderboardViewHolder.userNameText.text = "@" + leaderboardList[leaderboardViewHolder
            .adapterPosition].username
        leaderboardViewHolder.nameText.text = leaderboardList[leaderboardViewHolder
            .adapterPosition].name
        // The score text is the R.string.score label, then ": ", then the points, so 120 points
        // shows as the label followed by ": 120".
        leaderboardViewHolder.pointsText.text = (
            leaderboardViewHolder
                .itemView.context.getString(
                    R.string.
                        score
                )
            ) + ": " +
            leaderboardList[leaderboardViewHolder.getAdapterPosition()].points
        val imageRequest = Glide.with(leaderboardViewHolder.itemView).load(
            leaderboardList[leaderboardViewHolder.adapterPosition]
                .image
        )
        // The user placeholder icon fills the avatar while the image loads.
        imageRequest.apply(RequestOptions().placeholder(R.drawable.ic_gramzy_user))
            .into(leaderboardViewHolder.userImage)
        // The null check covers layouts that have no btnFollow view, because findViewById returns
        // null when the id is absent.
        if (leaderboardViewHolder.followButton != null) {
            leaderboardViewHolder.followButton.setOnClickListener(
                UserProfileClickListener( this,leaderboardViewHolder))
        }
        // Only gold members see the follow area; for everyone else it is GONE, so it takes no
        // space.
        if (leaderboardList[leaderboardViewHolder.getAdapterPosition()].isGoldMember) {
            leaderboardViewHolder.followLayout.setVisibility(View.VISIBLE)
        } else {
            leaderboardViewHolder.followLayout.setVisibility(View.GONE)
        }
    }
    /**
     * Defaults to 1, which makes every row a leaderboard row; setting it to 0 turns every row into
     * an ad row.
     */
    var itemType = 1

    override fun getItemCount(): Int {
        return leaderboardList.size
    }

    /**
     * every row uses the adapter-wide item type
     */
    override fun getItemViewType(position: Int): Int {
        return itemType
    }

    /**
     * An ad row starts a new ad request each time it is bound. Any value other than 0 binds as a
     * leaderboard row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (itemType == 0) {
            val adViewHolder = holder as AdViewHolder
            val builder =
                AdLoader.Builder(adViewHolder.itemView.context, adViewHolder.itemView.context.getString(R.string.feature_native)
                )
            // FeedAdLoadedListener receives the loaded ad, and AdLoadListener then places it into
            // this particular holder's container.
            builder.forUnifiedNativeAd(FeedAdLoadedListener( this))
            builder.withAdListener(AdLoadListener( this,adViewHolder))
            builder.withNativeAdOptions(NativeAdOptions.Builder().build())
            adLoader = builder.build()
            if (adLoader != null) {
                val adRequestBuilder = AdRequest.Builder()
                adLoader!!.loadAd(adRequestBuilder.build())
            }
        } else if (itemType == itemType) {
            bindLeaderboardViewHolder(holder as LeaderboardViewHolder)
        } else {
            bindLeaderboardViewHolder(holder as LeaderboardViewHolder)
        }
    }

    /**
     * Type 0 builds an ad holder and any other type builds a leaderboard holder. The dark layout
     * is used when the preference is true, which is also its default.
     */
    override fun onCreateViewHolder(parent: ViewGroup, typeOfView: Int): RecyclerView.ViewHolder {
        if (typeOfView == 0) {
            return AdViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_ad, parent, false)
            )
        } else if (typeOfView == itemType) {
            return if (prefs!!.getBooleanOr("IS_DARK_MODE_ON", true)) {
                LeaderboardViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_leaderboard_dark, parent, false)
                )
            } else LeaderboardViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_leaderboard, parent, false)
            )
        }
        return if (prefs!!.getBooleanOr("IS_DARK_MODE_ON", true)) {
            LeaderboardViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_leaderboard_dark, parent, false)
            )
        } else LeaderboardViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_leaderboard, parent, false)
        )
    }

    /**
     * Leaderboard row views, looked up once per holder.
     */
    class LeaderboardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val userImage = itemView.findViewById<CircleImageView>(R.id.ivUserImage)
        val pointsText = itemView.findViewById<AppCompatTextView>(R.id.tvPoints)
        val positionText = itemView.findViewById<AppCompatTextView>(R.id.tvPosition)
        val userNameText = itemView.findViewById<AppCompatTextView>(R.id.tvUserName)
        val nameText = itemView.findViewById<AppCompatTextView>(R.id.tvName)
        val followButton = itemView.findViewById<AppCompatTextView>(R.id.btnFollow)
        val followLayout = itemView.findViewById<LinearLayout>(R.id.llFollow)
    }

    /**
     * holder for the native ad row
     *
     * @param itemView
     */
    class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * AdLoadListener clears this container and then adds the inflated ad view, so a row holds
         * at most one ad view at a time.
         */
        var adContainer: LinearLayout

        init {
            adContainer = itemView.findViewById(R.id.llAdView)
        }
    }

    /**
     * Created through the same double-checked PrefsManager setup as the other adapters. It is read
     * only in onCreateViewHolder, after init has run.
     */
    private var prefs: PrefsManager?

    init {
        if (PrefsManager.instance == null) {
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager(null)
                }
            }
        }
        prefs = PrefsManager.instance!!
    }
}
