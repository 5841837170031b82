/*
 * Lists milestone kinds, and toString gives the one-based position, so NO_CROP_POSTS_CREATED
 * prints "1" and GOLD_PURCHASE "10"; reordering the entries changes these strings.
 */
package app

enum class Milestone() {

    NO_CROP_POSTS_CREATED,
    NINE_GRIDS_GENERATED,
    POSTS_DOWNLOADED,
    SHARED_APP_COUNT,
    RATED_US,
    WHATSAPP_STATUS_DOWNLOADED,
    HASHTAGS_GENERATED,
    FOLLOWING_US,
    APP_OPENS,
    GOLD_PURCHASE;

    override fun toString(): String {
        return (ordinal + 1).toString()
    }
}
