/*
 * Handles the end of an image download for the viewer screen: success may first show the screen's
 * interstitial ad, and failure shows a failure toast.
 */
package app.listeners

import android.widget.Toast
import com.brivovel.quicksave.activity.ImageViewActivity
import com.downloader.Error
import com.downloader.OnDownloadListener

class ImageSaveCallback(activity: ImageViewActivity) : OnDownloadListener {
    /**
     * Set once in init from the constructor argument and used as the toast context and as the
     * owner of the ad.
     */
    private val activity: ImageViewActivity

    override fun onDownloadComplete() {
        // The interstitial is shown only when it has loaded. The toast is shown either
        // way.
        if (activity.interstitialAd != null) {
            if (activity.interstitialAd?.isLoaded == true) {
                activity.interstitialAd?.show()
            }
        }
        Toast.makeText(activity, "Saved in Downloads", Toast.LENGTH_LONG).show()
    }

    override fun onError(error: Error?) {
        Toast.makeText(activity, "Download Failed", Toast.LENGTH_LONG).show()
    }

    init {
        this.activity = activity
    }
}
