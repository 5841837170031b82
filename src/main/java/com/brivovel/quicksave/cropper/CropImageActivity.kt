/*
 * Opens the source uri from the intent bundle, decodes it into a bitmap and hands that bitmap and
 * the crop options to the CropImageView. A failure to open or decode ends the activity at once
 * with result code 204. When the options carry a grid type, three buttons switch the view's grid
 * and record the choice in state. The done button writes the cropped bitmap as a JPEG at quality
 * 90 and returns its file uri together with state.
 */
package com.brivovel.quicksave.cropper

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.crop.CropActivityResult
import app.crop.CropOptions
import instagram.photo.video.downloader.R
import java.io.File
import java.io.FileOutputStream

/**
 * Crops the image given under CROP_IMAGE_EXTRA_BUNDLE and answers with the cropped image's uri
 * (a file in the cache dir) under CROP_IMAGE_EXTRA_RESULT, and the chosen grid as "state"
 * (1 = three rows, 2 = two, 3 = one). An image that can't be read answers 204 with the error.
 */
class CropImageActivity : AppCompatActivity() {

    var cropImageView: CropImageView? = null
    /**
     * Stays 1 if no grid button is pressed, whatever grid type the options set, since only the
     * click listeners below change it.
     */
    var state = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop_image)
        cropImageView = findViewById(R.id.cropImageView)

        val bundle = intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE")
        val source = bundle?.getParcelable<Uri>("CROP_IMAGE_EXTRA_SOURCE")
        val options = bundle?.getParcelable<CropOptions>("CROP_IMAGE_EXTRA_OPTIONS") ?: CropOptions()
        try {
            // A missing bundle or uri throws at source!!, and a stream that decodeStream can't
            // read makes image!! throw; both land in the catch and give 204.
            val image = contentResolver.openInputStream(source!!).use { BitmapFactory.decodeStream(it) }
            cropImageView!!.setImage(image!!, options)
        } catch (e: Exception) {
            setResult(204, Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", CropActivityResult(source, e)))
            finish()
            // The return keeps the listeners below from being set on an activity that is already
            // finishing.
            return
        }

        if (options.gridType != null) {
            findViewById<View>(R.id.llGridTypes).visibility = View.VISIBLE
            listOf(R.id.btnGrid3x3, R.id.btnGrid3x2, R.id.btnGrid3x1).forEachIndexed { i, id ->
                findViewById<View>(id).setOnClickListener {
                    state = i + 1
                    // Relies on the enum's declared order matching the button list, so index 1,
                    // btnGrid3x2, picks THREECROSSTWO and a 3:2 window.
                    cropImageView!!.setGrid(CropImageView.GridType.values()[i])
                }
            }
        }
        findViewById<View>(R.id.btnCropDone).setOnClickListener {
            // The millisecond timestamp gives each crop its own file, and nothing here deletes
            // earlier ones.
            val file = File(cacheDir, "cropped_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { cropImageView!!.getCroppedImage().compress(Bitmap.CompressFormat.JPEG, 90, it) }
            setResult(RESULT_OK, Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", CropActivityResult(Uri.fromFile(file), null))
                .putExtra("state", state))
            finish()
        }
    }
}
