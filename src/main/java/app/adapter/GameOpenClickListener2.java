package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.GamezopActivity;

public final class GameOpenClickListener2 implements View.OnClickListener {
   public final Context context;
   public final GameListAdapter adapter;
   public final GameListAdapter.GameViewHolder holder;

   /**
    * Same flow as GameOpenClickListener, over GameListAdapter. The stored context starts the game
    * activity, and the url comes from the holder's position at click time.
    */
   @Override
   public final void onClick(View view) {
      Context context = this.context;
      GameListAdapter gameAdapter = this.adapter;
      GameListAdapter.GameViewHolder gameHolder = this.holder;
      Intent intent = new Intent(context, GamezopActivity.class);
      intent.putExtra("GAMES_URL", gameAdapter.games.get(gameHolder.getAdapterPosition()).getUrl());
      context.startActivity(intent);
   }

   public GameOpenClickListener2(Context context, GameListAdapter adapter, GameListAdapter.GameViewHolder holder) {
      this.context = context;
      this.adapter = adapter;
      this.holder = holder;
   }
}
