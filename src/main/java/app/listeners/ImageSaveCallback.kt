package app.listeners

import android.widget.Toast
import com.brivovel.quicksave.activity.ImageViewActivity

class ImageSaveCallback(activity: ImageViewActivity) : j.f.b {
    private val activity: ImageViewActivity

    override fun a() {
        // The interstitial's f() runs only when its a() returns true. The toast is shown either
        // way.
        if (activity.interstitialAd != null) {
            if (activity.interstitialAd?.a() == true) {
                activity.interstitialAd?.f()
            }
        }
        Toast.makeText(activity, "Saved in Downloads", Toast.LENGTH_LONG).show()
    }

    override fun b(error: j.f.a?) {
        Toast.makeText(activity, "Download Failed", Toast.LENGTH_LONG).show()
    }

    init {
        this.activity = activity
    }
}
