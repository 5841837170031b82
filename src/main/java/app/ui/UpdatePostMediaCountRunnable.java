package app.ui;

import com.brivovel.quicksave.database.Post;

public final class UpdatePostMediaCountRunnable implements Runnable {

    public final DownloadFragment fragment;
    public final Post post;

    public UpdatePostMediaCountRunnable(DownloadFragment toolsFragment, Post post) {
        this.fragment = toolsFragment;
        this.post = post;
    }

    @Override
    public final void run() {
        DownloadFragment fragment = this.fragment;
        Post post = this.post;
        // filesToDownload is set from the size of the post's media list before downloadPost
        // runs, so getMediaUrls() must not be null.
        fragment.filesToDownload = post.getMediaUrls().size();
        fragment.downloadPost(post, false, false);
    }
}
