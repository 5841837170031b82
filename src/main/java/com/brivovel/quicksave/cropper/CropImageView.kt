/*
 * setImage stores the bitmap and options, then setAspectRatio sizes and centres cropRect, and
 * setGrid may later reset it to 3:rows. The window is kept in image pixels. onDraw and
 * onTouchEvent both map between view and image coordinates with the same fit-and-centre scale, so
 * cropRect needs no rescaling when the view changes size. getCroppedImage cuts cropRect out of the
 * bitmap.
 */
package com.brivovel.quicksave.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.crop.CropOptions
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Shows the image to crop, fitted in the view, with the crop window over it. Dragging moves the
 * window; with a free aspect ratio, dragging near an edge moves that edge.
 */
class CropImageView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    enum class CropMode { ON, OFF }

    enum class Guidelines { ON, THREECROSSTHREE }

    /** The nine-grid tool's tiles: three columns and this many rows. */
    enum class GridType(val rows: Int) { THREECROSSTHREE(3), THREECROSSTWO(2), THREECROSSONE(1) }

    var bitmap: Bitmap? = null
    var guidelines: Guidelines? = null
    var gridType: GridType? = null

    /** The crop window, in image pixels. */
    val cropRect = RectF()
    private var aspectX = 0
    private var aspectY = 0
    /**
     * Bit mask chosen on ACTION_DOWN: 1 left, 2 right, 4 top, 8 bottom. A value of 0 moves the
     * whole window; a corner sets two bits, e.g. 1 or 4 = 5 drags left and top together.
     */
    private var edges = 0
    /**
     * Previous event's raw view coordinates; move deltas are in view pixels until divided by the
     * scale.
     */
    private var lastX = 0f
    private var lastY = 0f
    private val paint = Paint().apply { style = Paint.Style.STROKE; color = Color.WHITE }

    fun setImage(image: Bitmap, options: CropOptions) {
        bitmap = image
        guidelines = options.guidelines
        gridType = options.gridType
        // CropMode.OFF cancels a fixed ratio even when fixAspectRatio is set, and the resulting
        // aspect of 0 lets edges be dragged freely.
        val fixed = options.fixAspectRatio && options.cropMode != CropMode.OFF
        setAspectRatio(if (fixed) options.aspectRatioX else 0, if (fixed) options.aspectRatioY else 0)
    }

    /** Sets the grid's rows, and the window to the grid's aspect ratio. */
    fun setGrid(type: GridType) {
        gridType = type
        setAspectRatio(3, type.rows)
    }

    /** The largest window of x:y (the whole image when x is 0), centred. */
    private fun setAspectRatio(x: Int, y: Int) {
        val b = bitmap ?: return
        aspectX = x
        aspectY = y
        var w = b.width.toFloat()
        var h = b.height.toFloat()
        if (x > 0) {
            // Example: a 1000x800 image at 3:2 gives w = min(1000, 1200) = 1000 and h ≈ 666.7,
            // centred with top ≈ 66.7.
            w = min(w, h * x / y)
            h = w * y / x
        }
        cropRect.set((b.width - w) / 2, (b.height - h) / 2, (b.width + w) / 2, (b.height + h) / 2)
        invalidate()
    }

    fun getCroppedImage(): Bitmap {
        val b = bitmap!!
        val left = cropRect.left.roundToInt()
        val top = cropRect.top.roundToInt()
        // Width and height are limited to what lies past left and top, so rounding can't push the
        // cut a pixel beyond the bitmap, which createBitmap rejects.
        return Bitmap.createBitmap(b, left, top, min(cropRect.width().roundToInt(), b.width - left),
            min(cropRect.height().roundToInt(), b.height - top))
    }

    /**
     * The smaller ratio fits the whole image inside the view; a 1000x800 image in a 500x600 view
     * gives min(0.5, 0.75) = 0.5.
     */
    private fun scale(b: Bitmap) = min(width / b.width.toFloat(), height / b.height.toFloat())

    override fun onDraw(canvas: Canvas) {
        val b = bitmap ?: return
        val s = scale(b)
        canvas.save()
        // Centres the scaled image; scaling the canvas afterwards lets cropRect be drawn in image
        // pixels as it is.
        canvas.translate((width - b.width * s) / 2, (height - b.height * s) / 2)
        canvas.scale(s, s)
        canvas.drawBitmap(b, 0f, 0f, null)
        // Dividing by s keeps the outline 2 view pixels wide after the canvas scale.
        paint.strokeWidth = 2 / s
        canvas.drawRect(cropRect, paint)
        if (guidelines != null) {
            // Columns are always thirds, while rows follow the grid type and default to 3 without
            // one.
            val rows = gridType?.rows ?: 3
            for (i in 1 until 3) {
                val x = cropRect.left + cropRect.width() * i / 3
                canvas.drawLine(x, cropRect.top, x, cropRect.bottom, paint)
            }
            for (i in 1 until rows) {
                val y = cropRect.top + cropRect.height() * i / rows
                canvas.drawLine(cropRect.left, y, cropRect.right, y, paint)
            }
        }
        canvas.restore()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val b = bitmap ?: return false
        val s = scale(b)
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            val x = (event.x - (width - b.width * s) / 2) / s
            val y = (event.y - (height - b.height * s) / 2) / s
            // The inverse of onDraw's mapping turns the touch into image pixels, and the slop of
            // 24 dp is converted the same way.
            val slop = 24 * resources.displayMetrics.density / s
            // A fixed aspect forces 0, so the window can only move and its ratio is kept.
            edges = if (aspectX > 0) 0 else (if (abs(x - cropRect.left) < slop) 1 else 0) or
                (if (abs(x - cropRect.right) < slop) 2 else 0) or
                (if (abs(y - cropRect.top) < slop) 4 else 0) or (if (abs(y - cropRect.bottom) < slop) 8 else 0)
        } else if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            val dx = (event.x - lastX) / s
            val dy = (event.y - lastY) / s
            val minSize = 24 / s
            if (edges == 0) {
                // Clamped so the window stays inside the bitmap: dx can't go below -left or beyond
                // the room to the right.
                cropRect.offset(dx.coerceIn(-cropRect.left, b.width - cropRect.right),
                    dy.coerceIn(-cropRect.top, b.height - cropRect.bottom))
            }
            // Each edge is held inside the bitmap and at least minSize (24 view pixels) from its
            // opposite edge.
            if (edges and 1 != 0) cropRect.left = (cropRect.left + dx).coerceIn(0f, cropRect.right - minSize)
            if (edges and 2 != 0) cropRect.right = (cropRect.right + dx).coerceIn(cropRect.left + minSize, b.width.toFloat())
            if (edges and 4 != 0) cropRect.top = (cropRect.top + dy).coerceIn(0f, cropRect.bottom - minSize)
            if (edges and 8 != 0) cropRect.bottom = (cropRect.bottom + dy).coerceIn(cropRect.top + minSize, b.height.toFloat())
            invalidate()
        }
        // Updated on every event, including DOWN, so the first MOVE measures from the touch point.
        lastX = event.x
        lastY = event.y
        // Returning true claims the gesture so that MOVE events keep arriving.
        return true
    }
}
