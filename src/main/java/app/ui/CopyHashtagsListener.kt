/*
 * Builds one text from every chip in the fragment's chip group, puts a fixed app hashtag after the
 * middle chip, adds a fixed handle on a new line, copies the result to the clipboard and confirms
 * with a snackbar.
 */
package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar
import instagram.photo.video.downloader.R

internal class CopyHashtagsListener(private val fragment: CloudSyncFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val hashtagsCombinedString = StringBuilder("")
        val noOfChips = fragment.chipGroup?.childCount!!
        // With 5 chips this is 2, so the fixed tag follows the third chip; with 0 chips the loop
        // never runs and only the handle line is copied.
        val scoreAdditionIndex = noOfChips / 2
        for (index in 0 until noOfChips) {
            // Every child must be a Chip or the cast throws.
            hashtagsCombinedString.append((fragment.chipGroup?.getChildAt(index) as Chip).text).append(" ")
            if (scoreAdditionIndex == index) {
                hashtagsCombinedString.append("#sampleapp_app ")
            }
        }
        hashtagsCombinedString.append("\n@sampleapp_official")
        val clipboard =
            fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(fragment.getString(R.string.app_name), hashtagsCombinedString)
        clipboard.setPrimaryClip(clip)
        Snackbar.make(
            fragment.llCopy!!,
            fragment.getString(R.string.hashtags_copied),
            Snackbar.LENGTH_SHORT
        ).show()
    }
}
