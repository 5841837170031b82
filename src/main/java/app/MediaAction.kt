/*
 * Lists the three media actions: lock, unlock and download.
 */
package app

enum class MediaAction {
    LOCK, UNLOCK, DOWNLOAD
}
