/*
 * Lists caption categories read from the bundled app_data_local.json asset. onCreate parses the
 * asset into a CaptionGroup, collects each group's title, sorts the titles and shows them in a
 * two-column grid. Tapping a title reads and parses the asset again and finds the first group
 * whose title matches exactly. It then opens ShowCaptionListActivity with that group's quotes and
 * the title. The search and back buttons are handed to listener classes built with this activity.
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
import app.adapter.CaptionTitleAdapter
import app.listener.ValueListener
import app.listeners.OpenSearchClickListener
import app.listeners.SeeAllCaptionsBackClickListener
import app.model.CaptionGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.gson.Gson
import androidx.appcompat.app.AppCompatActivity
import instagram.photo.video.downloader.R

class SeeAllCaptionsActivity : AppCompatActivity() {
    var captionsRecycler: RecyclerView? = null
    var backButton: AppCompatImageView? = null
    var searchButton: AppCompatImageView? = null
    var adView: AdView? = null

    val captionClickListener: ValueListener = object : ValueListener {
        override fun onValue(data: String) {
            // The asset is reread on every tap rather than kept from onCreate.
            val jsonString = readCaptionsJson()
            val captionGroup = Gson().fromJson(jsonString, CaptionGroup::class.java)
            val quotes = ArrayList<String>()
            // Matching uses exact string equality and stops at the first hit. If no title matches,
            // quotes stays empty and the list screen still opens.
            for (i in 0 until captionGroup.captions.size) {
                if (captionGroup.captions.get(i).title == data) {
                    quotes.addAll(captionGroup.captions.get(i).quotes)
                    break
                }
            }
            val intent = Intent(this@SeeAllCaptionsActivity, ShowCaptionListActivity::class.java)
            intent.putStringArrayListExtra("captionList", quotes)
            intent.putExtra("name", data)
            startActivity(intent)
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Sizes the buffer from available(), decodes the bytes as UTF-8 and returns the text. Any
     * exception while opening or reading returns null instead.
     */
    fun readCaptionsJson(): String? {
        return try {
            val `is` = assets.open("app_data_local.json")
            val buffer = ByteArray(`is`.available())
            `is`.read(buffer)
            `is`.close()
            val utf8 = charset("UTF-8")
            String(buffer, utf8)
        } catch (ex: Exception) {
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_see_all_captions)

        captionsRecycler = findViewById(R.id.rvAllCaptions)
        val captionList: List<String>? = intent.getStringArrayListExtra("captionList")

        val mainLayout = findViewById<ConstraintLayout>(R.id.root)
        val backLayout = findViewById<RelativeLayout>(R.id.rlBack)
        backButton = findViewById(R.id.ivBack)
        searchButton = findViewById(R.id.ivSearch)
        adView = findViewById(R.id.adView)
        val adRequest: AdRequest = AdRequest.Builder().build()
        adView?.loadAd(adRequest)

        searchButton?.setOnClickListener(OpenSearchClickListener(this))

        val caption: AppCompatTextView = findViewById(R.id.tvType)


        backButton?.setOnClickListener(SeeAllCaptionsBackClickListener(this))

        val jsonString = readCaptionsJson()
        val captionGroup = Gson().fromJson(jsonString, CaptionGroup::class.java)

        val captions = ArrayList<String>()

        for (i in 0 until captionGroup.captions.size) {
            captions.add(captionGroup.captions.get(i).title)
        }

        // Uses the natural String order, which is case-sensitive. For example, "Zen" sorts before
        // "art" because uppercase letters come first.
        captions.sort()

        //layout manager for the recycler view
        captionsRecycler?.setLayoutManager(GridLayoutManager(this, 2))

        // The adapter shows the sorted titles. captionClickListener receives the tapped title as
        // data.
        captionsRecycler?.setAdapter(CaptionTitleAdapter(captions, captionClickListener))
    }
}
