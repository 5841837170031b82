/*
 * Volley error callback that keeps the DownloadFragment, the requested URL, the post and a
 * PrefsManager as they were when the request was built.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brivovel.quicksave.database.Post;

import app.data.PrefsManager;

/**
 * Handles a failed post request by opening the requested URL in the fragment's web view.
 */
public final class PostDownloadCallback implements Response.ErrorListener {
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

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Only the URL is used here. The error details, post and preferences are not read, so
        // every kind of failure takes the same fallback.
        owner.setupWebView(url);
    }
}
