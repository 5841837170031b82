/*
 * Halts the activity's viewerRecyclerView whenever the scroll state of the listened RecyclerView
 * changes.
 */
package app.listeners

import androidx.recyclerview.widget.RecyclerView
import com.brivovel.quicksave.activity.HighlightsActivity

public class HighlightsScrollListener(private val activity: HighlightsActivity) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // This runs on every state change, including the change to idle.
        activity.viewerRecyclerView?.stopScroll()
    }

}
