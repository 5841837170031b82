/*
 * Bottom-sheet dialog built from the dialog_premium layout and the app's bottom-sheet theme; each
 * of its rate, claim and close controls gets a listener constructed with the dialog itself.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import instagram.photo.video.downloader.R

class PremiumDialog : BottomSheetDialogFragment() {
    companion object {
        const val DEFAULT_THEME_ID = 0
    }

    /**
     * This is an instance method, so callers need an existing PremiumDialog to call it; the new
     * dialog gets an empty arguments bundle.
     */
    fun newInstance(): PremiumDialog {
        val newInstance = PremiumDialog()
        newInstance.arguments = Bundle()
        return newInstance
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_premium, parent, false)
    }

    /**
     * BottomSheetDialogFragment builds its dialog with the style returned here.
     */
    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each lookup is cast to a nullable type, so a control absent from the layout just gets no
        // listener.
        val button: Button? = view.findViewById(R.id.btnRate) as AppCompatButton?
        val clickableView: Button? = view.findViewById(R.id.btnClaimNow) as AppCompatButton?
        button?.setOnClickListener(RatingClickListener(this))
        clickableView?.setOnClickListener(RestartAppClickListener(this))
        val closeView: ImageView? = view.findViewById(R.id.ivClose) as AppCompatImageView?
        if (closeView != null) {
            val profileClick: View.OnClickListener = ProfileClickListener(this@PremiumDialog)
            closeView.setOnClickListener(profileClick)
        }
    }
}
