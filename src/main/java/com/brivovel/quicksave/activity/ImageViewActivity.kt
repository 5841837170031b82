/*
 * Shows the image whose address arrives in the "link" extra, loaded with Glide, along with a back
 * button and a download button that each hand off to their listener classes. When
 * MediaUrls.currentDir is the string "false", it also loads an interstitial ad on creation.
 */
package com.brivovel.quicksave.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.google.android.gms.ads.InterstitialAd
import instagram.photo.video.downloader.R
import app.MediaUrls
import app.ads.nativead.InterstitialAdHelper
import app.listeners.ImageViewBackClickListener
import app.listeners.NoOpDialogListener
import app.listeners.SaveImageClickListener
import kotlin.jvm.internal.Ref

class ImageViewActivity : AppCompatActivity() {
    var postImageView: AppCompatImageView? = null
    var backButton: AppCompatImageView? = null
    var downloadButton: AppCompatImageButton? = null
    var interstitialAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_view)

        // If the condition fails, interstitialAd stays null for the whole life of the activity.
        if (MediaUrls.currentDir == "false") {
            val admobId = getString(R.string.app_exit_interstitial)
            interstitialAd = InterstitialAdHelper.loadInterstitialAd(
                admobId,
                this,
                NoOpDialogListener()
            )
        }

        // A missing extra gives null, which is then passed to both Glide and the download
        // listener.
        val link = intent.getStringExtra("link")

        val rootLayout = findViewById<ConstraintLayout>(R.id.root)

        postImageView = findViewById(R.id.ivPostImage)
        backButton = findViewById(R.id.ivBack)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        downloadButton = findViewById(R.id.btnDownload)

        backButton?.setOnClickListener(
            ImageViewBackClickListener(this)
        )
        postImageView?.let { Glide.with(this).load(link).into(it) }
        // The link is wrapped in a Ref.ObjectRef holder, so the listener receives a mutable
        // reference instead of the bare string.
        downloadButton?.setOnClickListener(SaveImageClickListener(Ref.ObjectRef<String?>().also { it.element = link }, this))
    }


    companion object {
        const val DEFAULT_FLAG = 0
    }
}
