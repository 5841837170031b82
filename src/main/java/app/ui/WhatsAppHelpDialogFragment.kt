/*
 * A plain dialog showing the dialog_help_whatsapp layout. Its done row gets a
 * CancelPremiumDialogClickListener that receives this fragment.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import instagram.photo.video.downloader.R

class WhatsAppHelpDialogFragment : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_help_whatsapp, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val llDone = view.findViewById<LinearLayout>(R.id.llDone)
        // Because of the safe call, the dialog has no done handler if the layout lacks an llDone
        // view.
        llDone?.setOnClickListener(CancelPremiumDialogClickListener(this))
    }


}
