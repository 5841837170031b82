/*
 * Shows the dialog_anonymous layout as a bottom sheet in the colored bottom-sheet theme. Its okay
 * button is wired to a ClosePanelClickListener that receives this fragment.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import instagram.photo.video.downloader.R

class AnonymousDialogFragment : BottomSheetDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Overriding getTheme makes the sheet use this style instead of the default bottom-sheet
     * theme.
     */
    override fun getTheme(): Int = R.style.AppBottomSheetDialogThemeColored

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_anonymous, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val btnOkay = view.findViewById<AppCompatButton>(R.id.btnOkay)
        // Because of the safe call, a layout without btnOkay leaves the sheet with no close
        // handler.
        btnOkay?.setOnClickListener(ClosePanelClickListener(this))
    }
}
