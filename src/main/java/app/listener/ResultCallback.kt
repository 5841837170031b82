package app.listener

/**
 * Reports the outcome of an async operation, with a T on success or a Throwable on error.
 */
interface ResultCallback<T> {
    /**
     * Called on successful completion of an async operation.
     * @param result the result value
     */
    fun onSuccess(result: T)

    /**
     * Called when an async operation fails.
     * @param error the error that occurred
     */
    fun onError(error: Throwable)
}
