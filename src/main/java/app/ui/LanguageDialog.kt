/*
 * Shows a bottom sheet inflated from dialog_language and styled by AppBottomSheetDialogTheme. Its
 * two buttons get a DismissClickListener and a LocaleResetClickListener, and each listener is
 * given this dialog.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import instagram.photo.video.downloader.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class LanguageDialog : BottomSheetDialogFragment() {

    /**
     * languageCode starts as "en" and is never written inside this class.
     */
    var languageCode = "en"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_language, container, false)
        return view
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view with id btnNoThanks is held in btnYes and the one with id btnChangeLanguage in
        // btnNo; the listeners follow the ids, not the local names.
        val btnYes = view.findViewById<AppCompatButton>(R.id.btnNoThanks)
        val btnNo = view.findViewById<AppCompatButton>(R.id.btnChangeLanguage)
        btnYes.setOnClickListener(DismissClickListener(this@LanguageDialog))
        btnNo.setOnClickListener(LocaleResetClickListener(this@LanguageDialog))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
