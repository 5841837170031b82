/*
 * Robolectric tests for the story saver list, the per-user story viewer and its download and share
 * actions, mostly logged in as the test account alice. storySaver waits until the list adapter
 * exists; bobsStories filters that list, taps bob_travels' row and builds the viewer from the
 * intent it started. The download test checks both the saved post in FilesDb and a
 * posts_downloaded counter in a Firestore leaderboard document keyed by the device id.
 */
package com.brivovel.quicksave.activity

import android.content.Intent
import android.view.View
import app.TestApp
import app.TestApp.nextStarted
import app.TestApp.row
import app.TestApp.settle
import app.TestApp.waitUntil
import app.data.PrefsManager
import app.ui.AnonymousDialogFragment
import com.brivovel.quicksave.database.FilesDb
import com.google.firebase.firestore.FirebaseFirestore
import common.util.AppUtils
import instagram.photo.video.downloader.R
import org.junit.Assert.assertEquals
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

@RunWith(RobolectricTestRunner::class)
class StoriesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun freshStart() = TestApp.fresh()

    private fun storySaver(): StoryActivity {
        val activity = Robolectric.buildActivity(StoryActivity::class.java).setup().get()
        // The adapter is set only once the stories have loaded, so the helper waits for it before
        // any list is read.
        waitUntil { activity.storyAdapter != null }
        return activity
    }

    /** alice's story saver, then a tap on bob_travels' row after filtering by "bob". */
    private fun bobsStories(): ViewStoriesActivity {
        TestApp.loginAs("alice", "1001")
        val saver = storySaver()
        saver.searchEditText!!.setText("bob")
        // "bob" has three letters, enough to filter; the wait ends when exactly one user remains.
        waitUntil { saver.storyAdapter!!.storyList.size == 1 }
        row(saver.storiesList!!, 0).performClick()
        val intent = nextStarted(ViewStoriesActivity::class.java)
        val viewer = Robolectric.buildActivity(ViewStoriesActivity::class.java, intent).setup().get()
        // caption holds the shown item's URL; the later tests compare it with the saved post and
        // rewrite it to change the download.
        waitUntil { viewer.caption.isNotEmpty() }
        return viewer
    }

    @Test
    fun storySaverListsFollowedUsersWithStoriesAndFiltersByThreeLetters() {
        TestApp.loginAs("alice", "1001")
        val saver = storySaver()
        // storyList mixes users with null ad rows, so nulls are dropped before the usernames are
        // collected.
        assertEquals(setOf("alice", "bob_travels", "carol.private"), saver.storyList.filterNotNull().map { it.node.user!!.username }.toSet())
        assertEquals(View.GONE, saver.loginLayout!!.visibility)
        assertEquals(null, saver.storyList[2]) // the ad row a non-gold user gets
        // The anonymous dialog shows on the first opening only; a second story saver built next
        // shows none.
        assertTrue(saver.supportFragmentManager.fragments.any { it is AnonymousDialogFragment })
        assertTrue(storySaver().supportFragmentManager.fragments.none { it is AnonymousDialogFragment })
        // Two letters such as "ca" filter nothing: after settling, the adapter's list still equals
        // the full list.
        saver.searchEditText!!.setText("ca")
        settle()
        assertEquals(saver.storyList, saver.storyAdapter!!.storyList)
        saver.searchEditText!!.setText("car")
        waitUntil { saver.storyAdapter!!.storyList.size == 1 }
        assertEquals("carol.private", saver.storyAdapter!!.storyList[0]!!.node.user!!.username)
    }

    @Test
    fun aRowOpensThatUsersStoriesWhoseAvatarOpensTheProfileAndTheDownloadSavesTheShownItemWithPointsOnce() {
        // The leaderboard row for this device starts at score 0, so the counter can be checked
        // from zero.
        val row = FirebaseFirestore.getInstance().collection("leaderboard").document(TestApp.DEVICE_ID)
        row.set(hashMapOf("score" to 0L))
        val viewer = bobsStories()
        assertEquals("bob_travels", viewer.userNameText!!.text.toString())
        assertTrue(viewer.caption.endsWith("/s_b1.jpg"))
        viewer.profileImage!!.performClick()
        assertEquals("bob_travels", nextStarted(ProfileActivity::class.java).getStringExtra("username"))
        viewer.downloadCard!!.performClick()
        waitUntil { FilesDb.instance?.postDao()?.getAllPosts()?.isNotEmpty() == true }
        val post = FilesDb.instance!!.postDao().getAllPosts()[0]
        assertEquals(viewer.caption, post.postUrl)
        assertEquals("bob_travels", post.userName)
        assertTrue(File(post.localPaths[0]).length() > 0)
        assertTrue(post.localPaths[0].startsWith(AppUtils.getSaveDir(app)))
        assertTrue(post.hashTags.isEmpty())
        // Reads posts_downloaded from the leaderboard row; it is null while the field is absent.
        val downloads = { (row.get().result.get("posts_downloaded") as Number?)?.toInt() }
        waitUntil { downloads() == 1 }

        Thread.sleep(1000) // a new file name
        viewer.downloadCard!!.performClick()
        waitUntil { FilesDb.instance!!.postDao().getAllPosts().size == 2 }
        // A second download of the same item saves a second post but gives no points: the count
        // stays at 1 and the score_not_given toast shows.
        assertEquals(1, downloads())
        assertTrue(ShadowToast.shownToastCount() >= 2 && ShadowToast.showedToast(app.getString(R.string.score_not_given)))

        // Pointing the caption at a file the server lacks makes the download fail with the
        // failed_to_download toast.
        viewer.caption = viewer.caption.replace("s_b1.jpg", "gone.jpg")
        viewer.downloadCard!!.performClick()
        waitUntil { ShadowToast.showedToast(app.getString(R.string.failed_to_download)) }
    }

    @Test
    fun shareSendsTheShownItemToTheShareSheet() {
        val viewer = bobsStories()
        viewer.shareCard!!.performClick()
        waitUntil { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        // The chooser wraps the real send intent in EXTRA_INTENT; its stream URI gives the shared
        // file's path.
        val send = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val file = File(send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.path!!)
        assertTrue(file.path.startsWith(AppUtils.getStoryDir(app)) && file.length() > 0)
    }

    @Test
    fun loggedOutTheStorySaverShowsTheLoginEntry() {
        // Without loginAs no one is logged in, so the login entry shows and the search card is
        // hidden.
        val saver = Robolectric.buildActivity(StoryActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, saver.loginLayout!!.visibility)
        assertEquals(View.GONE, saver.searchCard!!.visibility)
        assertEquals(false, PrefsManager.instance!!.getBoolean("LOGGED_IN_NEW"))
    }
}
