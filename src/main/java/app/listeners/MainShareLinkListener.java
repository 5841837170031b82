/*
 * Volley error callback for a MainActivity request. On any VolleyError it falls back to loading
 * the captured url through the activity's setupWebView, and the error itself is never inspected,
 * so every error kind takes the same path.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.brivovel.quicksave.activity.MainActivity;
import com.brivovel.quicksave.database.Post;

import app.data.PrefsManager;
import kotlin.jvm.internal.Intrinsics;

public final class MainShareLinkListener implements Response.ErrorListener {
    public final MainActivity activity;
    public final String url;
    public final Post post;
    public final PrefsManager sharedPreferences;

    public MainShareLinkListener(MainActivity activity, String url, Post post, PrefsManager sharedPreferences) {
        this.activity = activity;
        this.url = url;
        this.post = post;
        this.sharedPreferences = sharedPreferences;
    }


    @Override
    public final void onErrorResponse(VolleyError result) {
        MainActivity mainActivity = this.activity;
        String str = this.url;
        Post post = this.post;
        PrefsManager sharedPreferences = this.sharedPreferences;
        int i = MainActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(str, "$url");
        Intrinsics.checkNotNullParameter(post, "$post");
        // All four captured values must be non-null, or the handler throws before setupWebView
        // runs.
        Intrinsics.checkNotNullParameter(sharedPreferences, "$sharedPreferenceUtils");

        // The url is the same one captured when the listener was built, so the web view gets the
        // link the failed request used.
        mainActivity.setupWebView(str);
    }
}
