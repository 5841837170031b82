/*
 * Drives a RecyclerView feed in which each row has a numeric type: 0 media pagers, 1 captions, 2
 * user headers, 3 a horizontal stories strip, 4 native ads and 5 a loader row, and unknown types
 * fall back to the media layout. getItemViewType, onCreateViewHolder and onBindViewHolder all
 * switch on FeedItem.type, so the holder class created for a type is the one the bind branch casts
 * to. Media rows build a ViewPager2 of MediaFragment pages through TrendingFragmentAdapter, and
 * detaching the row, changing page or calling pauseMediaAt pauses every page of that pager.
 * appendFeed adds later pages of items, and ad rows keep their loaded ad on the holder so later
 * binds can reuse it.
 */
package app.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.data.PrefsManager
import app.model.feed.FeedItem
import app.ui.MediaFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.brivovel.quicksave.activity.HomeFeedActivity
import common.util.AppUtils
import de.hdodenhof.circleimageview.CircleImageView
import instagram.photo.video.downloader.R

/**
 * items is public and mutable, and every method indexes it directly, so any outside change needs
 * the matching notify call to keep positions in step.
 */
class FeedAdapter2(@JvmField var items: ArrayList<FeedItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The stored type is also the view type. For example, type 4 creates an AdViewHolder, and that
     * row is then bound by the ad branch.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    /**
     * When a media row scrolls off screen, every page fragment in its pager is paused so video
     * does not keep playing out of view. The cast assumes the pager adapter was set during the
     * bind, and holders of other types are ignored.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is MediaViewHolder) {
            val fragmentAdapter = holder.pager.adapter as TrendingFragmentAdapter
            for (mediaFragment in fragmentAdapter.fragmentList) {
                (mediaFragment as MediaFragment).pauseMedia()
            }
        }
    }

    /**
     * Drops the current last row before appending, then reports the removal and the insertion
     * separately. Example: with 10 rows, row 9 is removed (notifyItemRemoved(9)), leaving 9 rows,
     * and 5 new items are inserted starting at position 9. The list must not be empty, because
     * items[items.size - 1] is read first.
     */
    fun appendFeed(feedItems: ArrayList<FeedItem>) {
        items.remove(items[items.size - 1])
        notifyItemRemoved(items.size)
        val startInsertPosition  = items.size
        items.addAll(feedItems)
        notifyItemRangeInserted(startInsertPosition, feedItems.size)
    }

    /**
     * Pauses every page of the media row at mCurrentPosition. If the RecyclerView is null, the row
     * has no holder, or the holder is another type, the cast throws. The exception is only
     * printed, so in those cases the call does nothing.
     */
    fun pauseMediaAt(mCurrentPosition: Int, recyclerViewFeed: RecyclerView?) {
        try {
            val mediaViewHolder = recyclerViewFeed?.findViewHolderForAdapterPosition(mCurrentPosition) as MediaViewHolder
            val trendingFragmentAdapter = mediaViewHolder.pager.adapter as TrendingFragmentAdapter
            for (fragment in trendingFragmentAdapter.fragmentList) {
                (fragment as MediaFragment).pauseMedia()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * One native ad row. nativeAd and adView are kept on the holder through recycling, so binding
     * this holder again reuses the ad it already loaded and makes no new request.
     */
    class AdViewHolder : RecyclerView.ViewHolder {
        var adContainer: LinearLayout?
        var nativeAd: UnifiedNativeAd? = null
        var adView: UnifiedNativeAdView? = null
        constructor(itemView: View) : super(itemView) {
            // This is the container that each bind clears before adding the ad view; the bind code
            // dereferences it with !!.
            adContainer = itemView.findViewById(R.id.llAdView)
        }

        /**
         * Assigns each asset slot of the UnifiedNativeAdView to its child view, fills the slots
         * from nativeAd, and then registers the ad with setNativeAd. Null text assets are made
         * INVISIBLE so they keep their space, while a missing icon is made GONE so it collapses.
         * The ids come from the item_feed_ad layout. A missing id gives a null view, so the casts
         * below throw, and callers catch that.
         */
        fun populateAdView(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
            adView.mediaView = adView.findViewById(R.id.ad_media)
            adView.headlineView = adView.findViewById(R.id.ad_headlines)
            adView.bodyView = adView.findViewById(R.id.ad_body_text)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action_button)
            adView.iconView = adView.findViewById(R.id.ad_icons)
            adView.priceView = adView.findViewById(R.id.ad_price_text)
            adView.starRatingView = adView.findViewById(R.id.ad_stars_bar)
            adView.storeView = adView.findViewById(R.id.ad_store_text)
            adView.advertiserView = adView.findViewById(R.id.ad_advertiser_text)

            (adView.headlineView as TextView).text = nativeAd.headline
            adView.mediaView.setMediaContent(nativeAd.mediaContent)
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
                adView.priceView.visibility = View.INVISIBLE
            } else {
                adView.priceView.visibility = View.VISIBLE
                (adView.priceView as TextView).text = nativeAd.price
            }
            if (nativeAd.store == null) {
                adView.storeView.visibility = View.INVISIBLE
            } else {
                adView.storeView.visibility = View.VISIBLE
                (adView.storeView as TextView).text = nativeAd.store
            }
            if (nativeAd.starRating == null) {
                adView.starRatingView.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar).rating = nativeAd.starRating.toFloat()
                adView.starRatingView.visibility = View.VISIBLE
            }
            if (nativeAd.advertiser == null) {
                adView.advertiserView.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text = nativeAd.advertiser
                adView.advertiserView.visibility = View.VISIBLE
            }
            // Called only after every asset view has been assigned and filled.
            adView.setNativeAd(nativeAd)

            val vc = nativeAd.getVideoController()

            if (vc.hasVideoContent()) {

                vc.videoLifecycleCallbacks = object: com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks() {
                    override fun onVideoEnd() {
                    }
                }
            }
        }
    }

    /**
     * User row with an avatar and a name. onCreateViewHolder picks its dark or light layout.
     */
    class HeaderViewHolder : RecyclerView.ViewHolder {
        val userAvatar: CircleImageView
        val userNameText: AppCompatTextView
        constructor(itemView: View) : super(itemView) {
            userAvatar = itemView.findViewById<CircleImageView>(R.id.ivUserImage)
            userNameText = itemView.findViewById<AppCompatTextView>(R.id.tvUserName)
        }
    }

    /**
     * Caption row with likes, caption and the download and share buttons, but no media pager.
     */
    class CaptionViewHolder : RecyclerView.ViewHolder {
        val likesText: AppCompatTextView
        val captionText: AppCompatTextView
        val downloadButton: AppCompatImageView
        val shareButton: AppCompatImageView

        constructor(itemView: View) : super(itemView) {
            likesText = itemView.findViewById<AppCompatTextView>(R.id.tvLikes)
            captionText = itemView.findViewById<AppCompatTextView>(R.id.tvCaption)
            downloadButton = itemView.findViewById<AppCompatImageView>(R.id.ivDownload)
            shareButton = itemView.findViewById<AppCompatImageView>(R.id.ivShare)
        }
    }

    /**
     * Full post row: a media pager with a page counter, plus the caption, action and profile
     * views. pageCallback keeps a reference to the callback registered on the pager so the next
     * bind can unregister it.
     */
    class MediaViewHolder : RecyclerView.ViewHolder {
        val pager: ViewPager2
        val pageCounter: AppCompatTextView
        val likesText: AppCompatTextView
        val captionText: AppCompatTextView
        val downloadButton: AppCompatImageView
        val profileLayout: LinearLayout
        val shareButton: AppCompatImageView
        val userAvatar:CircleImageView
        val userNameText:AppCompatTextView
        var pageCallback: ViewPager2.OnPageChangeCallback? = null
        constructor(itemView: View) : super(itemView) {
            pager = itemView.findViewById(R.id.vpMedia)
            pageCounter = itemView.findViewById<AppCompatTextView>(R.id.tvNo)
            likesText = itemView.findViewById<AppCompatTextView>(R.id.tvLikes)
            captionText = itemView.findViewById<AppCompatTextView>(R.id.tvCaption)
            downloadButton = itemView.findViewById<AppCompatImageView>(R.id.ivDownload)
            profileLayout = itemView.findViewById<LinearLayout>(R.id.llProfile)
            shareButton = itemView.findViewById<AppCompatImageView>(R.id.ivShare)
            userAvatar = itemView.findViewById<CircleImageView>(R.id.ivUserImage)
            userNameText = itemView.findViewById<AppCompatTextView>(R.id.tvUserName)
        }
    }

    /**
     * Holds the nested horizontal list that a StoryAdapter2 fills.
     */
    class StoriesViewHolder : RecyclerView.ViewHolder {
        val storiesView: RecyclerView
        constructor(itemView: View) : super(itemView) {
            storiesView = itemView.findViewById(R.id.rvStories)
        }
    }

    /**
     * Has no bind branch, so it only shows the item_loader layout.
     */
    class LoaderViewHolder : RecyclerView.ViewHolder {
        constructor(itemView: View) : super(itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Maps each view type to a layout. Types 1 and 2 read IS_DARK_MODE_ON, which defaults to true
     * when the key is absent, and use the dark layout when it is true.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> MediaViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_hom_feed, parent, false))
            1 -> {
                // Lazily create the shared prefs instance
                if (PrefsManager.instance == null) {
                    // Double-checked locking on the class object: the second null check stops two
                    // threads that both saw null from each creating an instance.
                    synchronized(PrefsManager::class.java) {
                        if (PrefsManager.instance == null) {
                            PrefsManager.instance = PrefsManager()
                        }
                    }
                }
                if(PrefsManager.instance!!.getBooleanOr("IS_DARK_MODE_ON",true)) {
                    CaptionViewHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_home_feed_caption_dark, parent, false)
                    )
                }
                else {
                    CaptionViewHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_home_feed_caption, parent, false)
                    )
                }
            }
            2 -> {
                // Lazily create the shared prefs instance
                if (PrefsManager.instance == null) {
                    // Same creation check as the caption branch, because either branch may run
                    // first.
                    synchronized(PrefsManager::class.java) {
                        if (PrefsManager.instance == null) {
                            PrefsManager.instance = PrefsManager()
                        }
                    }
                }
                if(PrefsManager.instance!!.getBooleanOr("IS_DARK_MODE_ON",true)) {
                    HeaderViewHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_feed_header_dark, parent, false)
                    )
                }
                else {
                    HeaderViewHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_feed_header, parent, false)
                    )
                }
            }
            3 -> StoriesViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_stories, parent, false)
            )
            4 -> AdViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ad, parent, false))
            // Type 5 inflates the loader row. Any type not listed falls back to the media layout,
            // but onBindViewHolder has no branch for such types, so that row is left unfilled.
            5 -> LoaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_loader, parent, false))
            else ->
                MediaViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_hom_feed, parent, false))
        }
    }

    /**
     * The branch is chosen from the item at position, but the data is read through
     * holder.adapterPosition, and both point to the same item during a normal bind. Each branch
     * casts to the holder class created for its type, so changing an item's type without a notify
     * call would fail the cast.
     */
    override fun onBindViewHolder(mainHolder: RecyclerView.ViewHolder, position: Int) {
        val type = items[position].type
        when (type) {
            0 -> {
                val holder = mainHolder as MediaViewHolder
                val feedItem = items[holder.adapterPosition]
                // New MediaFragment pages are built on every bind, so a recycled holder never
                // shows pages left over from an earlier item.
                val fragments = ArrayList<Fragment>()
                for (mediaItem in feedItem.postList) {
                    val mediaUrl = mediaItem.url
                    val isVideo = mediaItem.isVideo
                    val imageUrl = mediaItem.imageurl
                    // Media is passed through the arguments Bundle, which is set before the
                    // fragment is attached so that it survives fragment recreation.
                    val fragment:Fragment = MediaFragment().apply{
                        val args = Bundle()
                        args.putString("media_url", mediaUrl)
                        args.putBoolean("is_video", isVideo)
                        args.putSerializable("imageUrl",imageUrl)
                        arguments = args
                    }
                    fragments.add(fragment)
                }
                // The item view's context is the home screen that shows the feed (either shell).
                holder.pager.adapter = TrendingFragmentAdapter((holder.itemView.context as FragmentActivity), fragments)
                // The counter appears only for multi-item posts and starts on the first page. For
                // example, 3 items give "1/3".
                if (feedItem.postList.size > 1) {
                    holder.pageCounter.visibility = View.VISIBLE
                    holder.pageCounter.text = "1/${feedItem.postList.size}"
                } else {
                    holder.pageCounter.visibility = View.GONE
                }
                holder.likesText.text = feedItem.likes
                holder.captionText.text = feedItem.caption
                holder.downloadButton.setOnClickListener(FeedItemClickListener2(holder, feedItem))
                holder.profileLayout.setOnClickListener(ProfileOpenClickListener(holder, feedItem))
                // Sharing is offered only for single-item posts; posts with more than one media
                // item hide the share button.
                if (feedItem.postList.size > 1) {
                    holder.shareButton.visibility = View.GONE
                } else {
                    holder.shareButton.visibility = View.VISIBLE
                }
                holder.shareButton.setOnClickListener(FeedItemClickListener(holder, feedItem))
                // Glide loads the avatar, resized to 50×50 pixels.
                Glide.with(holder.itemView.context).load(feedItem.userImage).apply(RequestOptions().override(50,50)).into(holder.userAvatar)
                holder.userNameText.text = feedItem.userName

                // The holder may come back from recycling with a callback still registered for
                // another item. Removing it first stops callbacks from stacking up and stops an
                // old one from writing a different post count into the counter.
                holder.pageCallback?.let { holder.pager.unregisterOnPageChangeCallback(it) }
                holder.pageCallback = object: ViewPager2.OnPageChangeCallback() {
                    // Example: on a 3-item post, selecting position 2 writes "3/3". After that
                    // every page is paused, including the one just selected. If updating the
                    // counter throws, pausing is skipped.
                    override fun onPageSelected(position: Int) {
                        try {
                            holder.pageCounter.text = "${position + 1}/${feedItem.postList.size}"
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return
                        }
                        // Pause the media of every page after a page change
                        try {
                            // The loop count comes from this bind's fragments list, but the
                            // fragments are read from the pager's current adapter. Any cast or
                            // index failure is swallowed silently.
                            val size = fragments.size
                            if (size > 0) {
                                for (i in 0 until size) {
                                    val adapter = holder.pager.adapter as TrendingFragmentAdapter
                                    val mediaFragment = adapter.fragmentList[i] as MediaFragment
                                    mediaFragment.pauseMedia()
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
                holder.pager.registerOnPageChangeCallback(holder.pageCallback!!)
            }
            1 -> {
                // Caption rows bind the same text as media rows but attach OpenFeedClickListener
                // and PostHolderClickListener to their buttons.
                val holder = mainHolder as CaptionViewHolder
                val feedItem = items[holder.adapterPosition]
                holder.likesText.text = feedItem.likes
                holder.captionText.text = feedItem.caption
                holder.downloadButton.setOnClickListener(OpenFeedClickListener(holder, feedItem))
                if (feedItem.postList.size > 1) {
                    holder.shareButton.visibility = View.GONE
                } else {
                    holder.shareButton.visibility = View.VISIBLE
                }
                holder.shareButton.setOnClickListener(PostHolderClickListener(holder, feedItem))
            }
            2 -> {
                val holder = mainHolder as HeaderViewHolder
                val feedItem = items[holder.adapterPosition]
                // Same 50×50 Glide avatar load as the media row, for rows that carry only the
                // user.
                Glide.with(holder.itemView.context).load(feedItem.userImage).apply(RequestOptions().override(50,50)).into(holder.userAvatar)
                holder.userNameText.text = feedItem.userName
            }
            3 -> {
                val holder = mainHolder as StoriesViewHolder
                val story = items[holder.adapterPosition]
                val stories = story.stories
                // A new StoryAdapter2 and a horizontal layout manager are created on every bind,
                // so the strip always shows the stories of the item being bound.
                val adapter = StoryAdapter2(stories)
                holder.storiesView.layoutManager =
                    LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
                holder.storiesView.adapter = adapter
            }
            4 -> {
                // Any exception in this branch is discarded, so a failed ad bind just leaves the
                // container as it was.
                val holder = mainHolder as AdViewHolder
                try{
                    // A holder that already has an ad inflates a fresh view for it right away.
                    // Otherwise a request is made below, and the result is saved on the holder for
                    // the next bind.
                    if(holder.nativeAd != null) {
                        // The view is inflated with a null parent, so it only joins the hierarchy
                        // through addView below.
                        holder.adView = LayoutInflater.from(holder.itemView.context)
                            .inflate(R.layout.item_feed_ad, null) as UnifiedNativeAdView

                        try {
                            holder.populateAdView(holder.nativeAd!!, holder.adView!!)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Clearing the container first leaves exactly one ad view in it, even when
                        // the holder is bound repeatedly.
                        holder.adContainer!!.removeAllViews()
                        holder.adContainer!!.addView(holder.adView)
                        holder.adView!!.visibility = View.VISIBLE
                    }
                    else {
                        // The ad unit id is read from the home_native string resource.
                        val adLoader = AdLoader.Builder(holder.itemView.context,holder.itemView.context.getString(R.string.home_native))
                            .forUnifiedNativeAd(object: com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
                                // Runs when the ad arrives and fills whatever container this
                                // holder has at that moment. It also stores the ad, so later binds
                                // of this holder take the reuse path above.
                                override fun onUnifiedNativeAdLoaded(p0: UnifiedNativeAd) {
                                    holder.nativeAd = p0
                                    try {
                                        holder.adView = LayoutInflater.from(holder.itemView.context)
                                            .inflate(R.layout.item_feed_ad, null) as UnifiedNativeAdView

                                        try {
                                            holder.populateAdView(holder.nativeAd!!, holder.adView!!)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        holder.adContainer!!.removeAllViews()
                                        holder.adContainer!!.addView(holder.adView)
                                        holder.adView!!.visibility = View.VISIBLE
                                    }
                                    catch (e:Exception) {
                                    }

                                }
                            })

                            .withAdListener(object : AdListener() {

                                // A failure only logs the error code and message joined together;
                                // no retry is made, and the container keeps its current content.
                                override fun onAdFailedToLoad(errorCode: LoadAdError) {
                                    AppUtils.logError(""+errorCode.code+errorCode.message)
                                }
                            })

                            .withNativeAdOptions(
                                NativeAdOptions.Builder()
                                    .build()
                            )
                            .build()

                        // One request is sent each time a holder without an ad is bound, until one
                        // load succeeds.
                        adLoader.loadAd(AdRequest.Builder().build())
                    }
                }
                catch (e:Exception) {}
            }
        }
    }
}
