/*
 * These tests follow a profile search from the home feed into ProfileActivity, with its counts,
 * paged posts and highlights. They also cover downloads from the post, video, highlight and
 * profile-picture screens, plus the guards that stop a search when logged out or under three
 * letters. Screens are reached by building the activity from the intent the previous screen
 * recorded. Each download is checked byte for byte against a file under stubs/server/data/media.
 * saved lists only non-empty files, so a file that exists but has no content yet is not counted.
 */
package com.brivovel.quicksave.activity

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.TestApp
import app.TestApp.nextStarted
import app.TestApp.row
import app.TestApp.settle
import app.TestApp.waitUntil
import app.ui.DpPreviewDialog
import common.util.AppUtils
import instagram.photo.video.downloader.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProfilesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val saved get() = File(AppUtils.getSaveDir(app)).listFiles()!!.filter { it.length() > 0 }

    @Before
    fun freshStart() {
        TestApp.fresh()
        // Deleting the save directory means every saved-file count in a test starts from zero.
        File(AppUtils.getSaveDir(app)).deleteRecursively()
    }

    /**
     * A relative path, so it resolves against the working directory of the test run.
     */
    private fun media(name: String) = File("stubs/server/data/media/$name").readBytes()

    private fun profile(username: String): ProfileActivity {
        val intent = Intent(app, ProfileActivity::class.java).putExtra("username", username)
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        // Waits until either the first posts page arrives or the private label shows, so the
        // helper works for both public and private profiles.
        waitUntil { activity.currentPage != null || activity.privateText!!.visibility == View.VISIBLE }
        return activity
    }

    /** A drag up that leaves the grid at rest at its end. */
    private fun dragUp(list: RecyclerView) {
        row(list, 0)
        val t = SystemClock.uptimeMillis()
        // Four events share one down time and are 1000 ms apart. y goes 900, 800, 700, 600 at x =
        // 500, a slow 300-pixel drag upward.
        for ((i, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex()) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 1000L, action, 500f, 900f - i * 100f, 0))
        }
    }

    @Test
    fun aSearchFromHomeListsMatchingUsersAndATapOpensTheProfileWithCountsAndPostsMoreAtTheEnd() {
        TestApp.loginAs("alice", "1001")
        val home = Robolectric.buildActivity(HomeFeedActivity::class.java).setup().get()
        home.findViewById<View>(R.id.searchView).performClick()
        val finder = Robolectric.buildActivity(FindProfileActivity::class.java, nextStarted(FindProfileActivity::class.java)).setup().get()
        // "lice" is four letters, enough to send a search, and matches alice as part of the name.
        finder.searchInput!!.setText("lice")
        waitUntil { finder.searchAdapter != null }
        assertEquals(listOf("alice"), finder.searchAdapter!!.users.map { it.user.username })
        row(finder.userSearchList!!, 0).performClick()
        val intent = nextStarted(ProfileActivity::class.java)
        assertEquals("alice", intent.getStringExtra("username"))
        val alice = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        waitUntil { alice.currentPage != null }
        // Expected counts are 5 posts, 3 followers and 3 followings. The list first holds 4 posts,
        // and the drag to the end loads the fifth: 4 → 5.
        assertEquals(listOf("5", "3", "3"), listOf(alice.postCountText, alice.followersText, alice.followingsText).map { it!!.text.toString() })
        assertEquals(4, alice.adapter.itemCount)
        dragUp(alice.postsRecycler!!)
        waitUntil { alice.adapter.itemCount == 5 }
        assertEquals(View.GONE, alice.privateText!!.visibility)
    }

    @Test
    fun aPrivateProfileShowsAsPrivate() {
        TestApp.loginAs("alice", "1001")
        val erin = profile("erin_wild")
        assertEquals(View.VISIBLE, erin.privateText!!.visibility)
        assertEquals(0, erin.adapter.itemCount)
    }

    @Test
    fun aPostsSaveStoresTheFileForAPictureAndAVideoAndAHighlightsSaveStoresTheItemShown() {
        TestApp.loginAs("alice", "1001")
        val alice = profile("alice")
        // The first post is a picture and the second a video. Each saved file is deleted after
        // checking, so the next saved.size == 1 waits for the new download.
        row(alice.postsRecycler!!, 0).performClick()
        val post = Robolectric.buildActivity(ImageViewActivity::class.java, nextStarted(ImageViewActivity::class.java)).setup().get()
        post.downloadButton!!.performClick()
        waitUntil { saved.size == 1 }
        assertArrayEquals(media("a7.jpg"), saved[0].readBytes())
        saved[0].delete()
        row(alice.postsRecycler!!, 1).performClick()
        val clip = Robolectric.buildActivity(VideoViewActivity::class.java, nextStarted(VideoViewActivity::class.java)).setup().get()
        clip.downloadButton!!.performClick()
        waitUntil { saved.size == 1 }
        assertArrayEquals(media("a6.mp4"), saved[0].readBytes())
        saved[0].delete()

        // Highlights load separately from posts, so the test waits for the one highlight before
        // tapping it.
        waitUntil { alice.highlightsRecycler!!.adapter?.itemCount == 1 }
        row(alice.highlightsRecycler!!, 0).performClick()
        val trips = nextStarted(HighlightsActivity::class.java)
        assertEquals("Trips", trips.getStringExtra("title"))
        val viewer = Robolectric.buildActivity(HighlightsActivity::class.java, trips).setup().get()
        // The Trips highlight holds two items. Downloading the first must store h_a1.jpg.
        waitUntil { viewer.storyUrls.size == 2 }
        row(viewer.viewerRecyclerView!!, 0).findViewById<View>(R.id.btnDownload).performClick()
        waitUntil { saved.size == 1 }
        assertArrayEquals(media("h_a1.jpg"), saved[0].readBytes())
    }

    @Test
    fun theProfilePictureToolSavesTheHdPicture() {
        TestApp.loginAs("alice", "1001")
        val tool = Robolectric.buildActivity(InstagramDPDownloader::class.java).setup().get()
        tool.EtSearch!!.setText("dave")
        waitUntil { tool.userAdapter != null }
        row(tool.userSearchList!!, 0).performClick()
        waitUntil { tool.supportFragmentManager.fragments.any { it is DpPreviewDialog } }
        val dialog = tool.supportFragmentManager.fragments.filterIsInstance<DpPreviewDialog>().single()
        // The dialog fills in its username after it appears, so the test waits before pressing
        // download.
        waitUntil { dialog.username.isNotEmpty() }
        dialog.requireView().findViewById<View>(R.id.btnDownload).performClick()
        waitUntil { saved.size == 1 }
        assertArrayEquals(media("dave.jpg"), saved[0].readBytes())
        assertEquals("Profile picture downloaded", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun loggedOutEachShowsTheLoginEntryAndNoSearchIsSent() {
        val finder = Robolectric.buildActivity(FindProfileActivity::class.java).setup().get()
        val tool = Robolectric.buildActivity(InstagramDPDownloader::class.java).setup().get()
        assertEquals(View.VISIBLE, finder.loginButton!!.visibility)
        assertEquals(View.VISIBLE, tool.btnLoginToInstagram!!.visibility)
        finder.searchInput!!.setText("alice")
        tool.EtSearch!!.setText("alice")
        settle()
        assertNull(finder.searchAdapter)
        assertNull(tool.userAdapter)
    }

    @Test
    fun underThreeLettersNoSearchIsSent() {
        TestApp.loginAs("alice", "1001")
        val finder = Robolectric.buildActivity(FindProfileActivity::class.java).setup().get()
        // Two letters is below the three-letter minimum, so no adapter is set and the placeholder
        // stays.
        finder.searchInput!!.setText("al")
        settle()
        assertNull(finder.searchAdapter)
        assertEquals(View.VISIBLE, finder.placeholderLayout!!.visibility)
    }
}
