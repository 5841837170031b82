/*
 * Implements HomeFeedActivity.ExitDialogListener, with both exit callbacks doing nothing.
 */
package app.ui

import com.brivovel.quicksave.activity.HomeFeedActivity

internal class NoOpHomeFeedListener : HomeFeedActivity.ExitDialogListener {
    override fun onExitConfirmed() {
        // no-op
    }

    override fun onExitCancelled() {
        // no-op
    }
}
