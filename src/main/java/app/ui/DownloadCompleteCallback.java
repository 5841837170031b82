/*
 * Callback bound to one HomeFragment, URL, Post and PrefsManager. When a(...) fires, it passes the
 * stored URL to homeFragment.setupWebView.
 */
package app.ui;

import com.brivovel.quicksave.database.Post;

import app.data.PrefsManager;
import p.p.c.Intrinsics;

public final class DownloadCompleteCallback implements j.c.d.q_2.a {
    public final HomeFragment fragment;
    public final String url;
    public final Post post;
    public final PrefsManager preferences;

    public DownloadCompleteCallback(HomeFragment homeFragment, String str, Post post, PrefsManager prefsManager) {
        this.fragment = homeFragment;
        this.url = str;
        this.post = post;
        this.preferences = prefsManager;
    }

    @Override // j.c.d.q_2.a
    public final void a(j.c.d.u_2 result) {
        HomeFragment homeFragment = this.fragment;
        String str = this.url;
        Post post = this.post;
        PrefsManager prefsManager = this.preferences;
        int i = HomeFragment.DEFAULT_FLAG;
        // post and prefsManager are only passed to Intrinsics.e here and take no other part, and
        // the result argument is never read.
        Intrinsics.e(homeFragment, "this$0");
        Intrinsics.e(str, "$url");
        Intrinsics.e(post, "$post");
        Intrinsics.e(prefsManager, "$sharedPreferenceUtils");
        // url was fixed at construction, so every call loads the same address.
        homeFragment.setupWebView(str);
    }
}
