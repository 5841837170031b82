package app.listeners

import com.brivovel.quicksave.activity.NoCropPostActivity
import common.util.AppUtils

class NoCropSaveListener(private val activity: NoCropPostActivity) : NoCropPostActivity.StringCallback {
    /**
     * Forwards the result path and the activity to AppUtils.repostToInstagram.
     */
    override fun onResult(path: String) {
        AppUtils.repostToInstagram(activity, path)
    }
}
