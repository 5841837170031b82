/*
 * Reads the link text from DownloadFragment2's linkEditText and passes it to downloadPost, with
 * null for both other arguments.
 */
package app.ui;

import common.util.AppUtils;
import android.text.Editable;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SearchRunnable2 implements Runnable {
    public final DownloadFragment2 owner;

    public SearchRunnable2(DownloadFragment2 downloadFragment2) {
        this.owner = downloadFragment2;
    }

    @Override
    public final void run() {
        DownloadFragment2 downloadFragment2 = this.owner;
        int i2 = DownloadFragment2.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(downloadFragment2, "this$0");
        FragmentActivity activity = downloadFragment2.getAttachedActivity();
        // getSaveDir is called only when an activity is attached, and its return value is
        // discarded.
        if (activity != null) {
            AppUtils.getSaveDir(activity);
        }
        AppCompatEditText appCompatEditText = downloadFragment2.linkEditText;
        Editable text;
        String link;
        // A null field or a null Editable gives a null link rather than an empty string, and the
        // null is passed on as is.
        if (appCompatEditText != null && (text = appCompatEditText.getText()) != null) {
            link = text.toString();
        } else {
            link = null;
        }
        downloadFragment2.downloadPost(link, null, null);
    }
}
