package app.callback

/**
 * Reports a selected index; implementers do their own range checks.
 */
interface IndexListener {
    /**
     * Called when an index change occurs.
     * @param index the selected index
     */
    fun onIndex(index: Int)
}
