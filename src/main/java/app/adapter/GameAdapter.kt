/*
 * Lists games in a RecyclerView, picking a dark or light row layout from a stored preference and
 * binding each game's image, name, first category and a shortened play count. Row images are
 * loaded through Glide. Each row's click is given to a GameOpenClickListener that receives the
 * context, the adapter and the holder. The shared PrefsManager instance is created on demand the
 * first time a row view is made.
 */
package app.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.data.PrefsManager
import app.game.GameInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import instagram.photo.video.downloader.R
import java.text.DecimalFormat

class GameAdapter(gamesList: List<GameInfo>) : Adapter<ViewHolder>() {

    @JvmField
    var games: List<GameInfo> = listOf()

    init {
        this.games = gamesList
    }

    override fun getItemCount(): Int {
        return games.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        // Lazily creates the shared preferences manager
        if (PrefsManager.instance == null) {
            synchronized(PrefsManager::class.java) {
                // Checked again inside the lock so two threads that both saw null create only one
                // instance.
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager()
                }
            }
        }
        val prefs = PrefsManager.instance
        // The default is true, so the dark layout is used when the preference has never been set.
        when(prefs!!.getBooleanOr("IS_DARK_MODE_ON", true)){
            true -> return GameViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_all_dark, viewGroup, false))
            false -> {}
        }
        return GameViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_all, viewGroup, false))

    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        val holder = viewHolder as GameViewHolder
        // Uses the holder's current adapter position rather than the bind argument to pick the
        // game.
        val position = holder.adapterPosition
        val game = games[position]
        val context = holder.itemView.context
        val image: RequestBuilder<Drawable> = Glide.with(context).load(game.assets.wall)
        // Requests a fixed 150 by 150 pixel decode for the thumbnail.
        image.apply(RequestOptions().override(150, 150))
        image.into(holder.gameImage)

        holder.gameName.text = game.name.en
        // Shows only the first English category, so a game needs at least one.
        holder.gameCategory.text = game.categories.en[0]
        // Shortens the play count with a k/M/B... suffix
        val count = game.gamePlays.toLong()
        val formattedCount: String
        if (count < 1000L) {
            formattedCount = "$count"
        } else {
            // exp counts whole factors of 1000: 1500 gives a log ratio near 1.06, so exp is 1, the
            // value formats as "1.5" and the text is "1.5k"; 2,345,678 gives exp 2 and "2.3M".
            val exp = (Math.log(count.toDouble()) / Math.log(1000.0)).toInt()
            val value = DecimalFormat("0.#").format(count / Math.pow(1000.0, exp.toDouble()))
            // exp - 1 indexes the suffix string; even the largest Long, about 9.2 times 10^18,
            // gives exp 6 and the last letter.
            formattedCount = String.format("%s%c", value, "kMBTPE"[exp - 1])
        }
        holder.plays.text = "$formattedCount plays"
        holder.itemView.setOnClickListener(
            GameOpenClickListener(
                context,
                this,
                holder
            )
        )
    }

    class GameViewHolder(itemView: View) : ViewHolder(itemView) {
        val gameImage: AppCompatImageView = itemView.findViewById(R.id.ivGameImageMain)
        val gameName: AppCompatTextView = itemView.findViewById(R.id.tvGameName)
        val gameCategory: AppCompatTextView = itemView.findViewById(R.id.tvGameCategory)
        val plays: AppCompatTextView = itemView.findViewById(R.id.tvPlays)

        init {
            val cardView: CardView = itemView.findViewById<View>(R.id.cvMain) as CardView
        }
    }

}
