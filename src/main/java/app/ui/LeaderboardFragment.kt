/*
 * Shows a Firestore-backed leaderboard. When the stored LOGGED_IN_NEW flag is true, onResume
 * queries the top 100 leaderboard documents by descending score and this device's own document,
 * passing the results to LeaderboardSuccessListener and ScoreSuccessListener, which both receive
 * this fragment. onViewCreated binds the views, the RecyclerView over items, and the swipe and
 * login listeners. It may also start an interstitial ad whose close opens PointSystemActivity.
 * onViewCreated runs before onResume in the fragment lifecycle, so the view fields are bound by
 * the time onResume toggles visibility and theme. The PrefsManager singleton is created lazily
 * before each read.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.MediaUrls
import app.ads.interstitial.InterstitialAdLoader
import app.ads.nativead.InterstitialAdHelper
import app.ads.nativead.InterstitialLoadListener
import app.adapter.LeaderboardAdapter
import app.data.PrefsManager
import app.model.LeaderBoardUser
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.brivovel.quicksave.activity.HomeFeedActivity
import com.brivovel.quicksave.activity.PointSystemActivity
import de.hdodenhof.circleimageview.CircleImageView
import instagram.photo.video.downloader.R
import common.util.AppUtils

class LeaderboardFragment : Fragment() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    var leaderboardList: RecyclerView? = null
    var adapter: LeaderboardAdapter? = null
    var rootLayout: RelativeLayout? = null
    var titleText: AppCompatTextView? = null
    var topFrame: LinearLayout? = null
    var logoutLayout: RelativeLayout? = null
    var userImage1: CircleImageView? = null
    var userImage2: CircleImageView? = null
    var userImage3: CircleImageView? = null
    var userName1: AppCompatTextView? = null
    var userName2: AppCompatTextView? = null
    var userName3: AppCompatTextView? = null
    var score1: AppCompatTextView? = null
    var score2: AppCompatTextView? = null
    var score3: AppCompatTextView? = null
    var myScore: AppCompatTextView? = null
    var follow1: AppCompatTextView? = null
    var follow2: AppCompatTextView? = null
    var follow3: AppCompatTextView? = null
    var loginButton: AppCompatButton? = null
    var swipeRefresh: SwipeRefreshLayout? = null
    /**
     * Backing list handed to LeaderboardAdapter; rows appear only after the list is filled and the
     * adapter is notified.
     */
    var items = ArrayList<LeaderBoardUser>()
    @JvmField
    var secondaryItems = ArrayList<LeaderBoardUser>()
    var firestore: FirebaseFirestore = FirebaseFirestore.getInstance()
    /**
     * Device id from AppUtils.getDeviceId, or empty when that returns null; fetchUserRecord uses
     * it as the document key.
     */
    var userId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_leaderboard, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Create the shared preferences manager on first use
        if (PrefsManager.instance == null) {
            // Double-checked locking: the second null test inside the lock stops two threads that
            // both saw null from each creating a manager.
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager(null)
                }
            }
        }
        // Logged-in users see the podium frame and the list; otherwise only the logout layout with
        // the login button is shown.
        if(PrefsManager.instance!!.getBoolean("LOGGED_IN_NEW")) {
            topFrame?.visibility = View.VISIBLE
            leaderboardList?.visibility = View.VISIBLE
            logoutLayout?.visibility = View.GONE
        } else{
            topFrame?.visibility = View.GONE
            leaderboardList?.visibility = View.GONE
            logoutLayout?.visibility = View.VISIBLE
        }

        if (PrefsManager.instance == null) {
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager(null)
                }
            }
        }
        // Dark mode is the default when the preference has never been stored.
        if(PrefsManager.instance!!.getBooleanOr("IS_DARK_MODE_ON", true)){
            // isAdded and the activity check guard requireActivity, which throws once the fragment
            // is detached.
            if (isAdded && activity != null) {
                rootLayout?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.darkBg))
                titleText?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            }
        }else{
            if (isAdded && activity != null) {
                rootLayout?.setBackgroundColor(ContextCompat.getColor(
                    requireActivity(),
                    R.color.colorSecondaryBg
                ))
                titleText?.setTextColor(ContextCompat.getColor(requireActivity(), android.R.color.black))
            }
        }

        // Lets the host react to this screen resuming; the cast throws ClassCastException if the
        // host is not HomeFeedActivity.
        if (isAdded && activity != null) {
            (requireActivity() as HomeFeedActivity).onFragmentResumed()
        }
        if (PrefsManager.instance == null) {
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager(null)
                }
            }
        }
        // Data is refetched on every resume, so returning to this screen reloads both the list and
        // the user's own record.
        if(PrefsManager.instance!!.getBoolean("LOGGED_IN_NEW")){
            loadLeaderboard()
            fetchUserRecord()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rootLayout = view.findViewById(R.id.root)
        leaderboardList = view.findViewById(R.id.rvLeaderBoard)
        titleText = view.findViewById(R.id.tvTitle)
        topFrame = view.findViewById(R.id.llTopFrame)
        logoutLayout = view.findViewById(R.id.rlLogout)

        userImage1 = view.findViewById(R.id.ivUserImage1)
        userImage2 = view.findViewById(R.id.ivUserImage2)
        userImage3 = view.findViewById(R.id.ivUserImage3)

        follow1 = view.findViewById(R.id.tvFollow1)
        follow2 = view.findViewById(R.id.tvFollow2)
        follow3 = view.findViewById(R.id.tvFollow3)

        score1 = view.findViewById(R.id.tvScore1)
        score2 = view.findViewById(R.id.tvScore2)
        score3 = view.findViewById(R.id.tvScore3)
        myScore = view.findViewById(R.id.tvMyScore)

        userName1 = view.findViewById(R.id.tvUserName1)
        userName2 = view.findViewById(R.id.tvUserName2)
        userName3 = view.findViewById(R.id.tvUserName3)

        swipeRefresh = view.findViewById(R.id.swipeLeaderboard)
        loginButton = view.findViewById(R.id.btnLoginToInstagram)

        // The adapter wraps the same items list object, so whatever is put into items is what it
        // displays.
        adapter = LeaderboardAdapter(items)
        adapter = LeaderboardAdapter(items)
        userId = AppUtils.getDeviceId(requireActivity()) ?: ""
        // Pull-to-refresh is delegated to SwipeRefreshListener, which receives this fragment.
        swipeRefresh?.setOnRefreshListener(SwipeRefreshListener(this))
        if (isAdded && activity != null) {
            if(leaderboardList != null) {
                // The with block targets the RecyclerView, so the qualified
                // this@LeaderboardFragment is needed to pick the fragment's adapter field rather
                // than the view's own property.
                with(leaderboardList!!) {
                    layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
                    adapter = this@LeaderboardFragment.adapter
                }
            }
        }

        // The login button is handled by OpenLoginIfConnectedListener, which receives this
        // fragment.
        loginButton?.setOnClickListener(OpenLoginIfConnectedListener(this))

        // An interstitial is shown only when MediaUrls.currentDir is the string "false". The
        // INSTABOARD entry of MediaUrls.userNames picks the loader: "GOOGLE", or an empty map,
        // uses showInterstitialAd, and "FB" uses InterstitialAdLoader. Any other value, including
        // a missing key in a non-empty map, shows nothing.
        if (MediaUrls.currentDir.equals("false")) {
            if (isAdded && activity != null) {
                if(MediaUrls.userNames.isNotEmpty()){
                    if(MediaUrls.userNames["INSTABOARD"].equals("GOOGLE")){
                        showInterstitialAd()
                    } else if(MediaUrls.userNames["INSTABOARD"].equals("FB")){
                        val id = "YOUR_FB_PLACEMENT_ID"
                        val activity = requireActivity()
                        InterstitialAdLoader.loadInterstitialAd(id, activity , PointSystemNavListener(this))
                    }
                } else{
                    showInterstitialAd()
                }
            }
        }
    }

    fun loadLeaderboard(){
        // Ordering and the limit run on the server: at most 100 documents, highest score first.
        val query = firestore.collection("leaderboard").orderBy("score", Query.Direction.DESCENDING).limit(100L)
        // Both callbacks run on the main thread so listeners can touch views; a failure is ignored
        // and the list keeps its previous contents.
        query.get()
            .addOnSuccessListener(TaskExecutors.MAIN_THREAD, LeaderboardSuccessListener(this))
            .addOnFailureListener(TaskExecutors.MAIN_THREAD, object : OnFailureListener {
                override fun onFailure(exception: Exception) {
                }
            })
    }

    fun fetchUserRecord(){
        // Reads the document keyed by this device's id; only success is handled, so a failed read
        // leaves the score view unchanged.
        firestore.collection("leaderboard").document(userId).get()
            .addOnSuccessListener(TaskExecutors.MAIN_THREAD, ScoreSuccessListener(this))
    }

    /**
     * Shows the helper's shared interstitialAd as soon as it loads. PointSystemActivity opens only
     * when that ad is closed, and only if the fragment is still attached at that moment.
     */
    fun showInterstitialAd() {
        val id = getString(R.string.leaderboard_interstitial)
        val activity = requireActivity()
        InterstitialAdHelper.loadInterstitialAd(id, activity, object : InterstitialLoadListener {
            override fun onAdLoaded() {
                InterstitialAdHelper.interstitialAd?.show()
            }

            override fun onAdClosed() {
                if (isAdded && this@LeaderboardFragment.activity != null) {
                    startActivity(
                        Intent(
                            requireActivity(),
                            PointSystemActivity::class.java
                        )
                    )
                }
            }
        })
    }
}
