package app.ui;

import com.brivovel.quicksave.database.Post;

import app.data.PrefsManager;

/**
 * Handles a failed post request by passing only the requested URL to the owning fragment's
 * handleRequestError.
 */
public final class PostDownloadCallback implements j.c.d.q_2.a {
    public final DownloadFragment owner;
    public final String url;
    public final Post post;
    public final PrefsManager sharedPreferenceUtils;

    public PostDownloadCallback(DownloadFragment downloadFragment, String str, Post post, PrefsManager prefsManager) {
        this.owner = downloadFragment;
        this.url = str;
        this.post = post;
        this.sharedPreferenceUtils = prefsManager;
    }

    /**
     * The error argument is never read. Every failure takes the same path.
     */
    @Override
    public final void a(j.c.d.u_2 error) {
        owner.handleRequestError(url);
    }
}
