/*
 * Lists the .mp4 files of one folder in a three-column grid and themes the screen by a dark-mode
 * preference. onCreate reads the isWhatsapp and isHidden arguments, and onViewCreated finds the
 * views and creates an ImageFeedAdapter over mediaPaths. onResume, which runs after it, applies
 * the colours, rebuilds the path list and posts UpdateVideoListRunnable one second later. The
 * flags choose the folder and are also passed to the adapter.
 */
package app.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.MediaUrls
import app.adapter.ImageFeedAdapter
import app.data.PrefsManager
import com.airbnb.lottie.LottieAnimationView
import instagram.photo.video.downloader.R
import common.util.AppUtils
import java.io.File

class ImagesFragment : Fragment() {
    var imagesRecycler: RecyclerView? = null
    @JvmField var animationView: LottieAnimationView? = null
    @JvmField var noMediaLayout: LinearLayout? = null
    @JvmField var whatsappLayout: LinearLayout? = null
    var backgroundView: View? = null
    var rootLayout: RelativeLayout? = null
    var oopsText: AppCompatTextView? = null
    var openWhatsAppButton: AppCompatButton? = null

    /**
     * Holds the full paths shown by the grid, sorted by name descending. It may hold one empty
     * entry as its second item.
     */
    @JvmField var mediaPaths = ArrayList<String>()
    /**
     * Holds bare file names wrapped in File, not full paths. It is only used for sorting before
     * mediaPaths is built.
     */
    private var mediaFiles = ArrayList<File?>()

    @JvmField var mediaAdapter: ImageFeedAdapter? = null

    @JvmField var isWhatsApp = false
    private var isHidden = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = getArguments()
        if (args != null) {
            // Without arguments both flags stay false, so the folder from AppUtils.getSaveDir is used.
            isWhatsApp = args.getBoolean("isWhatsapp")
            isHidden = args.getBoolean("isHidden")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_images, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Fresh lists on every resume, so entries from an earlier resume are not carried over.
        mediaPaths = ArrayList<String>()
        mediaFiles = ArrayList<File?>()
        if (PrefsManager.instance == null) {
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager()
                }
            }
        }
        val preference = PrefsManager.instance
        // Dark colours are used unless the preference is explicitly false.
        val mode = preference!!.getBooleanOr("IS_DARK_MODE_ON", true)

        if (mode) {
            backgroundView?.visibility = View.VISIBLE
            imagesRecycler?.setBackgroundColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.darkBg
                )
            )
            rootLayout?.setBackgroundColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.darkBg
                )
            )
            oopsText?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
        } else {
            backgroundView?.visibility = View.GONE
            imagesRecycler?.setBackgroundColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.colorSecondaryBg
                )
            )
            rootLayout?.setBackgroundColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.colorSecondaryBg
                )
            )
            oopsText?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    android.R.color.black
                )
            )

        }
        val path: String?
        if (isHidden) {
            path = AppUtils.getHiddenDir(requireActivity())
        } else {
            if (isWhatsApp) {
                path = AppUtils.getWhatsappDir(requireActivity())
            } else {
                path = AppUtils.getSaveDir(requireActivity())
            }
        }

        try {
            // A null path or a folder that cannot be listed makes this block throw. The stack
            // trace is then printed and no refresh is posted.
            val files = File(path).list()
            for (file in files!!) {
                // Only names ending in ".mp4" are kept. The match is case-sensitive, so ".MP4" is
                // skipped.
                if (file.endsWith(".mp4")) {
                    mediaFiles.add(File(file))
                }
            }

            if (mediaFiles.size > 1) {
                mediaFiles.sortWith(FileNameComparator())
            }

            // Example with currentDir "false" and files c.mp4, a.mp4, b.mp4: sorting gives c, b,
            // a, and the paths become dir/c.mp4, "", dir/b.mp4, dir/a.mp4. HeaderSpanSizeLookup
            // lets the first two take the full row. With any other currentDir no empty entry is
            // added.
            var count = 0
            for (file in mediaFiles) {
                mediaPaths.add(path + "/" + file)
                count++
                if (MediaUrls.currentDir == "false") {
                    if (count == 1) {
                        mediaPaths.add("")
                    }
                }
            }

            // The one-second delay runs on the main looper, and UpdateVideoListRunnable receives
            // this fragment.
            Handler(Looper.getMainLooper()).postDelayed(UpdateVideoListRunnable(this), 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        imagesRecycler = view.findViewById<RecyclerView>(R.id.rvImages)
        animationView = view.findViewById<LottieAnimationView>(R.id.animation_view)
        noMediaLayout = view.findViewById<LinearLayout>(R.id.llNoMediaFound)
        whatsappLayout = view.findViewById<LinearLayout>(R.id.llWhatsapp)
        backgroundView = view.findViewById<View>(R.id.bgView)
        rootLayout = view.findViewById<RelativeLayout>(R.id.root)
        oopsText = view.findViewById<AppCompatTextView>(R.id.tvOops)

        // Three columns to match HeaderSpanSizeLookup, where positions 0 and 1 span all three.
        val layoutManager = GridLayoutManager(activity, 3)
        layoutManager.setSpanSizeLookup(HeaderSpanSizeLookup())
        imagesRecycler?.setLayoutManager(layoutManager)
        val metrics = DisplayMetrics()
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics)
        // Each cell's width in pixels; a 1080 px screen gives 360.
        val width = metrics.widthPixels / 3
        // The flags are read in onCreate, which runs before this, so the adapter gets their final
        // values.
        mediaAdapter = ImageFeedAdapter(mediaPaths, width, isWhatsApp, isHidden)
        imagesRecycler?.setAdapter(mediaAdapter)

        openWhatsAppButton = view.findViewById<AppCompatButton>(R.id.btnOpenWhatsApp)
        openWhatsAppButton?.setOnClickListener(FragmentActivityClickListener(this))

        noMediaLayout?.setOnClickListener(ShowDialogClickListener(this))
    }

    companion object {
        const val DEFAULT_OFFSET = 0
    }
}
