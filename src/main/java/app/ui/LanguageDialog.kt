package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import instagram.photo.video.downloader.R
import j.i.b.e.i.e

/**
 * Bottom sheet with two choices; languageCode starts as "en".
 */
class LanguageDialog : e() {

    var languageCode = "en"

    override fun V(savedInstanceState: Bundle?) {
        super.V(savedInstanceState)
    }

    override fun Z(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_language, container, false)
        return view
    }

    /**
     * Applies the bottom-sheet dialog theme.
     */
    override fun O0(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    override fun t0(view: View, savedInstanceState: Bundle?) {
        // The names are swapped against the IDs: btnYes is the no-thanks button and btnNo is the
        // change-language one.
        val btnYes = view.findViewById<AppCompatButton>(R.id.btnNoThanks)
        val btnNo = view.findViewById<AppCompatButton>(R.id.btnChangeLanguage)
        btnYes.setOnClickListener(NativeAdAdapter(this@LanguageDialog))
        btnNo.setOnClickListener(LocaleResetClickListener(this@LanguageDialog))
    }

    companion object {
        const val defaultIndex = 0
    }
}
