package app.callback

/**
 * Signals that an action happened, carrying no data.
 */
interface ActionListener {
    /**
     * Called when an action occurs.
     */
    fun onAction()
}
