package app.ui;

import com.brivovel.quicksave.database.Post;

import org.json.JSONObject;

public final class PostResponseListener implements j.c.d.q_2.b {
    public final DownloadFragment owner;
    public final String url;
    public final Post post;

    public PostResponseListener(DownloadFragment downloadFragment, String str, Post post) {
        this.owner = downloadFragment;
        this.url = str;
        this.post = post;
    }

    /**
     * Sends the JSON response with the URL and post back to parsePost. A non-JSONObject argument
     * throws ClassCastException.
     */
    @Override
    public final void a(Object obj) {
        JSONObject response = (JSONObject) obj;
        owner.parsePost(url, response, post);
    }
}
