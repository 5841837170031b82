/*
 * Switches the active account when one is picked in the chooser dialog. It clears every selected
 * flag in the Room account table and flags the chosen user id. It then refreshes the header,
 * resets the first pager fragment and refetches its feed and stories.
 */
package app.listeners

import android.content.Context
import android.view.View
import androidx.room.Room
import app.model.Account2
import app.ui.AccountChooserDialog
import app.ui.FeedFragment
import com.brivovel.quicksave.activity.HomeFeedActivity
import com.brivovel.quicksave.database.FilesDb

/**
 * Marks the selected account in Room and reloads the feed.
 */
class AccountSwitchListener(val activity: HomeFeedActivity) :
    AccountChooserDialog.OnAccountSelectedListener {

    override fun onAccountSelected(account: Account2) {
        val db = getFilesDb(activity)
        // Clearing first and then setting leaves the chosen account as the only one this call
        // marks selected.
        db?.accountDao()?.setAllSelected(false)
        db?.accountDao()?.setSelected(account.userId, true)
        activity.setupUserHeader()

        val feedItems = activity.pagerAdapter?.fragmentList?.get(0) as FeedFragment
        feedItems.feedItems.clear()
        feedItems.recyclerView?.visibility = View.GONE
        feedItems.progressBar?.visibility = View.VISIBLE
        try {
            feedItems.fetchFeed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        feedItems.fetchStories()
    }

    // Lazily builds the shared Room database instance
    private fun getFilesDb(context: Context): FilesDb? {
        if (FilesDb.instance == null) {
            synchronized(FilesDb::class) {
                // applicationContext keeps the database from holding on to the activity;
                // allowMainThreadQueries lets the DAO calls above run on whichever thread invokes
                // this listener.
                FilesDb.instance = Room.databaseBuilder(context.applicationContext, FilesDb::class.java, "quicksave-files.db")
                    .allowMainThreadQueries()
                    .build()
            }
        }
        return FilesDb.instance
    }
}
