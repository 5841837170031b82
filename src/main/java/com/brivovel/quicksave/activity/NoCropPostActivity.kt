/*
 * Shows a chosen image inside a square frame over a background layer that is either blurred
 * through the seek bar or replaced by a plain colour view, and also handles ad loading and light
 * or dark theming. onCreate binds every view, sizes the frame, hands each clickable view a
 * listener object holding this activity, and hooks up the blur seek bar and the colour bar.
 * onActivityResult takes a picked image (request code NO_REQUEST_CODE) or a crop result (203),
 * stores it in sourceUri and reloads both image views. startCropActivity sends sourceUri out under
 * request code 203. Fields marked @JvmField are exposed as plain Java fields to the classes that
 * receive this activity.
 */
package com.brivovel.quicksave.activity

import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.rtugeek.android.colorseekbar.ColorSeekBar
import com.brivovel.quicksave.cropper.CropImageActivity
import com.brivovel.quicksave.cropper.CropImageView

import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jackandphantom.blurimage.BlurImage
import instagram.photo.video.downloader.R
import app.listeners.AvatarLoadRunnable
import app.listeners.NoCropImageRunnable
import app.listeners.NoCropRefreshClickListener
import app.listeners.NoCropToggleLayoutClickListener
import app.listeners.NoCropToggleClickListener
import app.listeners.NoCropPostClickListener
import app.listeners.NoCropPostShareClickListener
import app.listeners.NoCropPostBackClickListener
import app.listeners.NoCropSaveClickListener
import app.listeners.NoCropActionClickListener
import app.listeners.NoCropStartClickListener
import app.listeners.NoCropPickClickListener
import app.listeners.NoCropClickListener
import app.listeners.NoCropRetryClickListener
import app.listeners.ColorChangeListener
import app.listeners.StartupActivity
import app.data.PrefsManager
import app.MediaUrls
import app.crop.CropActivityResult
import app.crop.CropOptions
import common.util.AppUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Every view lives in a nullable field that is filled in onCreate, so each access goes through ?.
 * or !!. The !! accesses (originalImage, backgroundImage, adViewLayout) throw if the layout lacks
 * that id.
 */
class NoCropPostActivity : StartupActivity() {

    /**
     * Foreground image. Glide loads each new sourceUri into it, and its resource-ready callback
     * schedules a follow-up runnable.
     */
    var originalImage: AppCompatImageView? = null
    /**
     * Background layer. It shows sourceUri directly after a pick or a crop, and it receives the
     * blurred or plain sourceBitmap from the blur seek bar. It is visible in blur mode and hidden
     * in fill mode.
     */
    @JvmField
    var backgroundImage: AppCompatImageView? = null

    /**
     * Visible only in blur mode; its progress sets the blur intensity (see its listener in
     * onCreate).
     */
    @JvmField
    var blurSeekBar: SeekBar? = null

    /**
     * This file only reads this bitmap: the blur seek bar uses it as the source for both the
     * blurred and the unblurred background.
     */
    @JvmField
    var sourceBitmap: Bitmap? = null

    /**
     * Square container, given the screen width as both its width and its height in onCreate.
     */
    @JvmField
    var frameLayout: RelativeLayout? = null
    var blurImage: AppCompatImageView? = null
    var cropImage: AppCompatImageView? = null
    var blurText: AppCompatTextView? = null
    var colorFillImage: AppCompatImageView? = null
    var fillText: AppCompatTextView? = null
    var cropText: AppCompatTextView? = null
    /**
     * Plain view shown in fill mode in place of backgroundImage.
     */
    @JvmField
    var backgroundView: View? = null
    /**
     * Shown only in fill mode; its colour changes go to ColorChangeListener.
     */
    var colorSeekBar: ColorSeekBar? = null
    @JvmField
    var bottomBar: LinearLayout? = null
    @JvmField
    var bottomBarSecond: LinearLayout? = null
    var shareToInstaButton: AppCompatButton? = null
    var saveToGalleryButton: AppCompatButton? = null
    var continueEditingText: AppCompatTextView? = null

    var chooseImageButton: AppCompatButton? = null
    /**
     * When an image arrives, onActivityResult hides this layout and shows afterSelectionLayout.
     */
    var beforeSelectionLayout: LinearLayout? = null
    var afterSelectionLayout: LinearLayout? = null
    var adViewLayout: LinearLayout? = null
    var fbAdViewLayout: LinearLayout? = null
    var saveButton: AppCompatButton? = null
    var rootLayout: RelativeLayout? = null
    var backImage: AppCompatImageView? = null
    var toolbarLayout: RelativeLayout? = null
    var typeText: AppCompatTextView? = null
    var titleText: AppCompatTextView? = null
    var subtitleText: AppCompatTextView? = null

    @JvmField
    var imageSelected = false
    /**
     * Current image: the picked Uri, replaced by the cropped Uri after each successful crop. It is
     * also the input to startCropActivity.
     */
    var sourceUri: Uri? = null
    /**
     * A yyyyMMdd_HHmmss string fixed once when the instance is created, so every use within one
     * activity instance sees the same value. Locale.ENGLISH keeps the digits ASCII.
     */
    @JvmField
    val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())




    /**
     * Blur mode is the exact reverse of showFillControls, so the two always leave these four views
     * in opposite states, and calling either one twice changes nothing.
     */
    fun showBlurControls() {
        backgroundView?.let {
            it.visibility = View.GONE
        }
        blurSeekBar?.let {
            it.visibility = View.VISIBLE
        }
        backgroundImage?.let {
            it.visibility = View.VISIBLE
        }
        colorSeekBar?.let {
            it.visibility = View.GONE
        }
    }

    fun showFillControls() {
        backgroundView?.let {
            it.visibility = View.VISIBLE
        }
        blurSeekBar?.let {
            it.visibility = View.GONE
        }
        backgroundImage?.let {
            it.visibility = View.GONE
        }
        colorSeekBar?.let {
            it.visibility = View.VISIBLE
        }
    }

    /**
     * Launches CropImageActivity on the current sourceUri with crop mode OFF and a three-by-three
     * guideline. The Uri and the options travel inside one Bundle under CROP_IMAGE_EXTRA_BUNDLE.
     * If no image has been chosen yet, sourceUri is null and null is passed as the source.
     */
    fun startCropActivity() {
        val uri = sourceUri

        val options = CropOptions()
        options.cropMode = CropImageView.CropMode.OFF
        options.guidelines = CropImageView.Guidelines.THREECROSSTHREE
        options.validate()
        options.validate()

        val intent = Intent()
        intent.setClass(this, CropImageActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri)
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options)
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)

        // onActivityResult matches this 203 to read the crop result.
        startActivityForResult(intent, 203)
    }

    /**
     * Two independent paths, keyed by request code. Code 1 with RESULT_OK is a newly chosen image.
     * Code 203 is the crop screen: RESULT_OK replaces the image, and result code 204 only shows a
     * toast. Any other combination, such as a cancelled pick, leaves the screen unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        super.onActivityResult(requestCode, resultCode, result)
        if (resultCode == RESULT_OK && requestCode == NO_REQUEST_CODE) {
            afterSelectionLayout?.visibility = View.VISIBLE
            beforeSelectionLayout?.visibility = View.GONE
            // The picked Uri comes from the result Intent's data; if it is missing, !! throws.
            sourceUri = result?.data!!
            backgroundImage?.visibility = View.VISIBLE
            // backgroundImage shows the raw Uri at once, while originalImage is loaded through
            // Glide below.
            backgroundImage?.setImageURI(sourceUri)
            val requestBuilder = Glide.with(this).asDrawable()
            requestBuilder.load(sourceUri)
            // Both callbacks return false, which tells Glide the listener did not consume the
            // event, so Glide still sets the drawable into originalImage or runs its own failure
            // handling.
            requestBuilder.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean = false

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean = false.also {
                    // false.also runs this block and still returns false. The block posts
                    // AvatarLoadRunnable 300 ms later on a Handler tied to the current thread's
                    // Looper.
                    Handler().postDelayed(AvatarLoadRunnable(this@NoCropPostActivity), 300L)
                }

            })
            requestBuilder.into(originalImage!!)
        } else if (requestCode == 203) {
            // The crop screen returns a CropActivityResult parcelable under
            // CROP_IMAGE_EXTRA_RESULT; the local name shadows the Intent parameter.
            val result = result?.getParcelableExtra<CropActivityResult>("CROP_IMAGE_EXTRA_RESULT")
            when (resultCode) {
                RESULT_OK -> {
                    sourceUri = result!!.uri
                    backgroundImage?.setImageURI(sourceUri)
                    val requestBuilder = Glide.with(this).asDrawable()
                    requestBuilder.load(sourceUri)
                    requestBuilder.listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean = false

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean = false.also {
                            // The same 300 ms delayed follow-up as the pick path, but with
                            // NoCropImageRunnable.
                            Handler().postDelayed(NoCropImageRunnable(this@NoCropPostActivity), 300L)
                        }
                    })
                    requestBuilder.into(originalImage!!)
                }
                // Only a toast: sourceUri and both images keep their previous values.
                204 -> Toast.makeText(this, "Crop failed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * setContentView must run before the findViewById calls, and the views must be bound before
     * listeners and layout params are set on them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_no_crop_post)

        backgroundImage = findViewById(R.id.ivBackgroundImage)
        originalImage = findViewById(R.id.ivOriginalImage)
        blurSeekBar = findViewById(R.id.blurSeekBar)
        frameLayout = findViewById(R.id.rlFrame)
        blurImage = findViewById(R.id.ivBlur)
        cropImage = findViewById(R.id.ivCrop)
        blurText = findViewById(R.id.tvBlur)
        fillText = findViewById(R.id.tvFill)
        cropText = findViewById(R.id.tvCrop)
        colorFillImage = findViewById(R.id.ivColorFill)
        backgroundView = findViewById(R.id.viewBackground)
        colorSeekBar = findViewById(R.id.colorSeekBar)
        bottomBar = findViewById(R.id.llBottomBar)
        bottomBarSecond = findViewById(R.id.llBottomBar2)
        shareToInstaButton = findViewById(R.id.btnShareToInsta)
        saveToGalleryButton = findViewById(R.id.btnSaveToGallery)
        continueEditingText = findViewById(R.id.btnContinueEditing)
        chooseImageButton = findViewById(R.id.btnChooseImage)
        beforeSelectionLayout = findViewById(R.id.llBeforeSelection)
        afterSelectionLayout = findViewById(R.id.llAfterSelection)
        adViewLayout = findViewById(R.id.llAdView)
        fbAdViewLayout = findViewById(R.id.llFbAdView)
        saveButton = findViewById(R.id.btnSave)
        rootLayout = findViewById(R.id.root)
        backImage = findViewById(R.id.ivBack)
        typeText = findViewById(R.id.tvType)
        toolbarLayout = findViewById(R.id.rlToolbar)
        titleText = findViewById(R.id.tvTitle)
        subtitleText = findViewById(R.id.tvSubtitle)

        // Ads are set up only when MediaUrls.currentDir holds the exact string "false". Any other
        // value skips all ad setup and leaves the ad containers as the layout defines them.
        if (MediaUrls.currentDir == "false") {
            // Lazily create the shared preferences manager
            if (PrefsManager.instance == null) {
                // Double-checked creation: the second null test inside the lock stops two threads
                // that both saw null from each creating an instance.
                synchronized(PrefsManager::class.java) {
                    if (PrefsManager.instance == null) {
                        PrefsManager.instance = PrefsManager(null)
                    }
                }
            }
            val prefsManager = PrefsManager.instance!!
            var s = getString(R.string.feature_native)
            // An empty userNames map falls back to the "GOOGLE" loader with the feature_native
            // string. Otherwise FEATURE_SCREEN chooses: "GOOGLE" uses the same loader, "FB" puts a
            // banner into fbAdViewLayout, and any other or missing value hides adViewLayout.
            if (MediaUrls.userNames.isNotEmpty()) {
                if (MediaUrls.userNames["FEATURE_SCREEN"] == "GOOGLE") {
                    AppUtils.loadGoogleNativeAd(
                        this,
                        prefsManager,
                        adViewLayout!!,
                        s
                    )
                } else {
                    if (MediaUrls.userNames["FEATURE_SCREEN"] == "FB") {
                        AppUtils.loadFacebookBanner(this, "YOUR_FB_PLACEMENT_ID", fbAdViewLayout!!)
                    } else {
                        adViewLayout?.visibility = View.GONE
                    }
                }
            } else {
                AppUtils.loadGoogleNativeAd(
                    this,
                    prefsManager,
                    adViewLayout!!,
                    s
                )
            }
        }

        backImage?.setOnClickListener(NoCropRefreshClickListener(this))

        // Width and height are both the full screen width in pixels from the system display
        // metrics; for example, a 1080-pixel-wide screen gives a 1080 x 1080 frame.
        // LinearLayout.LayoutParams only fit if rlFrame sits inside a LinearLayout.
        val frameLayoutParams = LinearLayout.LayoutParams(
            Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.widthPixels
        )
        frameLayout?.layoutParams = frameLayoutParams
        // Icons and their text labels get different listener classes, each holding this activity.
        chooseImageButton?.setOnClickListener(NoCropPickClickListener(this))
        colorFillImage?.setOnClickListener(NoCropPostClickListener(this))
        fillText?.setOnClickListener(NoCropClickListener(this))
        blurImage?.setOnClickListener(NoCropRetryClickListener(this))
        blurText?.setOnClickListener(NoCropActionClickListener(this))
        cropImage?.setOnClickListener(NoCropStartClickListener(this))
        cropText?.setOnClickListener(NoCropPostBackClickListener(this))
        saveToGalleryButton?.setOnClickListener(NoCropSaveClickListener(this))
        shareToInstaButton?.setOnClickListener(NoCropPostShareClickListener(this))
        saveButton?.setOnClickListener(NoCropToggleClickListener(this))
        continueEditingText?.setOnClickListener(NoCropToggleLayoutClickListener(this))

        blurSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress above 4 blurs sourceBitmap with intensity progress / 4, so progress 20
                // gives 5.0. Progress 0 to 4 instead shows sourceBitmap unblurred through Glide,
                // so the weakest blur ever applied is 5 / 4 = 1.25.
                if (progress > 4) {
                    val context = applicationContext
                    BlurImage.with(context).load(sourceBitmap).intensity(progress / 4.0f).Async(false)
                        .into(backgroundImage)
                } else {
                    val requestBuilder = Glide.with(this@NoCropPostActivity).asDrawable()
                    requestBuilder.load(sourceBitmap)
                    requestBuilder.into(backgroundImage!!)
                }
            }

            // Touch start and stop need no handling; only progress changes update the background.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })

        colorSeekBar?.setOnColorChangeListener(ColorChangeListener(this))
    }

    /**
     * The theme is reapplied on every resume, so a stored change to IS_DARK_MODE_ON takes effect
     * when the activity returns to the foreground. The flag defaults to true, so with no stored
     * value the dark theme is used.
     */
    override fun onResume() {
        super.onResume()
        // Lazily create the shared preferences manager
        if (PrefsManager.instance == null) {
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager(null)
                }
            }
        }
        val prefsManager = PrefsManager.instance!!
        if (prefsManager.getBooleanOr("IS_DARK_MODE_ON", true)) {
            rootLayout?.setBackgroundColor(ContextCompat.getColor(this@NoCropPostActivity, R.color.darkBg))
            toolbarLayout?.setBackgroundColor(
                ContextCompat.getColor(
                    this@NoCropPostActivity,
                    R.color.darkBg
                )
            )
            val color = ContextCompat.getColor(this@NoCropPostActivity, R.color.white)
            typeText?.setTextColor(color)
            titleText?.setTextColor(color)
            subtitleText?.setTextColor(color)
            typeText?.setTextColor(color)
            blurText?.setTextColor(color)
            fillText?.setTextColor(color)
            cropText?.setTextColor(color)
            continueEditingText?.setTextColor(color)
            saveToGalleryButton?.setTextColor(color)
            // SRC_IN keeps the icon's shape, taken from its alpha, and replaces its colour with
            // white.
            backImage?.setColorFilter(
                ContextCompat.getColor(this@NoCropPostActivity, android.R.color.white),
                PorterDuff.Mode.SRC_IN
            )

        } else {
            rootLayout?.setBackgroundColor(
                ContextCompat.getColor(
                    this@NoCropPostActivity,
                    R.color.colorSecondaryBg
                )
            )
            toolbarLayout?.setBackgroundColor(
                ContextCompat.getColor(
                    this@NoCropPostActivity,
                    R.color.colorSecondaryBg
                )
            )
            // The light theme mirrors the dark one, using the secondary background colour and
            // black for text and the back icon.
            val color = ContextCompat.getColor(this@NoCropPostActivity, android.R.color.black)
            typeText?.setTextColor(color)
            titleText?.setTextColor(color)
            subtitleText?.setTextColor(color)
            fillText?.setTextColor(color)
            cropText?.setTextColor(color)
            blurText?.setTextColor(color)
            continueEditingText?.setTextColor(color)
            saveToGalleryButton?.setTextColor(color)
            backImage?.setColorFilter(
                ContextCompat.getColor(this@NoCropPostActivity, android.R.color.black),
                PorterDuff.Mode.SRC_IN
            )

        }

    }

    /**
     * Single-method callback that delivers a String result.
     */
    interface StringCallback {
        fun onResult(value: String)
    }

    companion object {

        /**
         * Request code whose RESULT_OK result onActivityResult treats as a newly chosen image; the
         * crop screen uses the literal 203 instead.
         */
        const val NO_REQUEST_CODE = 1

    }
}
