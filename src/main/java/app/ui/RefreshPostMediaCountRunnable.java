/*
 * Runnable that sets HomeFragment.mediaCount to the size of the post's media list, then asks the
 * fragment to open the post. The count is set first so it is in place when handleOpenPost runs;
 * getMediaUrls() must not be null.
 */
package app.ui;

import com.brivovel.quicksave.database.Post;

public final class RefreshPostMediaCountRunnable implements Runnable {

    public final HomeFragment fragment;
    public final Post post;

    public RefreshPostMediaCountRunnable(HomeFragment homeFragment, Post post) {
        this.fragment = homeFragment;
        this.post = post;
    }

    @Override
    public final void run() {
        HomeFragment fragment = this.fragment;
        Post post = this.post;
        fragment.mediaCount = post.getMediaUrls().size();
        HomeFragment.handleOpenPost$default(fragment, post, false, false, 6);
    }
}
