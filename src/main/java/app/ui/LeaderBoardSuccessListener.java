package app.ui;

import com.google.android.gms.tasks.OnSuccessListener;

import j.i.e.a0.g_2;

/**
 * Casts the task result to g_2 and passes it directly to the leaderboard callback's onLoaded.
 */
public final class LeaderBoardSuccessListener implements OnSuccessListener {

    public final ReferralsFragment.LeaderboardCallback callback;

    public LeaderBoardSuccessListener(ReferralsFragment.LeaderboardCallback leaderboardCallback) {
        this.callback = leaderboardCallback;
    }

    @Override
    public final void a(Object obj) {
        g_2 document = (g_2) obj;
        this.callback.onLoaded(document);
    }
}
