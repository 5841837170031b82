/*
 * Builds a home screen list from GameModel rows, where each row's itemType picks its layout: 0 is
 * a horizontal strip of games, 1 and 2 are native ad slots, 3 is a three-column grid of more
 * games, and any other value falls back to the strip. onCreateViewHolder and onBindViewHolder must
 * agree on these numbers, because binding casts the holder to the class created for the same type.
 * Both ad slots go through loadNativeAd, which shows the ad held in nativeAd if there is one and
 * otherwise starts a request whose callback fills the slot later. A stored dark mode flag picks
 * text colours at bind time and ad layouts at creation time.
 */
package app.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

import app.data.PrefsManager
import app.model.GameModel

import instagram.photo.video.downloader.R

import java.util.ArrayList

/**
 * gameModel is read by index on every bind and sized by getItemCount, so any change to the list
 * has to be followed by a RecyclerView notify call before the next layout pass.
 */
class GameFeedAdapter(var gameModel: ArrayList<GameModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Shared by both ad slots: once it is non-null, every ad row bound afterwards shows it without
     * a new request. Nothing in this class assigns it; PostAdLoadedListener receives this adapter
     * when a load starts.
     */
    @JvmField
    var nativeAd: UnifiedNativeAd? = null
    /**
     * Replaced each time a bind finds nativeAd still null, so several loads can be in flight when
     * both ad rows bind before any of them finishes.
     */
    var adLoader: AdLoader? = null

    /**
     * Shows the cached ad at once, or builds a loader for the game_native unit and waits for the
     * callback. onAdLoaded reads the nativeAd field rather than an argument, so it fills adView
     * only if that field has been set by the time the callback runs. A failed load is only logged,
     * and the slot stays unpopulated.
     */
    fun loadNativeAd(context: Context, adView: UnifiedNativeAdView) {
        val adUnitId = context.getString(R.string.game_native)

        if (nativeAd != null) {
            populateAdView(nativeAd!!, adView)
        } else {
            val builder = AdLoader.Builder(context, adUnitId)
            adLoader = builder.forUnifiedNativeAd(PostAdLoadedListener(this)).withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.e("Ad Load Failed", adError.message)
                }

                override fun onAdLoaded() {
                    if (nativeAd != null) {
                        populateAdView(nativeAd!!, adView)
                    }
                }
            }).withNativeAdOptions(NativeAdOptions.Builder().build()).build()

            adLoader?.loadAd(AdRequest.Builder().build())
        }
    }

    /**
     * Registers each asset view with the ad view by id, fills the views from nativeAd, and
     * attaches the ad last. Headline and media are set without a check. The other assets are
     * optional, and a missing one is hidden: INVISIBLE keeps the row's space for body, call to
     * action, rating and advertiser, while GONE collapses the space for icon, price and store.
     */
    fun populateAdView(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
        // These registrations must come before the casts below, which read these properties. A
        // layout without one of these ids makes the later cast or visibility call throw.
        adView.mediaView = adView.findViewById(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        (adView.headlineView as TextView).text = nativeAd.headline
        adView.mediaView.mediaContent = nativeAd.mediaContent

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.body == null) {
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            adView.iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon.drawable)
            adView.iconView.visibility = View.VISIBLE
        }

        if (nativeAd.price == null) {
            adView.priceView.visibility = View.GONE
        } else {
            adView.priceView.visibility = View.GONE
            (adView.priceView as TextView).text = nativeAd.price
        }

        if (nativeAd.store == null) {
            adView.storeView.visibility = View.GONE
        } else {
            adView.storeView.visibility = View.GONE
            (adView.storeView as TextView).text = nativeAd.store
        }

        if (nativeAd.starRating == null) {
            adView.starRatingView.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            adView.starRatingView.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView.visibility = View.VISIBLE
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd)
    }


    override fun getItemCount(): Int {
        return gameModel.size
    }

    /**
     * The item's own itemType is the view type, so every value used in GameModel has to be handled
     * in both when blocks below. Unknown values fall back to the trending layout.
     */
    override fun getItemViewType(position: Int): Int {
        return gameModel[position].itemType
    }


    /**
     * Row used for itemType 0 and for any unknown type: a title above a nested horizontal list.
     */
    class TrendingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.rvTrending)
        val titleView: AppCompatTextView = itemView.findViewById(R.id.tvTrendingGame)
    }


    /**
     * Holder for type 1. Its ad view id differs from SecondAdViewHolder's, so each slot inflates
     * its own layout.
     */
    class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adView: UnifiedNativeAdView = itemView.findViewById(R.id.unifiedAdView)
    }

    class SecondAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adView: UnifiedNativeAdView = itemView.findViewById(R.id.unifiedAdView2)
    }

    /**
     * Holder for type 3: a nested grid plus a label that onBindViewHolder shows or hides by
     * position.
     */
    class MoreGamesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.rvAll)
        val moreText: AppCompatTextView = itemView.findViewById(R.id.tvMore)
    }

    /**
     * Casts without checking, so only holders created as TrendingViewHolder (type 0 or an unknown
     * type) may reach here. A fresh layout manager and GameAdapter are set on every bind, so a
     * recycled row shows the new item's gameList rather than the previous one. The title colour
     * follows the dark mode flag, read with true as the fallback, so with nothing stored the title
     * is white.
     */
    fun bindGameItem(view: RecyclerView.ViewHolder, gameItem: GameModel) {
        val holder = view as TrendingViewHolder
        val context = view.itemView.context
        val lManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL, false
        )
        holder.recyclerView.layoutManager = lManager
        holder.recyclerView.adapter =
            GameAdapter(gameItem.gameList)
        // Creates the shared PrefsManager on first use. The second null check inside the lock
        // stops two threads that both saw null from each creating one.
        if (PrefsManager.instance == null) {
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager(null)
                }
            }
        }
        if (PrefsManager.instance!!.getBooleanOr("IS_DARK_MODE_ON", true)) {
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.black))
        }
    }

    /**
     * Dispatches on the same type numbers as onCreateViewHolder. Types 1 and 2 both call
     * loadNativeAd, so once nativeAd is cached both slots display the same ad object.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> bindGameItem(holder, gameModel[position])
            1 -> {
                val context = holder.itemView.context
                loadNativeAd(context, (holder as AdViewHolder).adView)
            }
            2 -> {
                val context = holder.itemView.context
                loadNativeAd(context, (holder as SecondAdViewHolder).adView)
            }
            3 -> {
                val gameItem = gameModel[position]
                val holder1 = holder as MoreGamesViewHolder
                val context = holder1.itemView.context
                // The label shows only for rows at adapter positions 0 to 2. For example, a
                // more-games row at position 3 hides it, while one at position 2 shows it.
                if (holder1.adapterPosition > 2) {
                    holder1.moreText.visibility = View.GONE
                } else {
                    holder1.moreText.visibility = View.VISIBLE
                }
                if (PrefsManager.instance == null) {
                    synchronized(PrefsManager::class.java) {
                        if (PrefsManager.instance == null) {
                            PrefsManager.instance = PrefsManager(null)
                        }
                    }
                }
                if (PrefsManager.instance!!.getBooleanOr("IS_DARK_MODE_ON", true)) {
                    holder1.moreText.setTextColor(ContextCompat.getColor(context, R.color.white))
                } else {
                    holder1.moreText.setTextColor(ContextCompat.getColor(context, R.color.black))
                }
                // Three columns, so a gameList of 7 entries lays out in rows of 3, 3 and 1.
                val gridLayoutManager = GridLayoutManager(context, 3)
                holder1.recyclerView.layoutManager = gridLayoutManager
                holder1.recyclerView.adapter =
                    GameListAdapter(gameItem.gameList)
            }
            else -> {
                bindGameItem(holder, gameModel[position])
            }
        }
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Create a new view, which defines the UI of the list item
        return when (viewType) {
            0 -> TrendingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_trending_list, parent, false))
            1 -> {
                if (PrefsManager.instance == null) {
                    synchronized(PrefsManager::class.java) {
                        if (PrefsManager.instance == null) {
                            PrefsManager.instance = PrefsManager(null)
                        }
                    }
                }
                // The dark mode flag is read here only when a holder is created. A recycled ad row
                // therefore keeps the layout it was first inflated with, even if the flag changes
                // later, while text colours set during binding do follow the change.
                if (PrefsManager.instance!!.getBooleanOr("IS_DARK_MODE_ON", true)) {
                    AdViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_native_ad_dark, parent, false))
                } else {
                    AdViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_native_ad, parent, false))
                }
            }
            2 -> {
                if (PrefsManager.instance == null) {
                    synchronized(PrefsManager::class.java) {
                        if (PrefsManager.instance == null) {
                            PrefsManager.instance = PrefsManager(null)
                        }
                    }
                }
                if (PrefsManager.instance!!.getBooleanOr("IS_DARK_MODE_ON", true)) {
                    SecondAdViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_native_ad_2_dark, parent, false))
                } else {
                    SecondAdViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_native_ad_2, parent, false))
                }
            }
            3 -> MoreGamesViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_more_games, parent, false))
            else -> {
                TrendingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_trending_list, parent, false))
            }
        }
    }

}
