/*
 * Exit dialog listener that ignores both confirm and cancel.
 */
package app.ui

import com.brivovel.quicksave.activity.HomeFeedActivity

class NoOpHomeFeedListener : HomeFeedActivity.ExitDialogListener {
    override fun onExitConfirmed() {}
    override fun onExitCancelled() {}
}
