package app.ui

import androidx.recyclerview.widget.GridLayoutManager

// The first two items take the full row of three columns
internal class HeaderSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    /**
     * Every position from 2 onward takes one of the three columns.
     */
    override fun getSpanSize(position: Int): Int {
        return if (position == 0 || position == 1) 3 else 1
    }
}
