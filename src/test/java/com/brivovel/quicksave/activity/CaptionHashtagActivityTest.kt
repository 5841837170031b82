/*
 * Walks the caption and hashtag screens. Each test starts an activity and taps a row through
 * TestApp.row. It then builds the activity named by the intent that tap queued, so the screens are
 * chained by their real intents. start() idles after setup so the lists are filled before rows are
 * read. copied() reads the first item of the system clipboard to check what a copy button put
 * there. The search test polls, because its results are not ready right after the text changes.
 */
package com.brivovel.quicksave.activity

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.TestApp
import app.TestApp.row
import instagram.photo.video.downloader.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CaptionHashtagActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun freshStart() = TestApp.fresh()

    /**
     * Idling after setup lets adapter updates posted during creation run before the caller reads
     * any views.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null) =
        Robolectric.buildActivity(type, intent).setup().get().also { TestApp.idle() }

    private fun copied() = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun aCollectionsHashtagsAreListedAndCopied() {
        val tabs = start(CaptionHashtagActivity::class.java)
        // Row 0 of the hashtag collections is Animals; its tap queues the list screen that is
        // started next.
        row(tabs.findViewById(R.id.rvHashtag), 0).performClick() // Animals
        val list = start(ShowHashListActivity::class.java, shadowOf(tabs).nextStartedActivity)
        assertEquals("Animals", list.findViewById<TextView>(R.id.tvType).text.toString())
        val rows = list.findViewById<RecyclerView>(R.id.rvHash)
        assertEquals(listOf("Dogs", "Cats"), (0..1).map { row(rows, it).findViewById<TextView>(R.id.tvHashTitle).text.toString() })
        // Row 1 is Cats; its copy button puts the tags and the trailing handle into the clipboard
        // as one space-separated string.
        row(rows, 1).findViewById<View>(R.id.btnCopy).performClick()
        assertEquals("#cat #catsofinstagram #kitten #catlover #meow @tagsapp.example", copied())
    }

    @Test
    fun aCollectionsCaptionsAreListedAndCopied() {
        val tabs = start(CaptionHashtagActivity::class.java)
        // Page 1 of the pager holds the captions; idling lets that page create its views before
        // rvCaption is looked up.
        tabs.findViewById<ViewPager2>(R.id.viewPager2).currentItem = 1
        TestApp.idle()
        // Row 2 of the caption collections is Music.
        row(tabs.findViewById(R.id.rvCaption), 2).performClick() // Music
        val list = start(ShowCaptionListActivity::class.java, shadowOf(tabs).nextStartedActivity)
        row(list.findViewById(R.id.rvCaption), 0).findViewById<View>(R.id.btnCopy).performClick()
        assertEquals("Turn it up.", copied())
    }

    @Test
    fun searchFindsACollectionByItsTitle() {
        val all = start(SeeAllHashtagsActivity::class.java)
        all.findViewById<View>(R.id.ivSearch).performClick()
        val search = start(SearchActivity::class.java, shadowOf(all).nextStartedActivity)
        val results = search.findViewById<RecyclerView>(R.id.rvSearch)
        search.findViewById<EditText>(R.id.etSearch).setText("Fash")
        // Polls for up to five seconds until exactly one collection matches "Fash", sleeping 20 ms
        // and idling each round so that results posted back to the main thread are delivered.
        val end = System.currentTimeMillis() + 5_000
        while (results.adapter!!.itemCount != 1 && System.currentTimeMillis() < end) Thread.sleep(20).also { TestApp.idle() }
        shadowOf(app.mainLooper).idleFor(Duration.ofSeconds(1)) // the next frame lays the list out
        row(results, 0).performClick()
        val opened = shadowOf(search).nextStartedActivity
        assertEquals("Fashion", opened.getStringExtra("name"))
        // The opened list receives the collection name and its hashtags serialized in a bundle;
        // Fashion is expected to hold 2.
        assertEquals(2, (opened.getBundleExtra("bundle")!!.getSerializable("hashtags") as ArrayList<*>).size)
    }
}
