/*
 * Handles the download button of DownloadFragment; blank text, or text without "instagram", does
 * nothing. If storage permission is granted, it checks the link against posts already stored in
 * Room and hides the keyboard. It then shows a non-cancelable ExitAdDialog, logs an analytics
 * event and posts SearchRunnable half a second later. Without permission, it opens the app's
 * system settings page instead.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.room.Room
import com.brivovel.quicksave.activity.HomeFeedActivity
import app.listeners.StartupActivity
import com.brivovel.quicksave.database.FilesDb
import com.brivovel.quicksave.database.Post
import common.util.AppUtils

class DownloadButtonListener(private val host: DownloadFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // The check is case-sensitive, so a link that contains only "Instagram" is ignored.
        if (!host.linkEditText?.text.isNullOrBlank() && host.linkEditText?.text!!.contains("instagram")) {
            val activity = (host.requireActivity() as StartupActivity)
            if (activity.checkStoragePermissions()) {
                val context = host.requireActivity()
                // Builds the shared database on first use. allowMainThreadQueries lets the lookup
                // below run on the UI thread that delivers this click.
                if (FilesDb.instance == null) {
                    synchronized(FilesDb::class) {
                        FilesDb.instance = Room.databaseBuilder(
                            context.applicationContext,
                            FilesDb::class.java,
                            "quicksave-files.db"
                        ).allowMainThreadQueries().build()
                    }
                }
                // The cast throws if the dao is unavailable or getAllPosts returns something other than
                // an ArrayList.
                val postList = FilesDb.instance?.postDao()?.getAllPosts() as ArrayList<Post>
                val urlList = ArrayList<String>()
                for (post in postList) {
                    urlList.add(post.postUrl)
                }
                // scoreEnabled stays true only for links not already saved. Matching needs exact
                // string equality, so a URL that differs by a trailing slash or a query counts as
                // new.
                host.scoreEnabled = true
                if (urlList.contains(host.linkEditText?.text.toString())) {
                    host.scoreEnabled = false
                }

                val imm = host.getAttachedActivity()
                    ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.hideSoftInputFromWindow(host.linkEditText?.windowToken, 0)

                host.dialogFragment = ExitAdDialog().newInstance(NoOpHomeFeedCallback())
                // Back presses and outside taps cannot close this dialog; only other code can
                // dismiss it.
                host.dialogFragment?.isCancelable = false
                host.dialogFragment?.show(
                    host.parentFragmentManager,
                    host.dialogFragment?.tag
                )

                (host.requireActivity() as StartupActivity).analytics.logEvent(
                    "Download_Button_Click",
                    host.getAttachedActivity()?.let { AppUtils.getAnalyticsBundle(it, null) }
                )

                // Starts SearchRunnable for the host 500 ms later on the main looper.
                Handler(Looper.getMainLooper()).postDelayed(SearchRunnable(host), 500)
            } else {
                // Without permission, opens this app's details screen in system settings,
                // addressed by a package: URI, so the user can grant storage access there.
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", host.getAttachedActivity()?.packageName, null)
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                host.startActivity(intent)
            }
        }
    }
}
