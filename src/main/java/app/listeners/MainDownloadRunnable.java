/*
 * Runnable that, for one captured Post, clears MainActivity's link field, has the activity save
 * the post to the gallery and then shows a "Downloaded" toast.
 */
package app.listeners;

import android.widget.EditText;
import android.widget.Toast;

import com.brivovel.quicksave.activity.MainActivity;
import com.brivovel.quicksave.database.Post;

import kotlin.jvm.internal.Intrinsics;

public final class MainDownloadRunnable implements Runnable {
    public final MainActivity activity;
    public final Post post;

    public MainDownloadRunnable(MainActivity activity, Post post) {
        this.activity = activity;
        this.post = post;
    }


    @Override
    public final void run() {
        MainActivity activity = this.activity;
        Post post = this.post;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(post, "$post");
        EditText editText = activity.linkInput;
        // A null linkInput only skips the clearing step; the save and the toast still happen.
        if (editText != null) {
            editText.setText("");
        }
        activity.saveToGallery(post);
        // 0 is Toast.LENGTH_SHORT, and the toast shows once saveToGallery has returned.
        Toast.makeText(activity, "Downloaded", 0).show();
    }
}
