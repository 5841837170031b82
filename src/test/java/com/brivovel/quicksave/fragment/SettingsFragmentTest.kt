/*
 * Robolectric tests for the settings screen, which is an activity, and the screens it leads to:
 * language choice, Google logout, the promo pager of other apps and the store and policy links.
 * open builds the screen and runs pending main-looper work. tap finds a row by matching each
 * item's name against a string resource, so tests are written by row title rather than position.
 * Firestore documents and installed packages are set up before open, since the pager is filled
 * when the screen is built.
 */
package com.brivovel.quicksave.fragment

import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.MediaUrls
import app.TestApp
import app.TestApp.nextStarted
import app.data.PrefsManager
import app.ui.DownloadFragment
import app.ui.PrivacyPolicyDialog
import app.ui.PrivacyPolicyDialog2
import app.ui.StaticAdFragment
import com.brivovel.quicksave.activity.HomeFeedActivity
import com.brivovel.quicksave.activity.LanguageActivity
import com.brivovel.quicksave.activity.SplashActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import instagram.photo.video.downloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads PrefsManager.instance anew rather than one captured when the
     * test object was built.
     */
    private val prefs get() = PrefsManager.instance!!

    @Before
    fun freshStart() {
        TestApp.fresh()
        MediaUrls.currentDir = "false"
    }

    private fun open(): SettingsFragment =
        Robolectric.buildActivity(SettingsFragment::class.java).setup().get().also { TestApp.idle() }

    /** Clicks the settings row titled [title]. */
    private fun SettingsFragment.tap(title: Int) {
        val rows = findViewById<RecyclerView>(R.id.rvSettings)
        // indexOfFirst gives -1 when no row has that title; no holder exists at -1, so the !!
        // fails the test.
        val position = settingItems.indexOfFirst { it.name == getString(title) }
        rows.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        TestApp.idle()
    }

    @Test
    fun darkModeToggledIsStoredAndTheLanguageScreenReadsIt() {
        val settings = open()
        assertTrue(settings.findViewById<LinearLayout>(R.id.llFbAdView).childCount > 0) // banner for non-gold
        settings.tap(R.string.title_dark_mode)
        // The default of true passed here means the assertion only holds if false was stored by
        // the tap.
        assertEquals(false, prefs.getBooleanOr("IS_DARK_MODE_ON", true))
        assertEquals(View.GONE, settings.findViewById<View>(R.id.darkBg).visibility)

        settings.tap(R.string.title_change_language)
        val language = Robolectric.buildActivity(LanguageActivity::class.java, nextStarted()).setup().get()
        // The language screen shows a white background, read from the stored dark-mode setting
        // turned off above.
        assertEquals(app.getColor(R.color.white),
            (language.findViewById<View>(R.id.root).background as ColorDrawable).color)
    }

    @Test
    fun choosingHindiStoresItAndRestartsInHindi() {
        val language = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        val rows = language.findViewById<RecyclerView>(R.id.rvLanguages)
        val hindi = rows.findViewHolderForAdapterPosition(2)!!.itemView
        hindi.performClick()
        TestApp.idle()
        // single() requires the confirmation dialog to be the only fragment.
        var dialog = language.supportFragmentManager.fragments.single().requireView()
        dialog.findViewById<View>(R.id.btnNoThanks).performClick()
        TestApp.idle()
        // Declining stores no locale, so the key stays null.
        assertNull(prefs.getString("SELECTED_LOCALE"))

        hindi.performClick()
        TestApp.idle()
        dialog = language.supportFragmentManager.fragments.single().requireView()
        dialog.findViewById<View>(R.id.btnChangeLanguage).performClick()
        TestApp.idle()
        assertEquals("hi", prefs.getString("SELECTED_LOCALE"))
        assertTrue(language.isFinishing)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, nextStarted()).setup().get()
        // The restart goes through SplashActivity, whose configuration carries the stored "hi"
        // locale.
        assertEquals("hi", splash.resources.configuration.locales[0].language)
    }

    @Test
    fun googleLogoutClearsTheSignInAndRestarts() {
        val account = GoogleSignIn.getSignedInAccountFromIntent(Intent().putExtra("email", "alice@mail.example")).result
        // Signs a Google credential into FirebaseAuth so logout has a current user to clear.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(account.idToken, null))
        prefs.putBoolean("IS_GOOGLE_LOGGED_IN", true)
        val settings = open()
        settings.tap(R.string.title_logout)
        assertEquals(false, prefs.getBoolean("IS_GOOGLE_LOGGED_IN"))
        assertNull(FirebaseAuth.getInstance().currentUser)
        // The restart comes after a delay; 300 ms of looper time lets it run.
        shadowOf(app.mainLooper).idleFor(Duration.ofMillis(300))
        assertTrue(settings.isFinishing)
        assertEquals(SplashActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun thePromoPagerListsStoredAppsNotInstalledAndScrolls() {
        val ourApps = FirebaseFirestore.getInstance().collection("our_apps")
        ourApps.document("tasks").set(hashMapOf("app_name" to "Tiny Tasks", "description" to "Lists",
            "logo" to "", "package_name" to "com.example.tinytasks"))
        ourApps.document("installed").set(hashMapOf("app_name" to "Installed", "description" to "On the phone",
            "logo" to "", "package_name" to "com.example.installed"))
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.installed" })
        val settings = open()
        val names = settings.fragments.map { it.requireArguments().getString("app_name") }
        // "Pocket Notes" is not stored here and the installed package's entry is left out; names
        // are sorted because page order is not fixed.
        assertEquals(listOf("Pocket Notes", "Tiny Tasks"), names.sortedBy { it })
        val pager = settings.findViewById<ViewPager2>(R.id.vpStaticAds)
        assertEquals(0, pager.currentItem)
        // After 3 seconds of looper time the pager has moved on its own from page 0 to page 1.
        shadowOf(app.mainLooper).idleFor(Duration.ofSeconds(3))
        assertEquals(1, pager.currentItem)

        val page = settings.fragments[1] as StaticAdFragment
        page.requireView().findViewById<View>(R.id.btnDownloadNow).performClick()
        assertEquals("market://details?id=" + page.packageName, nextStarted().dataString)
    }

    @Test
    fun rowsOpenThePolicyDialogsAndTheStorePages() {
        val settings = open()
        settings.tap(R.string.title_privacy_policy)
        assertTrue(settings.supportFragmentManager.fragments.any { it is PrivacyPolicyDialog })
        settings.tap(R.string.title_terms_of_services)
        assertTrue(settings.supportFragmentManager.fragments.any { it is PrivacyPolicyDialog2 })
        settings.tap(R.string.title_rate_us)
        assertEquals("market://details?id=" + app.packageName, nextStarted().dataString)
        settings.tap(R.string.title_more_apps)
        assertTrue(nextStarted().dataString!!.startsWith("https://play.google.com/store/apps/dev?id="))
    }

    @Test
    fun theToolsPagesSettingsButtonOpensSettingsAndItsLanguageRow() {
        val home = Robolectric.buildActivity(HomeFeedActivity::class.java).setup().get()
        home.bottomNavigation!!.selectedItemId = R.id.tools
        TestApp.idle()
        val tools = home.supportFragmentManager.fragments.filterIsInstance<DownloadFragment>().single()
        // Clears activities started while the home feed was built, so nextStarted() gives the one
        // the settings button starts.
        shadowOf(app).clearNextStartedActivities()
        tools.requireView().findViewById<View>(R.id.btnSettings).performClick()
        val opened = nextStarted()
        assertEquals(SettingsFragment::class.java.name, opened.component!!.className)
        val settings = Robolectric.buildActivity(SettingsFragment::class.java, opened).setup().get()
        TestApp.idle()
        settings.tap(R.string.title_change_language)
        assertEquals(LanguageActivity::class.java.name, nextStarted().component!!.className)
    }
}
