/*
 * Handles swipe-to-refresh on InstaFeedFragment according to the LOGGED_IN_NEW preference. When it
 * is true, the handler resets feedItems, calls setupEndlessScroll and hides loginLayout. Otherwise
 * it only shows loginLayout and loads nothing.
 */
package app.ui;

import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import app.data.PrefsManager;

import kotlin.jvm.internal.Intrinsics;

public final class LoginRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final InstaFeedFragment owner;

    public LoginRefreshListener(InstaFeedFragment instaFeedFragment) {
        this.owner = instaFeedFragment;
    }

    @Override
    public final void onRefresh() {
        InstaFeedFragment instaFeedFragment = this.owner;
        int i2 = InstaFeedFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(instaFeedFragment, "this$0");
        // lazily create the shared preferences manager
        if (PrefsManager.instance == null) {
            synchronized (PrefsManager.class) {
                // The second null check inside the lock stops a second PrefsManager from being
                // built when two threads race past the first check.
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = new PrefsManager(null);
                }
            }
        }
        PrefsManager prefsManager = PrefsManager.instance;
        Intrinsics.checkNotNull(prefsManager);
        // The default is false, so a missing LOGGED_IN_NEW key counts as logged out and shows the
        // login layout.
        if (prefsManager.getBooleanOr("LOGGED_IN_NEW", false)) {
            instaFeedFragment.feedItems = new ArrayList();
            instaFeedFragment.setupEndlessScroll();
            RelativeLayout relativeLayout = instaFeedFragment.loginLayout;
            if (relativeLayout != null) {
                // 8 is View.GONE, and 0 below is View.VISIBLE. A null loginLayout skips the
                // visibility change in either branch.
                relativeLayout.setVisibility(8);
                return;
            }
            return;
        }
        RelativeLayout relativeLayout2 = instaFeedFragment.loginLayout;
        if (relativeLayout2 != null) {
            relativeLayout2.setVisibility(0);
        }
    }
}
