/*
 * Previews one media URL in a bottom sheet. Glide loads mediaUrl into the image view, and a URL
 * ending in .mp4 also shows the video overlay and play icon. The two buttons get an
 * OpenViewerClickListener and an OpenLinkClickListener holding this dialog. mediaUrl is saved to
 * and restored from the instance state under "mediaUrl", so it survives the fragment being
 * recreated.
 */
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
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MediaDialog : BottomSheetDialogFragment() {

    /**
     * An empty value is passed to Glide unchanged and is not treated as a video.
     */
    @JvmField
    var mediaUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The value is restored only when one was saved, so a value set before first creation is
        // kept when there is no saved state.
        savedInstanceState?.getString("mediaUrl")?.let { mediaUrl = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("mediaUrl", mediaUrl)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_media, container, false)
        return view
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val btnView = view.findViewById<AppCompatButton>(R.id.btnView)
        val btnShare = view.findViewById<AppCompatButton>(R.id.btnShare)
        val rlMedia = view.findViewById<RelativeLayout>(R.id.rlMedia)
        val viewVideo = view.findViewById<View>(R.id.viewVideo)
        val ivPlay = view.findViewById<AppCompatImageView>(R.id.ivPlay)
        val ivImage = view.findViewById<AppCompatImageView>(R.id.ivImage)

        // Glide is bound to the host activity, so the load follows that activity's lifecycle, and
        // requireActivity throws if the dialog is not attached.
        val requestBuilder: RequestBuilder<Drawable> = Glide.with(requireActivity())
            .load(mediaUrl)
        // The sized options are built but not applied to the request
        RequestOptions().override(300, 300)
        requestBuilder.into(ivImage)

        // The test is on the URL text only and is case-sensitive: "a.mp4" counts as a video, but
        // "a.MP4" and "a.mp4?x=1" do not.
        if (mediaUrl.endsWith(".mp4")){
            viewVideo.visibility = View.VISIBLE
            ivPlay.visibility = View.VISIBLE
        } else {
            viewVideo.visibility = View.GONE
            ivPlay.visibility = View.GONE
        }

        // The media area gets a ButtonClickForwarder holding btnView.
        rlMedia.setOnClickListener(ButtonClickForwarder(btnView))
        btnView.setOnClickListener(OpenViewerClickListener(this@MediaDialog))
        btnShare.setOnClickListener(OpenLinkClickListener(this@MediaDialog))
    }

    companion object {
        const val defaultIndex = 0
    }
}
