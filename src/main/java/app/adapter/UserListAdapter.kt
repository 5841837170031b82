/*
 * Lists ranked users in a RecyclerView, each row showing avatar, username and full name, with a
 * UserClickListener attached so a tap follows the adapter's type. The row layout comes from the
 * shared PrefsManager: a dark layout when IS_DARK_MODE_ON is set or missing, the light one
 * otherwise. Every position reports the same view type, and the two branches of view creation and
 * of binding do the same thing.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView
import instagram.photo.video.downloader.R
import app.data.PrefsManager
import app.discover.users.RankedUser

class UserListAdapter(var users: List<RankedUser>, var type: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Returned by getItemViewType for every position, so the viewType passed to onCreateViewHolder
     * matches it and the first branch is taken.
     */
    var viewType: Int = 1
    var prefs: PrefsManager

    /**
     * Creates the PrefsManager singleton under a lock if it is absent, so prefs can be taken with
     * !! right after.
     */
    init {
        if (PrefsManager.instance == null) {
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager(null)
                }
            }
        }
        prefs = PrefsManager.instance!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == this.viewType) {
            // The default of true means dark rows are used until the preference is set to false.
            if (prefs.getBooleanOr("IS_DARK_MODE_ON", true)) {
                return UserViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_user_search_dark, parent, false)
                )
            } else {
                return UserViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_user_search, parent, false)
                )

            }
        } else {
            if (prefs.getBooleanOr("IS_DARK_MODE_ON", true)) {
                return UserViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_user_search_dark, parent, false)
                )
            } else {
                return UserViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_user_search, parent, false)
                )

            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (getItemViewType(position) == viewType) {
            bindUser(holder as UserViewHolder)
        } else {
            bindUser(holder as UserViewHolder)
        }

    }

    fun bindUser(
        holder: UserViewHolder
    ) {
        try {
            // Each field reads users at the holder's adapterPosition; an out-of-range or
            // NO_POSITION index throws and is caught below, stopping the binding at that point.
            Glide.with(holder.itemView.context).load(users[holder.adapterPosition].user.profilePicUrl)
                .into(holder.avatar)
            holder.username.text = users[holder.adapterPosition].user.username
            holder.fullName.text = users[holder.adapterPosition].user.fullName
            // The listener keeps this adapter and the holder, and looks the user up again at click
            // time.
            holder.itemView.setOnClickListener(
                UserClickListener(
                    this,
                    holder
                )
            )
        } catch (ingored: Exception) {
            ingored.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return users.size
    }


    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: CircleImageView = itemView.findViewById(R.id.ivUserImage)
        val username: AppCompatTextView = itemView.findViewById(R.id.tvUserName)
        val fullName: AppCompatTextView = itemView.findViewById(R.id.tvName)

    }
}
