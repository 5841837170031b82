package app.ui;

import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.activity.InstagramDPDownloader;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each click builds a new intent for InstagramDPDownloader and passes it to L0, with no flags or
 * extras.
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
        downloadFragment.L0(new Intent(downloadFragment.z0(), InstagramDPDownloader.class));
    }
}
