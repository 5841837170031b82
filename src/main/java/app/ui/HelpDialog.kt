package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import instagram.photo.video.downloader.R
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide

class HelpDialog() : DialogFragment() {

    fun newInstance(): HelpDialog {
        val args = Bundle()
        val fragment = HelpDialog()
        fragment.arguments = args
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog_help, container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val imageView=view.findViewById(R.id.ivHelp) as AppCompatImageView?

        try {
            // Loading is skipped while detached. Any failure during the load is only logged, so
            // the Done listener below is still attached.
            if (activity != null) {
                val request = Glide.with(requireActivity())
                    .load("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT.appspot.com/o/tutorial_new.png?alt=media")
                // imageView is asserted non-null. A missing ivHelp throws inside the try, which
                // means it is only logged.
                request.into(imageView!!)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        val llDone=view.findViewById<LinearLayout>(R.id.llDone)
        // If llDone is missing, the safe call leaves the dialog without a Done handler, and no
        // error is raised.
        llDone?.setOnClickListener(DismissOptionsDialogClickListener(this))
    }

}
