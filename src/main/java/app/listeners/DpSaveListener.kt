package app.listeners

import com.brivovel.quicksave.activity.InstagramDPDownloader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import j.i.e.d0.f0.h_2

class DpSaveListener(private val downloader: InstagramDPDownloader) : InstagramDPDownloader.SearchCallback {

    override fun onUserNameFound(path: String) {
        val keepDir: String = h_2.S(downloader)
        // Names have one-second precision, so two saves in the same second get the same name.
        // Locale.ENGLISH keeps the digits ASCII.
        val fileName: String = SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            Locale.ENGLISH
        ).format(Date()).toString() + ".jpg"
        val downloadPath =
            j.f.m.d(path, keepDir, fileName)
        j.f.m.a(downloadPath)
            .d(DpSaveCallback(downloader))
    }

}
