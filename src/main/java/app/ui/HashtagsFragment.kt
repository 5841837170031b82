/*
 * Shows a two-column grid of six hashtag categories and, on a tap, opens ShowHashListActivity with
 * that category's tags read from a bundled JSON asset. onViewCreated binds the views and makes
 * sure the shared PrefsManager exists. It then loads an ad into one of two containers depending on
 * MediaUrls flags, fills categories and attaches HashCaptionAdapter. The adapter reports the
 * tapped title through categoryClickListener, which repeats the asset lookup on every tap.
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
import app.model.Hashtags
import app.model.TitleTagPair
import com.brivovel.quicksave.activity.ShowHashListActivity
import instagram.photo.video.downloader.R
import common.util.AppUtils
import com.google.gson.Gson
import java.nio.charset.Charset

class HashtagsFragment : Fragment() {
    private var hashtagList: RecyclerView? = null
    private var adHelper: PrefsManager? = null
    var adContainer: LinearLayout? = null
    private var fbAdContainer: LinearLayout? = null
    private  var categoriesButton:AppCompatButton? = null
    private var categories=ArrayList<CaptionDisplay>()
    /**
     * Builds one TitleTagPair list for the tapped title. For a matching category whose own tag is
     * empty, each subMenu adds a pair of its subTitle and tags; otherwise the category adds one
     * pair. For example, a match with an empty tag and three subMenus yields three pairs, and a
     * match with a tag yields one. Every entry with that title is used, so duplicate titles in the
     * JSON give combined results.
     */
    private val categoryClickListener = object : ValueListener {
        override fun onValue(value: String) {
            val jsonFileString = try {

                val inputStream = requireActivity().assets.open("app_data_local.json")

                // available() serves as the file size, and the whole asset is read into one buffer
                // before it is decoded as UTF-8.
                val buffer = ByteArray(inputStream.available())

                inputStream.read(buffer)
                inputStream.close()
                String(buffer, Charset.forName("UTF-8"))
            } catch (e: Exception) {
                // A failed read leaves jsonFileString null here instead of throwing.
                null
            }
            val hashtags=Gson().fromJson(jsonFileString,Hashtags::class.java) as Hashtags
            val tagList=ArrayList<TitleTagPair>()
            val size1=hashtags.tags.size
            if(size1>0){
                for (i in 0 until size1) {
                    if(hashtags.tags[i].title==value){
                        if(hashtags.tags[i].tag.isEmpty()){
                            val size2=hashtags.tags[i].subMenus.size
                            if(size2>0){
                                for (j in 0 until size2) {
                                    tagList.add(TitleTagPair(hashtags.tags[i].subMenus[j].subTitle,hashtags.tags[i].subMenus[j].tags))
                                }
                            }
                        }else{
                            tagList.add(TitleTagPair(hashtags.tags[i].title,hashtags.tags[i].tag))
                        }
                    }
                }
            }

            val intent=Intent(requireContext(),ShowHashListActivity::class.java)
            val bundle=Bundle()
            // The list travels as a Serializable inside a nested bundle under "bundle", and the
            // tapped title goes under "name". A title with no match sends an empty list.
            bundle.putSerializable("hashtags",tagList)
            intent.putExtra("bundle",bundle)
            intent.putExtra("name",value)
            startActivity(intent)
        }


    }
    /**
     * Returns the host activity only while the fragment is added. Ad loading started after detach
     * then gets null and is skipped instead of requireActivity() throwing.
     */
    val attachedActivity: FragmentActivity?
        get() = if (isAdded && activity != null) {
            requireActivity()
        } else null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_hashtags, container, false)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        hashtagList = v.findViewById(R.id.rvHashtag)
        // lazily create the shared instance
        if (PrefsManager.instance == null) {
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager(null)
                }
            }
        }
        adHelper = PrefsManager.instance
        adContainer = v.findViewById(R.id.llAdView)
        fbAdContainer = v.findViewById(R.id.llFbAdView)
        categoriesButton = v.findViewById(R.id.btnCategories)
        categoriesButton?.setOnClickListener(OpenSeeAllHashtagsClickListener(this))
        // Ads load only when MediaUrls.currentDir equals the string "false". The HOME entry of
        // userNames then picks a Google native ad, which is also used when the map is empty, or a
        // Facebook banner in the separate container. Any other value hides adContainer.
        if (MediaUrls.currentDir=="false"){
            val adTitle = getString(R.string.home_native)
            if(MediaUrls.userNames.isNotEmpty()){
                if(MediaUrls.userNames["HOME"]=="GOOGLE"){


                    val hostActivity = attachedActivity

                    if (hostActivity != null) AppUtils.loadGoogleNativeAd(hostActivity, adHelper, adContainer!!, adTitle)

                }else if(MediaUrls.userNames["HOME"]=="FB"){

                    val hostActivity = attachedActivity
                    if (hostActivity != null) {
                        AppUtils.loadFacebookBanner(hostActivity, "YOUR_FB_NATIVE_PLACEMENT_ID", fbAdContainer!!)
                    }

                }else{
                    adContainer?.visibility = View.GONE
                }
            }else{

                val hostActivity = attachedActivity

                if (hostActivity != null) AppUtils.loadGoogleNativeAd(hostActivity, adHelper, adContainer!!, adTitle)
            }
        }
        // categories is a field, so it is cleared here before these six entries are added on
        // every view creation.
        categories.clear()
        categories.add(CaptionDisplay("Animals",R.drawable.ic_paw))
        categories.add(CaptionDisplay("Entertainment",R.drawable.ic_entertainment))
        categories.add(CaptionDisplay("Family",R.drawable.ic_family))
        categories.add(CaptionDisplay("Fashion",R.drawable.ic_fashion))
        categories.add(CaptionDisplay("Friends",R.drawable.ic_support))
        categories.add(CaptionDisplay("Art & Artist",R.drawable.ic_paintpalette))

        // Two columns over six categories give three rows.
        hashtagList?.layoutManager =  GridLayoutManager(requireContext(),2)
        hashtagList?.adapter = HashCaptionAdapter(categories, categoryClickListener)
    }

}
