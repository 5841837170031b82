/*
 * When the action fires, it opens the files screen from the image viewer and then finishes the
 * viewer, so going back does not return to it.
 */
package app.listeners

import android.content.Intent
import app.callback.ActionListener
import com.brivovel.quicksave.activity.ViewFilesActivity
import com.brivovel.quicksave.activity.ViewImageActivity

class ViewImageNavListener(val viewImageActivity: ViewImageActivity) : ActionListener {

    override fun onAction() {
        val in2 = Intent(
            viewImageActivity,
            ViewFilesActivity::class.java
        )
        viewImageActivity.startActivity(in2)
        viewImageActivity.finish()
    }

}
