/*
 * Shows a dialog built from the dialog_download_file layout and, only when MediaUrls.currentDir is
 * the string "false", requests one native ad through AdLoader to place in the layout's adView
 * container. The ad object goes to NativeAdLoadedListener, which receives this dialog. The
 * AdListener's onAdLoaded renders only once nativeAd is non-null: it inflates app_exit_ad_view2,
 * fills it with AppUtils.populateAdView and swaps it into adView. setPercentage writes into the
 * percentage view found during onViewCreated, and onDestroy releases the held ad.
 */
package app.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import app.MediaUrls
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.brivovel.quicksave.activity.HomeFeedActivity
import instagram.photo.video.downloader.R
import common.util.AppUtils

class ExitAdDialog: DialogFragment() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    @JvmField
    var nativeAd: UnifiedNativeAd? = null
    var adLoader: AdLoader? = null
    var percentageText: AppCompatTextView? = null
    var statusText: AppCompatTextView? = null
    /**
     * Set only by newInstance; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var exitListener: HomeFeedActivity.ExitDialogListener

    /**
     * Runs on an existing instance but returns a fresh dialog; the Bundle stays empty and the
     * listener is attached directly to the new object.
     */
    fun newInstance(appExitDialogListener: HomeFeedActivity.ExitDialogListener): ExitAdDialog {
        val frag = ExitAdDialog()
        val args = Bundle()
        frag.arguments = args
        frag.exitListener = appExitDialogListener
        return frag
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Destroys the ad before the fragment goes so its resources are released, then nulls the
        // field so a later onAdLoaded finds nothing to render.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Does nothing until onViewCreated has found the view, and never when the currentDir branch
     * was skipped; for percent 42 the text becomes "42%".
     */
    fun setPercentage(percent: Int) {
        if (percentageText != null) {
            percentageText!!.text = "" + percent + "%"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_download_file, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All view lookups, the close button and the ad request happen only inside this branch;
        // otherwise percentageText and statusText stay null.
        if(MediaUrls.currentDir.equals("false")) {
            val adId = getString(R.string.home_native)
            percentageText = view.findViewById(R.id.percentage)
            statusText = view.findViewById(R.id.tvDownloadStatus)

            val crossIcon = view.findViewById<AppCompatImageView>(R.id.ivClose)
            crossIcon.setOnClickListener(CloseDialogClickListener(this))

            // The loader is bound to the hosting activity; requireActivity throws if the dialog is
            // already detached.
            adLoader = AdLoader.Builder(requireActivity(), adId).apply {
                forUnifiedNativeAd(NativeAdLoadedListener(this@ExitAdDialog))
                withAdListener(object : AdListener() {
                    // A failed load is only logged, and the adView container keeps whatever it
                    // held.
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.e("Ad Load Failed", adError.message)
                    }

                    override fun onAdLoaded() {
                        // The render goes ahead only when an ad is held and the fragment is still
                        // attached, since requireActivity below would throw once detached.
                        if (nativeAd != null) {
                            if (activity != null) {
                                val adView = view.findViewById<LinearLayout>(R.id.adView) as LinearLayout
                                val adLayout: Int
                                if(nativeAd!=null){
                                    if (activity != null) {
                                        adLayout = R.layout.app_exit_ad_view2
                                        val view2 = View.inflate(requireActivity(), adLayout, null) as UnifiedNativeAdView
                                        AppUtils.populateAdView(nativeAd!!, view2)
                                        // Clears the container first, so a repeated load replaces
                                        // the ad view instead of stacking a second one.
                                        adView.removeAllViews()
                                        adView.addView(view2)
                                    }
                                }

                            }
                        }
                    }
                })
            }
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()
            // Sends a single request; results come back only through the listeners registered
            // above.
            adLoader?.loadAd(AdRequest.Builder().build())
        }
    }
}
