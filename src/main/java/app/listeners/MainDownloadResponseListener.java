/*
 * Volley response callback that hands a fetched JSON object back to MainActivity. It pairs the
 * response with the URL and Post captured at construction and calls fetchPostDetails with all
 * three.
 */
package app.listeners;

import com.android.volley.Response;

import com.brivovel.quicksave.activity.MainActivity;
import com.brivovel.quicksave.database.Post;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class MainDownloadResponseListener implements Response.Listener<JSONObject> {
    public final MainActivity activity;
    public final Post post;
    public final String url;

    public MainDownloadResponseListener(MainActivity mainActivity, String str, Post post) {
        this.activity = mainActivity;
        this.url = str;
        this.post = post;
    }

    @Override
    public final void onResponse(JSONObject obj) {
        MainActivity this$0 = this.activity;
        String url = this.url;
        Post post = this.post;
        JSONObject response = (JSONObject) obj;
        int i = MainActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(url, "$url");
        Intrinsics.checkNotNullParameter(post, "$post");
        // The null checks on the captured URL and Post throw before fetchPostDetails runs, so both
        // must be non-null when the listener is built.
        Intrinsics.checkNotNullParameter(response, "response");
        this$0.fetchPostDetails(url, response, post);
    }
}
