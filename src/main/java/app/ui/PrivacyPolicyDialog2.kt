/*
 * Shows a frameless, full-screen dialog whose AdvancedWebView loads a remote terms page. webView
 * is bound in onViewCreated. The fragment forwards activity results, pause and resume to it, then
 * detaches and destroys it in onDestroyView. All AdvancedWebView.Listener callbacks are empty, so
 * page events and download requests do nothing in this class.
 */
package app.ui

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import im.delight.android.webview.AdvancedWebView
import instagram.photo.video.downloader.R

class PrivacyPolicyDialog2 : DialogFragment(), AdvancedWebView.Listener {
    private var webView: AdvancedWebView? = null
    /**
     * webView!! throws if a result arrives before onViewCreated has run.
     */
    override  fun onActivityResult(requestCode:Int, resultCode: Int, data:Intent?){
        webView!!.onActivityResult(requestCode,resultCode,data)
    }



    fun newInstance(): PrivacyPolicyDialog2 {
        val args = Bundle()
        val fragment = PrivacyPolicyDialog2()
        fragment.arguments = args
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME drops the dialog's frame and background, and theme 0 keeps the default
        // theme for that style.
        setStyle(STYLE_NO_FRAME, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog_privacy_policy, container, false)
    }

    override fun onDestroyView() {
        // The view is removed from its parent and emptied before destroy(). Each step has its own
        // try, so a failure in one does not skip the other or the destroy call.
        val wv = webView!!
        // Remove from view hierarchy
        try {
            (wv.parent as ViewGroup).removeView(wv)
        } catch (_: Exception) {}

        try {
            wv.removeAllViews()
        } catch (_: Exception) {}

        // Release internal resources
        wv.destroy()
        super.onDestroyView()
    }

    override fun onPause() {
        // The WebView is paused before the fragment's own pause and resumed after the fragment's
        // resume.
        webView!!.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView!!.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Sizing happens in onStart because the dialog window exists by then. MATCH_PARENT on both
        // axes makes the dialog cover the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        webView = view.findViewById(R.id.webView)
        webView?.setListener(requireActivity(),this)
        // Disallowing mixed content blocks http resources inside an https page.
        webView?.setMixedContentAllowed(false)
        webView?.loadUrl("https://policy-site.example/ig_tandc.html")
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {

    }

    override fun onDownloadRequested(url: String?, suggestedFilename: String?, mimeType: String?, contentLength: Long, contentDisposition: String?, userAgent: String?) {

    }

    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {

    }

    override fun onPageFinished(url: String?) {

    }

    override fun onExternalPageRequest(url: String?) {

    }
}
