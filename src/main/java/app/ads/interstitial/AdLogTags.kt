package app.ads.interstitial

/**
 * Every interstitial log line shares this one tag.
 */
object AdLogTags {
    // Simple name of the String class, not of the text itself
    val tag = "NativeAdActivity".javaClass.simpleName
}
