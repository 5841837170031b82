/*
 * Runs one Robolectric test that opens the app's launcher activity, then builds each activity the
 * current screen starts, until one starts nothing. That last activity counts as the first real
 * screen. Each screen gets three seconds of main-looper time before its started intent is checked.
 * The final screen's visible texts are printed, and the screen is drawn into a PNG under target/.
 */
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (README): boots the app from its launcher on a new device, follows the screens
 * the launcher opens, and prints the first real screen's texts with a screenshot in target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun start() {
        // Sets a fixed ANDROID_ID before any activity can read it.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "start-device")
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // The !! fails the run if the package declares no launcher activity.
        val info = app.packageManager.resolveActivity(launcher, 0)!!.activityInfo
        var intent = launcher.setClassName(info.packageName, info.name)
        var screen: Activity
        while (true) {
            println("start: " + intent.component!!.className)
            @Suppress("UNCHECKED_CAST")
            screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            // A screen that waits longer than three seconds before starting the next one is taken
            // as final.
            shadowOf(app.mainLooper).idleFor(Duration.ofSeconds(3))
            // Null when nothing was started, which ends the loop.
            intent = shadowOf(app).nextStartedActivity ?: break
        }
        val root = screen.window.decorView
        // Exact specs at the current size, so the drawing matches the laid-out screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.width, root.height)
        println("first screen: " + screen.javaClass.name)
        texts(root).forEach { println("  " + it) }
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        val file = File("target/start-screen.png")
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: " + file.absolutePath)
    }

    /**
     * Collects texts depth-first in child order, skipping hidden views and everything beneath
     * them.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
