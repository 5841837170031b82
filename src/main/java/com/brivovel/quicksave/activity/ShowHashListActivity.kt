/*
 * Shows the title and tag pairs chosen in SeeAllHashtagsActivity as a vertical list, titled with
 * the tapped category name, with a banner ad and a back button. onCreate unpacks the pairs from
 * the nested bundle, finds the views and hands the list to HashtagAdapter.
 */
package com.brivovel.quicksave.activity

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import androidx.appcompat.app.AppCompatActivity
import instagram.photo.video.downloader.R
import app.listeners.ShowHashListBackClickListener
import app.adapter.HashtagAdapter
import app.model.TitleTagPair

class ShowHashListActivity : AppCompatActivity() {

    private var hashRecyclerView: RecyclerView? = null
    private var name: String? = null
    private var backButton: AppCompatImageView? = null
    private var titleView: AppCompatTextView? = null
    private var adView: AdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_hash_list)
        // The pairs arrive inside an inner Bundle stored under "bundle", in the key "hashtags",
        // which matches how SeeAllHashtagsActivity packs them.
        val bundle = intent.getBundleExtra("bundle")
        val hashtags =
            bundle?.getSerializable("hashtags") as ArrayList<TitleTagPair>
        // "name" carries the tapped title, which becomes the header text.
        name = intent.getStringExtra("name")
        hashRecyclerView = findViewById(R.id.rvHash)
        val layout: ConstraintLayout = findViewById(R.id.root)
        val rlBack: RelativeLayout = findViewById(R.id.rlBack)
        backButton = findViewById(R.id.ivBack)
        titleView = findViewById(R.id.tvType)
        adView = findViewById(R.id.adView)
        val adRequest: AdRequest = AdRequest.Builder().build()
        adView?.loadAd(adRequest)
        titleView?.text = name
        backButton?.setOnClickListener(ShowHashListBackClickListener(this))
        hashRecyclerView?.let {
            // Pairs appear top to bottom in the order SeeAllHashtagsActivity added them: entries
            // in file order, and sub-menus in their listed order.
            it.layoutManager =
                LinearLayoutManager(this@ShowHashListActivity, RecyclerView.VERTICAL, false)
            it.adapter = HashtagAdapter(hashtags)
        }
    }
}
