package app

import app.feed.model.GraphEdge

/**
 * A process-wide mutable list that any caller can replace or change.
 */
object StoryListHolder {
    var storyList: ArrayList<GraphEdge> = ArrayList()
}
