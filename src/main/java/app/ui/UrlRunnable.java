package app.ui;

import com.brivovel.quicksave.database.Post;

import app.data.PrefsManager;

/**
 * Deferred task that, when run, passes the URL captured at construction to the owning
 * DownloadFragment's setupWebView. It stores a Post and a PrefsManager alongside the URL.
 */
public final class UrlRunnable implements Runnable {

    public final DownloadFragment owner;
    public final String url;
    public final Post post;
    public final PrefsManager sharedPreferenceUtils;

    public UrlRunnable(DownloadFragment toolsFragment, String str, Post post, PrefsManager prefsManager) {
        this.owner = toolsFragment;
        this.url = str;
        this.post = post;
        this.sharedPreferenceUtils = prefsManager;
    }

    @Override
    public final void run() {
        DownloadFragment toolsFragment = this.owner;
        String str = this.url;
        Post post = this.post;
        PrefsManager prefsManager = this.sharedPreferenceUtils;
        int i = DownloadFragment.DEFAULT_INDEX;
        // Runs on whatever thread executes this Runnable, so any web view work inside setupWebView
        // depends on that being the UI thread.
        toolsFragment.setupWebView(str);
    }
}
