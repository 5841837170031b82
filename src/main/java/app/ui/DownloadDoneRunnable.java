/*
 * Finishes a download in DownloadFragment2: it clears the link field, passes the Post to
 * saveToGallery and then shows a "downloaded" toast.
 */
package app.ui;

import android.widget.EditText;
import android.widget.Toast;

import com.brivovel.quicksave.database.Post;

import instagram.photo.video.downloader.R;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadDoneRunnable implements Runnable {
    public final DownloadFragment2 owner;
    public final Post post;

    public DownloadDoneRunnable(DownloadFragment2 downloadFragment2, Post post2) {
        this.owner = downloadFragment2;
        this.post = post2;
    }

    @Override
    public final void run() {
        DownloadFragment2 downloadFragment2 = this.owner;
        Post post2 = this.post;
        Intrinsics.checkNotNullParameter(downloadFragment2, "this$0");
        Intrinsics.checkNotNullParameter(post2, "$post");
        EditText editText = downloadFragment2.linkEditText;
        // When linkEditText is null, clearing is skipped but the save and the toast still run.
        if (editText != null) {
            editText.setText("");
        }
        DownloadFragment2.saveToGallery(downloadFragment2, post2);
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(downloadFragment2.z0(), downloadFragment2.H(R.string.downloaded), 0).show();
    }
}
