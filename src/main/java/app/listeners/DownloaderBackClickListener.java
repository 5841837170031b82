/*
 * Click handler that sends a tap through the downloader activity's back dispatcher, so any enabled
 * back callbacks run before the default back behavior.
 */
package app.listeners;

import android.view.View;

import com.brivovel.quicksave.activity.InstagramDPDownloader;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every click goes back, whatever view was clicked, so repeated taps go back again.
 */
public final class DownloaderBackClickListener implements View.OnClickListener {
    public final InstagramDPDownloader activity;

    public DownloaderBackClickListener(InstagramDPDownloader instagramDPDownloader) {
        this.activity = instagramDPDownloader;
    }

    @Override
    public final void onClick(View view) {
        InstagramDPDownloader instagramDPDownloader = this.activity;
        int state = InstagramDPDownloader.INITIAL_STATE;
        // Throws at once if the listener was built with a null activity, before any back handling
        // starts.
        Intrinsics.checkNotNullParameter(instagramDPDownloader, "this$0");
        instagramDPDownloader.getOnBackPressedDispatcher().onBackPressed();
    }
}
