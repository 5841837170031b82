package app.callback

import android.view.View

/**
 * Reports a tap or a timed move on one item of a list; implementers do their own range checks.
 */
interface IndexListener {
    /**
     * Called when an index change occurs or an item's view is clicked.
     * @param position the item the view belongs to
     * @param index the selected index
     */
    fun onIndexClicked(position: Int, view: View, items: ArrayList<String>, index: Int)
}
