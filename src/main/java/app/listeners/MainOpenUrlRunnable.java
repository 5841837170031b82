/*
 * Bundles the values needed to open a link in MainActivity. The run method passes only the url to
 * setupWebView, on whichever thread executes this Runnable.
 */
package app.listeners;

import com.brivovel.quicksave.activity.MainActivity;
import com.brivovel.quicksave.database.Post;

import app.data.PrefsManager;

/**
 * Captures the url so setupWebView can run later, from wherever this Runnable is posted.
 */
public final class MainOpenUrlRunnable implements Runnable {
    public final MainActivity activity;
    public final String url;
    public final Post post;
    public final PrefsManager sharedPreferenceUtils;

    @Override
    public final void run() {
        this.activity.setupWebView(this.url);
    }

    /**
     * All four references are stored as given, with no null checks, so a null activity would fail
     * only when run is called.
     */
    public MainOpenUrlRunnable(MainActivity activity, String url, Post post, PrefsManager sharedPreferenceUtils) {
        this.activity = activity;
        this.url = url;
        this.post = post;
        this.sharedPreferenceUtils = sharedPreferenceUtils;
    }
}
