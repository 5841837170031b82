/*
 * Finishes a download for one Post. It clears the link input field, saves the post through the
 * owning fragment's saveToMediaStore, and then shows a short "downloaded" toast.
 */
package app.ui;

import android.widget.EditText;
import android.widget.Toast;

import com.brivovel.quicksave.database.Post;

import instagram.photo.video.downloader.R;

public final class DownloadRunnable implements Runnable {

    public final DownloadFragment owner;
    public final Post post;

    public DownloadRunnable(DownloadFragment toolsFragment, Post post) {
        this.owner = toolsFragment;
        this.post = post;
    }

    @Override
    public final void run() {
        DownloadFragment toolsFragment = this.owner;
        Post post = this.post;
        EditText editText = toolsFragment.linkEditText;
        // The link field can be null, for example before the view is created. In that case
        // clearing is skipped but the save still runs.
        if (editText != null) {
            editText.setText("");
        }
        toolsFragment.saveToMediaStore(post);
        // Duration 0 is Toast.LENGTH_SHORT. requireActivity() throws IllegalStateException if the
        // fragment is no longer attached.
        Toast.makeText(toolsFragment.requireActivity(), toolsFragment.getString(R.string.downloaded), 0).show();
    }
}
