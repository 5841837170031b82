/*
 * Shows the video files of one folder as a horizontal, one-item-per-swipe list and runs per-item
 * actions on them. onCreate binds the views and restores currentPath; onResume picks the folder
 * and mode from the intent extras, rescans it, and rebuilds the layout manager and
 * VideoListAdapter. The adapter reports taps through itemListener, which deletes, copies, shares,
 * or, by mode, saves a WhatsApp status, unlocks a hidden file, or starts PinActivity. After a
 * successful PIN result, onActivityResult locks the file. videoPaths is shared with the adapter
 * and shrinks in place on delete, and currentPath carries the opened path across the PinActivity
 * round trip.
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
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import instagram.photo.video.downloader.R

import common.util.AppUtils
import app.MediaAction
import app.MediaUrls
import app.adapter.VideoListAdapter
import app.callback.ActionListener
import app.data.PrefsManager
import app.listeners.StartupActivity
import app.listeners.VideoViewSheetListener
import app.listeners.ViewVideoMoveRunnable
import app.listeners.ViewVideoSaveRunnable
import app.ui.ConfirmDeleteDialog
import app.ui.LockDialog
import app.ui.UnlockDialogFragment

import www.sanju.zoomrecyclerlayout.ZoomRecyclerLayout

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ViewVideoActivity : StartupActivity() {
    /**
     * Full paths in display order; this same list instance goes to the adapter, so removals here
     * change what the adapter shows.
     */
    val videoPaths = ArrayList<String>()
    /**
     * Holds bare file names wrapped as File objects, used only to sort before the full paths are
     * built.
     */
    var videoFiles = ArrayList<File>()
    var recyclerView: RecyclerView? = null
    lateinit var layoutManager: LinearLayoutManager
    var moveIcon: AppCompatImageView? = null
    /**
     * Path of the item last opened; onActivityResult reads it to get the file name, and it is
     * saved in the instance state so it survives recreation while PinActivity is shown.
     */
    @JvmField var currentPath = ""
    /**
     * Chosen in onResume from the intent extras and passed to the adapter; LOCK is the value when
     * neither extra is set.
     */
    var viewMode = MediaAction.LOCK
    var adapter: VideoListAdapter? = null
    var optionsDialog: ConfirmDeleteDialog? = null
    var rootLayout: RelativeLayout? = null
    var toolbarLayout: RelativeLayout? = null
    var backIcon: AppCompatImageView? = null
    var typeText: AppCompatTextView? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_view_image)

        backIcon = findViewById(R.id.ivBack)
        moveIcon = findViewById(R.id.ivMove)
        backIcon?.setOnClickListener(VideoViewSheetListener(this))
        rootLayout = findViewById(R.id.root)
        typeText = findViewById(R.id.tvType)

        val snapHelper: SnapHelper = PagerSnapHelper()
        toolbarLayout = findViewById(R.id.rlToolbar)
        recyclerView = findViewById(R.id.rvImages)
        // Makes each fling settle on exactly one video, giving pager-like paging.
        snapHelper.attachToRecyclerView(recyclerView)
        // Keeps the field's current value when there is no saved state or the key is absent.
        currentPath = bundle?.getString("currentPath") ?: currentPath
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("currentPath", currentPath)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Creates the shared PrefsManager lazily, with a second check inside the lock so that two
        // racing threads create only one instance.
        if (PrefsManager.instance == null) {
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager()
                }
            }
        }
        val prefsManager = PrefsManager.instance!!
        // Dark colours are the default when the preference has never been written.
        if (prefsManager.getBooleanOr("IS_DARK_MODE_ON", true)) {
            rootLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.darkBg))
            toolbarLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.darkBg))
            typeText?.setTextColor(ContextCompat.getColor(this, R.color.white))
            backIcon?.setColorFilter(
                ContextCompat.getColor(
                    this,
                    android.R.color.white
                ), PorterDuff.Mode.SRC_IN
            )
        } else {
            rootLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            toolbarLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            typeText?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
            backIcon?.setColorFilter(
                ContextCompat.getColor(
                    this,
                    android.R.color.black
                ), PorterDuff.Mode.SRC_IN
            )
        }

        //Determinar la fuente
        val dirPath: String
        // isHidden is tested before isWhatsapp, so an intent carrying both opens the hidden
        // folder; the LOCK branch leaves moveIcon with its layout image.
        if (intent.getBooleanExtra("isHidden", false)) {
            viewMode = MediaAction.UNLOCK
            dirPath = AppUtils.getHiddenDir(this)
            moveIcon?.setImageResource(R.drawable.ic_unlocked_padlock)
        } else if (intent.getBooleanExtra("isWhatsapp", false)) {
            viewMode = MediaAction.DOWNLOAD
            moveIcon?.setImageResource(R.drawable.ic_download_arrow)
            dirPath = AppUtils.getWhatsappDir(this)
        } else {
            viewMode = MediaAction.LOCK
            dirPath = AppUtils.getSaveDir(this)
        }

        // Reload from scratch so that repeated resumes do not duplicate entries
        videoFiles.clear()
        videoPaths.clear()

        val directory = File(dirPath)
        try {
            val listFiles = directory.list()
            // If list() returns null, for a missing or unreadable folder, the !! throws, the catch
            // prints it, and the screen shows an empty list.
            for (path in listFiles!!) {
                // Matches any name containing ".mp4", not only names ending with it, so
                // "clip.mp4.tmp" is also listed.
                if (path.contains(".mp4")) {
                    videoFiles.add(File(path))
                }
            }

            // Sorts by name in descending string order, so "clip2.mp4" comes before "clip10.mp4",
            // because '2' > '1'.
            if (videoFiles.size > 1) {
                videoFiles.sortWith(FileNameComparator())
            }

            for (file in videoFiles) {
                // File(name).toString() is just the name, so "clip.mp4" in dirPath gives
                // "dirPath/clip.mp4".
                videoPaths.add(dirPath + "/" + file)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Building a new layout manager and adapter on each resume makes the list reflect the
        // rescanned folder.
        layoutManager = ZoomRecyclerLayout(this)
        layoutManager.orientation = RecyclerView.HORIZONTAL

        recyclerView?.layoutManager = layoutManager
        adapter = VideoListAdapter(videoPaths, itemListener, viewMode)
        recyclerView?.adapter = adapter
        // "position" indexes the sorted list built above, so the caller must count in that same
        // descending name order; it defaults to 0.
        recyclerView?.scrollToPosition(intent.getIntExtra("position", DEFAULT_VALUE))

        val tvType = findViewById<AppCompatTextView>(R.id.tvType)
        tvType.text = getString(R.string.videos)
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Builds MediaStore column values for a file. A path ending in ".jpg" gets an image MIME type
     * and orientation 0, and any other path is treated as an MP4 video.
     */
    fun buildVideoValues(
        videoFile: File, currentPhotoPath: String,
        activity: Activity
    ): ContentValues {
        val videoValues: ContentValues
        if (currentPhotoPath.endsWith(".jpg")) {
            videoValues = ContentValues()
            videoValues.put(MediaStore.Video.Media.TITLE, activity.getString(R.string.app_name))
            videoValues.put(MediaStore.Video.Media.DESCRIPTION, "")
            videoValues.put(MediaStore.Video.Media.MIME_TYPE, "image/jpg")
            videoValues.put(MediaStore.Video.Media.ORIENTATION, 0)

            // The bucket id is the hash of the lower-cased full path, and the bucket name is the
            // lower-cased file name.
            videoValues.put(MediaStore.Images.Media.BUCKET_ID, videoFile.toString().lowercase(Locale.getDefault()).hashCode())
            videoValues.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, videoFile.name.lowercase(Locale.getDefault()))
            videoValues.put(MediaStore.Images.Media.SIZE, videoFile.length())
            videoValues.put(MediaStore.Video.Media.DATA, videoFile.absolutePath)
        } else {
            videoValues = ContentValues()
            videoValues.put(MediaStore.Video.Media.TITLE, activity.getString(R.string.app_name))
            videoValues.put(MediaStore.Video.Media.DESCRIPTION, "")
            videoValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")

            videoValues.put(MediaStore.Images.Media.BUCKET_ID, videoFile.toString().lowercase(Locale.getDefault()).hashCode())
            videoValues.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, videoFile.name.lowercase(Locale.getDefault()))
            videoValues.put(MediaStore.Video.Media.SIZE, videoFile.length())
            videoValues.put(MediaStore.Video.Media.DATA, videoFile.absolutePath)
        }
        return videoValues
    }

    /**
     * Casts both arguments to File and compares them with rhs first, which reverses the natural
     * name order; it throws ClassCastException for anything other than File.
     */
    private class FileNameComparator<T> : Comparator<T> {
        override fun compare(lhs: T, rhs: T): Int {
            return compareValues((rhs as File).name, (lhs as File).name)
        }
    }

    /**
     * Callback that AppUtils.saveFile receives from openVideo; when it runs, it registers a
     * timestamped ".mp4" path in the system gallery and shows a toast.
     */
    private class SaveVideoTask(private val activity: ViewVideoActivity) : ActionListener {

        override fun onAction() {
            // The path has the form save dir + "yyyyMMdd_HHmmss" + ".mp4", and it is formatted
            // with Locale.ENGLISH so the digits do not depend on the device locale.
            val newVideoFilePath = AppUtils.getSaveDir(activity) +
                    SimpleDateFormat(
                        "yyyyMMdd_HHmmss",
                        Locale.ENGLISH
                    ).format(Date()) + ".mp4"
            // Add the video to the system gallery
            try {
                // mkdir creates only the last folder level and fails quietly if a parent is
                // missing.
                val firtFolder = File(MediaUrls.appDir)
                if (!firtFolder.exists()) {
                    firtFolder.mkdir()
                }

                val videoFile = File(newVideoFilePath)
                val contentValues =
                    activity.buildVideoValues(videoFile, newVideoFilePath, activity)

                if (newVideoFilePath.endsWith(".jpg")) {
                    activity.contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues
                    )
                } else {
                    activity.contentResolver.insert(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        contentValues
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The toast is shown even when the insert above threw, because the catch only prints
            // the exception.
            Toast.makeText(activity, activity.getString(R.string.status_downlaoded), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Receives item actions from the adapter, and every branch acts on this activity.
     */
    var itemListener: ItemActionListener = object : ItemActionListener {
        override fun showDeleteDialog(position: Int, path: String) {
            try {
                optionsDialog = ConfirmDeleteDialog()
                optionsDialog?.arguments = Bundle()
                // The listener captures the path and position from when the dialog opened, and
                // DeleteConfirmListener uses them if the user confirms.
                optionsDialog?.listener = DeleteConfirmListener(this@ViewVideoActivity, path, position)
                optionsDialog?.let { supportFragmentManager.let { it1 -> it.show(it1, it.tag) } }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun copyVideo(position: Int, path: String) {
            AppUtils.copyFile(this@ViewVideoActivity, path)
        }

        override fun shareVideo(position: Int, path: String) {
            AppUtils.shareFile(this@ViewVideoActivity, path)
        }

        override fun openVideo(position: Int, path: String) {
            // Stored before branching so that the PIN branch can recover the path in
            // onActivityResult.
            currentPath = path
            // In WhatsApp mode, copies the status into the save directory under a timestamped
            // ".mp4" name, and SaveVideoTask then runs as the completion callback.
            if (intent.getBooleanExtra("isWhatsapp", false)) {
                try {
                    val filesSplit = path.split("/")
                    val name = filesSplit[filesSplit.size - 1]
                    AppUtils.saveFile(
                        path,
                        AppUtils.getSaveDir(this@ViewVideoActivity)
                                + SimpleDateFormat(
                            "yyyyMMdd_HHmmss",
                            Locale.ENGLISH
                        ).format(
                            Date()
                        ) + ".mp4",
                        SaveVideoTask(this@ViewVideoActivity)
                    )
                } catch (e: IOException) {
                    e.printStackTrace()
                    Toast.makeText(this@ViewVideoActivity, "Could not save file", Toast.LENGTH_SHORT).show()
                }
            } else if (intent.getBooleanExtra("isHidden", false)) {
                // The file name is the text after the last "/", for example "clip.mp4" from
                // "/a/b/clip.mp4".
                val filesSplit = path.split("/")
                val name = filesSplit[filesSplit.size - 1]
                val fragment = UnlockDialogFragment()
                fragment.arguments = Bundle()
                fragment.show(supportFragmentManager, fragment.tag)
                // Shows the unlock dialog first, then runs the move 1.5 s later on the main thread
                // with the same dialog, path and name.
                Handler(Looper.getMainLooper()).postDelayed(
                    ViewVideoMoveRunnable(
                        fragment,
                        this@ViewVideoActivity,
                        path,
                        name
                    ), 1500L
                )
            } else {
                // In LOCK mode, the PIN must be confirmed first; request code 200 sends the result
                // to onActivityResult.
                val intent = Intent(this@ViewVideoActivity, PinActivity::class.java)
                intent.putExtra("RETURN", "RETURN")
                intent.putExtra("pos", DEFAULT_VALUE)
                startActivityForResult(intent, 200)
            }
        }
    }

    /**
     * Runs when the delete dialog is confirmed: it deletes the file, then removes the row from the
     * shared list and the adapter.
     */
    private class DeleteConfirmListener(
        private val activity: ViewVideoActivity,
        private val path: String,
        private val position: Int
    ) :
        ConfirmDeleteDialog.AdCloseListener {
        override fun onConfirm() {
            AppUtils.deleteFile(activity, path)
            // position must still be a valid index into videoPaths, or removeAt throws; videoFiles
            // is not updated here.
            activity.videoPaths.removeAt(position)
            activity.adapter?.imageUrls = activity.videoPaths
            activity.adapter?.notifyItemRemoved(position)
            // Closes the viewer once the last video has been deleted.
            if (activity.videoPaths.size == 0) {
                activity.finish()
            }
        }

        override fun onCancel() {}
    }

    /**
     * Acts only on RESULT_OK for request 200: it shows LockDialog, then after 2 s runs
     * ViewVideoSaveRunnable with the file name taken from currentPath.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            if (requestCode == 200) {
                val filesSplit = currentPath.split("/")
                val name = filesSplit[filesSplit.size - 1]
                val fragment = LockDialog()
                fragment.arguments = Bundle()
                fragment.show(supportFragmentManager, fragment.tag)
                Handler(Looper.getMainLooper()).postDelayed(
                    ViewVideoSaveRunnable(
                        fragment,
                        this@ViewVideoActivity,
                        name
                    ), 2000L
                )
            }
        }
    }

    /**
     * Callbacks the adapter uses for per-item actions; each one receives the adapter position and
     * the item's full path.
     */
    interface ItemActionListener {
        fun showDeleteDialog(position: Int, path: String)

        fun copyVideo(position: Int, path: String)

        fun shareVideo(position: Int, path: String)

        fun openVideo(position: Int, path: String)
    }

    companion object {
        /**
         * The default for the "position" extra and the value sent as "pos" to PinActivity.
         */
        const val DEFAULT_VALUE = 0
    }
}
