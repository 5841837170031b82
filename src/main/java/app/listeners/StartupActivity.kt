/*
 * Open base activity that wraps its context for ViewPump and applies a saved or device language
 * before resources are read. In onCreate it starts Firebase lookups, each skipped once its
 * MediaUrls guard or lastSyncTime is set, and each handed to its own success listener. Its other
 * methods do four jobs: check and expire gold membership in gold_users, fetch the logged-in
 * Instagram profile through Retrofit, read saved accounts from the Room files database, and submit
 * leaderboard scores. The device-keyed ones rely on deviceId being filled in onCreate.
 */
package app.listeners

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.Milestone
import app.MediaUrls
import app.data.PrefsManager
import app.model.Account2
import app.model.ScoreItem
import app.model.feed.FeedMediaItem
import app.net.api.InstagramFeedApi
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions
import com.brivovel.quicksave.database.Account
import com.brivovel.quicksave.database.FilesDb
import instagram.photo.video.downloader.R
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.room.util.CursorUtil
import common.util.AppUtils

open class StartupActivity : AppCompatActivity() {

    /**
     * While this is still 0, each onCreate queries the others collection for ScoreLoadListener;
     * any other value skips that query.
     */
    @JvmField
    var lastSyncTime: Long = 0L

    companion object {
        const val DEFAULT_INT = 0
    }

    lateinit var analytics: FirebaseAnalytics
    lateinit var locale: Locale
    /**
     * Set in onCreate, and empty when AppUtils.getDeviceId returns null. It names this device's
     * gold_users document and its default leaderboard document, and it goes into the device's
     * dynamic link.
     */
    @JvmField
    var deviceId: String = ""
    @JvmField
    val db = FirebaseFirestore.getInstance()
    var accountsById: LinkedHashMap<Long, ScoreItem> = MediaUrls.reelsCache
    var pendingIds: ArrayList<String> = arrayListOf()
    var language = ""
    /**
     * Language codes accepted from the device default when no locale was saved; a device language
     * outside this list falls back to en.
     */
    var languages = arrayListOf("en", "hi", "in", "es", "zh", "ru", "pt")

    /** Storage access for the download page; the two home screens ask for it (code 102). */
    open fun checkStoragePermissions(): Boolean = false

    /** The Instagram login sheet of the home screen that hosts the download page. */
    open fun showBottomSheet() {}

    /** Called when a pasted link turns out to be a profile page. */
    open fun onUserProfileLoaded() {}

    /** A feed row's download: the home screen saves the row's media as one post. */
    open fun sendPostToFragment(postList: ArrayList<FeedMediaItem>) {}

    /**
     * Wraps the base context for ViewPump. Analytics is created here so the lateinit field is
     * already set before onCreate runs.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
        analytics = FirebaseAnalytics.getInstance(this)
    }

    /**
     * Language setup runs first so that the getString calls below resolve in the chosen locale.
     * The Firebase calls after it only attach success listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved SELECTED_LOCALE wins; if it is null or empty, the device language is used when
        // listed, else en. Example: nothing saved on a device set to fr gives en. Any exception,
        // such as a null PrefsManager instance, also gives en.
        language = try {
            val selectedLocale = PrefsManager.instance!!.getString("SELECTED_LOCALE")
            if (selectedLocale == null || selectedLocale == "") {
                if (languages.contains(Locale.getDefault().language))
                    Locale.getDefault().language
                else "en"
            } else
                selectedLocale
        } catch (ex: Exception) {
            ex.printStackTrace()
            "en"
        }
        // pt gets the BR region; every other code becomes a language-only locale.
        val locale =
            if (language == "pt") Locale(language, "BR")
            else Locale(language)
        this.locale = locale
        Locale.setDefault(locale)
        val configuration = android.content.res.Configuration()
        // setLocale exists from API level N; older versions assign the deprecated locale field
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) configuration.setLocale(
            locale
        ) else configuration.locale = locale
        resources.updateConfiguration(configuration, resources.displayMetrics)
        deviceId = AppUtils.getDeviceId(this) ?: ""
        // Requested only while MediaUrls.lastPath is empty; the long link is the dynamic_link
        // string formatted with deviceId.
        if (MediaUrls.lastPath.isEmpty()) {
            val link = String.format(
                getString(R.string.dynamic_link),
                deviceId
            )
            val dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
            val shortLinkTask = dynamicLink.run {
                setLink(
                    Uri.parse(
                        link
                    )
                )
                setDomainUriPrefix(getString(R.string.dynamic_link_prefix))
                setAndroidParameters(
                    DynamicLink.AndroidParameters.Builder(
                        packageName
                    ).build()
                )
                setSocialMetaTagParameters(
                    DynamicLink.SocialMetaTagParameters.Builder()
                        .setTitle(getString(R.string.app_name))
                        .setDescription("Free Downloader for Instagram Videos, Stories & Reels")
                        .build()
                )
            }.buildShortDynamicLink()
            // Only success is handled: the shared UsernameLoadedListener instance receives the
            // short link result.
            shortLinkTask
                .addOnSuccessListener(
                    UsernameLoadedListener.instance
                )
        }

        // Reads this device's gold_users document while MediaUrls.currentDir is empty;
        // GoldMemberCheckSuccessListener gets the snapshot along with this activity.
        if (MediaUrls.currentDir.isEmpty()) {
            val task = db.collection("gold_users").document(deviceId)
                .get()
            task.addOnSuccessListener(
                GoldMemberCheckSuccessListener(this)
            )
        }

        if (lastSyncTime == 0L) {
            FirebaseFirestore
                .getInstance()
                .collection("others")
                .get()
                .addOnSuccessListener(
                    ScoreLoadListener(this)
                )
        }

        // Point-system documents arrive highest points first, and are fetched only while
        // MediaUrls.reelsCache is empty.
        if (MediaUrls.reelsCache.isEmpty()) {
            val task = db.collection("point-system")
                .orderBy("points", Query.Direction.DESCENDING)
                .get()

            task
                .addOnSuccessListener(
                    SnapshotLoadListener(this)
                )
        }

        // Coupons arrive in ascending rank, and are fetched only while MediaUrls.recentIds is
        // empty.
        if (MediaUrls.recentIds.isEmpty()) {
            val task = db.collection("coupons")
                .orderBy("rank", Query.Direction.ASCENDING)
                .get()

            task.addOnSuccessListener(
                ImageListLoadListener(this)
            )
        }

        // RemoteConfigLoader is a single object, so every such ads query reports to the same
        // listener.
        if (MediaUrls.userNames.isEmpty()) {
            db.collection("ads")
                .get()
                .addOnSuccessListener(RemoteConfigLoader)
        }
    }

    /**
     * Expires gold membership when today is past the document's expiry_date. Both dates go through
     * the day-only dd-MMM-yyyy pattern, so an expiry_date equal to today compares as 0 and the
     * member stays gold until the next day. A missing field changes nothing, and a non-string or
     * unparsable value is caught and printed.
     */
    fun checkGoldExpiry(document: DocumentSnapshot?) {
        val data = document?.data
        data?.let {
            if (it["expiry_date"] != null) {
                val calendar = Calendar.getInstance()
                val systemCalender = SimpleDateFormat(
                    "dd-MMM-yyyy", Locale.getDefault()
                ).format(calendar.time)
                try {
                    val inputPattern = SimpleDateFormat("dd-MMM-yyyy")
                    val expiryDate = it["expiry_date"] as String
                    val systemDate = inputPattern.parse(systemCalender)
                    val endDate = inputPattern.parse(expiryDate)
                    if (systemDate!!.compareTo(endDate!!) > 0) {
                        expireGoldMember()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * Runs only when LOGGED_IN_NEW is true and USER_ID and COOKIES_NEW are both stored. The
     * COOKIES_NEW value, held in uuid, goes into the request and into UserInfoCallback, together
     * with this activity and the username.
     */
    fun fetchProfileData() {
        val loggedIn = PrefsManager.instance!!.getBoolean("LOGGED_IN_NEW")
        if (loggedIn) {
            val username =
                PrefsManager.instance!!.getString("USER_ID")
            username?.let {
                val uuid =
                    PrefsManager.instance!!.getString("COOKIES_NEW")
                uuid?.let {
                    val url = MediaUrls.feedPostUrl(username)
                    // A new lenient Gson, client and Retrofit are built on each call, with
                    // five-minute connect and write timeouts and BASIC logging of request and
                    // response lines.
                    val gson = GsonBuilder()
                        .setLenient()
                        .create()
                    val interceptor = HttpLoggingInterceptor()
                    interceptor.level = HttpLoggingInterceptor.Level.BASIC
                    val httpClient = OkHttpClient.Builder()
                        .connectTimeout(5, TimeUnit.MINUTES)
                        .addInterceptor(interceptor)
                        .writeTimeout(5, TimeUnit.MINUTES)
                        .build()
                    val builder = Retrofit.Builder()
                        .baseUrl("https://www.instagram.com/")
                        .client(httpClient)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                    val retrofit = builder.build()
                    val service = retrofit.create(
                        InstagramFeedApi::class.java
                    )
                    service?.let {
                        // The request url comes from MediaUrls.feedPostUrl for the username; the
                        // enqueued call reports later to UserInfoCallback.
                        val feedCall = service.fetchStoriesByUrl(url, uuid)
                        feedCall?.enqueue(
                            UserInfoCallback(uuid, this, username)
                        )
                    }
                }
            }
        }
    }

    /**
     * Reads every accounts row through a Room cursor and maps each one to an Account2. Null image,
     * name and username become empty strings, the last value is always 0, and following, followers
     * and type are dropped. With no database or no accountDao the result is an empty list.
     */
    fun loadAccounts(): ArrayList<Account2> {
        var accounts: List<Account>? = null
        // Builds the shared FilesDb when none exists yet; allowMainThreadQueries lets this
        // synchronous read run from the main thread.
        if (FilesDb.instance == null) {
            synchronized(FilesDb::class) {
                val builder =
                    Room.databaseBuilder(
                        applicationContext,
                        FilesDb::class.java, "quicksave-files.db"
                    )
                builder.allowMainThreadQueries()
                FilesDb.instance = builder.build()
            }
        }
        val filesDb = FilesDb.instance
        if (filesDb != null && filesDb.accountDao() != null) {
            val query = RoomSQLiteQuery.acquire("SELECT * from accounts", 0)
            filesDb.assertNotSuspendingTransaction()
            val cursor = DBUtil.query(filesDb, query, false, null)
            try {
                // Each column is looked up by name, and a missing one throws before any row is
                // read. The finally block still closes the cursor and releases the query.
                val userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId")
                val usernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "username")
                val nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name")
                val imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image")
                val followingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "following")
                val followersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "followers")
                val isSelectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSelected")
                val cookieIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cookie")
                val typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type")
                val loaded = ArrayList<Account>(cursor.count)
                // Null following and followers stay null rather than becoming 0, and any non-zero
                // isSelected reads as true.
                while (cursor.moveToNext()) {
                    loaded.add(
                        Account(
                            cursor.getString(userIdIndex),
                            cursor.getString(usernameIndex),
                            cursor.getString(nameIndex),
                            cursor.getString(imageIndex),
                            if (cursor.isNull(followingIndex)) null else cursor.getInt(followingIndex),
                            if (cursor.isNull(followersIndex)) null else cursor.getInt(followersIndex),
                            cursor.getInt(isSelectedIndex) != 0,
                            cursor.getString(cookieIndex),
                            cursor.getInt(typeIndex)
                        )
                    )
                }
                accounts = loaded
            } finally {
                cursor.close()
                query.release()
            }
        }
        val accounts2 = ArrayList<Account2>()
        if (accounts != null) {
            for (i in accounts) {
                accounts2.add(
                    Account2(
                        i.image ?: "",
                        i.name ?: "",
                        i.username ?: "",
                        i.userId,
                        i.isSelected,
                        i.cookie ?: "",
                        0
                    )
                )
            }
        } else {
            return ArrayList()
        }
        return accounts2
    }

    /**
     * Merges the gold and referral flags and the given expiry into the gold_users document named
     * by username, keeping its other fields. ObjectSuccessListener runs on the main thread after
     * the write succeeds.
     */
    fun saveGoldUser(username: String, enddate: String) {
        val user = HashMap<String, Any>()
        user["is_gold_member"] = true
        user["is_referral_member"] = true
        user["expiry_date"] = enddate
        db.collection("gold_users").document(username)
            .set(user, SetOptions.merge())
            .addOnSuccessListener(TaskExecutors.MAIN_THREAD, ObjectSuccessListener.INSTANCE)
    }

    /**
     * Merges only is_gold_member = false into this device's document, so expiry_date stays.
     * ProMembershipExpiredListener runs on the main thread after the write succeeds.
     */
    fun expireGoldMember() {
        val user = HashMap<String, Any>()
        user["is_gold_member"] = false
        db.collection("gold_users").document(deviceId)
            .set(user, SetOptions.merge())
            .addOnSuccessListener(
                TaskExecutors.MAIN_THREAD, ProMembershipExpiredListener(this)
            )
    }

    /**
     * Reads the leaderboard document and leaves the score update to ScoreSubmitListener, which is
     * called on the main thread with this activity, the milestone and the account id.
     */
    fun submitScore(
        instaBoardScoreType: Milestone, accountId: String?
    ) {
        val loggedIn = PrefsManager.instance!!.getBoolean(
            "LOGGED_IN_NEW"
        )
        // Example: logged out with a null or empty accountId, nothing happens. Logged in with an
        // empty accountId, the deviceId document is used. Any non-empty accountId is the document
        // id either way.
        if (loggedIn || (accountId?.isNotEmpty() == true)
        ) {
            val databaseReference = if (accountId?.isNotEmpty() == true) {
                db.collection("leaderboard").document(accountId)
            } else db.collection("leaderboard").document(deviceId)
            databaseReference
                .get()
                .addOnSuccessListener(
                    TaskExecutors.MAIN_THREAD, ScoreSubmitListener(
                        this, instaBoardScoreType, accountId
                    )
                )
        }
    }
}
