/*
 * After an unlock, opens ViewFilesActivity with "pos" set to 1 and finishes the video screen.
 */
package app.listeners

import android.content.Intent
import app.callback.ActionListener
import com.brivovel.quicksave.activity.ViewFilesActivity
import com.brivovel.quicksave.activity.ViewVideoActivity

class ViewVideoUnlockNavigator(val activity: ViewVideoActivity) :
    ActionListener {
    override fun onAction() {
        val intent = Intent(activity, ViewFilesActivity::class.java)
        intent.putExtra("pos", 1)
        activity.startActivity(intent)
        // Finishing removes ViewVideoActivity from the back stack, so Back does not return to it.
        activity.finish()
    }

}
