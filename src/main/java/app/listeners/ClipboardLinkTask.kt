/*
 * Passes copied text to the download handler of the first pager fragment. Text identical to the
 * last link handled, kept in preferences under DOWNLOAD_LINK, is skipped.
 */
package app.listeners

import com.brivovel.quicksave.activity.HomeActivity
import app.data.PrefsManager
import app.ui.DownloadFragment
import app.adapter.MainPagerAdapter

class ClipboardLinkTask(
    val copiedText: String,
    val activity: HomeActivity
) : Runnable {

    override fun run() {
        try {
            if (PrefsManager.getInstance()!!.getString("DOWNLOAD_LINK") != null &&
                PrefsManager.getInstance()!!.getString("DOWNLOAD_LINK") == copiedText) {
                return
            }
            val pagerAdapter = activity.viewPager.adapter as MainPagerAdapter
            val homeFragment = pagerAdapter.fragmentList[0] as DownloadFragment
            homeFragment.onDownloadClick(copiedText)
            // Saved only after onDownloadClick returns, so a link whose handling throws is tried
            // again next time.
            PrefsManager.getInstance()!!.putString("DOWNLOAD_LINK", copiedText)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
