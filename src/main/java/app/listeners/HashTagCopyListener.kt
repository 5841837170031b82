/*
 * Copies every chip's text from the activity's chip group to the clipboard as one space-separated
 * line, inserts the app tag, adds a fixed handle line and confirms with a snackbar on the root
 * layout.
 */
package app.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar
import com.brivovel.quicksave.activity.HashTagActivity
import instagram.photo.video.downloader.R

class HashTagCopyListener(private val activity: HashTagActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        val sb = java.lang.StringBuilder("")
        // chipGroup and rootLayout must both be set before a click, and every child of the group
        // must be a Chip, or the !! or the cast throws.
        val chipGroup: ViewGroup = activity.chipGroup!!
        val count: Int = chipGroup.childCount
        // Example: with 5 chips tenth is 2, so the app tag follows the third chip; with 0 chips
        // the loop is skipped and only the handle line is copied.
        val tenth = count / 2
        if (count > 0) {
            for (i in 0 until count) {
                val chip: Chip = chipGroup.getChildAt(i) as Chip
                val tag: CharSequence? = chip.text
                sb.append(tag)
                sb.append(" ")
                // the app's own hashtag goes after the middle chip
                if (tenth == i) {
                    sb.append("#photosaver_app ")
                }
            }
        }
        sb.append("\n@photosaver_official")

        // Clipboard management
        val clipboard =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData =
            ClipData.newPlainText(activity.getString(R.string.app_name), sb)
        clipboard.setPrimaryClip(clip)
        Snackbar.make(
            activity.rootLayout!!, activity.getString(R.string.hashtags_copied),
            Snackbar.LENGTH_SHORT
        ).show()
    }

}
