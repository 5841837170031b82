package app.model.highlights

/**
 * A profile's highlights tray (api/v1/highlights/{uid}/highlights_tray/), read with a
 * LOWER_CASE_WITH_UNDERSCORES Gson.
 */
data class HighlightsResponse(val tray: List<HighlightReel>?)

data class HighlightReel(val id: String?, val title: String?, val coverMedia: CoverMedia?)

data class CoverMedia(val croppedImageVersion: CroppedImageVersion?)

data class CroppedImageVersion(val url: String?)

/** A highlight in a profile's tray: its reel id, title and cover picture. */
data class Highlight(val id: String?, val title: String?, val url: String?)
