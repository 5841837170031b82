/*
 * Builds a settings screen as an activity: a vertical list of setting rows with dividers, a user
 * header, colors that follow a stored dark-mode flag, and an optional banner ad. onCreate binds
 * the views, builds the row list and its adapter, and wires the click listeners. It then picks an
 * ad network from MediaUrls and starts db reads for referrals and the our_apps collection, whose
 * results reach listener objects on the main thread. onResume reapplies the theme and rebuilds the
 * rows, so a change in sign-in state shows on return. Each method that reads preferences creates
 * the PrefsManager singleton on demand.
 */
package com.brivovel.quicksave.fragment

import common.util.AppUtils
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.tasks.TaskExecutors
import de.hdodenhof.circleimageview.CircleImageView
import instagram.photo.video.downloader.R
import app.MediaUrls
import app.SettingsItem
import app.adapter.FeaturePagerAdapter
import app.adapter.SettingsAdapter
import app.data.PrefsManager
import app.listeners.StartupActivity
import app.model.SettingItem
import app.ui.OpenPremiumClickListener
import app.ui.ReferralCountListener
import app.ui.SettingsAppsLoadListener
import app.ui.SettingsDocumentListener
import app.ui.SettingsLoadFailureListener
import app.ui.SettingsLogoutClickListener
import app.ui.SettingsPagerAutoScrollRunnable

class SettingsFragment : StartupActivity() {

    val className = SettingsFragment::class.java.name

    var settingsRecycler: RecyclerView? = null

    /**
     * Backing list handed to the adapter; buildSettingItems appends to this same field, so it must
     * be emptied before a rebuild or every row appears twice.
     */
    var settingItems = arrayListOf<SettingItem>()

    var settingsAdapter: SettingsAdapter? = null

    var userNameText: AppCompatTextView? = null

    var googleLoginText: AppCompatTextView? = null

    var userImage: CircleImageView? = null

    var darkBgView: View? = null

    var rootContainer: RelativeLayout? = null

    var rootLayout: LinearLayout? = null

    var backButton: AppCompatImageView? = null

    var pendingCount: Int = 0

    var staticAdsPager: ViewPager2? = null

    var staticAdsAdapter: FeaturePagerAdapter? = null

    var fragments = arrayListOf<Fragment>()

    var mainHandler: Handler? = null

    /**
     * Created once per instance and holding this activity; onStop and onDestroy remove it from
     * mainHandler so a pending post cannot run against a stopped screen.
     */
    val dismissRunnable: Runnable = SettingsPagerAutoScrollRunnable(this)

    var fbAdContainer: LinearLayout? = null

    companion object {

        const val DEFAULT_FLAGS: Int = 0

    }

    /**
     * Appends eight fixed rows, plus a logout row only when IS_GOOGLE_LOGGED_IN is set, and
     * returns the settingItems field itself rather than a new list. On an empty field the result
     * has 9 rows when signed in and 8 otherwise. Each call also starts another read of the user
     * document.
     */
    fun buildSettingItems(): ArrayList<SettingItem> {
        // set featured image and flag
        settingItems.add(
            SettingItem(
                R.drawable.ic_gramzy_darkmode,
                getString(R.string.title_dark_mode),
                SettingsItem.DARK_MODE,
                true
            )
        )

        settingItems.add(
            SettingItem(
                R.drawable.ic_gramzy_change_language,
                getString(R.string.title_change_language),
                SettingsItem.CHANGE_LANGUAGE,
                false
            )
        )

        settingItems.add(
            SettingItem(
                R.drawable.ic_gramzy_dm,
                getString(R.string.title_dm_us_on_instagram),
                SettingsItem.DM_US_ON_INSTAGRAM,
                false
            )
        )

        settingItems.add(
            SettingItem(
                R.drawable.ic_gramzy_share,
                getString(R.string.title_share_with_friends),
                SettingsItem.SHARE_WITH_FRIENDS,
                false
            )
        )

        settingItems.add(
            SettingItem(
                R.drawable.ic_gramzy_rateus,
                getString(R.string.title_rate_us),
                SettingsItem.RATE_US,
                false
            )
        )

        settingItems.add(
            SettingItem(
                R.drawable.ic_gramzy_privacy,
                getString(R.string.title_privacy_policy),
                SettingsItem.PRIVACY_POLICY,
                false
            )
        )

        settingItems.add(
            SettingItem(
                R.drawable.ic_gramzy_terms,
                getString(R.string.title_terms_of_services),
                SettingsItem.TERMS_OF_SERVICES,
                false
            )
        )

        settingItems.add(
            SettingItem(
                R.drawable.ic_gramzy_request,
                getString(R.string.title_more_apps),
                SettingsItem.REQUEST_A_FEATURE,
                false
            )
        )

        // lazily create the shared preferences manager
        if (PrefsManager.instance == null) {
            // Double-checked locking: the outer test skips the lock once the instance exists, and
            // the inner test stops two threads that both saw null from each creating a manager.
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager(null)
                }
            }
        }
        // Non-null here because the block above assigns the instance whenever it was missing.
        val prefs = PrefsManager.instance!!

        // Results arrive on TaskExecutors.MAIN_THREAD, so the listeners can touch views directly;
        // the document is keyed by deviceId, which onCreate sets before this method first runs.
        if (prefs.getBoolean("IS_GOOGLE_LOGGED_IN")) {
            // load the signed-in user's document
            db.collection("users").document(deviceId)
                .get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, SettingsDocumentListener(this))
                .addOnFailureListener(
                    TaskExecutors.MAIN_THREAD,
                    SettingsLoadFailureListener(
                        this
                    )
                )

            settingItems.add(
                SettingItem(
                    R.drawable.ic_gramzy_logout,
                    getString(R.string.title_logout),
                    SettingsItem.LOGOUT,
                    false
                )
            )
        }

        return settingItems
    }

    /**
     * Reads the flag through getBooleanOr with true as its second argument, then sets the overlay,
     * list, adapter and both root layouts to match. notifyDataSetChanged rebinds every row so each
     * picks up the new darkMode value.
     */
    fun updateDarkMode() {
        // lazily create the shared preferences manager
        if (PrefsManager.instance == null) {
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager(null)
                }
            }
        }
        val prefs = PrefsManager.instance!!
        if (prefs.getBooleanOr("IS_DARK_MODE_ON", true)) {
            // enable into dark mode
            darkBgView?.visibility = View.VISIBLE
            settingsRecycler?.setBackgroundResource(R.drawable.curved_filled_bg_dark)
            settingsAdapter?.darkMode = true
            settingsAdapter?.notifyDataSetChanged()
            rootContainer?.setBackgroundColor(ContextCompat.getColor(this, R.color.darkBg))
            rootLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.darkBg))
        } else {
            // enable into light mode
            darkBgView?.visibility = View.GONE
            settingsRecycler?.setBackgroundResource(R.drawable.curved_filled_bg)
            settingsAdapter?.darkMode = false
            settingsAdapter?.notifyDataSetChanged()
            rootContainer?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            rootLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_settings)

        // Falls back to an empty string when AppUtils returns null. This must precede the list
        // build below, which can start the user-document read keyed by deviceId.
        deviceId = AppUtils.getDeviceId(this) ?: ""

        fbAdContainer = findViewById<LinearLayout>(R.id.llFbAdView)

        settingsRecycler = findViewById<RecyclerView>(R.id.rvSettings)

        userNameText = findViewById<AppCompatTextView>(R.id.tvUserName)

        googleLoginText = findViewById<AppCompatTextView>(R.id.tvGoogleLogin)

        userImage = findViewById<CircleImageView>(R.id.ivUserImage)

        darkBgView = findViewById<View>(R.id.darkBg)

        backButton = findViewById<AppCompatImageView>(R.id.ivBack)

        // create list of data
        settingItems = buildSettingItems()

        // set adapter
        settingsAdapter = SettingsAdapter(
            settingItems)

        rootContainer = findViewById<RelativeLayout>(R.id.container)

        rootLayout = findViewById<LinearLayout>(R.id.llroot)

        staticAdsPager = findViewById<ViewPager2>(R.id.vpStaticAds)

        mainHandler = Handler(Looper.getMainLooper())

        // initialize list view and related variables
        settingsRecycler?.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager
                .VERTICAL, false
        )
        // Divider orientation comes from the layout manager, so dividers run between the vertical
        // rows; the cast throws if that layout manager is ever not a LinearLayoutManager.
        val itemDecorator =
            DividerItemDecoration(
                settingsRecycler?.context,
                (settingsRecycler?.layoutManager as LinearLayoutManager).orientation
            )
        settingsRecycler?.addItemDecoration(itemDecorator)
        settingsRecycler?.adapter = settingsAdapter

        // check if google sign in
        googleLoginText?.setOnClickListener(OpenPremiumClickListener(this))

        // set on click listener for back button
        backButton?.setOnClickListener(SettingsLogoutClickListener(this))

        // check domain config and view ads if enabled
        if (MediaUrls.currentDir == "false") {

            // lazily create the shared preferences manager
            if (PrefsManager.instance == null) {
                synchronized(PrefsManager::class.java) {
                    if (PrefsManager.instance == null) {
                        PrefsManager.instance = PrefsManager(null)
                    }
                }
            }
            // Ads load only when MediaUrls.currentDir is the string "false". With a non-empty map,
            // its SETTINGS entry picks the network: GOOGLE loads a Google Mobile Ads banner into
            // adView, FB calls loadFacebookBanner, and any other value or a missing key shows
            // nothing. An empty map falls back to loadFacebookBanner. For example {SETTINGS=FB}
            // gives that banner, {SETTINGS=NONE} gives none.
            if (MediaUrls.userNames.isNotEmpty()) {
                if (MediaUrls.userNames["SETTINGS"] == "GOOGLE") {
                    val mAdView = findViewById<AdView>(R.id.adView)
                    val adRequest = AdRequest.Builder().build()
                    mAdView.loadAd(adRequest)
                } else if (MediaUrls.userNames["SETTINGS"] == "FB") {
                    // The !! throws if the layout has no llFbAdView view.
                    AppUtils.loadFacebookBanner(
                        this,
                        "YOUR_FB_PLACEMENT_ID",
                        fbAdContainer!!
                    )
                }
            } else {
                AppUtils.loadFacebookBanner(
                    this,
                    "YOUR_FB_PLACEMENT_ID",
                    fbAdContainer!!
                )
            }
        }

        // get count of referrals
        db.collection("referrals")
            .document(deviceId)
            .get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, ReferralCountListener(this))

        // get details of other apps
        db.collection("our_apps").get()
            .addOnSuccessListener(TaskExecutors.MAIN_THREAD, SettingsAppsLoadListener(this))
    }

    /**
     * Repeats the removal done in onStop; removeCallbacks simply does nothing when no post is
     * pending.
     */
    override fun onDestroy() {
        super.onDestroy()

        mainHandler?.removeCallbacks(dismissRunnable)
    }

    override fun onResume() {
        super.onResume()

        updateDarkMode()

        // create list of data
        settingItems = arrayListOf()
        // The field was reset just above because buildSettingItems appends to it. The fresh list
        // is then handed to the adapter, which still holds the list it was given in onCreate.
        settingItems = buildSettingItems()
        settingsAdapter?.settingList = settingItems

        settingsAdapter?.notifyDataSetChanged()
    }

    override fun onStop() {
        super.onStop()

        mainHandler?.removeCallbacks(dismissRunnable)
    }

    // region SETTERS/GETTERS

    fun setDarkBg(bg: View) {
        // Lets other code supply the overlay view that updateDarkMode shows or hides.
        this.darkBgView = bg
    }
    // endregion SETTERS/GETTERS


}
