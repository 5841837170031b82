/*
 * On a language-row click, reads that row's locale and opens a LanguageDialog carrying it, shown
 * through the hosting LanguageActivity's fragment manager.
 */
package app.adapter

import android.os.Bundle
import android.view.View
import app.ui.LanguageDialog
import com.brivovel.quicksave.activity.LanguageActivity

class LanguageClickListener(
    private val adapter: LanguageAdapter,
    private val holder: LanguageAdapter.LanguageViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        LanguageDialog()
        // The position is read when the click happens, so it matches the row as it is now placed.
        val locale = adapter.languages[holder
            .getAdapterPosition()].locale

        // dialog for confirming the chosen locale
        val dialog = LanguageDialog().apply {
            arguments = Bundle()
            languageCode = locale
        }

        // The row's context must be a LanguageActivity; any other context makes this cast throw
        // ClassCastException.
        dialog.show(
            ((holder.itemView.context) as LanguageActivity).supportFragmentManager,
            dialog.tag
        )
    }
}
