package app.ui

import com.brivovel.quicksave.activity.HomeFeedActivity

/**
 * Exit dialog listener that ignores both outcomes. It is given to ExitAdDialog when a download
 * starts.
 */
class NoOpHomeFeedCallback : HomeFeedActivity.ExitDialogListener {
    override fun onExitConfirmed() {}
    override fun onExitCancelled() {}
}
