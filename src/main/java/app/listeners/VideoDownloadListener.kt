package app.listeners

import android.widget.Toast
import com.brivovel.quicksave.activity.VideoViewActivity

class VideoDownloadListener(val videoViewActivity: VideoViewActivity) : j.f.b {
    override fun a() {
        Toast.makeText(videoViewActivity, "Download Completed", Toast.LENGTH_LONG).show()
    }

    override fun b(error: j.f.a) {
        Toast.makeText(videoViewActivity, "Download Failed", Toast.LENGTH_LONG).show()
    }
}
