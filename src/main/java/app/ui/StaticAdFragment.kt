/*
 * Shows a single app promotion built from its fragment arguments: a name, a description, a logo
 * loaded with Glide and a download button. onCreate copies the app_name, description, logo and
 * package_name strings into fields. onViewCreated binds them to the views and hands this fragment
 * to CopyLinkClickListener for the button.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import instagram.photo.video.downloader.R
import com.bumptech.glide.Glide

class StaticAdFragment : Fragment() {
    companion object { const val defaultFlag = 0 }

    private var appName: String? = null
    private var description: String? = null
    private var logoUrl: String? = null
    /**
     * Unlike the other argument fields, packageName is public and exposed to Java as a plain
     * field, so code outside this class can read it.
     */
    @JvmField var packageName: String? = null

    private var titleView: AppCompatTextView? = null
    private var descriptionView: AppCompatTextView? = null
    private var logoView: AppCompatImageView? = null
    private var downloadButton: AppCompatButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments all four fields stay null, and the text views then show empty text.
        arguments?.let {
            appName = it.getString("app_name")
            description = it.getString("description")
            logoUrl = it.getString("logo")
            packageName = it.getString("package_name")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_static_ad, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        titleView = view.findViewById(R.id.tvTitle)
        descriptionView = view.findViewById(R.id.tvDescription)
        logoView = view.findViewById(R.id.ivLogo)
        downloadButton = view.findViewById(R.id.btnDownloadNow)

        titleView?.text = appName
        descriptionView?.text = description

        // logoView!! throws if the layout has no ivLogo view.
        Glide.with(requireActivity()).load(logoUrl).into(logoView!!)

        downloadButton?.setOnClickListener(CopyLinkClickListener(this))
    }
}
