/*
 * Exposes a ViewGroup's children as a Sequence, and each iteration starts at the first child.
 */
package app.view.iterators

import android.view.View
import android.view.ViewGroup

class ViewChildrenIterable(val group: ViewGroup) : Sequence<View> {
    override fun iterator(): Iterator<View> = ViewChildIterator(group)
}
