/*
 * Accepts the no-crop post screen's string result and does nothing with it.
 */
package app.listeners

import com.brivovel.quicksave.activity.NoCropPostActivity

class NoCropPathListener : NoCropPostActivity.StringCallback {

    override fun onResult(path: String) {
    }
}
