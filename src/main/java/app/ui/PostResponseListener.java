/*
 * Volley success callback paired with PostDownloadCallback. It captures the DownloadFragment, URL
 * and post when the request is built, and once the JSON arrives it passes all three on together.
 */
package app.ui;

import com.brivovel.quicksave.database.Post;

import com.android.volley.Response;

import org.json.JSONObject;

public final class PostResponseListener implements Response.Listener<JSONObject> {
    public final DownloadFragment owner;
    public final String url;
    public final Post post;

    public PostResponseListener(DownloadFragment downloadFragment, String str, Post post) {
        this.owner = downloadFragment;
        this.url = str;
        this.post = post;
    }

    /**
     * Sends the JSON response with the URL and post back to loadPostDetails.
     */
    @Override
    public final void onResponse(JSONObject response) {
        owner.loadPostDetails(url, response, post);
    }
}
