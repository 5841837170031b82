/*
 * Turns a highlights-tray response into a list of Highlight objects, each holding an id, a title
 * and a cropped cover URL, then hands the list to StoryCoverUpdateRunnable on the UI thread.
 * Failures are only logged.
 */
package app.listeners

import android.util.Log
import app.model.highlights.Highlight
import app.model.highlights.HighlightsResponse
import com.brivovel.quicksave.activity.ProfileActivity
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileTrayCallback(private val activity: ProfileActivity) : Callback<HighlightsResponse> {
    override fun onFailure(call: Call<HighlightsResponse>, t: Throwable) {
        Log.d("testing", "onFailure: ")
    }

    override fun onResponse(call: Call<HighlightsResponse>, response: Response<HighlightsResponse>) {
        val trayResponse = response.body()
        // Ref.ObjectRef gives the runnable a mutable holder for the list.
        val trayList = Ref.ObjectRef<ArrayList<Highlight>>()
        trayList.element = arrayListOf<Highlight>()
        // A null body or null tray leaves the list empty, and the runnable is still posted.
        trayResponse?.tray?.let {
            // For an empty tray the range 0..-1 is empty, so nothing is added.
            for (i in 0..it.size.minus(1)) {
                trayList.element?.add(
                    Highlight(
                        it[i].id,
                        it[i].title,
                        it[i].coverMedia?.croppedImageVersion?.url
                    )
                )
            }
        }
        // runOnUiThread runs the runnable at once if already on the UI thread, and otherwise posts
        // it there.
        activity.runOnUiThread(StoryCoverUpdateRunnable(trayList, activity))
    }
}
