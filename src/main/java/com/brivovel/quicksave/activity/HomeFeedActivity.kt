/*
 * Runs the home screen, made of a ViewPager2 of pages from HomePagerAdapter2, a bottom navigation
 * bar and a navigation drawer whose header shows the selected saved account. onCreate looks up the
 * views, fills the header through setupUserHeader, starts a native ad load whose inflated view is
 * kept in unifiedNativeAdView, and posts HomeFeedAdsRunnable on the main looper. Selected feed
 * items reach sendPostToFragment, which needs storage permission. If permission is missing, the
 * items wait in pendingPostList until onRequestPermissionsResult either retries or opens the app
 * settings. The first back press can show an exit sheet that carries the stored ad view.
 */
package com.brivovel.quicksave.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.brivovel.quicksave.database.Post
import de.hdodenhof.circleimageview.CircleImageView
import instagram.photo.video.downloader.R
import app.MediaUrls
import app.adapter.HomePagerAdapter2
import app.data.PrefsManager
import app.listeners.FeedDrawerClickListener
import app.listeners.FeedDrawerCloseListener
import app.listeners.FeedPointsClickListener
import app.listeners.HomeAccountSwitchClickListener
import app.listeners.HomeDrawerListener
import app.listeners.HomeFeedAdsRunnable
import app.listeners.HomeFeedFindProfileListener
import app.listeners.HomeNavListener
import app.listeners.OpenDrawerClickListener
import app.listeners.StartupActivity
import app.model.Account2
import app.model.feed.FeedMediaItem
import app.ui.AppExitDialogFragment
import app.ui.ExitAdDialog
import app.ui.FeedFragment
import app.ui.InstagramLoginFragment
import app.ui.NoOpHomeFeedListener
import app.ads.nativead.NativeAdInflatedListener
import app.ads.nativead.NativeAdListener
import app.ads.nativead.NativeAdPopulator
import app.ads.nativead.NativeAdOnLoadListenerHolder
import java.util.ArrayList

class HomeFeedActivity : StartupActivity() {
    /**
     * Callback handed to the exit sheet: onBackPressed finishes the activity on confirm and does
     * nothing on cancel.
     */
    interface ExitDialogListener {
        fun onExitConfirmed()
        fun onExitCancelled()
    }

    var nameText: AppCompatTextView? = null
    var userNameText: AppCompatTextView? = null
    var bottomNavigation: BottomNavigationView? = null
    /**
     * Set by the native ad listener once an ad has been inflated and stays null until then;
     * onBackPressed passes whatever it holds at that moment to the exit sheet.
     */
    var unifiedNativeAdView: UnifiedNativeAdView? = null
    var pagerAdapter: HomePagerAdapter2? = null
    var viewPager: ViewPager2? = null
    var navigationView: NavigationView? = null
    @JvmField
    var drawerLayout: DrawerLayout? = null
    var headerView: View? = null
    var learnMoreButton: AppCompatButton? = null
    var accountLayout: LinearLayout? = null
    var tvTAndC: View? = null
    var tvPrivacyPolicy: View? = null
    /**
     * Set the first time the exit sheet is shown and never reset here, so any later back press
     * finishes the activity directly.
     */
    var exitDialogShown: Boolean = false
    /**
     * Returns true only when both external storage permissions are granted. Otherwise it fires
     * request code 102 for both and returns false, so the caller learns the outcome only later in
     * onRequestPermissionsResult.
     */
    override fun checkStoragePermissions(): Boolean {
        val writePer = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val readPer =
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return if (writePer != PackageManager.PERMISSION_GRANTED ||
            readPer != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                102
            )
            false
        } else {
            true
        }
    }
    /**
     * Builds one Post from the selected items and hands it to the feed page for download. If
     * permissions are missing, the items wait for the user's answer to the permission prompt, and
     * the app details settings screen opens if access is refused.
     */
    override fun sendPostToFragment(postList: ArrayList<FeedMediaItem>) {
        if (checkStoragePermissions()) {
            val post = Post()
            // Videos contribute url and everything else contributes imageurl, so each item adds
            // exactly one entry. An empty list gives a Post with no URLs and a download count of
            // 0.
            for (item in postList) {
                if (item.isVideo) {
                    post.mediaUrls.add(item.url)
                } else {
                    post.mediaUrls.add(item.imageurl)
                }
            }
            // The download always goes to page 0 of the adapter. The cast throws if that page is
            // not a FeedFragment, and the !! throws if the adapter is still null.
            val fragment = pagerAdapter?.fragmentList!![0] as FeedFragment
            // The non-cancelable dialog is shown only while the fragment has a context, but the
            // download below runs either way.
            if (fragment.context != null) {
                fragment.feedDialog = ExitAdDialog().newInstance(NoOpHomeFeedListener())
                fragment.feedDialog?.isCancelable = false
                fragment.feedDialog?.let { dialog ->
                    fragment.childFragmentManager.let { fragmentManager ->
                        dialog.show(
                            fragmentManager,
                            dialog.tag
                        )
                    }
                }
            }
            // The count is set before downloadPost starts; for example, three selected items give
            // 3.
            fragment.filesToDownload = post.mediaUrls.size
            fragment.downloadPost(post)
        } else {
            // The permission request from checkStoragePermissions has already been fired, so the
            // items are kept until the user answers the system prompt.
            pendingPostList = postList
        }
    }

    /**
     * Holds the items from one send that is waiting on the permission prompt; a second send made
     * before the answer arrives replaces it.
     */
    private var pendingPostList: ArrayList<FeedMediaItem>? = null

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val pending = pendingPostList
        // The request fired from onCreate also uses code 102, but nothing is pending then, so that
        // answer is ignored here.
        if (requestCode != 102 || pending == null) return
        // Cleared before the retry, so the retried send, whose permission check now passes, starts
        // from a clean state.
        pendingPostList = null
        // An empty result array, which is what a cancelled prompt gives, counts as a refusal and
        // leads to the settings screen, the same as a denial.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            sendPostToFragment(pending)
        } else {
            val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", packageName, null)
                addFlags(FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }
    }

    /**
     * Shows InstagramLoginFragment as a sheet with empty arguments on the activity's fragment
     * manager; any exception from creating or showing it is printed and swallowed.
     */
    override fun showBottomSheet() {
        try {
            InstagramLoginFragment()
            val bottomSheet =
                InstagramLoginFragment() // Create an instance of your BottomSheetDialogFragment
            val args = Bundle()
            bottomSheet.arguments = args
            bottomSheet.show(
                this.supportFragmentManager,
                bottomSheet.tag
            ) // Show the BottomSheetDialogFragment
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun setupUserHeader() {
        var account: Account2? = null
        for (i in loadAccounts()) {
            if (i.isSelected) {
                account = i
                nameText?.text = i.name
                userNameText?.text = "@${i.username}"
                // Lazily create the shared preferences manager
                if (PrefsManager.instance == null) {
                    // Locking on the class and checking again inside the lock keeps two threads
                    // from each creating an instance.
                    synchronized(PrefsManager::class.java) {
                        if (PrefsManager.instance == null) {
                            PrefsManager.instance = PrefsManager()
                        }
                    }
                }
                PrefsManager.instance?.putString("COOKIES_NEW", i.cookie)
                break
            }
        }
        val backButton = findViewById<AppCompatImageView>(R.id.menuToggle)
        backButton.setOnClickListener(FeedDrawerCloseListener(this))
        learnMoreButton =
            headerView?.findViewById(R.id.btnLearnMore)
        learnMoreButton?.setOnClickListener ( FeedPointsClickListener(this))
        val accountName = headerView?.findViewById<AppCompatTextView>(R.id.tvName)
        val accountUserName = headerView?.findViewById<AppCompatTextView>(R.id.tvUserName)
        val accountImage =
            headerView?.findViewById<CircleImageView>(R.id.ivUserImage)
        accountName?.text = account?.name
        accountUserName?.text = account?.username
        // The !! throws if the drawer header has no ivUserImage view.
        Glide.with(this).load(account?.image).into(accountImage!!)
    }




    @SuppressLint("CutPasteId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_feed)
        // The result is not awaited; startup continues whether or not the user grants access.
        checkStoragePermissions()
        viewPager = findViewById(R.id.vpHome)
        tvTAndC = findViewById(R.id.tvTAndC)
        tvPrivacyPolicy = findViewById(R.id.tvPrivacyPolicy)
        drawerLayout = findViewById(R.id.drawer_layout)
        accountLayout = findViewById(R.id.llAccount)
        nameText = findViewById(R.id.tvName)
        userNameText = findViewById(R.id.tvUserName)
        // Swiping is disabled, so pages change only through code.
        viewPager?.setUserInputEnabled(false)
        pagerAdapter = HomePagerAdapter2(this)
        viewPager?.setAdapter(pagerAdapter)
        bottomNavigation = findViewById(R.id.bottom_navigation)
        navigationView = findViewById<View>(R.id.navigationView) as NavigationView
        // The header must be fetched before setupUserHeader, which reads its views from
        // headerView.
        headerView = navigationView?.getHeaderView(0)
        val searchView = findViewById<AppCompatImageView>(R.id.searchView)
        searchView.setOnClickListener(HomeFeedFindProfileListener(this))
        setupUserHeader()
        val adUnitId: String = getString(R.string.home_native)
        val nativeAdInflatedListener = object : NativeAdInflatedListener {
            override fun onNativeAdInflated(unifiedNativeAdView: UnifiedNativeAdView) {
                this@HomeFeedActivity.unifiedNativeAdView = unifiedNativeAdView
            }
        }
        
        val adLoader = AdLoader.Builder(this, adUnitId)
            .forUnifiedNativeAd(NativeAdOnLoadListenerHolder.listener)
            .withAdListener(NativeAdListener(this, nativeAdInflatedListener)).withNativeAdOptions(
                NativeAdOptions.Builder().build()
            ).build()
        // The loader is published through NativeAdPopulator.adLoader, so other code can reach it.
        NativeAdPopulator.adLoader = adLoader
        if (adLoader != null) {
            adLoader.loadAd(AdRequest.Builder().build())
        }
        val handler = Handler(Looper.getMainLooper())
        // The runnable fires once, 5000 ms after onCreate, on the main thread.
        handler.postDelayed(HomeFeedAdsRunnable(this), 5000)

        accountLayout?.setOnClickListener ( HomeAccountSwitchClickListener(this))
        bottomNavigation?.setOnNavigationItemSelectedListener(HomeNavListener(this));
        tvTAndC?.setOnClickListener(FeedDrawerClickListener(this))
        tvPrivacyPolicy?.setOnClickListener ( OpenDrawerClickListener(this))
        navigationView?.setNavigationItemSelectedListener(
            HomeDrawerListener(this)
        )

    }

    /**
     * Called by the leaderboard page each time it shows.
     */
    fun onFragmentResumed() {}

    override fun onBackPressed() {
        // The exit sheet appears only on the first back press, and only while MediaUrls.currentDir
        // is exactly the string "false"; in every other case the activity finishes at once.
        if (!exitDialogShown && MediaUrls.currentDir == "false") {
            exitDialogShown = true
            AppExitDialogFragment()
            val fragmentManager: FragmentManager =
                    supportFragmentManager
            val exitDialogListener = object : ExitDialogListener {
                override fun onExitConfirmed() {
                    this@HomeFeedActivity.finish()
                }

                override fun onExitCancelled() {}
            }
            // Without a loaded ad the sheet shows without one.
            val nativeAdView = unifiedNativeAdView
            val exitdialog = AppExitDialogFragment()
            exitdialog.arguments = Bundle()
            exitdialog.exitListener = exitDialogListener
            exitdialog.nativeAdView = nativeAdView
            // The tag "AppExitDialogFragment" identifies the sheet in the activity's fragment
            // manager.
            exitdialog.show(fragmentManager, "AppExitDialogFragment")
        } else {
            finish()
        }
    }

    companion object {
        @JvmField
        var isVisible = false
    }
}
