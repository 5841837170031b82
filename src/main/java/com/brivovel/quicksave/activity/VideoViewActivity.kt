/*
 * Plays the video at the "link" intent extra in a VideoView with standard media controls, starting
 * right away. The back and download buttons get listeners that receive this activity, and the
 * download listener also gets the same link.
 */
package com.brivovel.quicksave.activity

import android.os.Bundle
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import instagram.photo.video.downloader.R
import app.listeners.VideoBackClickListener
import app.listeners.VideoSaveClickListener

class VideoViewActivity : AppCompatActivity() {

    var videoView: VideoView? = null
    var backImage: AppCompatImageView? = null
    var downloadButton: AppCompatImageButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_view)
        // May be null when the extra is absent; the value goes unchanged to both the download
        // listener and the player.
        val link = intent.getStringExtra("link")

        val rootLayout = findViewById<ConstraintLayout>(R.id.root)
        videoView = findViewById(R.id.videoView2)
        backImage = findViewById(R.id.ivBack)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        downloadButton = findViewById(R.id.btnDownload)

        backImage?.setOnClickListener(VideoBackClickListener(this))

        downloadButton?.setOnClickListener(VideoSaveClickListener(link, this))

        videoView?.setMediaController(MediaController(this))
        videoView?.setVideoURI(link?.toUri())
        videoView?.start()
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
