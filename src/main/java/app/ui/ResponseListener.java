package app.ui;

import com.android.volley.Response;
import com.brivovel.quicksave.database.Post;

import org.json.JSONObject;

/**
 * Volley success listener that forwards a JSON response, together with the URL and Post captured
 * at construction, to DownloadFragment2.fetchPostDetails.
 */
public final class ResponseListener implements Response.Listener {

    public final DownloadFragment2 owner;
    public final String url;
    public final Post post;

    public ResponseListener(DownloadFragment2 downloadFragment2, String str, Post post) {
        this.owner = downloadFragment2;
        this.url = str;
        this.post = post;
    }

    @Override
    public final void onResponse(Object obj) {
        DownloadFragment2 downloadFragment2 = this.owner;
        String str = this.url;
        Post post = this.post;
        // The cast requires the listener to be attached to a request that yields a JSONObject. Any
        // other response type throws ClassCastException.
        JSONObject jSONObject = (JSONObject) obj;
        int i = DownloadFragment2.DEFAULT_FLAG;
        downloadFragment2.fetchPostDetails(str, jSONObject, post);
    }
}
