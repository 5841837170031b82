/*
 * Test files are written as small JPEGs into the saved, hidden and WhatsApp status directories.
 * Screens are opened through HomeFeedActivity's bottom tabs and followed through the intents each
 * one records. Results are checked on disk, in prefs and Firestore, in toasts and in the
 * leaderboard score. Helpers such as start, next, tap, button and pin settle after each step and
 * read the first row of a viewer's list. The order matters: a grid must have settled before tap()
 * looks up its holder, and next() must consume a request before the following one is read.
 */
package com.brivovel.quicksave.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.MediaUrls
import app.TestApp
import app.TestApp.settle
import app.adapter.StatusPagerAdapter
import app.data.PrefsManager
import app.ui.ConfirmDeleteDialog
import app.ui.ImagesFragment
import app.ui.ImagesFragment2
import app.ui.ViewFilesFragment
import app.ui.WhatsAppHelpDialogFragment
import com.brivovel.quicksave.fragment.WhatsAppDownloaderActivity
import com.google.firebase.firestore.FirebaseFirestore
import common.util.AppUtils
import instagram.photo.video.downloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The Downloads tab, the viewers, the PIN vault and the WhatsApp status saver. */
@RunWith(RobolectricTestRunner::class)
class SavedFilesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val saved get() = File(AppUtils.getSaveDir(app))
    private val hidden get() = File(AppUtils.getHiddenDir(app))
    /**
     * These are getters, so each use reads the current path from AppUtils or MediaUrls.
     */
    private val statuses get() = File(MediaUrls.statusesDir)

    @Before
    fun freshStart() {
        TestApp.fresh()
        TestApp.loginAs("alice", "1001")
        // Storage permissions are granted so the screens list files without asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // All three directories are emptied so lists and counts reflect only this test's files.
        // listFiles() is null for a missing directory.
        for (dir in listOf(saved, hidden, statuses)) dir.listFiles()?.forEach { it.delete() }
    }

    private fun jpg(dir: File, name: String) = File(dir.apply { mkdirs() }, name).apply {
        // A real 8 × 8 JPEG, so the file can be decoded wherever a screen loads it.
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup().get().also { settle(2000) }

    /** Starts the [cls] the app last asked for, forgetting the other requests. */
    private fun <T : Activity> next(cls: Class<T>): T =
        start(cls, generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == cls.name })
            .also { while (shadowOf(app).nextStartedActivity != null) Unit }

    private fun home(tab: Int): HomeFeedActivity = start(HomeFeedActivity::class.java).also {
        it.bottomNavigation!!.selectedItemId = tab
        settle(2000)
    }

    /**
     * Switches the page, then settles so that page's fragments exist before the adapter is
     * returned.
     */
    private fun pager(pager: ViewPager2, page: Int): StatusPagerAdapter {
        pager.currentItem = page
        settle(2000)
        return pager.adapter as StatusPagerAdapter
    }

    /**
     * The photo grid is fragment 0 of the adapter once page 0 is shown.
     */
    private fun photos(pager: ViewPager2) = pager(pager, 0).fragmentList[0] as ImagesFragment2

    private fun filesTab(home: HomeFeedActivity) =
        home.supportFragmentManager.fragments.filterIsInstance<ViewFilesFragment>().single()

    /** Taps the grid's item showing [path]. */
    private fun tap(grid: ImagesFragment2, path: String) {
        val list = grid.requireView().findViewById<RecyclerView>(R.id.rvImages)
        // The position is the index of path in imagesList. An unknown path gives -1, no holder is
        // found, and the !! fails the test.
        list.findViewHolderForAdapterPosition(grid.imagesList.indexOf(path))!!.itemView.performClick()
    }

    /**
     * The viewer's action buttons are read from the first item of its list.
     */
    private fun button(viewer: Activity, id: Int): View =
        viewer.findViewById<RecyclerView>(R.id.rvImages).findViewHolderForAdapterPosition(0)!!.itemView.findViewById(id)

    private fun pin(pad: Activity, digits: String) {
        val ids = listOf(R.id.btnZero, R.id.btnOne, R.id.btnTwo, R.id.btnThree, R.id.btnFour,
            R.id.btnFive, R.id.btnSix, R.id.btnSeven, R.id.btnEight, R.id.btnNine)
        // Each digit presses the button at that index, and '<' presses backspace. For example,
        // "5<" types 5 and then erases it.
        for (c in digits) pad.findViewById<View>(if (c == '<') R.id.btnBackSpace else ids[c - '0']).performClick()
    }

    private fun pinTitle(pad: Activity) = pad.findViewById<TextView>(R.id.tvScreenLock).text.toString()

    @Test
    fun savedPhotosAndVideosAreListedSharedRepostedAndDeleted() {
        val older = jpg(saved, "20240101_100000.jpg")
        val newer = jpg(saved, "20240102_100000.jpg")
        File(saved, "20240103_100000.mp4").writeBytes(ByteArray(64))
        val files = filesTab(home(R.id.downloads))
        val photos = photos(files.viewPager!!)
        // imagesList holds empty entries, which are filtered out. The file whose name sorts later
        // is listed first.
        assertEquals(listOf(newer.path, older.path), photos.imagesList.filter { it.isNotEmpty() }.map { File(it).path })
        val videos = pager(files.viewPager!!, 1).fragmentList[1] as ImagesFragment
        assertEquals(listOf("20240103_100000.mp4"), videos.mediaPaths.filter { it.isNotEmpty() }.map { File(it).name })
        videos.requireView().findViewById<RecyclerView>(R.id.rvImages).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping the only video opens the video viewer with exactly one item.
        assertEquals(1, next(ViewVideoActivity::class.java).findViewById<RecyclerView>(R.id.rvImages).adapter!!.itemCount)

        tap(photos(files.viewPager!!), photos.imagesList[0])
        val viewer = next(ViewImageActivity::class.java)
        button(viewer, R.id.ivShare).performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Share wraps an ACTION_SEND carrying the newer photo's file Uri in EXTRA_STREAM inside a
        // chooser.
        assertEquals(Uri.fromFile(newer), share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        button(viewer, R.id.ivWhatsAppShare).performClick()
        val repost = shadowOf(app).nextStartedActivity
        // The ivWhatsAppShare button sends the same stream to the com.instagram.android package.
        assertEquals("com.instagram.android", repost.`package`)
        assertEquals(Uri.fromFile(newer), repost.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))

        button(viewer, R.id.ivDelete).performClick()
        settle(2000)
        val confirm = (viewer as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ConfirmDeleteDialog>().single()
        // Deleting takes a confirmation. Yes removes only the shown photo, and the viewer's list
        // drops from 2 to 1.
        confirm.requireView().findViewById<View>(R.id.btnYes).performClick()
        settle(2000)
        assertFalse(newer.exists())
        assertTrue(older.exists())
        assertEquals(1, viewer.findViewById<RecyclerView>(R.id.rvImages).adapter!!.itemCount)
    }

    @Test
    fun lockingAsksForANewPinTwiceAndTheVaultOpensOnlyWithIt() {
        val photo = jpg(saved, "20240101_100000.jpg")
        val files = filesTab(home(R.id.downloads))
        val grid = photos(files.viewPager!!)
        tap(grid, grid.imagesList.first { it.isNotEmpty() })
        val viewer = next(ViewImageActivity::class.java)
        button(viewer, R.id.ivLock).performClick()
        // With no PIN set, locking opens PinActivity for a result, and the pad asks for the new
        // PIN twice.
        val request = shadowOf(viewer).nextStartedActivityForResult.intent
        val pad = start(PinActivity::class.java, request)
        assertEquals("Create a four digit passcode", pinTitle(pad))
        pin(pad, "1234")
        assertEquals("Re-enter passcode", pinTitle(pad))
        pin(pad, "1234")
        settle(2000)
        assertTrue(pad.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(pad).resultCode)
        // The PIN is kept both in prefs under QUICKSAVE-SCREEN-PIN and in the user document as
        // safe_lock_pin.
        assertEquals("1234", PrefsManager.instance!!.getString("QUICKSAVE-SCREEN-PIN"))
        val user = FirebaseFirestore.getInstance().collection("users").document(TestApp.DEVICE_ID).get().result
        assertEquals("1234", user.get("safe_lock_pin"))

        // The pad's OK result is handed to the viewer by hand. Only then is the photo moved into
        // the hidden directory.
        shadowOf(viewer).receiveResult(request, Activity.RESULT_OK, null)
        settle(2000)
        assertFalse(photo.exists())
        assertTrue(File(hidden, photo.name).exists())

        files.requireView().findViewById<View>(R.id.ivLock).performClick()
        val entry = next(PinActivity::class.java)
        assertEquals("Enter passcode", pinTitle(entry))
        pin(entry, "9999")
        // A wrong PIN keeps the pad open and starts nothing.
        assertFalse(entry.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
        pin(entry, "5<")
        // The backspaces clear the erased entry and press on an empty one. After that, 1234 is
        // accepted and the pad finishes into the vault.
        pin(entry, "<<<<1234")
        assertTrue(entry.isFinishing)
        val vault = next(ViewFilesActivity::class.java)
        val vaultPhotos = photos(vault.viewPager)
        assertEquals(listOf(photo.name), vaultPhotos.imagesList.filter { it.isNotEmpty() }.map { File(it).name })
    }

    @Test
    fun unlockingMovesAPhotoBackToTheSavedFolder() {
        // With a PIN already set, the pad asks for entry rather than creation.
        PrefsManager.instance!!.putString("QUICKSAVE-SCREEN-PIN", "4321")
        val photo = jpg(hidden, "20240101_100000.jpg")
        val files = filesTab(home(R.id.downloads))
        files.requireView().findViewById<View>(R.id.ivLock).performClick()
        pin(next(PinActivity::class.java), "4321")
        val vault = next(ViewFilesActivity::class.java)
        val grid = photos(vault.viewPager)
        tap(grid, grid.imagesList.first { it.isNotEmpty() })
        val viewer = next(ViewImageActivity::class.java)
        // The vault opens the viewer with isHidden true. In that case the lock button unlocks,
        // moving the file back and showing "File unlocked".
        assertTrue(viewer.intent.getBooleanExtra("isHidden", false))
        button(viewer, R.id.ivLock).performClick()
        settle(2000)
        assertFalse(photo.exists())
        assertTrue(File(saved, photo.name).exists())
        assertEquals("File unlocked", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aVideoLockedBehindThePinScreenIsHiddenAfterTheViewerIsRecreated() {
        PrefsManager.instance!!.putString("QUICKSAVE-SCREEN-PIN", "4321")
        val video = File(saved.apply { mkdirs() }, "20240103_100000.mp4").apply { writeBytes(ByteArray(64)) }
        // The controller is kept so the viewer can be recreated between the lock click and its
        // result.
        val viewer = Robolectric.buildActivity(ViewVideoActivity::class.java).setup()
        settle(2000)
        button(viewer.get(), R.id.ivLock).performClick()
        viewer.recreate()
        // The OK result with request code 200 goes to the recreated instance. The video still
        // ending up hidden shows the pending lock survives recreation.
        shadowOf(viewer.get()).callOnActivityResult(200, Activity.RESULT_OK, null)
        settle(3000)
        assertTrue(File(hidden, video.name).exists())
    }

    private fun statusSaver(): WhatsAppDownloaderActivity {
        // The status saver is opened from the card on the tools tab.
        home(R.id.tools).findViewById<View>(R.id.cvWhatsAppDownloader).performClick()
        return next(WhatsAppDownloaderActivity::class.java)
    }

    @Test
    fun aWhatsAppStatusIsListedAndSavedWithItsPoints() {
        // The score is seeded at 10. Saving one status must bring it to 12, a gain of 2.
        FirebaseFirestore.getInstance().collection("leaderboard").document(TestApp.DEVICE_ID).set(hashMapOf("score" to 10L))
        val status = jpg(statuses, "status1.jpg")
        val saver = statusSaver()
        val grid = photos(saver.view_pager)
        assertEquals(listOf(status.name), grid.imagesList.filter { it.isNotEmpty() }.map { File(it).name })
        tap(grid, grid.imagesList.first { it.isNotEmpty() })
        val viewer = next(ViewImageActivity::class.java)
        // In a status viewer this button saves a byte-identical copy into the saved directory and
        // leaves the status file in place.
        button(viewer, R.id.ivLock).performClick()
        settle(2000)
        val copies = saved.listFiles()!!.toList()
        assertEquals(1, copies.size)
        assertTrue(copies[0].readBytes().contentEquals(status.readBytes()))
        assertTrue(status.exists())
        assertEquals("Status downloaded", ShadowToast.getTextOfLatestToast())
        val row = FirebaseFirestore.getInstance().collection("leaderboard").document(TestApp.DEVICE_ID).get().result
        assertEquals(12L, row.get("score"))
    }

    @Test
    fun anEmptyStatusFolderShowsTheWayToWhatsAppAndHelp() {
        val saver = statusSaver()
        val grid = photos(saver.view_pager)
        // With no statuses, the WhatsApp-specific empty layout shows instead of the general one.
        assertEquals(View.VISIBLE, grid.whatsAppEmptyLayout!!.visibility)
        assertEquals(View.GONE, grid.emptyLayout!!.visibility)
        grid.requireView().findViewById<View>(R.id.btnOpenWhatsApp).performClick()
        // No WhatsApp package is registered here, so the open button only shows a toast.
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast())
        grid.whatsAppEmptyLayout!!.performClick()
        settle(2000)
        // Tapping the empty layout must add exactly one help dialog.
        assertEquals(1, saver.supportFragmentManager.fragments.filterIsInstance<WhatsAppHelpDialogFragment>().size)
    }
}
