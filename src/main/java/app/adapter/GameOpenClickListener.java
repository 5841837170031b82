package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.GamezopActivity;

public final class GameOpenClickListener implements View.OnClickListener {
   public final Context context;
   public final GameAdapter adapter;
   public final GameAdapter.GameViewHolder holder;

   /**
    * Starts GamezopActivity from the context passed at construction, with the game url
    * under "GAMES_URL". The game is looked up by the holder's position at click time.
    */
   @Override
   public final void onClick(View view) {
      Context context = this.context;
      GameAdapter gameAdapter = this.adapter;
      GameAdapter.GameViewHolder gameHolder = this.holder;
      Intent intent = new Intent(context, GamezopActivity.class);
      intent.putExtra("GAMES_URL", gameAdapter.games.get(gameHolder.getAdapterPosition()).getUrl());
      context.startActivity(intent);
   }

   public GameOpenClickListener(Context context, GameAdapter adapter, GameAdapter.GameViewHolder holder) {
      this.context = context;
      this.adapter = adapter;
      this.holder = holder;
   }
}
