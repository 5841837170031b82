/*
 * On click, downloads the video at the captured path into the save directory. The file is named
 * from the current local time, and VideoDownloadListener is passed to start to receive the
 * download's callbacks.
 */
package app.listeners;

import common.util.AppUtils;
import android.view.View;

import com.brivovel.quicksave.activity.VideoViewActivity;
import com.downloader.request.DownloadRequestBuilder;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Downloads the video at the captured path into the directory from AppUtils.getSaveDir.
 */
public final class VideoSaveClickListener implements View.OnClickListener {
    public final VideoViewActivity activity;
    public final String path;

    public VideoSaveClickListener(String path, VideoViewActivity videoViewActivity) {
        this.path = path;
        this.activity = videoViewActivity;
    }


    @Override
    public final void onClick(View view) {
        String str = this.path;
        VideoViewActivity videoViewActivity = this.activity;
        int i = VideoViewActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(videoViewActivity, "this$0");
        // Seconds precision with Locale.ENGLISH gives ASCII digits on any device, but two saves
        // within the same second get the same file name.
        String format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        String dirPath = AppUtils.getSaveDir(videoViewActivity);
        // Every file gets the .mp4 extension, whatever the source format is.
        String str2 = format + ".mp4";
        // The arguments are, in order, the source url, the target directory and the file name.
        DownloadRequestBuilder requestBuilder = new DownloadRequestBuilder(str, dirPath, str2);
        requestBuilder.build().start(new VideoDownloadListener(videoViewActivity));
    }
}
