/*
 * Shows a set of tool cards that each open another screen, plus one native ad slot whose network
 * is chosen from MediaUrls. The activity is its own click listener: onCreate registers it on every
 * card, and onClick starts the activity that matches the tapped card's id. Ad loading runs first
 * in onCreate, and only when MediaUrls.currentDir is the string "false". The "HOME" entry of
 * MediaUrls.userNames then decides whether the Google container, the Facebook container or neither
 * is shown.
 */
package com.brivovel.quicksave.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import com.brivovel.quicksave.GameZopCustomTabActivity
import com.brivovel.quicksave.fragment.WhatsAppDownloaderActivity

import instagram.photo.video.downloader.R

import app.MediaUrls
import app.data.PrefsManager
import common.util.AppUtils

class MoreActivity() : AppCompatActivity(), View.OnClickListener {

    /**
     * Container for the Google native ad. It is made visible in the "GOOGLE" case; when userNames
     * is empty, the ad loads into it and its layout visibility is left unchanged.
     */
    var adContainer: LinearLayout? = null

    /**
     * Container for the Facebook banner, made visible only when "HOME" maps to "FB".
     */
    var fbAdContainer: LinearLayout? = null

    var hashTagsCard: CardView? = null

    var whatsAppCard: CardView? = null

    var statusSaverCard: CardView? = null

    var nineGridCard: CardView? = null

    var imageCropperCard: CardView? = null

    var funZoneCard: CardView? = null

    var creativeFontsCard: CardView? = null

    var premiumCard: CardView? = null

    var dpDownloaderCard: CardView? = null

    /**
     * Dispatches on the tapped view's id; a null view or an unlisted id does nothing. A new card
     * therefore needs both a branch here and a setOnClickListener call in onCreate.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.cvHashTags -> {
                startActivity(Intent(this, HashTagActivity::class.java))
            }
            R.id.cvWhatsAppDownloader -> {
                startActivity(Intent(this, WhatsAppDownloaderActivity::class.java))
            }
            R.id.cvInstagramStatusSaver -> {
                startActivity(Intent(this, StoryActivity::class.java))
            }
            R.id.cvNineGridGenerator -> {
                startActivity(Intent(this, GridActivity::class.java))
            }
            R.id.cvImageCropper -> {
                startActivity(Intent(this, NoCropPostActivity::class.java))
            }
            R.id.cvCreativeFonts -> {
                startActivity(Intent(this, PinActivity::class.java))
            }
            R.id.cvPremium -> {
                startActivity(Intent(this, PremiumActivity::class.java))
            }
            R.id.cvFunZone -> {
                startActivity(Intent(this, GameZopCustomTabActivity::class.java))
            }
            R.id.cvDPDownloader -> {
                startActivity(Intent(this, InstagramDPDownloader::class.java))
            }
        }
    }

    /**
     * Shows the native ad of the network configured for "HOME" and sets the click listener
     * of every tool card.
     *
     * @param savedInstanceState The state saved by the system when the activity was recreated
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more)

        adContainer = findViewById(R.id.llAdView)
        fbAdContainer = findViewById(R.id.llFbAdView)

        val prefsManager = PrefsManager.getInstance()!!

        // Any other value of currentDir skips the whole ad block, so nothing is loaded and both
        // containers keep their layout visibility.
        if (MediaUrls.currentDir == "false") {
            val homeNative = getString(R.string.home_native)

            // With an empty map, the else branch loads the Google ad without touching either
            // container's visibility.
            if (MediaUrls.userNames.isNotEmpty()) {
                if (MediaUrls.userNames["HOME"] == "GOOGLE") {
                    adContainer?.visibility = View.VISIBLE

                    fbAdContainer?.visibility = View.GONE

                    // adContainer!! throws if the layout has no llAdView, because findViewById
                    // then returned null.
                    AppUtils.loadGoogleNativeAd(
                        this,
                        prefsManager,
                        adContainer!!,
                        homeNative
                    )
                } else {
                    if (MediaUrls.userNames["HOME"] == "FB") {
                        fbAdContainer?.visibility = View.VISIBLE

                        adContainer?.visibility = View.GONE

                        AppUtils.loadFacebookBanner(
                            this,
                            "YOUR_FB_NATIVE_PLACEMENT_ID",
                            fbAdContainer!!
                        )
                    } else {
                        // Reached for a "HOME" value other than "GOOGLE" or "FB", or when the key
                        // is absent and the lookup gives null.
                        adContainer?.visibility = View.GONE

                        fbAdContainer?.visibility = View.GONE
                    }
                }
            } else {
                AppUtils.loadGoogleNativeAd(
                    this,
                    prefsManager,
                    adContainer!!,
                    homeNative
                )
            }
        }

        // Cards are looked up after the ad step. Their ids must match the branches in onClick for
        // taps to be routed.
        hashTagsCard = findViewById(R.id.cvHashTags)
        whatsAppCard = findViewById(R.id.cvWhatsAppDownloader)
        statusSaverCard = findViewById(R.id.cvInstagramStatusSaver)
        nineGridCard = findViewById(R.id.cvNineGridGenerator)
        imageCropperCard = findViewById(R.id.cvImageCropper)
        creativeFontsCard = findViewById(R.id.cvCreativeFonts)
        premiumCard = findViewById(R.id.cvPremium)
        funZoneCard = findViewById(R.id.cvFunZone)
        dpDownloaderCard = findViewById(R.id.cvDPDownloader)

        hashTagsCard?.setOnClickListener(this)
        whatsAppCard?.setOnClickListener(this)
        statusSaverCard?.setOnClickListener(this)
        nineGridCard?.setOnClickListener(this)
        imageCropperCard?.setOnClickListener(this)
        creativeFontsCard?.setOnClickListener(this)
        premiumCard?.setOnClickListener(this)
        funZoneCard?.setOnClickListener(this)
        dpDownloaderCard?.setOnClickListener(this)
    }
}
