/*
 * Shows a two-column grid of six fixed caption categories and, depending on MediaUrls settings,
 * loads one ad into the view. onViewCreated finds the views and makes sure the shared PrefsManager
 * exists. It then picks and loads the ad, fills categories and attaches a HashCaptionAdapter that
 * reports selections to categoryListener. A selection reads the bundled app_data_local.json asset,
 * takes the quotes whose group title matches the chosen value, and opens ShowCaptionListActivity
 * with them. hostActivity guards each ad call, so nothing is loaded while the fragment is
 * detached.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.MediaUrls
import app.adapter.HashCaptionAdapter
import app.data.PrefsManager
import app.listener.ValueListener
import app.model.CaptionDisplay
import app.model.CaptionGroup
import com.google.gson.Gson
import com.brivovel.quicksave.activity.ShowCaptionListActivity
import instagram.photo.video.downloader.R
import common.util.AppUtils
import java.nio.charset.Charset

class CaptionsFragment : Fragment() {
    var captionsRecycler: RecyclerView? = null
    var preferences: PrefsManager? = null
    /**
     * Refilled in onViewCreated, and this same list instance is handed to the adapter.
     */
    var categories: ArrayList<CaptionDisplay> = ArrayList<CaptionDisplay>()

    var adContainer: LinearLayout? = null
    var fbAdContainer: LinearLayout? = null
    var categoriesButton: AppCompatButton? = null


    /**
     * One listener instance serves every grid cell. It is an inner class so it can reach this
     * fragment's requireActivity and startActivity.
     */
    private val categoryListener = CategoryClickListener()

    /**
     * Returns null unless the fragment is attached and has an activity, so the ad loaders below
     * are skipped instead of requireActivity throwing.
     */
    private val hostActivity: FragmentActivity?
        get() {
            if (!isAdded || activity == null) {
                return null
            }

            return requireActivity()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_captions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        captionsRecycler = view.findViewById<RecyclerView>(R.id.rvCaption)
        // Creates the process-wide PrefsManager on first use. The second null check inside the
        // lock keeps two threads from both creating one.
        if (PrefsManager.instance == null) {
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager()
                }
            }
        }
        preferences = PrefsManager.instance
        this.adContainer = view.findViewById<LinearLayout?>(R.id.llAdView)
        this.fbAdContainer = view.findViewById<LinearLayout?>(R.id.llFbAdView)

        this.categoriesButton = view.findViewById<AppCompatButton?>(R.id.btnCategories)

        this.categoriesButton?.setOnClickListener(OpenSeeAllCaptionsListener(this))

        // Ads are only considered when currentDir holds the string "false"; otherwise no ad code
        // runs.
        if (MediaUrls.currentDir == "false") {
            val native = getString(R.string.home_native)

            // An empty userNames map falls through to loadGoogleNativeAd. With entries, the "HOME"
            // value picks the loader: "GOOGLE" loads a native ad into adContainer, "FB" loads a
            // banner into fbAdContainer, and anything else hides adContainer.
            if (!(MediaUrls.userNames.isEmpty())) {
                if (MediaUrls.userNames.get("HOME") == "GOOGLE") {

                    val activity = this.hostActivity

                    if (activity != null) {
                        native?.let {
                            AppUtils.loadGoogleNativeAd(
                                activity, this.preferences, this.adContainer!!, it
                            )
                        }
                    }
                } else if (MediaUrls.userNames.get("HOME") == "FB") {
                    val activity = this.hostActivity

                    if (activity != null) {
                        AppUtils.loadFacebookBanner(
                            activity,
                            "YOUR_FB_NATIVE_PLACEMENT_ID",
                            this.fbAdContainer!!
                        )
                    }
                } else {
                    // Only adContainer is hidden here; fbAdContainer is left as the layout
                    // declares it.
                    this.adContainer?.visibility = View.GONE
                }
            } else {
                val activity = this.hostActivity

                if (activity != null) {
                    native?.let {
                        AppUtils.loadGoogleNativeAd(
                            activity, this.preferences,
                            this.adContainer!!, it
                        )
                    }
                }
            }

        }

        // onViewCreated can run again when the view is recreated while this field survives, so
        // clearing first keeps the six entries from being added twice.
        this.categories.clear()
        this.categories.add(CaptionDisplay("Selfie", R.drawable.ic_selfie))

        this.categories.add(CaptionDisplay("Art", R.drawable.ic_paintpalette))

        this.categories.add(CaptionDisplay("Music", R.drawable.ic_headphones))

        this.categories.add(CaptionDisplay("Funny", R.drawable.ic_laugh))

        this.categories.add(CaptionDisplay("Sport", R.drawable.ic_sport))

        this.categories.add(CaptionDisplay("Party", R.drawable.ic_champagneglass))

        this.captionsRecycler?.setLayoutManager(GridLayoutManager(this.requireContext(), 2))

        this.captionsRecycler?.setAdapter(HashCaptionAdapter(this.categories, this.categoryListener))
    }

    private inner class CategoryClickListener : ValueListener {
        /**
         * value is compared to each group's title in the parsed JSON, and the first exact match
         * supplies the quotes; later matches are ignored. With no match, captions stays empty and
         * the activity still opens with an empty list.
         */
        override fun onValue(value: String) {
            var json: String? = null
            try {
                val `is` = this@CaptionsFragment.requireActivity().getAssets().open("app_data_local.json")
                // The buffer is sized from available() and filled with a single read call before
                // the stream is closed.
                val size = `is`.available()
                val buffer = ByteArray(size)
                `is`.read(buffer)
                `is`.close()
                val charset = Charset.forName("UTF-8")
                json = String(buffer, charset)
            } catch (exx: Exception) {
            }

            val gson = Gson()
            val imageSrc = gson.fromJson(json, CaptionGroup::class.java)
            val captions = ArrayList<String?>()

            for (category in imageSrc.captions) {
                if (category.title == value) {
                    captions.addAll(category.quotes)
                    break
                }
            }



            val intent = Intent(
                this@CaptionsFragment.requireContext(),
                ShowCaptionListActivity::class.java
            )
            // ShowCaptionListActivity receives the quotes under "captionList" and the chosen title
            // under "name".
            intent.putStringArrayListExtra("captionList", captions)
            intent.putExtra("name",value)
            this@CaptionsFragment.startActivity(intent)
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
