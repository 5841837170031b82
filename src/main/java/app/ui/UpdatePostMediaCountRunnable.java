package app.ui;

import com.brivovel.quicksave.database.Post;

public final class UpdatePostMediaCountRunnable implements Runnable {

    public final ToolsFragment fragment;
    public final Post post;

    public UpdatePostMediaCountRunnable(ToolsFragment toolsFragment, Post post) {
        this.fragment = toolsFragment;
        this.post = post;
    }

    @Override
    public final void run() {
        ToolsFragment fragment = this.fragment;
        Post post = this.post;
        // mediaCount is set from the size of the post's media list before handleOpenPost$default
        // runs, so getMediaUrls() must not be null.
        fragment.mediaCount = post.getMediaUrls().size();
        ToolsFragment.handleOpenPost$default(fragment, post, false, false, 6);
    }
}
