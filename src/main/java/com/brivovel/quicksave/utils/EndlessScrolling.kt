package com.brivovel.quicksave.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLoadMore once the list is scrolled to within a few rows of its end (at once for an empty
 * list, whose first page it then loads), then waits until more rows arrive. A list that has shrunk
 * (a refresh back to its first page) starts over.
 */
abstract class EndlessScrolling(private val layoutManager: LinearLayoutManager?) : RecyclerView.OnScrollListener() {
    private var page = 0
    private var previousTotal = 0
    private var loading = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = layoutManager ?: return
        val total = manager.itemCount
        if (total < previousTotal) {
            page = 0
            previousTotal = total
            loading = false
        }
        if (loading && total > previousTotal) {
            loading = false
            previousTotal = total
        }
        if (!loading && manager.findLastVisibleItemPosition() + 5 >= total) {
            page++
            loading = true
            previousTotal = total
            onLoadMore(page, total)
        }
    }

    abstract fun onLoadMore(page: Int, totalItemsCount: Int)
}
