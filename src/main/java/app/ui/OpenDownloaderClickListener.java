package app.ui;

import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.activity.InstagramDPDownloader;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each click builds a new intent for InstagramDPDownloader and starts it, with no flags or extras.
 */
public final class OpenDownloaderClickListener implements View.OnClickListener {
    public final DownloadFragment owner;

    public OpenDownloaderClickListener(DownloadFragment downloadFragment) {
        this.owner = downloadFragment;
    }

    @Override
    public final void onClick(View view) {
        DownloadFragment downloadFragment = this.owner;
        int i2 = DownloadFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(downloadFragment, "this$0");
        downloadFragment.startActivity(new Intent(downloadFragment.requireActivity(), InstagramDPDownloader.class));
    }
}
