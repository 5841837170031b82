/*
 * Shares a hashtag entry as plain text through the system chooser titled "Share with". The text is
 * the tags at the construction-time index followed by a fixed suffix, and the chooser is started
 * from the holder's item view context.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

public final class TagShareClickListener implements View.OnClickListener {
   public final HashtagAdapter adapter;
   public final int position;
   public final HashtagAdapter.HashtagViewHolder holder;

   @Override
   public final void onClick(View view) {
      HashtagAdapter hashtagAdapter = this.adapter;
      int position = this.position;
      HashtagAdapter.HashtagViewHolder hashtagHolder = this.holder;
      Intent intent = new Intent("android.intent.action.SEND");
      intent.setType("text/plain");
      StringBuilder text = new StringBuilder();
      // For example, tags "#sun #sea" become "#sun #sea @sample.creator", because the suffix
      // starts with a space that separates it from the tags.
      text.append(hashtagAdapter.getHashList().get(position).getTags());
      text.append(" @sample.creator");
      intent.putExtra("android.intent.extra.TEXT", text.toString());
      hashtagHolder.itemView.getContext().startActivity(Intent.createChooser(intent, "Share with"));
   }

   public TagShareClickListener(HashtagAdapter adapter, int position, HashtagAdapter.HashtagViewHolder holder) {
      this.adapter = adapter;
      this.position = position;
      this.holder = holder;
   }
}
