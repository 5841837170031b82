/*
 * Runnable that makes the fragment's privatePostLayout visible; a null layout is skipped.
 */
package app.ui

import android.view.View

class LayoutShowRunnable(private val fragment: DownloadFragment2) : Runnable {
    override fun run() {
        fragment.privatePostLayout?.visibility = View.VISIBLE
    }
}
