/*
 * Opens a tapped user row in one of two ways, chosen by the owning adapter's type: for "dp" it
 * shows a DpPreviewDialog for that username with a DpSaveListener attached, otherwise it starts
 * ProfileActivity with the username and profile picture URL as extras.
 */
package app.adapter

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brivovel.quicksave.activity.InstagramDPDownloader
import com.brivovel.quicksave.activity.ProfileActivity
import app.listeners.DpSaveListener
import app.ui.DpPreviewDialog

class UserClickListener(private val owner: UserListAdapter, private val holder: UserListAdapter.UserViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (owner.type == "dp") {
            // In the dp branch the row's context must be an InstagramDPDownloader, or this cast
            // throws ClassCastException.
            val context = holder.itemView.context as InstagramDPDownloader
            val user = owner.users[holder.adapterPosition]
            val dpDialog = DpPreviewDialog()
            val listener = DpSaveListener(context)
            val dialog = DpPreviewDialog()
            // The dialog gets an empty arguments bundle; the username reaches it through its
            // userName property instead.
            dialog.arguments = Bundle()
            dialog.userName = user.user.username
            dialog.downloadListener = listener
            dialog.show(context.supportFragmentManager, dialog.tag)
        } else {
            val context = holder.itemView.context
            val intent = Intent(context, ProfileActivity::class.java)
            intent.putExtra(
                "username",
                owner.users[holder.adapterPosition].user.username
            )
            intent.putExtra(
                "profileImage",
                owner.users[holder.adapterPosition].user.profilePicUrl
            )
            holder.itemView.context.startActivity(intent)
        }
    }

}
