/*
 * Covers saving Instagram media from pasted, shared and feed links across HomeFeedActivity, the
 * older HomeActivity and MainActivity. Each test checks the files in AppUtils.getSaveDir, the rows
 * in FilesDb's post table and the posts_downloaded counter on this device's leaderboard document.
 * Before each test, storage permissions are granted and the score is reset to 0. download takes a
 * snapshot of the directory, pastes a link, waits for the expected row count with no dialog still
 * added, and returns the new files. writtenSince compares modification times instead, so a file
 * rewritten under an existing name still counts. Feed tests wait for FeedAdapter2 items of type 0
 * and lay the list out before tapping.
 */
package com.brivovel.quicksave.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import app.TestApp
import app.TestApp.nextStarted
import app.TestApp.row
import app.TestApp.settle
import app.TestApp.waitUntil
import app.adapter.FeedAdapter2
import app.ui.DownloadFragment
import app.ui.FeedFragment
import app.ui.InstaFeedFragment
import app.ui.InstagramLoginFragment
import app.ui.MediaDialog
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
class DownloadsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This device's leaderboard document; setup resets it to score 0 and downloads() reads its
     * counter.
     */
    private val points = FirebaseFirestore.getInstance().collection("leaderboard").document(TestApp.DEVICE_ID)

    @Before
    fun freshStart() {
        TestApp.fresh()
        // Both storage permissions are granted up front so saving reaches the files without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        points.set(hashMapOf("score" to 0L))
    }

    private fun home(): HomeFeedActivity = Robolectric.buildActivity(HomeFeedActivity::class.java).setup().get().also { TestApp.idle() }

    /** The home screen's Tools tab. */
    private fun tools(): DownloadFragment {
        val home = home()
        home.bottomNavigation!!.selectedItemId = R.id.tools
        TestApp.idle()
        return home.supportFragmentManager.fragments.filterIsInstance<DownloadFragment>().single()
    }

    private fun paste(tab: DownloadFragment, link: String) {
        tab.linkEditText!!.setText(link)
        tab.downloadButton!!.performClick()
    }

    private fun saved() = File(AppUtils.getSaveDir(app)).listFiles()!!.toSet()
    /**
     * Gives an empty list while the database instance is not there yet, so waits can poll from the
     * start.
     */
    private fun posts() = FilesDb.instance?.postDao()?.getAllPosts() ?: emptyList()
    private fun stamps() = saved().associateWith { it.lastModified() }
    /** Files saved since [before] was taken, also those saved again under a name in use (names are by the second). */
    private fun writtenSince(before: Map<File, Long>) = stamps().filter { before[it.key] != it.value }.keys
    /**
     * posts_downloaded may be missing or of any Number type; a missing field reads as 0.
     */
    private fun downloads() = (points.get().result.get("posts_downloaded") as Number?)?.toInt() ?: 0

    /** Pastes [link], waits for its row, and returns the files it added. */
    private fun download(tab: DownloadFragment, link: String, rows: Int = 1): Set<File> {
        val before = saved()
        paste(tab, link)
        // The wait lasts until the row is stored and tab.dialogFragment is no longer added, not
        // just until the row appears.
        waitUntil { posts().size == rows && tab.dialogFragment?.isAdded != true }
        // The set difference finds only new names; a download that overwrites an existing file
        // adds nothing here, which is the case writtenSince covers.
        return saved() - before
    }

    @Test
    fun aPastedPostLinkSavesBothImagesStoresThePostAndShowsThePreviewAndAgainGivesNoPointsButANewLinkAfterItDoes() {
        TestApp.loginAs("alice", "1001")
        val tab = tools()
        val link = "https://www.instagram.com/p/BBobSide001/"
        // The side post should give two non-empty jpg files and one post row holding both media
        // URLs and the hashtag food.
        val files = download(tab, link)
        assertEquals(2, files.size)
        assertTrue(files.all { it.name.endsWith(".jpg") && it.length() > 0 })
        val post = posts().single()
        assertEquals(link, post.postUrl)
        assertEquals("bob_travels", post.userName)
        assertEquals(2, post.mediaUrls.size)
        assertEquals(listOf("food"), post.hashTags)
        val preview = tab.parentFragmentManager.fragments.filterIsInstance<MediaDialog>().single()
        assertTrue(File(preview.mediaUrl) in files)
        assertEquals("", tab.linkEditText!!.text.toString())
        // Points are credited separately from the files, so they are awaited on their own; earned
        // keeps the count for later comparison.
        waitUntil { downloads() > 0 }
        val earned = downloads()
        val ad = tab.interstitialAd!!
        assertTrue(ad.isLoaded)

        // The same link again gives a second row (rows = 2) but no score, as the toast and the
        // unchanged count below show.
        download(tab, link, rows = 2)
        assertTrue(!ad.isLoaded && tab.interstitialAd!!.isLoaded) // the second download shows it and loads the next
        assertTrue(ShadowToast.showedToast(app.getString(R.string.score_not_given)))
        // A 300 ms pause gives a late credit time to land before checking that none was made.
        Thread.sleep(300)
        assertEquals(earned, downloads())

        // A different post link raises the count past earned, so the refusal applies to the
        // repeated link only.
        download(tab, "https://www.instagram.com/p/BAlice00001/", rows = 3)
        waitUntil { downloads() > earned }
    }

    @Test
    fun aReelLinkSavesTheVideoAndAStoryLinkSavesThatStoryItem() {
        TestApp.loginAs("alice", "1001")
        val tab = tools()
        val reel = download(tab, "https://www.instagram.com/reel/BAliceReel1/").single()
        assertTrue(reel.name.endsWith(".mp4") && reel.length() > 0)

        // The story item is the second row, stored with its media URL as postUrl and the story
        // owner as userName.
        val story = download(tab, "https://www.instagram.com/stories/alice/2500000000000000101/", rows = 2).single()
        assertTrue(story.name.endsWith(".jpg"))
        assertTrue(posts()[1].postUrl.endsWith("/s_a1.jpg"))
        assertEquals("alice", posts()[1].userName)
    }

    @Test
    fun aLinkNotInstagramsOrAnEmptyBoxStartsNothingAndAnUnknownPostFallsBackToTheWebView() {
        TestApp.loginAs("alice", "1001")
        val tab = tools()
        val before = saved()
        // Neither a non-Instagram host nor a blank box may open the download dialog.
        for (link in listOf("https://example.com/p/BBobSide001/", "  ")) {
            paste(tab, link)
            settle()
            assertEquals(null, tab.dialogFragment)
        }
        paste(tab, "https://www.instagram.com/p/BNoSuchPost/")
        waitUntil { shadowOf(tab.webView).lastLoadedUrl != null }
        // An unknown post should load in the WebView with ?__a=1 appended and save no file or row.
        assertEquals("https://www.instagram.com/p/BNoSuchPost/?__a=1", shadowOf(tab.webView).lastLoadedUrl)
        assertEquals(before, saved())
        assertEquals(0, posts().size)
    }

    @Test
    fun loggedOutAStoryLinkOpensTheLoginSheet() {
        // No loginAs here, so the story link is tried logged out and should end in the login sheet
        // without storing a row.
        val tab = tools()
        paste(tab, "https://www.instagram.com/stories/carol.private/2500000000000000301/")
        waitUntil { tab.parentFragmentManager.fragments.any { it is InstagramLoginFragment } }
        assertEquals(0, posts().size)
    }

    @Test
    fun loggedOutInTheOlderHomeAPrivatePostOpensItsLoginSheet() {
        // HomeActivity holds a DownloadFragment directly, so no tab switch is needed to reach it.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val tab = home.supportFragmentManager.fragments.filterIsInstance<DownloadFragment>().single()
        val before = saved()
        paste(tab, "https://www.instagram.com/p/BCarol00001/")
        waitUntil { home.supportFragmentManager.fragments.any { it is InstagramLoginFragment } }
        assertEquals(before, saved())
    }

    @Test
    fun theFeedListsFollowedUsersPostsAndTheEndLoadsTheNextPage() {
        TestApp.loginAs("alice", "1001")
        val home = home()
        val feed = home.supportFragmentManager.fragments.filterIsInstance<FeedFragment>().single()
        val list = feed.recyclerView!!
        val adapter = list.adapter as FeedAdapter2
        fun authors() = adapter.items.filter { it.type == 0 }.map { it.userName }
        waitUntil { authors().isNotEmpty() }
        // The first feed page is expected to hold these four authors in this order, after the
        // stories tray at index 0.
        assertEquals(listOf("carol.private", "dave_music", "alice", "bob_travels"), authors())
        assertEquals(3, adapter.items[0].type) // the stories tray

        // Scrolling to the last item and laying out should trigger the next page, taking the post
        // count from 4 to 12.
        list.scrollToPosition(adapter.itemCount - 1)
        layout(list)
        waitUntil { authors().size > 4 }
        assertEquals(12, authors().size)
    }

    @Test
    fun aFeedRowsDownloadSavesThePostAndGivesItsPoints() {
        TestApp.loginAs("alice", "1001")
        val feed = home().supportFragmentManager.fragments.filterIsInstance<FeedFragment>().single()
        // Modification times are taken rather than names, because the two files may reuse names
        // already on disk.
        val before = stamps()
        tapDownload(feed.recyclerView!!, "bob_travels")
        waitUntil { posts().size == 1 && downloads() > 0 }
        assertEquals(2, writtenSince(before).size)
        assertEquals(2, posts().single().mediaUrls.size)
        // The score read here is the one reset to 0 in setup, so any positive value is this
        // download's award.
        assertTrue((points.get().result.get("score") as Number).toLong() > 0)
    }

    @Test
    fun theOlderLinkScreenSavesAPastedPostToo() {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        screen.linkInput!!.setText("https://www.instagram.com/p/BAlice00001/")
        screen.downloadIcon!!.performClick()
        waitUntil { posts().size == 1 }
        assertEquals("alice", posts()[0].userName)
        assertTrue(ShadowToast.showedToast("Post Downloaded"))

        val before = stamps()
        screen.linkInput!!.setText("https://www.instagram.com/p/BAliceSide1/")
        screen.downloadIcon!!.performClick()
        waitUntil { posts().size == 2 }
        // BAliceSide1 is a three-item post, so it should store three local paths and write three
        // files.
        assertEquals(3, posts().single { it.postUrl.contains("BAliceSide1") }.localPaths.size)
        assertEquals(3, writtenSince(before).size)
    }

    @Test
    fun theOlderHomesInstagramTabLoadsTheFeedAndARowsDownloadSavesThePost() {
        TestApp.loginAs("alice", "1001")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Selecting the instagram item swaps in InstaFeedFragment, which loads the same feed
        // through its own adapter.
        home.bottomNavigationView.selectedItemId = R.id.instagram
        TestApp.idle()
        val tab = home.supportFragmentManager.fragments.filterIsInstance<InstaFeedFragment>().single()
        waitUntil { tab.objectAdapter!!.items.any { it.type == 0 } }
        assertEquals(12, tab.objectAdapter!!.items.count { it.type == 0 })
        val before = stamps()
        tapDownload(tab.recyclerView!!, "bob_travels")
        waitUntil { posts().size == 1 }
        assertEquals(2, writtenSince(before).size)
    }

    @Test
    fun aPostLinkSharedIntoTheAppIsSavedAndItsPreviewOpensTheViewer() {
        TestApp.loginAs("alice", "1001")
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://www.instagram.com/p/BAlice00001/")
        // The share intent is resolved through the manifest as a share from another app would be;
        // single() fails unless exactly one activity accepts it.
        val target = app.packageManager.queryIntentActivities(share.setPackage(app.packageName), 0).single().activityInfo.name
        val before = saved()
        val home = Robolectric.buildActivity(Class.forName(target) as Class<HomeActivity>, share).setup().get()
        waitUntil { posts().size == 1 }
        assertEquals(1, (saved() - before).size)
        val preview = home.supportFragmentManager.fragments.filterIsInstance<MediaDialog>().single()
        val (viewButton, shareButton) = listOf(R.id.btnView, R.id.btnShare).map { preview.requireView().findViewById<android.view.View>(it) }
        shareButton.performClick() // the sheet closes after the looper runs, so both buttons are still live
        // The share goes through a chooser, so the real intent is the EXTRA_INTENT inside it, and
        // its stream must be the preview file.
        val sent = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Uri.fromFile(File(preview.mediaUrl)), sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        viewButton.performClick()
        // View opens ViewImageActivity at position 0 of the saved media.
        assertEquals(0, nextStarted(ViewImageActivity::class.java).getIntExtra("position", -1))
    }

    /**
     * Uses TestApp.row on position 0 as the step that lays the list out, then returns the list so
     * calls can chain.
     */
    private fun layout(list: RecyclerView): RecyclerView {
        row(list, 0)
        return list
    }

    /** Waits for [user]'s first media row in the feed [list] and taps its download button. */
    private fun tapDownload(list: RecyclerView, user: String) {
        val adapter = list.adapter as FeedAdapter2
        waitUntil { adapter.items.any { it.userName == user && it.type == 0 } }
        // The index is looked up again after the wait because items can change while waiting; the
        // list then scrolls there and is laid out so the holder for that position exists.
        val at = adapter.items.indexOfFirst { it.userName == user && it.type == 0 }
        list.scrollToPosition(at)
        val holder = layout(list).findViewHolderForAdapterPosition(at) as RecyclerView.ViewHolder
        holder.itemView.findViewById<android.view.View>(R.id.ivDownload).performClick()
    }
}
