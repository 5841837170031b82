package app

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.data.PrefsManager
import com.brivovel.quicksave.database.FilesDb
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import standins.StandIns
import java.io.File
import java.time.Duration

/** Test setup shared by the screen tests: a fresh device, and a user logged in as the login screen leaves one. */
object TestApp {
    const val DEVICE_ID = "device-1"

    init {
        // On a device Retrofit answers on the main thread (its Android platform, chosen by the VM's name).
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        Class.forName("retrofit2.Platform")
        System.setProperty("java.vm.name", vm)
    }

    /** Process-wide state outlives a Robolectric test; put it back to a first start on device [DEVICE_ID]. */
    fun fresh() {
        // MediaUrls fixes its folders at first use, and Robolectric deletes each test's own storage in the
        // background afterwards: all tests share one external storage that stays.
        ShadowEnvironment.setExternalStorageDirectory(File("target/test-storage").absoluteFile.toPath())
        val app = RuntimeEnvironment.getApplication()
        FirebaseFirestore.resetToSeed()
        MediaUrls.currentDir = ""
        MediaUrls.lastPath = ""
        MediaUrls.reelsCache = LinkedHashMap()
        MediaUrls.recentIds = ArrayList()
        MediaUrls.userNames = HashMap()
        FilesDb.instance = null
        PrefsManager.instance = (PrefsManager.instance ?: PrefsManager()).also { it.context = app }
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, DEVICE_ID)
    }

    /** Stores the session of [user] (data in stubs/server/data) the way the Instagram login does. */
    fun loginAs(user: String, id: String) {
        val prefs = PrefsManager.instance!!
        prefs.putBoolean("LOGGED_IN_NEW", true)
        prefs.putString("COOKIES_NEW", StandIns.login(user, user.split('_', '.')[0] + "-pass"))
        prefs.putString("USER_ID", id)
        prefs.putString("INSTA_HANDLE", user)
    }

    fun idle() = shadowOf(RuntimeEnvironment.getApplication().mainLooper).idle()

    /** Runs the main looper, 100 ms of clock a step, until [done] holds (server answers come from other threads); [what] names it on a timeout. */
    fun waitUntil(what: String = "a condition", done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Runs [ms] of clock (by default past the search boxes' 300 ms wait), then half a second for a request that should not be sent. */
    fun settle(ms: Long = 400) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The intent the app last started, which must be for [cls] when given. */
    fun nextStarted(cls: Class<*>? = null): Intent =
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.also { if (cls != null) assertEquals(cls.name, it.component!!.className) }

    /** Lays a list out so its rows exist and returns row [index]. */
    fun row(list: RecyclerView, index: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.getChildAt(index)
    }
}
