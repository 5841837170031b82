/*
 * Confirms an unlock in ViewVideoActivity by showing a short toast with the file_unlocked message
 * when the action fires.
 */
package app.listeners

import android.widget.Toast
import app.callback.ActionListener
import com.brivovel.quicksave.activity.ViewVideoActivity
import instagram.photo.video.downloader.R

class UnlockToastCallback(
    private val activity: ViewVideoActivity
) : ActionListener {
    override fun onAction() {
        Toast.makeText(
            activity,
            activity.getString(R.string.file_unlocked),
            Toast.LENGTH_SHORT
        ).show()
    }

}
