/*
 * Full-screen dialog that shows a privacy page in an AdvancedWebView. It registers itself as the
 * web view's listener but leaves every listener callback empty, so page events do not change the
 * dialog. Pause, resume and activity results are forwarded to the web view, and onDestroy detaches
 * and destroys it. Those forwards dereference webView with !!, so they rely on onViewCreated
 * having found the view.
 */
package app.ui

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import im.delight.android.webview.AdvancedWebView
import instagram.photo.video.downloader.R

class PrivacyPolicyDialog : DialogFragment(), AdvancedWebView.Listener {
    /**
     * Set in onViewCreated from the layout's webView id.
     */
    var webView: AdvancedWebView? = null

    /**
     * An instance method; the new dialog carries an empty arguments bundle.
     */
    fun newInstance(): PrivacyPolicyDialog {
        val newInstance = PrivacyPolicyDialog()
        newInstance.arguments = Bundle()
        return newInstance
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No frame, and theme 0 lets DialogFragment pick its default theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        val currentWebView = this.webView
        currentWebView!!.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_privacy_policy, parent, false)
    }

    /**
     * Removes the view from its parent and clears its children before destroy; each of the first
     * two steps has its own try, so a failure in one still lets the rest run.
     */
    override fun onDestroy() {
        try {
            (this.webView!!.parent as ViewGroup).removeView(this.webView)
        } catch (ignore: Exception) {
        }
        try {
            this.webView!!.removeAllViews()
        } catch (ignore: Exception) {
        }
        this.webView!!.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        val currentWebView = this.webView
        currentWebView!!.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val currentWebView = this.webView
        currentWebView!!.onResume()
    }

    // Full-screen dialog.
    override fun onStart() {
        super.onStart()
        val currentDialog: Dialog? = dialog
        if (currentDialog != null) {
            // -1 is MATCH_PARENT for both width and height; this is done in onStart because the
            // dialog's window exists by then.
            currentDialog.window?.setLayout(-1, -1)
        }
    }

    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
        this.webView = itemView.findViewById(R.id.webView) as AdvancedWebView?
        if (webView != null) {
            val currentWebView = this.webView
            currentWebView!!.setListener(this.requireActivity(), this)
        }
        if (webView != null) {
            val currentWebView = this.webView
            // Blocks plain http resources from loading inside an https page.
            currentWebView!!.setMixedContentAllowed(false)
        }
        if (webView != null) {
            val currentWebView = this.webView
            currentWebView!!.loadUrl("https://www.site.example/privacy.html")
        }
    }

    override fun onPageStarted(url: String?, image: Bitmap?) {
    }

    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
    }

    override fun onDownloadRequested(
        url: String?,
        suggestedFilename: String?,
        mimeType: String?,
        contentLength: Long,
        contentDisposition: String?,
        userAgent: String?,
    ) {
    }

    override fun onExternalPageRequest(url: String?) {
    }

    override fun onPageFinished(url: String?) {
    }
}
