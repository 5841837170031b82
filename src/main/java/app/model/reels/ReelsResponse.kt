package app.model.reels

import app.model.key.Item

/**
 * Reels by id (api/v1/feed/reels_media/), each with its story items.
 */
data class ReelsResponse(val reels: Map<String, Reel>?)

data class Reel(val items: List<Item>?)
