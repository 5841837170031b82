/*
 * Robolectric tests that drive the app's start the way a user would. They launch the launcher
 * intent, click through the intro and login screens, and play the web login by planting the
 * server's session cookies and calling the page-finished callback. They then check the stored
 * prefs, the accounts table and the next activity started. launch, next, logIn and loginFromStart
 * chain into one path: each step builds the activity that the previous screen started. Each test
 * begins with TestApp.fresh() and an emptied CookieManager.
 */
package com.brivovel.quicksave.activity

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.provider.Settings
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.TestApp
import app.TestApp.waitUntil
import app.data.PrefsManager
import app.ui.AccountChooserDialog
import app.ui.AppExitDialogFragment
import com.brivovel.quicksave.database.FilesDb
import com.brivovel.quicksave.fragment.SettingsFragment
import com.brivovel.quicksave.notification.MyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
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
import standins.StandIns
import java.time.Duration

/** The start: launcher, intro, Instagram login, and the home screen's accounts and exit sheet. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun freshStart() {
        TestApp.fresh()
        // logIn reads sessions from the CookieManager singleton, so cookies from an earlier test's
        // login are cleared before each test.
        CookieManager.getInstance().removeAllCookies(null)
    }

    /** Boots the launcher activity as Android does (with a notification's screen_name) and waits out the splash. */
    private fun launch(screen: String? = null): Activity {
        // The package manager resolves the manifest's launcher activity; the !! fails the test if
        // there is none.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        if (screen != null) intent.putExtra("screen_name", screen)
        // The launcher class is loaded by name from the resolved component; setup() runs create,
        // start and resume.
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        // Advancing the main looper's clock by 2 seconds runs delayed posts from the first screen,
        // so its hand-off to the next activity happens.
        shadowOf(app.mainLooper).idleFor(Duration.ofSeconds(2))
        // The activity the launcher started is returned, not the launcher itself.
        return next()
    }

    /** Starts the activity the app last asked for. */
    private fun next(): Activity {
        // nextStartedActivity takes the intent off the queue; if nothing was started it is null
        // and the component lookup fails the test.
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /**
     * Gives "userId:isSelected" strings ordered by userId, e.g. "1001:1" for a selected alice; the
     * sequence ends when moveToNext is false, and use closes the cursor.
     */
    private fun accounts(): List<String> =
        FilesDb.getInstance(app)!!.query("SELECT userId, isSelected FROM accounts ORDER BY userId", null)
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) + ":" + c.getInt(1) else null }.toList() }

    /** Plays the login page: the server's session cookies in the web view, then its page-finished callback. */
    private fun logIn(login: InstagramLoginActivity, user: String, password: String, id: String) {
        TestApp.idle()
        StandIns.login(user, password).split("; ").forEach { CookieManager.getInstance().setCookie("https://www.instagram.com", it) }
        // The Robolectric web view loads no page, so the client's onPageFinished is called
        // directly; that is where the app reads the cookies.
        shadowOf(login.webView).webViewClient.onPageFinished(login.webView, "https://www.instagram.com/")
        // Waits for this id's row with isSelected 1, e.g. "1001:1", which shows the account was
        // stored and selected.
        waitUntil("the account of $user") { accounts().contains("$id:1") }
        // Lets delayed work run so the login activity can finish before its result code is
        // checked.
        shadowOf(app.mainLooper).idleFor(Duration.ofSeconds(2))
        assertTrue(login.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
    }

    private fun loginFromStart(): HomeFeedActivity {
        val intro = launch() as IntroActivity
        // Three Next clicks leave the intro for LoginActivity.
        repeat(3) { intro.findViewById<View>(R.id.btnNext).performClick() }
        val login = next() as LoginActivity
        // Ticks the terms box; without it the login button only shows a toast and starts nothing.
        login.findViewById<View>(R.id.cbTnc).performClick()
        login.findViewById<View>(R.id.btnLoginInstagram).performClick()
        val started = shadowOf(login).nextStartedActivityForResult
        assertEquals(1000, started.requestCode)
        // The web login is built from the very intent LoginActivity started for request 1000.
        val web = Robolectric.buildActivity(InstagramLoginActivity::class.java, started.intent).setup().get()
        logIn(web, "alice", "alice-pass", "1001")
        // Feeds RESULT_OK back to LoginActivity, which then starts the home feed that next()
        // builds.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, null)
        return next() as HomeFeedActivity
    }

    @Test
    fun newUserGoesThroughTheIntroToTheLoginScreen() {
        val intro = launch()
        assertTrue(intro is IntroActivity)
        repeat(3) { intro.findViewById<View>(R.id.btnNext).performClick() }
        val login = next() as LoginActivity
        login.findViewById<View>(R.id.btnLoginInstagram).performClick()
        assertEquals("Please agree to Terms and Conditions!", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(login).nextStartedActivity)
    }

    @Test
    fun loggingInLandsOnTheHomeFeedWithTheAccountStored() {
        val home = loginFromStart()
        val prefs = PrefsManager.instance!!
        assertTrue(prefs.getBoolean("LOGGED_IN_NEW"))
        assertEquals("1001", prefs.getString("USER_ID"))
        assertEquals("alice", prefs.getString("INSTA_HANDLE"))
        // The stored cookie string holds the user id cookie from the planted login cookies.
        assertTrue(prefs.getString("COOKIES_NEW")!!.contains("ds_user_id=1001"))
        assertEquals(listOf("1001:1"), accounts())
        assertEquals("alice", home.headerView!!.findViewById<TextView>(R.id.tvUserName).text.toString())
    }

    private fun chooser(home: HomeFeedActivity): RecyclerView {
        home.findViewById<View>(R.id.llAccount).performClick()
        TestApp.idle()
        // last() takes the newest chooser, since one test opens it twice.
        val dialog = home.supportFragmentManager.fragments.filterIsInstance<AccountChooserDialog>().last()
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rvAccounts)
        // Measure and layout make the list create its row views; without them
        // findViewHolderForAdapterPosition gives null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return list
    }

    @Test
    fun anAddedAccountAndSwitchingBackSetThatAccountsCookie() {
        val home = loginFromStart()
        val aliceCookie = PrefsManager.instance!!.getString("COOKIES_NEW")
        // With only alice stored, position 1 is the add-account entry, whose intent carries
        // IS_ADD_ACCOUNT.
        chooser(home).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val add = shadowOf(home).nextStartedActivity
        assertTrue(add.hasExtra("IS_ADD_ACCOUNT"))
        logIn(Robolectric.buildActivity(InstagramLoginActivity::class.java, add).setup().get(), "bob_travels", "bob-pass", "1002")
        // Adding bob deselects alice: the table goes from "1001:1" to "1001:0" and "1002:1".
        assertEquals(listOf("1001:0", "1002:1"), accounts())
        // Row 0 is alice; picking her must select her again and restore her saved cookie string.
        chooser(home).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(listOf("1001:1", "1002:0"), accounts())
        assertEquals(aliceCookie, PrefsManager.instance!!.getString("COOKIES_NEW"))
    }

    @Test
    fun backOnHomeShowsTheExitSheetToANonGoldUser() {
        // loginAs skips the web flow, so the launcher leads straight to HomeFeedActivity.
        TestApp.loginAs("alice", "1001")
        val home = launch() as HomeFeedActivity
        TestApp.idle()
        home.onBackPressed()
        TestApp.idle()
        val sheet = home.supportFragmentManager.findFragmentByTag("AppExitDialogFragment") as AppExitDialogFragment
        sheet.requireView().findViewById<View>(R.id.btnYes).performClick()
        assertTrue(home.isFinishing)
    }

    @Test
    fun aPushMessagePostsANotificationWhoseTapOpensTheSplash() {
        // gcm.n.title and gcm.n.body are the FCM keys that RemoteMessage exposes as the
        // notification's title and body.
        val message = Bundle().apply { putString("gcm.n.title", "New reels"); putString("gcm.n.body", "Save them now") }
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(message))
        // single() fails unless exactly one notification was posted.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("New reels", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Save them now", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(SplashActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun aNotificationsScreenNameOpensThatScreenThroughTheOlderHome() {
        // With storage granted the launch reaches HomeActivity; without it, as in the next test,
        // it reaches PermissionActivity.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        assertTrue(launch("SETTINGS") is HomeActivity)
        // SettingsFragment is started as an activity, named by the screen_name extra.
        assertEquals(SettingsFragment::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun denyingStorageLeadsToTheAppsSettingsPage() {
        val permission = launch("SETTINGS") as PermissionActivity
        permission.findViewById<View>(R.id.btnAllowPermission).performClick()
        val asked = shadowOf(permission).lastRequestedPermission
        // Both entries of the two-element result are PERMISSION_DENIED, one per requested storage
        // permission.
        permission.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_DENIED })
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
        assertEquals("Permission denied to read your External storage", ShadowToast.getTextOfLatestToast())
    }
}
