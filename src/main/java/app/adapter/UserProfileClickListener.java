/*
 * Opens a user's profile from a leaderboard row through AppUtils.openUserProfile. It uses the
 * username of the entry at the holder's adapter position, read at click time.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import common.util.AppUtils;

public final class UserProfileClickListener implements View.OnClickListener {
   public final LeaderboardAdapter adapter;
   public final LeaderboardAdapter.LeaderboardViewHolder holder;

   @Override
   public final void onClick(View view) {
      LeaderboardAdapter leaderboardAdapter = this.adapter;
      LeaderboardAdapter.LeaderboardViewHolder leaderboardHolder = this.holder;
      String username = leaderboardAdapter.leaderboardList.get(leaderboardHolder.getAdapterPosition()).getUsername();
      // A null username skips the call, so tapping an entry without one does nothing.
      if (username != null) {
         // The context comes from the holder's item view, so the listener stores none.
         Context context = leaderboardHolder.itemView.getContext();
         AppUtils.openUserProfile(context, username);
      }

   }

   public UserProfileClickListener(LeaderboardAdapter adapter, LeaderboardAdapter.LeaderboardViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }
}
