/*
 * onViewCreated builds a three-column grid whose span sizes come from HeaderSpanSizeLookup and
 * binds ImageListAdapter2 to imagesList. onResume rescans the chosen folder into a new list and,
 * one second later, posts UpdateImageListRunnable on the main thread. imagesList is replaced, not
 * cleared, so the list object handed to the adapter in onViewCreated is not the one filled on
 * resume.
 */
package app.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.MediaUrls
import app.adapter.ImageListAdapter2
import common.util.AppUtils
import instagram.photo.video.downloader.R
import java.io.File

/**
 * Photo grid of the saved, WhatsApp or hidden folder, picked by the isWhatsapp and isHidden
 * arguments; ImagesFragment is its video twin. The list is rebuilt on every resume.
 */
class ImagesFragment2 : Fragment() {
    /**
     * Looked up in onViewCreated, so these are null before it runs.
     */
    @JvmField var emptyLayout: LinearLayout? = null
    @JvmField var whatsAppEmptyLayout: LinearLayout? = null
    @JvmField var noImagesText: TextView? = null
    @JvmField var loadingView: ImageView? = null
    /**
     * Holds full file paths; an empty string marks the ad row.
     */
    @JvmField var imagesList = ArrayList<String>()
    lateinit var imageAdapter: ImageListAdapter2
    @JvmField var isWhatsApp = false
    private var isHidden = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both flags default to false when there are no arguments, which selects the save folder.
        isWhatsApp = arguments?.getBoolean("isWhatsapp") ?: false
        isHidden = arguments?.getBoolean("isHidden") ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_images, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        emptyLayout = view.findViewById(R.id.llNoMediaFound)
        whatsAppEmptyLayout = view.findViewById(R.id.llWhatsapp)
        noImagesText = view.findViewById(R.id.tvOops)
        loadingView = view.findViewById(R.id.animation_view)
        val layoutManager = GridLayoutManager(activity, 3)
        layoutManager.spanSizeLookup = HeaderSpanSizeLookup()
        val imagesRecycler = view.findViewById<RecyclerView>(R.id.rvImages)
        imagesRecycler.layoutManager = layoutManager
        imageAdapter = ImageListAdapter2(imagesList, 0, isWhatsApp, isHidden)
        imagesRecycler.adapter = imageAdapter
        view.findViewById<View>(R.id.btnOpenWhatsApp).setOnClickListener(HideKeyboardClickListener(this))
        emptyLayout?.setOnClickListener(ShowDialogClickListener(this))
        whatsAppEmptyLayout?.setOnClickListener(ShowDialogClickListener(this))
    }

    /**
     * Newest name first, as the viewer orders them; without gold an ad row follows the first photo.
     */
    override fun onResume() {
        super.onResume()
        // When both flags are set, the hidden folder wins over WhatsApp.
        val path = if (isHidden) AppUtils.getHiddenDir(requireActivity())
            else if (isWhatsApp) AppUtils.getWhatsappDir(requireActivity())
            else AppUtils.getSaveDir(requireActivity())
        imagesList = ArrayList()
        // Only .jpg names are kept, in reverse string order, so "b.jpg" comes before "a.jpg". A
        // folder that cannot be listed yields null and leaves the list empty. The folder path must
        // end with a separator, because the name is appended to it directly.
        File(path).list()?.filter { it.endsWith(".jpg") }?.sortedDescending()?.forEachIndexed { i, name ->
            imagesList.add(path + name)
            // With a.jpg and b.jpg and currentDir "false", the list becomes path+b.jpg, "",
            // path+a.jpg.
            if (i == 0 && MediaUrls.currentDir == "false") imagesList.add("")
        }
        Handler(Looper.getMainLooper()).postDelayed(UpdateImageListRunnable(this), 1000)
    }
}
