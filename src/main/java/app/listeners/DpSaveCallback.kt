package app.listeners

import android.util.Log
import android.widget.Toast
import com.brivovel.quicksave.activity.InstagramDPDownloader
import instagram.photo.video.downloader.R

class DpSaveCallback(private val downloader: InstagramDPDownloader) : j.f.b {
    override fun a() {
        Toast.makeText(
            downloader,
            downloader.getString(R.string.dp_downloaded),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun b(error: j.f.a?) {
        // The user sees no message. A null error logs the text "null".
        Log.d("TAG", error?.a.toString())
    }

}
