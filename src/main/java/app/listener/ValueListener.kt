package app.listener

/**
 * Receives a single string value; what it means is up to the caller that fires it.
 */
interface ValueListener {
    /**
     * Called when a string value is available.
     * @param value the string value
     */
    fun onValue(value: String)
}
