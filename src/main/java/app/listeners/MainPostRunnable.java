package app.listeners;

import com.brivovel.quicksave.activity.MainActivity;
import com.brivovel.quicksave.database.Post;

/**
 * Captures a post so downloadPost can run later, wherever this Runnable is posted.
 */
public final class MainPostRunnable implements Runnable {
    public final MainActivity activity;
    public final Post post;

    @Override
    public final void run() {
        this.activity.downloadPost(this.post);
    }

    public MainPostRunnable(MainActivity activity, Post post) {
        this.activity = activity;
        this.post = post;
    }
}
