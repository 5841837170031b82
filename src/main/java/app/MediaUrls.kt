/*
 * Holds app-wide constants and shared mutable state: absolute folder paths under the external
 * storage root, builders for relative request paths, a fixed list of client id strings, and caches
 * that other code reads and replaces directly. The paths are computed once, when the object is
 * first touched, from Environment.getExternalStorageDirectory(), and each ends with a slash so a
 * file name can be appended. The mutable fields have no synchronization, so callers that share
 * them across threads must order their own access.
 */
package app

import android.os.Environment
import app.model.ScoreItem

object MediaUrls {
    @JvmField val appDir =
        "${Environment.getExternalStorageDirectory().absolutePath}/Mediakeep/"
    /**
     * The leading dot marks this folder and storyDir as hidden to file browsers on Unix-like
     * systems.
     */
    val hiddenAppDir =
        "${Environment.getExternalStorageDirectory().absolutePath}/.Mediakeep/"
    val storyDir =
        "${Environment.getExternalStorageDirectory().absolutePath}/.MediakeepStory/"
    /**
     * These are two locations of another app's status media: the older root-level folder and the
     * one under Android/media.
     */
    val statusesDir =
        "${Environment.getExternalStorageDirectory().absolutePath}/WhatsApp/Media/.Statuses/"
    val whatsAppStatusesDir =
        "${Environment.getExternalStorageDirectory().absolutePath}/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/"

    /**
     * userId is inserted unquoted into the reel_ids JSON array, so it must already be a valid JSON
     * value such as a numeric id; nothing is URL-encoded here.
     */
    fun storyPostUrl(userId: String) =
        "graphql/query/?query_hash=90709b530ea0969f002c86a89b4f2b8d&variables={\"reel_ids\":[$userId],\"tag_names\":[],\"location_ids\":[],\"highlight_reel_ids\":[],\"precomposed_overlay\":true,\"show_story_viewer_list\":true,\"story_viewer_fetch_count\":50,\"story_viewer_cursor\":\"\",\"stories_video_dash_manifest\":false}"

    /**
     * uid is concatenated into the relative path as-is.
     */
    fun feedPostUrl(uid: String): String = "api/v1/feed/user/" + uid + "/reel_media/"

    /**
     * userName goes into the query string unescaped, so a space or an & would change the query.
     */
    fun userInfoUrl(userName: String): String =
        "web/search/topsearch/?context=blended&query=$userName&rank_token=0.3512311409837514&include_reel=true"

    /**
     * This is a fixed list of client id strings; nothing in this object picks among them.
     */
    @JvmField val ritekitClientIds = arrayListOf("62ca47ce33472560af7d8fc3917dca513ea1f340d3c4",
                                  "07b886fae656d28069239d7cd99086fdf16181f04622",
                                  "0a5c26f4a67641bd733d900c7aa7ee8f581387340e9c",
                                  "1e4d668bbd6aa06bb4863f3e3e4540fbd1ca399ea593",
                                  "24055ecae9a3cf0a0f6fddf95c776f0a7204e3523b79",
                                  "8d0deb5a490f4ffa83ded5a242ae943bb015910f64fc",
                                  "79d409cd598ce86b2f2754d27cb864b8530f70ba76a6",
                                  "f69307c340e1a6698516a7f0a2e702c8fd0cca66ed2b",
                                  "cfe8c9bff55697bb007a896cdcb42cd7142290391f52",
                                  "3846c1cc7924ad70ed713aab830b3ff3b417db92dc6f",
                                  "c8155e9aaaf7e21bdd9649c0c6072255d3ba67857d89",
                                  "2e595d50b2d2a8fe84bd85f0b382dcc30149a9a26fbb",
                                  "1e9bf0101a3187b1ef1c64110416888095b9223220c6",
                                  "0dbb286392c5a69a408aaa6f7ce55929e29866722781",
                                  "add8e1c89e428afb7197e8ef7764f259286a558be265",
                                  "2096b98c461b1ecd6bda9dc43be29e8d85f484a0dd0e",
                                  "6a4b0cc5979b76c3bb0c7a70c871b6f927cc041336af",
                                  "f40f98bdd8b20c8ee2a9ce60cc5b8e21afb0127e28c4",
                                  "a089917539e9c08757808a880fec809dd0c9937fac6c",
                                  "0eaeece31aa74d82cf6b81a6264b742b1502eb3be910")

    /**
     * LinkedHashMap keeps insertion order, so iterating returns items in the order they were
     * cached.
     */
    @JvmField var reelsCache: LinkedHashMap<Long, ScoreItem> = LinkedHashMap()
    var recentIds: ArrayList<String> = ArrayList()
    @JvmField var userNames: HashMap<String, String> = HashMap()
    private val extraItems: ArrayList<Any> = ArrayList()
    /**
     * currentDir and lastPath start empty and are plain shared strings for other code to set.
     */
    @JvmField var currentDir = ""
    @JvmField var lastPath = ""
}
