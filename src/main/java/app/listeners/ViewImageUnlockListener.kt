/*
 * When the action fires, it shows a short toast with the file_unlocked string on the image viewer,
 * and nothing else changes.
 */
package app.listeners

import android.widget.Toast
import app.callback.ActionListener
import com.brivovel.quicksave.activity.ViewImageActivity
import instagram.photo.video.downloader.R

class ViewImageUnlockListener(val viewImageActivity: ViewImageActivity) : ActionListener {

    override fun onAction() {
        Toast.makeText(viewImageActivity, viewImageActivity.getString(R.string.file_unlocked), Toast.LENGTH_SHORT).show()
    }

}
