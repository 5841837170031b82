package app.listener

import app.model.highlights.Highlight

/**
 * Receives one Highlight once it is ready for the caller to use.
 */
interface MediaListener {
    /**
     * Called when a Highlight model is available.
     * @param media the Highlight instance
     */
    fun onMedia(media: Highlight)
}
