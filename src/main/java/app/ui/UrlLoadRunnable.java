package app.ui;

import com.brivovel.quicksave.database.Post;

import app.data.PrefsManager;

/**
 * Runnable that loads a URL into the owning DownloadFragment's web view when run. The URL, Post
 * and PrefsManager are captured at construction so the work can run later on whatever thread posts
 * it.
 */
public final class UrlLoadRunnable implements Runnable {

    public final DownloadFragment owner;
    public final String url;
    public final Post post;
    public final PrefsManager sharedPreferenceUtils;

    public UrlLoadRunnable(DownloadFragment downloadFragment2, String str, Post post, PrefsManager prefsManager) {
        this.owner = downloadFragment2;
        this.url = str;
        this.post = post;
        this.sharedPreferenceUtils = prefsManager;
    }

    @Override
    public final void run() {
        DownloadFragment downloadFragment2 = this.owner;
        String str = this.url;
        Post post = this.post;
        PrefsManager prefsManager = this.sharedPreferenceUtils;
        int i = DownloadFragment.DEFAULT_INDEX;
        // Only the captured URL is passed on. setupWebView receives it exactly as it was given to
        // the constructor.
        downloadFragment2.setupWebView(str);
    }
}
