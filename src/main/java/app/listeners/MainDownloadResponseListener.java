package app.listeners;

import com.brivovel.quicksave.activity.MainActivity;
import com.brivovel.quicksave.database.Post;

import org.json.JSONObject;

import p.p.c.g_2;

/**
 * Carries the url and post captured when the request was made. The response stays tied to them
 * even if the input field has changed since.
 */
public final class MainDownloadResponseListener implements j.c.d.q_2.b {
    public final MainActivity activity;
    public final Post post;
    public final String url;

    public MainDownloadResponseListener(MainActivity mainActivity, String str, Post post) {
        this.activity = mainActivity;
        this.url = str;
        this.post = post;
    }

    @Override // j.c.d.q_2.b
    public final void a(Object obj) {
        MainActivity this$0 = this.activity;
        String url = this.url;
        Post post = this.post;
        JSONObject response = (JSONObject) obj;
        int i = MainActivity.DEFAULT_INDEX;
        g_2.e(this$0, "this$0");
        g_2.e(url, "$url");
        g_2.e(post, "$post");
        g_2.e(response, "response");
        this$0.fetchPostDetails(url, response, post);
    }
}
