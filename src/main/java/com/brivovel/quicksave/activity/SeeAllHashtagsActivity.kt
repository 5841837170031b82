/*
 * Shows every hashtag category title from a bundled JSON asset in a two-column grid and, when a
 * title is tapped, opens the hashtag list for that title. onCreate parses the asset with Gson into
 * Hashtags, collects each entry's title, sorts the titles and gives them to CaptionTitleAdapter
 * along with hashtagSelectListener. On each tap the listener parses the same asset again. It
 * gathers title and tag pairs for the chosen title and sends them, with the title, to
 * ShowHashListActivity in the intent. loadAppData supplies the JSON text to both paths.
 */
package com.brivovel.quicksave.activity

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import androidx.appcompat.app.AppCompatActivity
import instagram.photo.video.downloader.R
import app.listeners.OpenSearchHashtagsClickListener
import app.listeners.SeeAllBackClickListener
import app.adapter.CaptionTitleAdapter
import app.listener.ValueListener
import app.model.Hashtags
import app.model.Tags
import app.model.TitleTagPair
import com.google.gson.Gson
import java.io.InputStream
import java.nio.charset.Charset

class SeeAllHashtagsActivity : AppCompatActivity() {
    companion object {
        const val initialValue = 0
    }

    private var hashtagsRecyclerView: RecyclerView? = null
    private var backButton: AppCompatImageView? = null
    private var searchButton: AppCompatImageView? = null
    private var adView: AdView? = null

    // Collects the hashtags of the tapped title and opens them in ShowHashListActivity
    private val hashtagSelectListener: ValueListener = object : ValueListener {
        override fun onValue(title: String) {
            // The asset is read and parsed again on every tap instead of reusing what onCreate
            // parsed.
            val sampleData = Gson().fromJson(loadAppData(), Hashtags::class.java)
            val tagsArrayList = sampleData.tags
            val tagMutableList: ArrayList<TitleTagPair> = ArrayList()
            // Every entry whose title equals the tapped title contributes, so entries with the
            // same title add their pairs one after another in file order.
            for (i in 0 until tagsArrayList.size) {
                if (tagsArrayList[i].title == title) {
                    if (tagsArrayList[i].tag.isEmpty()) {
                        // A title without its own tags lists the tags of its sub-menus
                        for (j in 0 until tagsArrayList[i].subMenus.size) {
                            // Example: an entry with an empty tag and three sub-menus yields three
                            // pairs, each named by that sub-menu's subTitle.
                            tagMutableList.add(
                                TitleTagPair(
                                    tagsArrayList[i].subMenus[j].subTitle,
                                    tagsArrayList[i].subMenus[j].tags
                                )
                            )
                        }
                    } else {
                        // When the entry has its own tag, exactly one pair is added, named by the
                        // entry's title.
                        tagMutableList.add(TitleTagPair(tagsArrayList[i].title, tagsArrayList[i].tag))
                    }
                }
            }
            val intent = Intent(this@SeeAllHashtagsActivity, ShowHashListActivity::class.java)
            val bundle = Bundle()
            // The keys "bundle", "hashtags" and "name" are the ones ShowHashListActivity reads
            // back, so changing a key on one side needs the same change on the other.
            bundle.putSerializable("hashtags", tagMutableList)
            intent.putExtra("bundle", bundle)
            intent.putExtra("name", title)
            startActivity(intent)
        }
    }

    /**
     * Returns the text of app_data_local.json decoded as UTF-8, or null when opening or reading
     * the asset throws any exception.
     */
    fun loadAppData(): String? {
        return try {
            val inputStream: InputStream = assets.open("app_data_local.json")
            // The buffer is sized from available() and then filled by a single read call.
            val size: Int = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            val charset: Charset = Charset.forName("UTF-8")
            String(buffer, charset)
        } catch (ex: Exception) {
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_see_all_hashtags)
        hashtagsRecyclerView = findViewById(R.id.rvAllHashtags)
        val layout: ConstraintLayout = findViewById(R.id.root)
        val rlBack: RelativeLayout = findViewById(R.id.rlBack)
        backButton = findViewById(R.id.ivBack)
        val titleType: AppCompatTextView = findViewById(R.id.tvType)
        searchButton = findViewById(R.id.ivSearch)
        adView = findViewById(R.id.adView)
        val adRequest: AdRequest = AdRequest.Builder().build()
        adView?.loadAd(adRequest)
        searchButton?.setOnClickListener(OpenSearchHashtagsClickListener(this))
        backButton?.setOnClickListener(SeeAllBackClickListener(this))
        // This is the same parse as the tap path, and each Tags entry supplies exactly one title.
        val sampleData = Gson().fromJson(loadAppData(), Hashtags::class.java)
        val tagsArrayList: ArrayList<Tags> = sampleData.tags
        val titleList = ArrayList<String>()
        for (i in 0 until tagsArrayList.size) {
           titleList.add(tagsArrayList[i].title)
        }
        // Titles are sorted by String's natural ordering, which is case-sensitive, so "Zoo" sorts
        // before "apple".
        titleList.sort()
        hashtagsRecyclerView?.let {
            // The adapter receives hashtagSelectListener, whose onValue compares titles with ==. A
            // title passed back must therefore match the JSON text exactly.
            it.layoutManager = GridLayoutManager(this@SeeAllHashtagsActivity, 2)
            it.adapter = CaptionTitleAdapter(titleList, hashtagSelectListener)
        }
    }
}
