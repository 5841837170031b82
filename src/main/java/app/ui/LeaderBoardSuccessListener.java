package app.ui;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.firebase.firestore.DocumentSnapshot;

/**
 * Casts the task result to a DocumentSnapshot and passes it directly to the leaderboard callback.
 */
public final class LeaderBoardSuccessListener implements OnSuccessListener {

    public final ReferralsFragment.LeaderboardCallback callback;

    public LeaderBoardSuccessListener(ReferralsFragment.LeaderboardCallback leaderboardCallback) {
        this.callback = leaderboardCallback;
    }

    @Override
    public final void onSuccess(Object obj) {
        DocumentSnapshot document = (DocumentSnapshot) obj;
        this.callback.onLeaderboardLoaded(document);
    }
}
