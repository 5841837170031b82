/*
 * Runs as a background Anko task. It first cuts a story segment out of story URLs into urlRef,
 * then fetches the page with Jsoup and parses its window._sharedData JSON. It branches on the
 * entry_data keys. StoriesPage downloads the story. ProfilePage and PostPage parse a Post, set
 * filesToDownload and start the download. Any other case, and any exception, reads LOGGED_IN_NEW
 * to choose between a prompt on the UI thread and fragment.handleLink.
 */
package app.ui

import com.brivovel.quicksave.database.Post
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.AnkoAsyncContext
import org.json.JSONObject
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import app.data.PrefsManager

/**
 * Loads a single post, reel or story page in the background and starts its download,
 * falling back to the logged-in path when the page data can't be used.
 */
class PostPageLoader(
    private val postRef: Ref.ObjectRef<Post?>,
    private val urlRef: Ref.ObjectRef<String>,
    private val fragment: DownloadFragment2
) : (AnkoAsyncContext<DownloadFragment2>) -> Unit {
    override fun invoke(ctx: AnkoAsyncContext<DownloadFragment2>) {
        // Starts as an empty object. If the fetch or parse fails, the entry_data lookup below
        // throws and control goes to the final catch.
        val json = Ref.ObjectRef<JSONObject>().apply { element = JSONObject() }
        var doc: Document = Document("")

        try {
            val postUrl: String = postRef.element!!.postUrl

            if (postUrl.startsWith("https://www.instagram.com/stories/")
                || postUrl.startsWith("https://www.instagram.com/s/")
                || postUrl.startsWith("https://instagram.com/stories/")
            ) {
                val parts = Regex("/")
                    .split(postUrl, 0)
                    .toTypedArray()

                val split = parts[5].split("?").toTypedArray()

                urlRef.element = split[0]
            }

            doc = Jsoup.connect(postUrl).get()
            val html = doc.toString()

            // When the marker is absent, substringAfter returns its second argument, the text
            // ;</script>. That text is not JSON, so the constructor below throws.
            val jsonString = html.substringAfter("<script type=\"text/javascript\">window._sharedData = ", ";</script>")

            json.element = JSONObject(jsonString)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (json.element.getJSONObject("entry_data").has("StoriesPage")) {
                val userId = json.element.getJSONObject("entry_data")
                    .getJSONArray("StoriesPage")
                    .getJSONObject(
                        0
                    )
                    .getJSONObject("user")
                    .getString("id")
                val storyUrl = urlRef.element
                if (storyUrl != null) {
                    fragment.downloadStory(userId, storyUrl)
                }
            } else {
                when {
                    json.element.getJSONObject("entry_data").has("ProfilePage") -> {
                        postRef.element = DownloadFragment2.parsePostFromJson(
                            fragment, doc, json.element,
                            "ProfilePage", postRef.element
                        )
                        // The counter that DownloadCallback decrements starts at the number of
                        // media URLs in the parsed post.
                        fragment.filesToDownload = postRef.element!!.mediaUrls.size
                        fragment.startDownload(postRef.element)
                    }
                    json.element.getJSONObject("entry_data").has("PostPage") -> {
                        postRef.element = DownloadFragment2.parsePostFromJson(
                            fragment, doc, json.element,
                            "PostPage", postRef.element
                        )
                        fragment.filesToDownload = postRef.element!!.mediaUrls.size
                        fragment.startDownload(postRef.element)
                    }
                    else -> {
                        // Creates the shared PrefsManager once. The second null check inside the
                        // lock keeps two threads from both creating it.
                        if (PrefsManager.instance == null) {
                            synchronized(PrefsManager::class.java) {
                                if (PrefsManager.instance == null) {
                                    PrefsManager.instance = PrefsManager()
                                }
                            }
                        }
                        val prefs = PrefsManager.instance!!
                        if (!prefs.getBoolean("LOGGED_IN_NEW")) {
                            // The prompt is posted to the activity's UI thread. A detached
                            // fragment has no activity, so the prompt is skipped.
                            fragment.getAttachedActivity()?.runOnUiThread(OpenHomeRunnable(fragment))
                        } else {
                            fragment.handleLink(postRef.element!!.postUrl, postRef.element, prefs)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            if (PrefsManager.instance == null) {
                synchronized(PrefsManager::class.java) {
                    if (PrefsManager.instance == null) {
                        PrefsManager.instance = PrefsManager()
                    }
                }
            }
            val prefs = PrefsManager.instance!!
            if (!prefs.getBoolean("LOGGED_IN_NEW")) {
                // On the failure path, the prompt task receives the json holder, which may still
                // be the empty object.
                fragment.getAttachedActivity()?.runOnUiThread(InstaLoginCheckTask(fragment, json))
            } else {
                fragment.handleLink(postRef.element!!.postUrl, postRef.element, prefs)
            }
        }
    }
}
