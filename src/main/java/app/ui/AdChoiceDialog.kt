/*
 * Offers a bottom sheet with a decline button and a watch-ad button, each wired to a click
 * listener that receives this dialog. The RewardGate is kept in adDialogListener, which
 * newInstance sets on a fresh fragment along with an empty arguments bundle.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brivovel.quicksave.activity.HashTagActivity
import instagram.photo.video.downloader.R

class AdChoiceDialog() : BottomSheetDialogFragment() {
    lateinit var adDialogListener: HashTagActivity.RewardGate

    /**
     * Builds a separate instance instead of configuring the receiver, so the returned fragment is
     * the one to show. adDialogListener is lateinit, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    fun newInstance(adDialogListener: HashTagActivity.RewardGate): AdChoiceDialog {
        val args = Bundle()
        val fragment = AdChoiceDialog()
        fragment.arguments = args
        fragment.adDialogListener = adDialogListener
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getTheme(): Int {
        return  R.style.AppBottomSheetDialogTheme;
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog_ads, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val btnNo=view.findViewById<AppCompatButton>(R.id.btnNoThanks)
        val btnWatchAd=view.findViewById<AppCompatButton>(R.id.btnWatchAd)
        btnNo.setOnClickListener(HashTagAdClickListener(this))
        btnWatchAd.setOnClickListener(HashTagConfirmClickListener(this))
    }

}
