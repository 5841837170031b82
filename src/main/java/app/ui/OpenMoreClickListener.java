package app.ui;

import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.activity.MoreActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each click builds a new intent for MoreActivity and starts it, with no flags or extras.
 */
public final class OpenMoreClickListener implements View.OnClickListener {
    public final DownloadFragment owner;

    public OpenMoreClickListener(DownloadFragment downloadFragment) {
        this.owner = downloadFragment;
    }

    @Override
    public final void onClick(View view) {
        DownloadFragment downloadFragment = this.owner;
        int i2 = DownloadFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(downloadFragment, "this$0");
        downloadFragment.startActivity(new Intent(downloadFragment.requireActivity(), MoreActivity.class));
    }
}
