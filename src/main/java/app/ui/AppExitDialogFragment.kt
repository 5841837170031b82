/*
 * Asks the user to confirm leaving the app in a bottom sheet. The caller assigns exitListener and,
 * optionally, nativeAdView before showing it. onViewCreated gives this fragment to separate click
 * listeners for the no and yes buttons. When the currentDir flag allows, it also moves the ad view
 * into the adView container.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brivovel.quicksave.activity.HomeFeedActivity
import instagram.photo.video.downloader.R
import app.MediaUrls

class AppExitDialogFragment : BottomSheetDialogFragment() {

    @JvmField
    var exitListener: HomeFeedActivity.ExitDialogListener? = null
    /**
     * This must be set before the view is created, because it is only read in onViewCreated. A
     * later assignment never reaches the sheet.
     */
    var nativeAdView: UnifiedNativeAdView? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.app_exit_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val btnCancel = view.findViewById<AppCompatButton>(R.id.btnNo)
        val btnOkay = view.findViewById<AppCompatButton>(R.id.btnYes)
        val adView = view.findViewById<LinearLayout>(R.id.adView)

        btnCancel.setOnClickListener(HomeFeedClickListener2(this))
        btnOkay.setOnClickListener(HomeFeedClickListener(this))

        // currentDir is compared as a string, so only the exact value "false" shows the ad. Any
        // other value, including null, leaves the placeholder as inflated.
        if (MediaUrls.currentDir == "false" && nativeAdView != null) {
            // Clearing the container first removes whatever the layout inflated there, so only the
            // ad remains.
            adView.removeAllViews()
            adView.addView(nativeAdView)
        }

    }
}
