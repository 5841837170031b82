/*
 * Receives the result of a save on the no-crop post screen and answers with a short snackbar on
 * its frame layout; the returned path is not used.
 */
package app.listeners

import com.google.android.material.snackbar.Snackbar
import com.brivovel.quicksave.activity.NoCropPostActivity
import instagram.photo.video.downloader.R

class ImagesSavedListener : NoCropPostActivity.StringCallback{
    private var activity: NoCropPostActivity
    constructor(activity: NoCropPostActivity){
        this.activity = activity
    }
    override fun onResult(path: String) {
        // frameLayout must be non-null here, or the !! throws.
        val snack: Snackbar = Snackbar.make(
            activity.frameLayout!!,
            activity.getString(R.string.images_saved_to_gallry),
            Snackbar.LENGTH_SHORT
        )
        snack.show()
    }
}
