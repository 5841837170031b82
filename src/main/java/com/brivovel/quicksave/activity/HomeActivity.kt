/*
 * Hosts the app's main screen: a ViewPager2 of pages that only the bottom navigation bar and code
 * can change, plus toolbar buttons, theming, ad loading and clipboard link detection. onCreate
 * wires the views and listeners, starts Firebase lookups, asks for storage access, applies the
 * theme, and may open another screen named by the launch intent. onResume and window focus changes
 * re-apply the theme and check the clipboard again. A download requested before storage access is
 * granted waits in pendingPostList until onRequestPermissionsResult replays it. The interstitial
 * fields filled in onCreate are used by onBackPressed, and closing a shown ad ends the activity.
 */
package com.brivovel.quicksave.activity

import android.Manifest
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.ads.interstitial.InterstitialAdLoader
import app.ads.interstitial.InterstitialAdUtilsListener
import app.ads.nativead.InterstitialAdHelper
import app.ads.nativead.InterstitialLoadListener
import com.google.android.gms.ads.InterstitialAd
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.messaging.FirebaseMessaging
import app.MediaUrls
import app.adapter.MainPagerAdapter
import app.data.PrefsManager
import app.listeners.ClipboardLinkTask
import app.listeners.DynamicLinkFailureListener
import app.listeners.FcmTokenListener
import app.listeners.HomeDynamicLinkListener
import app.listeners.HomeFailureLogListener
import app.listeners.HomeNavigationListener
import app.listeners.HomeOpenDialogClickListener
import app.listeners.OpenInstagramClickListener as InstagramClickListener
import app.listeners.ShareAppClickListener
import app.listeners.SharedTextHandler
import app.listeners.StartupActivity
import app.listeners.SupportInfoListener
import app.model.feed.FeedMediaItem
import com.brivovel.quicksave.database.Post
import app.ui.GamesFragment
import app.ui.DownloadFragment
import app.ui.InstaFeedFragment
import app.ui.InstagramLoginFragment
import app.ui.ViewFilesFragment
import com.brivovel.quicksave.fragment.SettingsFragment
import com.brivovel.quicksave.fragment.WhatsAppDownloaderActivity
import instagram.photo.video.downloader.R
import common.util.AppUtils

class HomeActivity : StartupActivity() {
    lateinit var viewPager: ViewPager2
    lateinit var bottomNavigationView: BottomNavigationView
    @JvmField
    var className: String = HomeActivity::class.java.name
    private var instagramButton: AppCompatImageView? = null
    private var shareButton: AppCompatImageView? = null
    private var helpButton: AppCompatImageView? = null
    /**
     * Holds only the most recent Google load: each loadGoogleInterstitial call replaces it, so an
     * earlier load is no longer reachable from here.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Like interstitialAd, each loadFacebookInterstitial call overwrites this field.
     */
    private var facebookInterstitialAd:com.facebook.ads.InterstitialAd? = null
    private var clipboardManager: ClipboardManager? = null

    interface ReferralListener {
        fun onReferralReceived(referralCode: String)
    }

    interface AdCallback {
        fun onAdLoaded()
        fun onAdDismissed()
    }

    /**
     * This check has a side effect: when either permission is missing, it fires the system prompt
     * with request code 102 and returns false at once, without waiting for the answer. Callers
     * that need the permission must wait for onRequestPermissionsResult rather than retry in a
     * loop.
     */
    private fun hasStoragePermission(): Boolean {
        return if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            true
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                102
            )
            false
        }
    }

    override fun checkStoragePermissions() = hasStoragePermission()
    override fun showBottomSheet() = showLoginSheet()

    /** The Instagram tab's row download: the download page saves the row's media as one post. */
    override fun sendPostToFragment(postList: ArrayList<FeedMediaItem>) {
        if (!hasStoragePermission()) {
            // The items wait for the user's answer to the permission prompt just fired.
            pendingPostList = postList
            return
        }
        val post = Post()
        // Videos contribute their url and other items their imageurl, so a row with one photo and
        // two videos yields three entries in the same order as the row.
        for (item in postList) post.mediaUrls.add(if (item.isVideo) item.url else item.imageurl)
        // Takes page 0 of the pager adapter and casts it to DownloadFragment. Any other fragment
        // at that index throws ClassCastException here.
        val page = (viewPager.adapter as MainPagerAdapter).fragmentList[0] as DownloadFragment
        // The expected file count is set before downloadPost starts. For the three-item row above,
        // the count is 3.
        page.filesToDownload = post.mediaUrls.size
        page.downloadPost(post)
    }

    private var pendingPostList: ArrayList<FeedMediaItem>? = null

    /**
     * Only a result for request 102 with a parked list does anything. The startup request from
     * onCreate also uses 102, but with pendingPostList null it returns early.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val pending = pendingPostList
        if (requestCode != 102 || pending == null) return
        // The list is cleared before the replay, so a denial drops it. If the replay finds the
        // permission still missing, it parks the list again.
        pendingPostList = null
        // All results must be granted. If READ is granted but WRITE is denied, the parked download
        // is discarded.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) sendPostToFragment(pending)
    }

    private fun checkClipboardLink() {
        try {
            val clip = clipboardManager?.primaryClip ?: return

            // Only the first clip item is read. A clip whose text is null becomes the string
            // "null", which matches none of the prefixes.
            val text = clip.getItemAt(0).text.toString()

            if (
                text.indexOf("https://www.instagram.com/p/") == 0 ||
                text.indexOf("https://www.instagram.com/tv/") == 0 ||
                text.indexOf("https://www.instagram.com/stories/") == 0 ||
                text.indexOf("https://www.instagram.com/s/") == 0 ||
                text.indexOf("https://instagram.com/stories/") == 0 ||
                text.indexOf("https://www.instagram.com/reel/") == 0
            ) {
                // ClipboardLinkTask runs one second later on the handler of the current thread.
                // Because both onResume and onWindowFocusChanged call this method, each matching
                // call schedules its own task.
                Handler().postDelayed(ClipboardLinkTask(text, this), 1000)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        // Get FCM Token
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(FcmTokenListener(this))

        deviceId = AppUtils.getDeviceId(this) ?: ""

        // Reads the "users" document whose id is this device's id. SupportInfoListener gets the
        // result on success and HomeFailureLogListener on failure.
        db
            .collection("users")
            .document(deviceId)
            .get()
            .addOnSuccessListener(
                SupportInfoListener(this)
            )
            .addOnFailureListener(
                HomeFailureLogListener(this)
            )

        fetchProfileData()

        clipboardManager =
            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

        bottomNavigationView = findViewById(R.id.bottom_navigation)
        viewPager = findViewById(R.id.view_pager)
        instagramButton = findViewById(R.id.btnInstagram)
        shareButton = findViewById(R.id.btnShare)
        helpButton = findViewById(R.id.ivHelp)

        // Swiping is turned off, so pages change only through the navigation listener or code that
        // sets currentItem.
        viewPager.isUserInputEnabled = false

        helpButton?.setOnClickListener(
            HomeOpenDialogClickListener(this)
        )

        shareButton?.setOnClickListener(
            ShareAppClickListener(this)
        )

        instagramButton?.setOnClickListener(
            InstagramClickListener(this)
        )

        viewPager.adapter = MainPagerAdapter(this)
        // Called for its side effect: asks for storage access at startup when it is missing. The
        // Boolean result is ignored.
        hasStoragePermission()
        // Keeps up to four pages on each side of the current one alive, so refreshPageThemes can
        // reach fragments that are not on screen.
        viewPager.offscreenPageLimit = 4

        viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Keeps the bottom bar in step with the pager: page 2 selects downloads, and
                    // any position outside 1 to 3, including 0, selects home.
                    bottomNavigation().selectedItemId = when (position) {
                        1 -> R.id.instagram
                        2 -> R.id.downloads
                        3 -> R.id.gamezop
                        else -> R.id.home
                    }
                }
            }
        )

        bottomNavigation().setOnNavigationItemSelectedListener(
            HomeNavigationListener(this)
        )

        // SharedTextHandler runs two seconds after onCreate on the main thread.
        Handler(Looper.getMainLooper())
            .postDelayed(
                SharedTextHandler(this),
                2000
            )

        applyTheme()

        // Opens the screen named by the "screen_name" extra of the launch intent
        try {
            // An unknown or null screen_name matches no branch and does nothing. Any exception
            // while starting the chosen screen is caught and printed, so onCreate continues.
            if (intent.hasExtra("screen_name")) {
                when (intent.getStringExtra("screen_name")) {
                    "SETTINGS" -> {
                        startActivity(
                            Intent(this, SettingsFragment::class.java)
                        )
                    }
                    "HASHTAG_GENERATOR" -> {
                        startActivity(
                            Intent(this, HashTagActivity::class.java)
                        )
                    }
                    "INSTAGRAM_DP_DOWNLOADER" -> {
                        startActivity(
                            Intent(this, InstagramDPDownloader::class.java)
                        )
                    }
                    "IG_STORY_SAVER" -> {
                        startActivity(
                            Intent(this, StoryActivity::class.java)
                        )
                    }
                    "WHATSAPP_STORY_SAVER" -> {
                        startActivity(
                            Intent(this, WhatsAppDownloaderActivity::class.java)
                        )
                    }
                    "INSTABOARD" -> viewPager.currentItem = 3
                    "INSTABOARD_RULES" -> {
                        startActivity(
                            Intent(this, PointSystemActivity::class.java)
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        applyTheme()

        // Ads load only when MediaUrls.currentDir equals "false". With an empty userNames map,
        // both blocks below load Google ads. With FEATURE_CLICK = "GOOGLE" and DOWNLOAD = "FB",
        // one ad of each kind loads. Two loads of the same kind leave only the second in its
        // field.
        if (MediaUrls.currentDir == "false") {
            if (MediaUrls.userNames.isNotEmpty()) {
                if (MediaUrls.userNames["FEATURE_CLICK"] == "GOOGLE") {
                    loadGoogleInterstitial()
                } else if (MediaUrls.userNames["FEATURE_CLICK"] == "FB") {
                    loadFacebookInterstitial()
                }
            } else {
                loadGoogleInterstitial()
            }

            if (MediaUrls.userNames.isNotEmpty()) {
                if (MediaUrls.userNames["DOWNLOAD"] == "GOOGLE") {
                    loadGoogleInterstitial()
                } else if (MediaUrls.userNames["DOWNLOAD"] == "FB") {
                    loadFacebookInterstitial()
                }
            } else {
                loadGoogleInterstitial()
            }
        }
    }

    public override fun onStart() {
        super.onStart()
    }

    /**
     * Reads the dynamic link from the activity's current intent. The nullable listener goes to
     * both the success and the failure handler, which receive it as it is.
     */
    fun fetchDynamicLink(listener: ReferralListener?) {
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(
                HomeDynamicLinkListener(this, listener)
            )
            .addOnFailureListener(
                DynamicLinkFailureListener(listener)
            )
    }

    private fun loadFacebookInterstitial() {

        if (MediaUrls.currentDir == "false") {
            facebookInterstitialAd = InterstitialAdLoader.loadInterstitialAd(
                "174878337511389_178119210520635",
                this,
                object : InterstitialAdUtilsListener {
                    override fun onInterstitialLoaded() {
                        // Do Nothing
                    }

                    // Dismissing this ad finishes the activity, which is how a back press that
                    // shows the ad still ends the screen.
                    override fun onInterstitialDismissed() {
                        finish()
                    }
                }
            )
        }
    }

    private fun loadGoogleInterstitial() {
        if (MediaUrls.currentDir == "false") {
            val adUnitId = getString(R.string.download_interstitial)
            interstitialAd = InterstitialAdHelper.loadInterstitialAd(
                adUnitId, this, object : InterstitialLoadListener {
                    override fun onAdLoaded() {
                        // Do Nothing
                    }

                    // As with the Facebook ad, closing the Google ad finishes the activity.
                    override fun onAdClosed() {
                        finish()
                    }
                }
            )
        }
    }

    private fun bottomNavigation(): BottomNavigationView {
        return bottomNavigationView
    }

    public override fun onResume() {
        super.onResume()
        applyTheme()
        checkClipboardLink()
    }

    /**
     * FEATURE_CLICK picks which ad network may be shown. When no ad is loaded, or the key, map or
     * currentDir rule rules ads out, the activity finishes at once. When an ad is shown, finishing
     * is left to that ad's close listener.
     */
    override fun onBackPressed() {
        if (MediaUrls.currentDir == "false") {
            if (MediaUrls.userNames.isNotEmpty()) {
                if (MediaUrls.userNames["FEATURE_CLICK"] == "GOOGLE") {
                    val isAdLoaded = interstitialAd?.isLoaded
                    if (isAdLoaded == true) {
                        interstitialAd?.show()
                        // Starts a fresh load right after show(). The shown ad keeps the listener
                        // it was loaded with, so its close still calls finish().
                        loadGoogleInterstitial()
                    } else {
                        finish()
                    }
                } else if (MediaUrls.userNames["FEATURE_CLICK"] == "FB") {
                    val isAdLoaded = facebookInterstitialAd?.isAdLoaded
                    if (isAdLoaded == true) {
                        facebookInterstitialAd?.show()
                        loadFacebookInterstitial()
                    } else {
                        finish()
                    }
                } else {
                    finish()
                }
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    private fun showLoginSheet() {
        try {
            InstagramLoginFragment()
            val loginBottomSheet = InstagramLoginFragment()
            val bundle = Bundle()
            // The sheet always gets an empty argument Bundle.
            loginBottomSheet.arguments = bundle
            loginBottomSheet.show(
                supportFragmentManager,
                loginBottomSheet.tag
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun refreshPageThemes() {
        try {
            val adapter = viewPager.adapter as MainPagerAdapter

            // InstaFeedFragment is matched with no action, and fragments of any other type fall
            // through unchanged. A failed cast of the adapter is caught and printed.
            for (f in adapter.fragmentList) {
                when (f) {
                    is DownloadFragment -> {
                        f.applyTheme()
                    }

                    is ViewFilesFragment -> {
                        f.applyTheme()
                    }

                    is InstaFeedFragment -> {
                    }

                    is GamesFragment -> {
                        f.applyTheme()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setNavigationColors(
        selectColor: String,
        unselectedColor: String,
        bottomNavigationView: BottomNavigationView
    ) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // "white" without the # form used here.
        val sc = Color.parseColor(selectColor)
        val uc = Color.parseColor(unselectedColor)
        val icNotSelectedColor = Color.parseColor(unselectedColor)

        // ColorStateList picks the first state set that matches. A checked item gets the selected
        // color. Every other enabled item, whether pressed or focused, matches the second row
        // first and gets the unselected color.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(android.R.attr.state_pressed)
        )

        val colors = intArrayOf(
            sc,
            uc,
            uc,
            uc,
            uc
        )

        val colorsIc = intArrayOf(
            sc,
            icNotSelectedColor,
            icNotSelectedColor,
            icNotSelectedColor,
            icNotSelectedColor
        )

        val navigationViewColorStateList =
            ColorStateList(states, colors)
        val navigationViewIcColorStateList =
            ColorStateList(states, colorsIc)

        bottomNavigationView.setItemTextColor(
            navigationViewColorStateList
        )
        bottomNavigationView.itemIconTintList =
            navigationViewIcColorStateList
    }

    private fun applyTheme() {
        // Creates the shared PrefsManager lazily. The second null check inside the lock stops two
        // threads that both saw null from each creating one.
        if (PrefsManager.instance == null) {
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager()
                }
            }
        }
        val prefsManager = PrefsManager.instance!!
        // When the key has never been stored, the default is true, so the dark theme is used.
        if (prefsManager.getBooleanOr("IS_DARK_MODE_ON", true)) {
            //bottom navigation
            bottomNavigation().setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.darkBg
                )
            )
            setNavigationColors(
                "#ffffff",
                "#767676",
                bottomNavigation()
            )
            // Both branches refresh the pager's fragments after recoloring the bar, so the pages
            // follow the same mode.
            refreshPageThemes()
        } else {
            //bottom navigation
            bottomNavigation().setBackgroundColor(
                ContextCompat.getColor(this, R.color.white)
            )
            setNavigationColors(
                "#7d97f4",
                "#767676",
                bottomNavigation()
            )
            refreshPageThemes()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 1000 is forwarded, and only to page 0 cast to
        // InstaFeedFragment. Other results go to super alone.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            val adapter = viewPager.adapter as MainPagerAdapter
            (adapter.fragmentList[0] as InstaFeedFragment)
                .onActivityResult(
                    requestCode,
                    resultCode,
                    data
                )
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The clipboard is checked again whenever focus changes, whether it is gained or lost, in
        // addition to onResume.
        checkClipboardLink()
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
