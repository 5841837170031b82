/*
 * Lets the user pick a picture, crop it to a square, and split it into 9, 6 or 3 tiles shown in a
 * three-column grid. Control runs through onActivityResult. A result for request 1 starts the crop
 * screen with request 203. The crop result then sets gridMode, cuts tileBitmaps from
 * originalImageView with splitIntoTiles, and hands them to a new ImageGridAdapter. onCreate binds
 * views, may load an ad, and attaches the back, pick and save listeners, each given this activity.
 * onResume repaints colors from the dark-mode preference.
 */
package com.brivovel.quicksave.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.MediaUrls
import app.adapter.ImageGridAdapter
import app.crop.CropActivityResult
import app.crop.CropOptions
import app.data.PrefsManager
import app.listeners.GridBackClickListener
import app.listeners.GridPickImageClickListener
import app.listeners.GridSaveClickListener
import app.listeners.StartupActivity
import com.bumptech.glide.Glide
import com.brivovel.quicksave.cropper.CropImageActivity
import com.brivovel.quicksave.cropper.CropImageView
import instagram.photo.video.downloader.R
import common.util.AppUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlin.math.sqrt

class GridActivity : StartupActivity() {

    /**
     * Request code whose result, whether OK or canceled, closes this screen in onActivityResult.
     */
    val resultRequestCode = 11
    var originalImageView: AppCompatImageView? = null
    var gridAdapter: ImageGridAdapter? = null
    var imagesRecyclerView: RecyclerView? = null
    @JvmField
    var saveButton: AppCompatButton? = null
    var chooseButton: AppCompatButton? = null
    var beforeSelectionLayout: LinearLayout? = null
    var afterSelectionLayout: RelativeLayout? = null
    var adViewLayout: LinearLayout? = null
    var fbAdViewLayout: LinearLayout? = null
    var rootLayout: RelativeLayout? = null
    var toolbarLayout: RelativeLayout? = null
    var backImageView: AppCompatImageView? = null
    var typeTextView: AppCompatTextView? = null
    var titleTextView: AppCompatTextView? = null
    var subtitleTextView: AppCompatTextView? = null
    var infoTextView: AppCompatTextView? = null
    var gridImageView: AppCompatImageView? = null
    /**
     * Stays DEFAULT_STATE (0) until a successful crop result supplies its "state" extra; 1, 2 and
     * 3 then select 9, 6 and 3 tiles.
     */
    var gridMode: Int = DEFAULT_STATE
    @JvmField
    var isSelectionPending: Boolean = false

    /**
     * Replaced as a whole after each successful crop. If gridMode is none of 1, 2 or 3, the
     * previous list is kept and given to the new adapter.
     */
    @JvmField
    var tileBitmaps = arrayListOf<Bitmap>()
    @JvmField
    val fileTimestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())

    companion object {
        const val DEFAULT_STATE = 0
    }


    // Cuts the shown image into rows of equally sized tiles, three tiles per row.
    fun splitIntoTiles(imageView: ImageView, tileCount: Int): ArrayList<Bitmap> {
        val tiles = ArrayList<Bitmap>(tileCount)
        // The cast throws ClassCastException unless the view currently holds a BitmapDrawable, so
        // call this only after an image has been set.
        val bitmapDrawable = imageView.drawable as BitmapDrawable
        val sourceBitmap = bitmapDrawable.bitmap
        var cropY: Int

        // Scaled to the source's own width and height, so crop offsets computed from sourceBitmap
        // stay inside the bitmap the tiles are cut from.
        val scaledBitmap = Bitmap.createScaledBitmap(
            sourceBitmap,
            sourceBitmap.width,
            sourceBitmap.height,
            true
        )

        // Row count is the truncated square root and column count is what the division leaves: 9
        // gives 3 rows of 3, 6 gives sqrt 2.449 truncated to 2 rows of 3, and 3 gives 1 row of 3.
        val unitY = sqrt(tileCount.toDouble()).toInt()
        val unitX = tileCount / unitY

        val cropX: Int

        // Tile size uses integer division, so a 1000x1000 image cut into 6 gives 333x500 tiles and
        // the last pixel column is dropped. Counts other than 9 and 6 take the full height as one
        // row.
        when (tileCount) {
            9 -> {
                cropY = sourceBitmap.height / 3
                cropX = sourceBitmap.width / 3
            }

            6 -> {
                cropY = sourceBitmap.height / 2
                cropX = sourceBitmap.width / 3
            }

            else -> {
                cropY = sourceBitmap.height
                cropX = sourceBitmap.width / 3
            }
        }

        var lastX: Int
        var lastY = 0

        var counterY = 0

        // Rows are filled top to bottom and each row left to right, so tiles end up in reading
        // order, matching the three-column grid set up in onActivityResult.
        while (counterY < unitY) {
            var counterX = 0
            // Reset per row so every row starts again at the left edge.
            lastX = 0

            while (counterX < unitX) {
                tiles.add(Bitmap.createBitmap(scaledBitmap, lastX, lastY, cropX, cropY))

                counterX++
                lastX += cropX
            }

            counterY++
            lastY += cropY
        }

        return tiles

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri: Uri? = data?.data

        // Branches are tried in order; the request-203 branch matches whatever the result code, so
        // its inner when decides between success, failure or nothing.
        when {
            resultCode == RESULT_OK && requestCode == 1 -> {
                // A forced 1:1 crop means 9 tiles come out square, while 6 and 3 tiles come out
                // taller than wide, for example 300x450 and 300x900 from a 900x900 crop.
                val options = CropOptions()
                options.aspectRatioX = 1
                options.aspectRatioY = 1
                options.fixAspectRatio = true
                options.guidelines = CropImageView.Guidelines.ON
                options.gridType = CropImageView.GridType.THREECROSSTHREE
                options.validate()
                options.validate()

                val intent = Intent()
                intent.setClass(this, CropImageActivity::class.java)
                val bundle = Bundle()
                // The crop screen reads the source URI and options from this nested bundle under
                // these keys; its result returns to this method with request code 203.
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri)
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options)
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
                startActivityForResult(intent, 203)
            }

            requestCode == 203 -> {

                val option = data?.getParcelableExtra<CropActivityResult>("CROP_IMAGE_EXTRA_RESULT")
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        afterSelectionLayout?.visibility = View.VISIBLE
                        beforeSelectionLayout?.visibility = View.GONE

                        // A successful crop must carry data with the CROP_IMAGE_EXTRA_RESULT
                        // extra; the non-null assertions throw otherwise.
                        val imageUri: Uri = option!!.uri
                        // The cropped image is set on the view first because splitIntoTiles reads
                        // the view's drawable, not the URI.
                        originalImageView?.setImageURI(imageUri)

                        // A missing "state" extra falls back to 1, the 9-tile layout.
                        gridMode = data!!.getIntExtra("state", 1)

                        when (gridMode) {
                            1 -> {
                                tileBitmaps = splitIntoTiles(originalImageView!!, 9)
                            }

                            2 -> {
                                tileBitmaps = splitIntoTiles(originalImageView!!, 6)
                            }

                            3 -> {
                                tileBitmaps = splitIntoTiles(originalImageView!!, 3)
                            }
                        }

                        gridAdapter = ImageGridAdapter(tileBitmaps)
                        imagesRecyclerView?.apply {
                            // Three columns match the three tiles per row that splitIntoTiles
                            // produces.
                            layoutManager = GridLayoutManager(this@GridActivity, 3)
                            adapter = gridAdapter
                        }
                    }

                    // This result code reports a crop error; any other code, such as a cancel,
                    // leaves the screen unchanged.
                    204 -> {
                        Toast.makeText(this@GridActivity, "Crop failed", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // Both outcomes of request 11 close this activity.
            requestCode == resultRequestCode && resultCode == Activity.RESULT_CANCELED -> {
                finish()
            }

            requestCode == resultRequestCode && resultCode == Activity.RESULT_OK -> {
                finish()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_grid)

        originalImageView = findViewById(R.id.ivOriginalImage)
        saveButton = findViewById(R.id.btnSaveToGallery)
        chooseButton = findViewById(R.id.btnChooseImage)
        imagesRecyclerView = findViewById(R.id.rvImages)
        beforeSelectionLayout = findViewById(R.id.rlBeforeSelection)
        afterSelectionLayout = findViewById(R.id.rlAfterSelection)
        adViewLayout = findViewById(R.id.llAdView)
        fbAdViewLayout = findViewById(R.id.llFbAdView)
        rootLayout = findViewById(R.id.root)
        backImageView = findViewById(R.id.ivBack)
        typeTextView = findViewById(R.id.tvType)
        toolbarLayout = findViewById(R.id.rlToolbar)
        titleTextView = findViewById(R.id.tvTitle)
        subtitleTextView = findViewById(R.id.tvSubtitle)
        infoTextView = findViewById(R.id.tvInfo)
        gridImageView = findViewById(R.id.ivGrid)


        // Ads load only when MediaUrls.currentDir holds the string "false".
        if (MediaUrls.currentDir == "false") {
            // Creates the shared PrefsManager lazily with double-checked locking, so concurrent
            // first callers end up with one instance.
            if (PrefsManager.instance == null) {
                synchronized(PrefsManager::class.java) {
                    if (PrefsManager.instance == null) {
                        PrefsManager.instance = PrefsManager(null)
                    }
                }
            }
            val prefsManager = PrefsManager.instance!!
            val adUnit = getString(R.string.feature_native)
            // The FEATURE_SCREEN entry picks the ad source. GOOGLE fills adViewLayout, FB fills
            // fbAdViewLayout, and any other value hides adViewLayout. An empty map falls through
            // to the native ad.
            if (MediaUrls.userNames.isNotEmpty()) {
                if ((MediaUrls.userNames["FEATURE_SCREEN"] == "GOOGLE")) {
                    AppUtils.loadGoogleNativeAd(this, prefsManager, adViewLayout!!, adUnit)
                } else if ((MediaUrls.userNames["FEATURE_SCREEN"] == "FB")) {
                    AppUtils.loadFacebookBanner(
                        this,
                        "YOUR_FB_NATIVE_PLACEMENT_ID",
                        fbAdViewLayout!!
                    )
                } else {
                    adViewLayout?.visibility = View.GONE
                }
            } else {
                AppUtils.loadGoogleNativeAd(this, prefsManager, adViewLayout!!, adUnit)
            }
        }


        // Decodes the remote grid illustration as a bitmap into gridImageView; the non-null
        // assertion needs ivGrid to exist in the layout.
        Glide.with(this).asBitmap()
            .load("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/ic_grid_image.png?alt=media")
            .into(gridImageView!!)


        // Each listener receives this activity, so it can reach the public fields such as
        // tileBitmaps and saveButton.
        findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener(GridBackClickListener(this))
        chooseButton?.setOnClickListener(GridPickImageClickListener(this))
        saveButton?.setOnClickListener(GridSaveClickListener(this))
    }

    /**
     * Colors are applied on every resume rather than once in onCreate, so a dark-mode change made
     * on another screen shows when the user returns.
     */
    override fun onResume() {
        super.onResume()
        if (PrefsManager.instance == null) {
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager(null)
                }
            }
        }
        val prefs = PrefsManager.instance!!

        // An unset preference counts as dark mode.
        if (prefs.getBooleanOr("IS_DARK_MODE_ON", true)) {
            rootLayout?.setBackgroundColor(
                ContextCompat.getColor(
                    this@GridActivity,
                    R.color.darkBg
                )
            )
            toolbarLayout?.setBackgroundColor(
                ContextCompat.getColor(
                    this@GridActivity,
                    R.color.darkBg
                )
            )
            typeTextView?.setTextColor(
                ContextCompat.getColor(
                    this@GridActivity,
                    R.color.white
                )
            )
            titleTextView?.setTextColor(
                ContextCompat.getColor(
                    this@GridActivity,
                    R.color.white
                )
            )
            subtitleTextView?.setTextColor(
                ContextCompat.getColor(
                    this@GridActivity,
                    R.color.white
                )
            )
            infoTextView?.setTextColor(
                ContextCompat.getColor(
                    this@GridActivity,
                    R.color.white
                )
            )
            // SRC_IN replaces the icon's colors with the tint while keeping its shape.
            backImageView?.setColorFilter(
                ContextCompat.getColor(
                    this@GridActivity,
                    android.R.color.white
                ), android.graphics.PorterDuff.Mode.SRC_IN
            )
        } else {
            rootLayout?.setBackgroundColor(
                ContextCompat.getColor(
                    this@GridActivity,
                    R.color.colorSecondaryBg
                )
            )
            toolbarLayout?.setBackgroundColor(
                ContextCompat.getColor(
                    this@GridActivity,
                    R.color.colorSecondaryBg
                )
            )
            typeTextView?.setTextColor(ContextCompat.getColor(this@GridActivity, android.R.color.black))
            titleTextView?.setTextColor(
                ContextCompat.getColor(
                    this@GridActivity,
                    android.R.color.black
                )
            )
            subtitleTextView?.setTextColor(
                ContextCompat.getColor(
                    this@GridActivity,
                    android.R.color.black
                )
            )
            infoTextView?.setTextColor(
                ContextCompat.getColor(
                    this@GridActivity,
                    android.R.color.black
                )
            )
            backImageView?.setColorFilter(
                ContextCompat.getColor(
                    this@GridActivity,
                    android.R.color.black
                ), android.graphics.PorterDuff.Mode.SRC_IN
            )
        }
    }
}
