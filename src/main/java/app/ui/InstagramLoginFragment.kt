/*
 * Shows a bottom sheet holding one button that hands its clicks to InstagramLoginClickListener
 * with this fragment, styled by a custom bottom sheet theme.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import instagram.photo.video.downloader.R

class InstagramLoginFragment : BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, since the dialog fragment adds the view itself.
        val view = inflater.inflate(R.layout.dialog_instagram, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val login = view.findViewById<AppCompatButton>(R.id.btnLoginInstagram)
        login.setOnClickListener(InstagramLoginClickListener(this))
    }

    /**
     * Overriding the theme here applies the app's bottom sheet style to the dialog.
     */
    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }
}
