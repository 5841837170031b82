/*
 * Adds direction callbacks to EndlessScrolling and a one-argument onLoadMore that drops the item
 * count.
 */
package app.games.cache

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivovel.quicksave.utils.EndlessScrolling

/**
 * EndlessScrolling that also reports the scroll direction (subclasses take either pair of names).
 */
abstract class EndlessScrollListener(layoutManager: LinearLayoutManager?) : EndlessScrolling(layoutManager) {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // A zero dy reports neither direction.
        if (dy > 0) onScrolledDown() else if (dy < 0) onScrolledUp()
    }

    override fun onLoadMore(page: Int, totalItemsCount: Int) = onLoadMore(page)

    abstract fun onLoadMore(page: Int)
    /**
     * By default onScrolledUp calls onScrollUp, which does nothing; overriding onScrolledUp itself
     * skips onScrollUp.
     */
    open fun onScrolledUp() = onScrollUp()
    open fun onScrolledDown() = onScrollDown()
    open fun onScrollUp() {}
    open fun onScrollDown() {}
}
