package app.callback

/**
 * Receives a text value; it has the same shape as ValueListener.
 */
interface TextListener {
    /**
     * Called when a text value is available.
     * @param text the text value
     */
    fun onText(text: String)
}
