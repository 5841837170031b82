/*
 * Shows a list of saved accounts in which each item's own type field decides its row. Type 0 gets
 * an account row, and type 1 or any other value gets the add-account layout. getItemViewType and
 * onBindViewHolder both read that field, and onCreateViewHolder maps it to a holder, so the three
 * must agree. Account rows fill in name, handle and avatar and get an AccountClickListener. Type 1
 * rows get a RetryClickListener and rows of any other type get an ActionClickListener.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import de.hdodenhof.circleimageview.CircleImageView
import instagram.photo.video.downloader.R
import com.bumptech.glide.Glide
import app.model.Account2

/**
 * recycler view adapter listing saved accounts and an add account item
 */
class AccountAdapter(
    @JvmField var accounts: ArrayList<Account2>,
    @JvmField var listener: AccountClickCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Looks up the three account-row views once per holder so that rebinding a recycled row only
     * sets text and the image.
     */
    class AccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: AppCompatTextView
        val usernameText: AppCompatTextView
        val userImage: CircleImageView

        init {
            nameText = itemView.findViewById(R.id.tvName)
            usernameText = itemView.findViewById(R.id.tvUserName)
            userImage = itemView.findViewById(R.id.ivUserImage)
        }
    }

    class AddAccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    /**
     * Type value for the add-account row, compared against each item's type field; 0 is the
     * account row.
     */
    val addAccountViewType = 1

    override fun getItemCount(): Int {
        return accounts.size
    }

    /**
     * The view type comes straight from the data, so a list of types [0, 0, 1] gives two account
     * rows and then one add-account row.
     */
    override fun getItemViewType(position: Int): Int {
        return accounts[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemType = accounts[position].type
        if (itemType == 0) {
            val accountDetails = accounts[position]
            val itemViewHolder = holder as AccountViewHolder
            itemViewHolder.nameText.text = accountDetails.name
            itemViewHolder.usernameText.text = "@" + accountDetails.username
            Glide.with(itemViewHolder.itemView.context)
                .load(accountDetails.image)
                .into(itemViewHolder.userImage)
            holder.itemView.setOnClickListener(AccountClickListener( this,position))
        } else if (itemType == addAccountViewType) {
            holder.itemView.setOnClickListener(RetryClickListener( this))
        } else {
            holder.itemView.setOnClickListener(ActionClickListener( this))
        }
    }

    /**
     * The parameter named position actually carries the view type from getItemViewType. Types 1
     * and above share the add-account layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        return when (position) {
            0 -> AccountViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_account, parent, false)
            )
            addAccountViewType -> AddAccountViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_add_account, parent, false)
            )
            else -> AddAccountViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_add_account, parent, false)
            )
        }
    }

    interface AccountClickCallback {
        /**
         * callback for a click on an account item
         */
        fun onAccountClick(accountDetails: Account2)

        /**
         * callback for a click on the add account item
         */
        fun onAddAccountClick()
    }
}
