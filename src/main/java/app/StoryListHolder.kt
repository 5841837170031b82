/*
 * Keeps one shared story list, and setStoryList replaces the reference, not the contents.
 */
package app

import app.feed.model.Edge

object StoryListHolder {
    var storyList: ArrayList<Edge?> = ArrayList()
        private set

    fun setStoryList(list: ArrayList<Edge?>) {
        storyList = list
    }
}
