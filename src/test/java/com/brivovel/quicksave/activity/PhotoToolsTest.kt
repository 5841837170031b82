/*
 * Robolectric tests, with native graphics, for the grid-split tool and the no-crop tool. photo()
 * writes a half-red, half-blue PNG, and pick() answers the tool's gallery chooser with its Uri, or
 * cancels it. The grid tool's crop request is run in a real CropImageActivity, and the crop result
 * is handed back to the tool. The no-crop tool gets a background colour from its seek bar. Saved
 * files are then decoded from the save directory and checked for count, size and pixel colour.
 */
package com.brivovel.quicksave.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import app.TestApp
import app.TestApp.waitUntil
import com.brivovel.quicksave.cropper.CropImageActivity
import com.rtugeek.android.colorseekbar.ColorSeekBar
import common.util.AppUtils
import instagram.photo.video.downloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoToolsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so the path is worked out again at each use.
     */
    private val saveDir get() = File(AppUtils.getSaveDir(context))

    @Before
    fun freshStart() {
        TestApp.fresh()
        // Clearing the save directory lets the counts and single() below see only this test's
        // files. listFiles() is null when the directory does not yet exist.
        saveDir.listFiles()?.forEach { it.delete() }
    }

    /** A photo in the gallery, its left half red and its right half blue. */
    private fun photo(width: Int, height: Int): Uri {
        // The blue half starts at width / 2. For a 400 × 200 photo, x 0–199 is red and x 200–399
        // is blue.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.RED)
            drawRect(width / 2f, 0f, width.toFloat(), height.toFloat(), Paint().apply { color = Color.BLUE })
        }
        val file = File(context.cacheDir, "photo.png")
        // PNG is lossless, so the two colours reach the tool exactly.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** Answers the gallery picker the tool opened with [uri]; null backs out of it. */
    private fun pick(tool: Activity, uri: Uri?) {
        // The tool must have opened an ACTION_CHOOSER. A null uri answers RESULT_CANCELED with no
        // data intent.
        val request = shadowOf(tool).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, request.intent.action)
        shadowOf(tool).receiveResult(request.intent, if (uri == null) Activity.RESULT_CANCELED else Activity.RESULT_OK,
            uri?.let { Intent().setData(it) })
    }

    /**
     * Decodes every saved file whose name starts with prefix, in the order listFiles() gives.
     */
    private fun saved(prefix: String) =
        saveDir.listFiles()!!.filter { it.name.startsWith(prefix) }.map { BitmapFactory.decodeFile(it.path) }

    /**
     * Compares red, green and blue separately, ignoring alpha, and each may differ by at most 15.
     * For example, 0xff0000 against 0xf00808 gives 15, 8 and 8, which passes. The message shows
     * both colours in hex.
     */
    private fun assertColour(expected: Int, actual: Int) = assertTrue(
        "%06x ~ %06x".format(expected and 0xffffff, actual and 0xffffff),
        listOf(16, 8, 0).all { abs((expected shr it and 0xff) - (actual shr it and 0xff)) < 16 })

    @Test
    fun nineGridSavesOneTilePerCellOfTheChosenGrid() {
        val tool = Robolectric.buildActivity(GridActivity::class.java).setup().get()
        tool.findViewById<View>(R.id.btnChooseImage).performClick()
        // Nine tiles of 100 × 100 add up to a 300-pixel square. That is the full height of the 900
        // × 300 photo, split into thirds.
        pick(tool, photo(900, 300))

        val crop = shadowOf(tool).nextStartedActivityForResult.intent
        // The crop request the tool started is run in a separately built cropper with the 3×3 grid
        // chosen.
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop).setup().get()
        cropper.findViewById<View>(R.id.btnGrid3x3).performClick()
        cropper.findViewById<View>(R.id.btnCropDone).performClick()
        // Robolectric does not route results between separately built activities, so the cropper's
        // result code and intent are passed to the tool by hand.
        shadowOf(tool).receiveResult(crop, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        tool.findViewById<View>(R.id.btnSaveToGallery).performClick()

        val saved = saved("IMG_9GRID_")
        assertEquals(9, saved.size)
        saved.forEach { assertEquals(100, it.width); assertEquals(100, it.height) }
    }

    @Test
    fun noCropSavesTheWholePhotoInASquareOnTheChosenColour() {
        val tool = Robolectric.buildActivity(NoCropPostActivity::class.java).setup().get()
        tool.findViewById<View>(R.id.btnChooseImage).performClick()
        pick(tool, photo(400, 200))
        // Decoding is asynchronous, so the test waits for both the preview drawable and
        // sourceBitmap.
        waitUntil { tool.findViewById<ImageView>(R.id.ivOriginalImage).drawable != null && tool.sourceBitmap != null }

        tool.findViewById<View>(R.id.ivColorFill).performClick()
        val bar = tool.findViewById<ColorSeekBar>(R.id.colorSeekBar)
        // The bar has width 0 until laid out, and a touch at 30% of its width needs a real width.
        waitUntil { bar.width > 0 }
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.width * 0.3f, 1f, 0))
        // The chosen colour is read back from the background view, so the test does not depend on
        // which colour 30% maps to.
        val colour = (tool.findViewById<View>(R.id.viewBackground).background as ColorDrawable).color
        tool.findViewById<View>(R.id.btnSave).performClick()
        tool.findViewById<View>(R.id.btnSaveToGallery).performClick()

        // Saved files start with the tool's timestamp, and single() requires exactly one.
        val image = saved(tool.timestamp).single()
        // The photo is wider than tall, so in a square it leaves bands of the chosen colour above
        // and below. (width/2, 1) lies in the top band, while the middle row shows red on the left
        // and blue on the right.
        assertEquals(image.width, image.height)
        assertColour(colour, image.getPixel(image.width / 2, 1))
        assertColour(Color.RED, image.getPixel(2, image.height / 2))
        assertColour(Color.BLUE, image.getPixel(image.width - 3, image.height / 2))
    }

    @Test
    fun cancellingThePickerChangesNothing() {
        val grid = Robolectric.buildActivity(GridActivity::class.java).setup().get()
        grid.findViewById<View>(R.id.btnChooseImage).performClick()
        pick(grid, null)
        // After a cancel the grid tool must not go on to request a crop.
        assertNull(shadowOf(grid).nextStartedActivityForResult)
        assertEquals(View.VISIBLE, grid.findViewById<View>(R.id.rlBeforeSelection).visibility)
        assertEquals(View.GONE, grid.findViewById<View>(R.id.rlAfterSelection).visibility)

        val noCrop = Robolectric.buildActivity(NoCropPostActivity::class.java).setup().get()
        noCrop.findViewById<View>(R.id.btnChooseImage).performClick()
        pick(noCrop, null)
        assertEquals(View.VISIBLE, noCrop.findViewById<View>(R.id.llBeforeSelection).visibility)
        assertEquals(View.GONE, noCrop.findViewById<View>(R.id.llAfterSelection).visibility)
        // orEmpty() covers a save directory that was never created.
        assertEquals(emptyList<File>(), saveDir.listFiles()?.toList().orEmpty())
    }
}
