package app.ui;

import common.util.AppUtils;
import android.text.Editable;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;

public final class SearchRunnable implements Runnable {
    public final DownloadFragment owner;

    public SearchRunnable(DownloadFragment downloadFragment) {
        this.owner = downloadFragment;
    }

    @Override
    public final void run() {
        // The activity step is skipped when the fragment has no host activity.
        FragmentActivity activity = owner.getAttachedActivity();
        if (activity != null) {
            AppUtils.getSaveDir(activity);
        }
        AppCompatEditText etUrl = owner.linkEditText;
        Editable text;
        String url;
        if (etUrl != null && (text = etUrl.getText()) != null) {
            url = text.toString();
        } else {
            url = null;
        }
        // A missing field or text gives a null URL, which is still passed to loadPostDetails with no
        // response or post.
        owner.loadPostDetails(url, null, null);
    }
}
