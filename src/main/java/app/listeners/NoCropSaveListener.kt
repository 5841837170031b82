package app.listeners

import com.brivovel.quicksave.activity.NoCropPostActivity
import j.i.e.d0.f0.h_2

class NoCropSaveListener(private val activity: NoCropPostActivity) : NoCropPostActivity.StringCallback {
    /**
     * Forwards the result path and the activity to h_2.S0.
     */
    override fun onResult(path: String) {
        h_2.S0(path, activity)
    }
}
