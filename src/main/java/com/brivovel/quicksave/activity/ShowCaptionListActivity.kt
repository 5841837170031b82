/*
 * Shows a vertical list of caption strings passed in the starting intent, titled with the "name"
 * extra, with a banner ad and a back button. onCreate reads the "captionList" and "name" extras,
 * finds the views and hands the captions to CaptionListAdapter.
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
import app.listeners.ShowCaptionListBackClickListener
import app.adapter.CaptionListAdapter

class ShowCaptionListActivity : AppCompatActivity() {

    private var captionList: ArrayList<String>? = null
    private var name: String? = null
    private var captionRecyclerView: RecyclerView? = null
    private var backButton: AppCompatImageView? = null
    private var titleView: AppCompatTextView? = null
    private var adView: AdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_caption_list)
        // This is null when the intent has no "captionList" extra. The adapter assignment below
        // then sets null, so the list shows nothing.
        captionList = intent.getStringArrayListExtra("captionList")
        name = intent.getStringExtra("name")
        val layout: ConstraintLayout = findViewById(R.id.root)
        captionRecyclerView = findViewById(R.id.rvCaption)
        val rlBack: RelativeLayout = findViewById(R.id.rlBack)
        backButton = findViewById(R.id.ivBack)
        titleView = findViewById(R.id.tvType)
        adView = findViewById(R.id.adView)
        // A new request is built on each creation, and the banner loads asynchronously.
        val adRequest: AdRequest = AdRequest.Builder().build()
        adView?.loadAd(adRequest)
        // A missing "name" extra gives null, and the text view then shows empty text.
        titleView?.text = name
        backButton?.setOnClickListener(ShowCaptionListBackClickListener(this))
        // The layout is vertical and not reversed, so captions appear in the order they were put
        // into the extra.
        captionRecyclerView?.layoutManager =
            LinearLayoutManager(this@ShowCaptionListActivity, RecyclerView.VERTICAL, false)
        captionRecyclerView?.adapter = captionList?.let {
            CaptionListAdapter(it)
        }
    }
}
