/*
 * Shows the .jpg images of one folder as a horizontal, snap-paging, zooming list and handles
 * per-image actions according to where the images came from. onCreate reads the intent extras to
 * choose the folder and a MediaAction mode, builds a name-sorted path list and hands it, with the
 * mode and an action handler, to ImageListAdapter. Taps route to a save, an unlock sheet or a PIN
 * screen. currentPath is set on a tap, kept across recreation and read back in onActivityResult
 * when the PIN screen returns. Delete confirmations shrink the shared path list in step with the
 * adapter, and onResume recolours the views found in onCreate for the dark-mode preference.
 */
package com.brivovel.quicksave.activity

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.MediaAction
import app.MediaUrls
import app.Milestone
import app.ads.interstitial.InterstitialAdLoader
import app.ads.interstitial.InterstitialAdUtilsListener
import app.ads.nativead.InterstitialAdHelper
import app.ads.nativead.InterstitialLoadListener
import app.adapter.ImageListAdapter
import app.callback.ActionListener
import app.data.PrefsManager
import app.listeners.ImageShareRunnable
import app.listeners.InterstitialAdRunnable
import app.listeners.SaveImageSheetRunnable
import app.listeners.StartupActivity
import app.listeners.ViewImageBackClickListener
import app.ui.ConfirmDeleteDialog
import app.ui.LockDialog
import app.ui.UnlockDialogFragment

import com.google.android.gms.ads.InterstitialAd

import androidx.recyclerview.widget.PagerSnapHelper

import instagram.photo.video.downloader.R

import common.util.AppUtils

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import www.sanju.zoomrecyclerlayout.ZoomRecyclerLayout

class ViewImageActivity : StartupActivity() {

    private var recyclerView: RecyclerView? = null
    /**
     * Full paths in display order; adapter positions index into this list, so DeleteCallback can
     * remove by position only while the two stay aligned.
     */
    private val imageFiles: ArrayList<String> = ArrayList()
    private lateinit var layoutManager: LinearLayoutManager
    private var moveButton: AppCompatImageView? = null

    /**
     * Overwritten in onCreate before the adapter is built, and passed to the adapter unchanged.
     */
    private var mode = MediaAction.LOCK

    /**
     * Path of the last tapped image; the PIN result handler takes only its last segment.
     */
    @JvmField var currentPath: String = ""
    private var imageAdapter: ImageListAdapter? = null
    private var confirmDialog: ConfirmDeleteDialog? = null
    private var rootLayout: RelativeLayout? = null
    private var toolbarLayout: RelativeLayout? = null
    private var backButton: AppCompatImageView? = null
    private var typeLabel: AppCompatTextView? = null
    @JvmField var admobInterstitial: InterstitialAd? = null
    @JvmField var facebookInterstitial: com.facebook.ads.InterstitialAd? = null
    /**
     * Holds bare file names wrapped in File, used only for sorting before full paths are built.
     */
    private var imageFileList: ArrayList<File> = ArrayList()

    /**
     * The MIME type depends only on whether str ends with ".jpg", otherwise video/mp4; orientation
     * is set only for images. bucket_id is the hash of the lowercased full path and
     * bucket_display_name is the lowercased file name, so "/x/IMG.jpg" gives image/jpg and
     * "img.jpg".
     */
    private fun buildMediaValues(file: File, str: String, activity: Activity): ContentValues {
        val contentValues: ContentValues
        if (str.endsWith(".jpg")) {
            contentValues = ContentValues()
            contentValues.put("title", activity.getString(R.string.app_name))
            contentValues.put("description", "")
            contentValues.put("mime_type", "image/jpg")
            contentValues.put("orientation", 0)
            val parentFile: File = file
            var absolutePath: String? = file.toString()
            if (absolutePath != null) {
                absolutePath = absolutePath.lowercase(Locale.getDefault())
            }
            contentValues.put("bucket_id", absolutePath.hashCode())
            var name: String? = parentFile.getName()
            if (name != null) {
                name = name.lowercase(Locale.getDefault())
            }
            contentValues.put("bucket_display_name", name)
            contentValues.put("_size", (file.length()))
            contentValues.put("_data", file.absolutePath)
        } else {
            contentValues = ContentValues()
            contentValues.put("title", activity.getString(R.string.app_name))
            contentValues.put("description", "")
            contentValues.put("mime_type", "video/mp4")
            val parentFile: File = file
            var absolutePath: String = file.toString()
            if (absolutePath != null) {
                absolutePath = absolutePath.lowercase(Locale.getDefault())
            }
            contentValues.put("bucket_id", absolutePath?.hashCode())
            var name: String? = parentFile.getName()
            if (name != null) {
                name = name.lowercase(Locale.getDefault())
            }
            contentValues.put("bucket_display_name", name)
            contentValues.put("_size", (file.length()))
            contentValues.put("_data", file.absolutePath)
        }
        return contentValues
    }

    /**
     * Loads only while MediaUrls.currentDir equals the string "false"; otherwise
     * facebookInterstitial keeps its previous value.
     */
    fun loadFacebookInterstitial() {
        if (MediaUrls.currentDir == "false") {
            val fbInterstitialId = getString(R.string.download_interstitial)
            facebookInterstitial = InterstitialAdLoader.loadInterstitialAd(
                fbInterstitialId,
                this,
                AdCallback()
            )
        }
    }

    class AdCallback : InterstitialAdUtilsListener {
        override fun onInterstitialLoaded() {
            // Optional callback
        }

        override fun onInterstitialDismissed() {
            // Optional callback
        }
    }

    /**
     * Same gate as the other loader, and both read the same string resource as the ad id.
     */
    fun loadAdmobInterstitial() {
        if (MediaUrls.currentDir == "false") {
            val adId = getString(R.string.download_interstitial)
            admobInterstitial = InterstitialAdHelper.loadInterstitialAd(
                adId,
                this,
                InterstitialCallback()
            )
        }
    }

    class InterstitialCallback : InterstitialLoadListener {
        override fun onAdLoaded() {
            // Optional callback
        }

        override fun onAdClosed() {
            // Optional callback
        }
    }

    /**
     * Request code 200 matches the PIN launch in onImageClick, and -1 is the value of
     * Activity.RESULT_OK; any other result is ignored.
     */
    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i, i2, intent)
        if (i2 == -1 && i == 200) {
            val dialog = LockDialog()
            dialog.arguments = Bundle()
            dialog.show(supportFragmentManager, dialog.tag)
            // "/a/b/pic.jpg" yields "pic.jpg"; an empty currentPath splits to one empty element,
            // so the last element is "".
            val splittedpath = currentPath.split("/")
            // The 2000 ms delay leaves the dialog on screen before ImageShareRunnable receives it.
            Handler(Looper.getMainLooper()).postDelayed(
                ImageShareRunnable(
                    dialog,
                    this, splittedpath[splittedpath.size - 1]
                ), 2000
            )
        }
    }

    /**
     * Keeps the tapped path so a PIN result arriving after recreation still finds it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("currentPath", currentPath)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_image)
        // A saved value wins; on a fresh start the field keeps its empty default.
        currentPath = savedInstanceState?.getString("currentPath") ?: currentPath
        loadAdmobInterstitial()
        loadFacebookInterstitial()
        backButton = findViewById(R.id.ivBack)
        moveButton = findViewById(R.id.ivMove)
        backButton?.setOnClickListener(ViewImageBackClickListener(this))
        val savedDir: String
        // Determine source folder and mode
        if (intent.getBooleanExtra("isHidden", false)) {
            savedDir = AppUtils.getHiddenDir(this)
            moveButton?.setImageResource(R.drawable.ic_unlocked_padlock)
            mode = MediaAction.UNLOCK
        } else if (intent.getBooleanExtra("isWhatsapp", false)) {
            mode = MediaAction.DOWNLOAD
            moveButton?.setImageResource(R.drawable.ic_download_arrow)
            savedDir = AppUtils.getWhatsappDir(this)
        } else {
            mode = MediaAction.LOCK
            savedDir = AppUtils.getSaveDir(this)
        }
        val imageDir = File(savedDir)

        // list() returns null when the folder cannot be read; the !! then throws, the catch
        // swallows it and the adapter gets an empty list.
        try {
            val files = imageDir.list()
            for (file in files!!) {
                // contains rather than endsWith, so a name such as "a.jpg.tmp" is included too.
                if (file.contains(".jpg")) {
                    imageFileList.add(File(file))
                }
            }
            // Sorting needs at least two entries; the result is descending by name, so "IMG_2.jpg"
            // comes before "IMG_1.jpg".
            if (imageFileList.size > 1) {
                imageFileList.sortWith(FileNameComparator())
            }
            for (file in imageFileList) {
                // Each File here wraps a bare name, so its string form is just that name and the
                // result is savedDir/name.
                imageFiles.add(savedDir + "/" + file)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        recyclerView = findViewById(R.id.rvImages)
        // The snap helper settles each fling on a single page, matching the horizontal layout.
        PagerSnapHelper().attachToRecyclerView(recyclerView)

        // ZoomRecyclerLayout for zoom effect with scrolling
        layoutManager = ZoomRecyclerLayout(this)
        // Horizontal orientation
        layoutManager.orientation = RecyclerView.HORIZONTAL
        recyclerView?.layoutManager = layoutManager

        // imageActionHandler is a property initializer that runs at construction, so it is already
        // set even though it is declared further down.
        imageAdapter = ImageListAdapter(imageFiles, imageActionHandler, mode)
        recyclerView?.adapter = imageAdapter

        // Scroll to the position passed in the intent

        recyclerView?.scrollToPosition(intent.getIntExtra("position", ZERO_INDEX))

        // onResume runs after onCreate, so these views are found before the theme is applied to
        // them.
        rootLayout = findViewById(R.id.root)
        typeLabel = findViewById(R.id.tvType)
        toolbarLayout = findViewById(R.id.rlToolbar)
    }

    // Orders files by name, descending
    class FileNameComparator : Comparator<File> {
        /**
         * Arguments are swapped to reverse String order, which compares by character code: "b.jpg"
         * sorts before "A.jpg" because 'b' has the higher code.
         */
        override fun compare(f1: File, f2: File): Int {
            return compareValues(f2.name, f1.name)
        }
    }

    override fun onResume() {
        super.onResume()
        // The !! throws if PrefsManager was never initialised; an unset key counts as dark mode
        // because the default is true.
        if (PrefsManager.instance!!.getBooleanOr("IS_DARK_MODE_ON", true)) {
            rootLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.darkBg))
            toolbarLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.darkBg))
            typeLabel?.setTextColor(ContextCompat.getColor(this, R.color.white))
            backButton?.setColorFilter(
                ContextCompat.getColor(
                    this,
                    android.R.color.white
                ), PorterDuff.Mode.SRC_IN
            )
        } else {
            rootLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            toolbarLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            typeLabel?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
            backButton?.setColorFilter(
                ContextCompat.getColor(
                    this,
                    android.R.color.black
                ), PorterDuff.Mode.SRC_IN
            )
        }
    }

    interface ImageActionListener {

        fun onLockAction(position: Int, path: String)
        fun onShareAction(position: Int, path: String)
        fun onRepostAction(position: Int, path: String)
        fun onImageClick(position: Int, path: String)

    }

    /**
     * Taps are dispatched on the intent extras in this order: isWhatsapp, then isHidden, then the
     * PIN path. currentPath is recorded first in every case.
     */
    private val imageActionHandler: ImageActionListener = object : ImageActionListener {
        override fun onImageClick(pos: Int, path: String) {
            currentPath = path
            if (intent.getBooleanExtra("isWhatsapp", false)) {

                // The interstitial runnable is handed to runOnUiThread before the copy begins.
                runOnUiThread(InterstitialAdRunnable(this@ViewImageActivity))
                try {
                    val dirPath = path.split("/")
                    val fileName = dirPath[dirPath.size - 1]
                    // The destination is the save folder string joined directly to a
                    // yyyyMMdd_HHmmss timestamp and ".jpg". Locale.ENGLISH keeps the digits ASCII
                    // whatever the device locale.
                    AppUtils.saveFile(
                        path,
                        AppUtils.getSaveDir(this@ViewImageActivity) + SimpleDateFormat(
                            "yyyyMMdd_HHmmss",
                            Locale.ENGLISH
                        ).format(Date()) + ".jpg",
                        SaveToGalleryCallback(this@ViewImageActivity)
                    )

                } catch (e: IOException) {
                    e.printStackTrace()
                    Toast.makeText(this@ViewImageActivity, "Could not save file", Toast.LENGTH_SHORT).show()
                }

            } else if (intent.getBooleanExtra("isHidden", false)) {


                val dirPath = path.split("/")

                val dialog = UnlockDialogFragment()
                dialog.arguments = Bundle()
                dialog.show(this@ViewImageActivity.getSupportFragmentManager(), dialog.tag)

                // After 1500 ms the runnable receives the dialog, the full path and the file name
                // taken from the last path segment.
                Handler(Looper.getMainLooper()).postDelayed(
                    SaveImageSheetRunnable(
                        dialog,
                        this@ViewImageActivity,
                        path,
                        dirPath[dirPath.size - 1]
                    ), 1500
                )

            } else {

                // Request code 200 ties this launch to onActivityResult, which reads currentPath
                // set above.
                val intent = Intent(this@ViewImageActivity, PinActivity::class.java)
                intent.putExtra("RETURN", "RETURN")
                intent.putExtra("pos", ZERO_INDEX)
                startActivityForResult(intent, 200)

            }
        }

        // Despite the name, this opens a delete confirmation whose listener deletes path and
        // removes position from the list.
        override fun onLockAction(position: Int, path: String) {
            try {
                confirmDialog = ConfirmDeleteDialog()
                val listener = DeleteCallback(
                    this@ViewImageActivity, path, position
                )

                val ConfirmDeleteDialog2 = ConfirmDeleteDialog()
                val bundle = Bundle()
                ConfirmDeleteDialog2.arguments = bundle
                ConfirmDeleteDialog2.listener = listener
                confirmDialog = ConfirmDeleteDialog2
                confirmDialog?.show(supportFragmentManager, confirmDialog!!.tag)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        override fun onShareAction(position: Int, path: String) {
            AppUtils.shareFile(
                this@ViewImageActivity,
                path
            )

        }

        override fun onRepostAction(position: Int, path: String) {
            AppUtils.repostToInstagram(this@ViewImageActivity, path)
        }
    }

    /**
     * Holds the path and adapter position captured when the dialog opened; onConfirm acts on them
     * only after the user confirms.
     */
    class DeleteCallback(
        private val activity: ViewImageActivity,
        private val path: String,
        private val position: Int
    ) : ConfirmDeleteDialog.AdCloseListener {
        override fun onConfirm() {
            AppUtils.deleteFile(activity, path)
            // The list is shortened before notifyItemRemoved so the adapter's count already
            // matches; later items shift down one index.
            activity.imageFiles.removeAt(position)
            activity.imageAdapter?.imagesList = activity.imageFiles
            activity.imageAdapter?.notifyItemRemoved(position)

            // Once the last image has been deleted the activity closes.
            if (activity.imageFiles.size == 0) {
                activity.finish()
            }
        }

        override fun onCancel() {
            // Nothing to do on cancel
        }
    }

    class SaveToGalleryCallback(private val activity: ViewImageActivity) :
        ActionListener {
        /**
         * Records the milestone, then registers a MediaStore row for a path built from the current
         * time at callback time. Because the name ends in ".jpg", the images collection is the
         * branch taken.
         */
        override fun onAction() {
            activity.submitScore(Milestone.WHATSAPP_STATUS_DOWNLOADED, "")
            val save_filepath =
                AppUtils.getSaveDir(activity) + SimpleDateFormat(
                    "yyyyMMdd_HHmmss",
                    Locale.ENGLISH
                ).format(
                    Date()
                ) + ".jpg"
            try {
                val child = File(MediaUrls.appDir)
                // mkdir creates only the last directory level, and its result is not checked.
                if (!child.exists()) {
                    File(MediaUrls.appDir).mkdir()
                }
                val buildMediaValues =
                    activity.buildMediaValues(File(save_filepath), save_filepath, activity)
                if (save_filepath.endsWith(".jpg")) {
                    activity.contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        buildMediaValues
                    )
                } else {
                    activity.contentResolver.insert(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        buildMediaValues
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The toast sits outside the try, so it shows even when the insert threw.
            Toast.makeText(
                activity, activity.getString(R.string.status_downlaoded),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    companion object {
        /**
         * Used both as the default scroll position and as the "pos" extra sent to the PIN screen.
         */
        const val ZERO_INDEX = 0
        const val DEFAULT_STATE = 0
    }

}
