package app.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import instagram.photo.video.downloader.R
import j.i.b.e.i.e

/**
 * Bottom sheet that previews mediaUrl with view and share actions. mediaUrl must be set before the
 * view is created.
 */
class MediaDialog : e() {

    var mediaUrl = ""

    override fun V(savedInstanceState: Bundle?) {
        super.V(savedInstanceState)
    }

    override fun Z(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_media, container, false)
        return view
    }

    /**
     * Applies the bottom-sheet dialog theme.
     */
    override fun O0(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    override fun t0(view: View, savedInstanceState: Bundle?) {
        val btnView = view.findViewById<AppCompatButton>(R.id.btnView)
        val btnShare = view.findViewById<AppCompatButton>(R.id.btnShare)
        val rlMedia = view.findViewById<RelativeLayout>(R.id.rlMedia)
        val viewVideo = view.findViewById<View>(R.id.viewVideo)
        val ivPlay = view.findViewById<AppCompatImageView>(R.id.ivPlay)
        val ivImage = view.findViewById<AppCompatImageView>(R.id.ivImage)

        val requestBuilder: j.e.a.h_2<Drawable> = j.e.a.c.g(z0())
            .k(mediaUrl)
        // The sized options are built but not applied to the request
        j.e.a.q.d().p(300, 300)
        requestBuilder.e(ivImage)

        // Video is detected only by an ".mp4" suffix, so a URL with a query after the extension is
        // shown as an image.
        if (mediaUrl.endsWith(".mp4")){
            viewVideo.visibility = View.VISIBLE
            ivPlay.visibility = View.VISIBLE
        } else {
            viewVideo.visibility = View.GONE
            ivPlay.visibility = View.GONE
        }

        // Tapping the preview is forwarded to the View button.
        rlMedia.setOnClickListener(ButtonClickForwarder(btnView))
        btnView.setOnClickListener(OpenViewerClickListener(this@MediaDialog))
        btnShare.setOnClickListener(OpenLinkClickListener(this@MediaDialog))
    }

    companion object {
        const val defaultIndex = 0
    }
}
