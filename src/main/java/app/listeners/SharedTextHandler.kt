/*
 * Handles plain text shared to HomeActivity through ACTION_SEND. The text is put into the download
 * page's link field and the download is started, as if the user had pasted the link and tapped the
 * button.
 */
package app.listeners

import android.content.Intent
import app.adapter.MainPagerAdapter
import app.ui.DownloadFragment
import com.brivovel.quicksave.activity.HomeActivity

class SharedTextHandler(private val activity: HomeActivity) : Runnable {
    override fun run() {
        // The intent is read when run() executes, so it uses whatever intent the activity holds at
        // that time.
        val intent = activity.getIntent()
        val action = intent.action
        val type = intent.type
        if (Intent.ACTION_SEND == action && type != null) {
            if ("text/plain" == type) {
                val sharedText = intent.getStringExtra(Intent.EXTRA_TEXT)
                // Nothing happens when the share carries no EXTRA_TEXT.
                if (sharedText != null) {
                    try {
                        // This assumes page 0 is a DownloadFragment; a failed cast or a missing page
                        // is caught below and only printed.
                        val pagerAdapter =
                            activity.viewPager.adapter as MainPagerAdapter
                        val downloadFragment =
                            pagerAdapter.fragmentList[0] as DownloadFragment
                        downloadFragment.linkEditText?.setText(sharedText)
                        val pagerAdapter1 =
                            activity.viewPager.adapter as MainPagerAdapter
                        val downloadFragment1 =
                            pagerAdapter1.fragmentList[0] as DownloadFragment
                        // The click comes after setText, so the download handler reads the shared
                        // link.
                        downloadFragment1.downloadButton?.performClick()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
