/*
 * Robolectric tests drive the hashtag screen through a keyword search, a photo search, Google
 * sign-in and the generator tab of the caption screen. Each test then checks the chips shown, the
 * clipboard and the Firestore user document keyed by TestApp.DEVICE_ID. In that document,
 * hashtag_uses_remaining and hashtags_used track searches. start() must come after any seeding,
 * because the activity reads the document when it is created. MediaUrls.currentDir holds "true" or
 * "false" as the membership state, and the screen reads it at launch.
 */
package com.brivovel.quicksave.activity

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import app.MediaUrls
import app.TestApp
import app.TestApp.waitUntil
import app.data.PrefsManager
import app.ui.AdChoiceDialog
import app.ui.CloudSyncFragment
import androidx.viewpager2.widget.ViewPager2
import com.easyfilepicker.activity.ImagePickActivity
import com.easyfilepicker.filter.entity.ImageFile
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.material.chip.Chip
import com.google.firebase.firestore.FirebaseFirestore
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HashTagActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every test reads and seeds this same collection, so the document written by one step is the
     * one the next assertion sees.
     */
    private val users = FirebaseFirestore.getInstance().collection("users")

    @Before
    fun freshStart() {
        TestApp.fresh()
        MediaUrls.currentDir = "false" // not a gold member
    }

    /**
     * setup() takes the activity through create, start and resume. The idle afterwards lets work
     * posted during launch finish before any assertion.
     */
    private fun start() = Robolectric.buildActivity(HashTagActivity::class.java).setup().get().also { TestApp.idle() }

    /**
     * Takes .result at once, with no await. The !! on data fails the test when the document has no
     * data.
     */
    private fun user() = users.document(TestApp.DEVICE_ID).get().result.data!!

    /**
     * Lists chip texts in view order, so index 0 is the first chip shown. The cast throws if the
     * group holds any view that is not a Chip.
     */
    private fun chips(activity: HashTagActivity) =
        (0 until activity.chipGroup!!.childCount).map { (activity.chipGroup!!.getChildAt(it) as Chip).text.toString() }

    private fun search(activity: HashTagActivity, keyword: String) {
        // The text is set before the click, so the search runs on this keyword.
        activity.queryInput!!.setText(keyword)
        activity.searchIcon!!.performClick()
    }

    @Test
    fun keywordSearchWithAUseLeftShowsChipsCountsTheUseAndCopiesWithTheAppsTag() {
        val activity = start()
        // A new user starts at 1 use. After one search the document reads 0 remaining and 1 used.
        assertEquals(1, activity.usesRemaining) // a new user's free use
        search(activity, "travel")
        // Results arrive asynchronously, so the test polls instead of asserting right after the
        // click.
        waitUntil { activity.chipGroup!!.childCount > 0 }
        assertEquals("#travel", chips(activity)[0])
        assertEquals(0L, user()["hashtag_uses_remaining"])
        assertEquals(1L, user()["hashtags_used"])
        activity.copyLayout!!.performClick()
        val copied = (app.getSystemService(ClipboardManager::class.java)).primaryClip!!.getItemAt(0).text.toString()
        // The copied text must start with the first chip and a space, carry the app tag, and end
        // on a newline followed by the handle. The first argument prints the whole text on
        // failure.
        assertTrue(copied, copied.startsWith("#travel ") && copied.contains("#photosaver_app"))
        assertTrue(copied.endsWith("\n@photosaver_official"))
    }

    @Test
    fun anEmptyKeywordSendsNothing() {
        val activity = start()
        search(activity, "")
        // A poll cannot prove that something never arrived. So the test sleeps, then idles, before
        // checking that no chips came and the use was not spent.
        Thread.sleep(300)
        TestApp.idle()
        assertEquals(0, activity.chipGroup!!.childCount)
        assertEquals(1L, user()["hashtag_uses_remaining"])
    }

    @Test
    fun withNoUseLeftTheSearchOffersTheUnlockAndTheRewardedAdAddsOne() {
        // The document is seeded with 1 used and 0 left before start(), so the screen opens with
        // no uses.
        users.document(TestApp.DEVICE_ID).set(hashMapOf("hashtags_used" to 1, "hashtag_uses_remaining" to 0))
        val activity = start()
        search(activity, "travel")
        TestApp.idle()
        assertEquals(0, activity.chipGroup!!.childCount)
        // single() fails if the unlock dialog was not shown, or was shown twice.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<AdChoiceDialog>().single()
        dialog.requireView().findViewById<View>(R.id.btnWatchAd).performClick()
        TestApp.idle()
        // Watching the ad raises the count from 0 to 1, both in Firestore and in the activity's
        // own field.
        assertEquals(1L, user()["hashtag_uses_remaining"])
        assertEquals(1, activity.usesRemaining)
    }

    @Test
    fun goldMembersGetNoUnlockButton() {
        // The value is set before start(), because the button's visibility is decided at launch.
        MediaUrls.currentDir = "true"
        assertEquals(View.GONE, start().unlockMoreButton!!.visibility)
    }

    @Test
    fun photoSearchUploadsThePictureAndShowsItsChips() {
        // The three bytes are not a real image. The file name is what is checked later in the
        // upload directory.
        val photo = File(app.cacheDir, "beach_sunset.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val activity = start()
        activity.chooseImageButton!!.performClick()
        // The picker request is captured, then answered with an ImageFile list under the
        // "ResultPickImage" extra, as ImagePickActivity would return it.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ImagePickActivity::class.java.name, pick.intent.component!!.className)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("ResultPickImage", arrayListOf(ImageFile(photo.name, photo.path))))
        waitUntil { activity.chipGroup!!.childCount > 0 }
        // The upload is checked as a file under the directory named by the "standins.storage"
        // system property.
        assertTrue(File(System.getProperty("standins.storage"), "storage-bucket.example/beach_sunset.jpg").isFile)
        assertTrue(chips(activity).toString(), chips(activity).containsAll(listOf("#beach", "#sunset")))
        // A photo search spends the free use just as a keyword search does.
        assertEquals(0L, user()["hashtag_uses_remaining"])
    }

    @Test
    fun signingInWithGoogleStoresTheProfile() {
        val activity = start()
        activity.signInButton.performClick()
        val signIn = shadowOf(activity).nextStartedActivityForResult
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, signIn.intent.action)
        // The result extras email, displayName and photoUrl are expected to land in the user
        // fields email, name and image.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("email", "ann@example.com")
            .putExtra("displayName", "Ann").putExtra("photoUrl", "https://example.com/ann.jpg"))
        TestApp.idle()
        assertEquals("Ann", user()["name"])
        assertEquals("ann@example.com", user()["email"])
        assertEquals("https://example.com/ann.jpg", user()["image"])
        assertTrue(PrefsManager.getInstance().getBoolean("IS_GOOGLE_LOGGED_IN"))
    }

    @Test
    fun theGeneratorTabSearchesAKeywordToo() {
        val tabs = Robolectric.buildActivity(CaptionHashtagActivity::class.java).setup().get()
        // Page index 2 is the generator tab. Idling lets that fragment be created before it is
        // looked up.
        tabs.findViewById<ViewPager2>(R.id.viewPager2).currentItem = 2
        TestApp.idle()
        val generator = tabs.supportFragmentManager.fragments.filterIsInstance<CloudSyncFragment>().single()
        // The tab keeps its own remainingUses field, but it spends the same Firestore counter as
        // the hashtag screen.
        assertEquals(1, generator.remainingUses)
        generator.etQuery!!.setText("beach")
        generator.ivSearch!!.performClick()
        waitUntil { generator.chipGroup!!.childCount > 0 }
        assertEquals("#beach", (generator.chipGroup!!.getChildAt(0) as Chip).text.toString())
        assertEquals(0L, user()["hashtag_uses_remaining"])
    }
}
