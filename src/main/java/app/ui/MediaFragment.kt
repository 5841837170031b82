/*
 * Reads its arguments in onViewCreated, so imageUrl, is_video and media_url must be set before the
 * fragment is shown; requireArguments throws if there is no bundle.
 */
package app.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.VideoView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import instagram.photo.video.downloader.R

/**
 * One page of a feed post: the image, or the video playing over its cover image.
 */
class MediaFragment : Fragment() {
    private var videoView: VideoView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_media, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val image = view.findViewById<ImageView>(R.id.ivImage)
        // imageUrl is read through getSerializable and cast to String, so any other type stored
        // there throws ClassCastException.
        Glide.with(this).load(args.getSerializable("imageUrl") as String?).into(image)
        if (args.getBoolean("is_video")) {
            videoView = view.findViewById<VideoView>(R.id.videoView).apply {
                visibility = View.VISIBLE
                setVideoURI(Uri.parse(args.getString("media_url")))
                // The cover stays visible until the video is ready; then it is hidden and playback
                // starts on its own.
                setOnPreparedListener {
                    image.visibility = View.GONE
                    start()
                }
            }
        }
    }

    /**
     * Does nothing on an image page, where videoView stays null.
     */
    fun pauseMedia() {
        videoView?.pause()
    }
}
