/*
 * Binds a list of story edges in a RecyclerView, where null entries stand for native ad slots and
 * other entries show a user's avatar and name. getItemViewType maps null to type 0 and anything
 * else to storyViewType, and onCreateViewHolder and onBindViewHolder branch on that type. Ad slots
 * build and start a fresh AdLoader on each bind, passing the adapter and holder to its listeners.
 * Story rows pick a dark or light layout from the shared PrefsManager, which is created on demand
 * in the constructor.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.data.PrefsManager
import app.feed.model.Edge
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import de.hdodenhof.circleimageview.CircleImageView
import instagram.photo.video.downloader.R

class StoryAdapter(storyList: ArrayList<Edge?>) :
    Adapter<ViewHolder>() {

    var storyList: ArrayList<Edge?> = ArrayList()
    /**
     * View type for story rows; it must stay nonzero, because 0 marks ad slots.
     */
    var storyViewType: Int = 1
    @JvmField var nativeAd: UnifiedNativeAd? = null
    var adLoader: AdLoader? = null
    var prefs: PrefsManager? = null
    @JvmField var pagingToken: String? = ""

    init {
        this.storyList = storyList
        // Lazily creates the shared preferences manager
        if (PrefsManager.instance == null) {
            synchronized(PrefsManager::class.java) {
                // Checked again inside the lock so concurrent constructors create only one
                // instance.
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager()
                }
            }
        }
        this.prefs = PrefsManager.instance!!
    }

    override fun getItemViewType(position: Int): Int {
        // A null entry is an ad placeholder, not a missing story.
        if (this.storyList[position] == null) {
            return 0
        }
        return this.storyViewType
    }

    override fun getItemCount(): Int {
        return this.storyList.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        if (i == 0) {
            return AdViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_ad, viewGroup, false))
        }
        if (i == storyViewType) {
            // The preference defaults to true, so the dark layout is used when it was never set.
            if (prefs!!.getBooleanOr(
                    "IS_DARK_MODE_ON", true
                )
            ) {
                return StoryViewHolder(
                    LayoutInflater.from(viewGroup.context).inflate(
                        R.layout.item_story_dark, viewGroup, false
                    )
                )
            }
            return StoryViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_story, viewGroup, false))
        }
        // Any other view type falls back to a story row with the same dark or light choice.
        if (prefs!!.getBooleanOr("IS_DARK_MODE_ON", true)) {
            return StoryViewHolder(
                LayoutInflater.from(viewGroup.context).inflate(
                    R.layout.item_story_dark, viewGroup, false
                )
            )
        }
        return StoryViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_story, viewGroup, false))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        val itemViewType = getItemViewType(i)
        if (itemViewType == 0) {
            val adViewHolder = viewHolder as AdViewHolder
            // The ad unit id is read from the feature_native string resource.
            val builder = AdLoader.Builder(
                adViewHolder.itemView.context, adViewHolder.itemView.context.getString(
                    R.string.feature_native
                )
            )
            builder.forUnifiedNativeAd(FeedAdLoadedListener2(this))
            builder.withAdListener(ExitAdListener(this, adViewHolder))
            builder.withNativeAdOptions(NativeAdOptions.Builder().build())
            // Replaces any earlier loader, so the field holds only the loader from the most recent
            // ad bind.
            adLoader = builder.build()
            adLoader?.loadAd(AdRequest.Builder().build())
        } else if (itemViewType == storyViewType) {
            var storyViewHolder = viewHolder as StoryViewHolder
            bindStoryItem(storyViewHolder)
        } else {
            bindStoryItem(viewHolder as StoryViewHolder)
        }
    }

    fun bindStoryItem(storyViewHolder: StoryViewHolder) {
        // Every field is reached by safe calls, so a missing node or user leaves the text null; a
        // -1 position from a detached holder throws and is caught here.
        try {
            Glide.with(storyViewHolder.itemView.context)
                .load(storyList[storyViewHolder.adapterPosition]?.node?.user?.profile_pic_url)
                .into(storyViewHolder.avatar)
            storyViewHolder.username.text =
                storyList[storyViewHolder.adapterPosition]?.node?.user?.username
            storyViewHolder.itemView.setOnClickListener(
                StoriesClickListener(
                    storyViewHolder,
                    this
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class AdViewHolder(itemView: View) : ViewHolder(itemView) {
        var adContainer: LinearLayout = itemView.findViewById(R.id.llAdView)
    }

    class StoryViewHolder(itemView: View) : ViewHolder(itemView) {
        val avatar: CircleImageView = itemView.findViewById(R.id.ivUserImage)
        val username: AppCompatTextView = itemView.findViewById(R.id.tvUserName)
    }
}
