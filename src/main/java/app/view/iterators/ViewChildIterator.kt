/*
 * Walks a ViewGroup's children by index and rereads childCount on each hasNext. remove steps the
 * index back, so the child that shifts into the removed slot isn't skipped.
 */
package app.view.iterators

import android.view.View
import android.view.ViewGroup

class ViewChildIterator(val group: ViewGroup) : MutableIterator<View> {
    private var index: Int = 0
    override fun hasNext(): Boolean = index < group.childCount

    override fun next(): View = group.getChildAt(index++) ?: throw IndexOutOfBoundsException()

    override fun remove() {
        group.removeViewAt(--index)
    }
}
