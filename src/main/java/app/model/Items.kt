/*
 * Holds one story media item as a single mutable data class, with its image, video, timing and
 * owner details kept in nested model types.
 */
package app.model

import java.io.Serializable

/**
 * Java serialization succeeds only if every nested value is serializable, including whatever sits
 * in tappable_objects and muting_info. Every property is a var, so the generated equals and
 * hashCode change when a field is reassigned.
 */
data class Items (
    var audience: String,
    var edge_story_media_viewers: EdgeStoryMediaViewers,
    var __typename: String,
    var id: String,
    var dimensions: Dimensions,
    var display_resources: List<DisplayResources>,
    var display_url: String,
    var media_preview: String,
    var gating_info: String,
    var fact_check_overall_rating: String,
    var fact_check_information: String,
    var media_overlay_info: String,
    var sensitivity_friction_info: String,
    var taken_at_timestamp: Int,
    var expiring_at_timestamp: Int,
    var story_cta_url: String,
    var story_view_count: String,
    var is_video: Boolean,
    var owner: Owner,
    var tracking_token: String,
    var has_audio: Boolean,
    var video_duration: Double,
    var video_resources: List<VideoResources>,
    var tappable_objects: List<Any>,
    var story_app_attribution: String,
    var edge_media_to_sponsor_user: EdgeStoryMediaViewers,
    var muting_info: Any
) : Serializable
