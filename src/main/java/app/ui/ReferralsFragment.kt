/*
 * Shows the points-system screen as a two-column grid built from the values of
 * MediaUrls.reelsCache. When the view is created, it requests this device's referral document and
 * hands the result to ReferralCountListener2. For "follow us" and "rate us", it loads the device's
 * leaderboard document and passes it on with a ScoreUpdater for the matching milestone. For "share
 * now", it calls shareReferral. firestore and deviceId are public because ScoreUpdater writes
 * through them.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PointSystemAdapter
import app.MediaUrls
import app.Milestone
import app.data.PrefsManager
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import instagram.photo.video.downloader.R
import common.util.AppUtils
import java.util.ArrayList
import java.util.Locale

class ReferralsFragment : Fragment() {
    var leaderboardList: RecyclerView? = null
    var leaderboardAdapter: PointSystemAdapter? = null
    var webView: WebView? = null
    val firestore = FirebaseFirestore.getInstance()
    /**
     * Stays empty until onViewCreated, and also stays empty if no device id can be obtained.
     * Leaderboard reads and writes use this value as the document key.
     */
    var deviceId = ""
    /**
     * Passed to shareReferral. Nothing in this class changes it.
     */
    var shareCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_rules, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Lazily create the shared preferences singleton
        if (PrefsManager.instance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating an instance.
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager(null)
                }
            }
        }
        // Dark is stored only while it is the mode in force, so a light choice stays.
        if (PrefsManager.instance!!.getBooleanOr("IS_DARK_MODE_ON", true))
            PrefsManager.instance!!.putBoolean("IS_DARK_MODE_ON", true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        leaderboardList = view.findViewById(R.id.rvPointSystem)
        webView = view.findViewById(R.id.webView)
        // The field is set only while attached. The referral lookup below calls getDeviceId again
        // instead of using the field.
        if (isAdded && context != null) deviceId = AppUtils.getDeviceId(requireActivity()) ?: ""
        firestore.collection("referrals")
            .document(AppUtils.getDeviceId(requireActivity()) ?: "")
            .get()
            .addOnSuccessListener(TaskExecutors.MAIN_THREAD, ReferralCountListener2(this))
        // The cache values are copied into a new list, so cache changes made later do not reach
        // this adapter. Item order follows the map's iteration order.
        leaderboardAdapter = PointSystemAdapter(
            ArrayList(MediaUrls.reelsCache.values),
            object : ShareActionListener {
                override fun onShareAction(action: String) {
                    // Labels are compared after lowercasing, so "Follow Us" and "follow us" both
                    // match. Labels that match none of the three cases do nothing.
                    if (action.lowercase(Locale.getDefault()) == "follow us") {
                        // The document is read first so that ScoreUpdater can check the current
                        // score and flags before writing.
                        firestore.collection("leaderboard")
                            .document(deviceId)
                            .get()
                            .addOnSuccessListener(
                                TaskExecutors.MAIN_THREAD,
                                LeaderBoardSuccessListener(ScoreUpdater(Milestone.FOLLOWING_US, this@ReferralsFragment))
                            )
                    } else if (action.lowercase(Locale.getDefault()) == "rate us") {
                        firestore.collection("leaderboard")
                            .document(deviceId)
                            .get()
                            .addOnSuccessListener(
                                TaskExecutors.MAIN_THREAD,
                                LeaderBoardSuccessListener(ScoreUpdater(Milestone.RATED_US, this@ReferralsFragment))
                            )
                    } else if (action.lowercase(Locale.getDefault()) == "share now") {
                        // Sharing happens only while attached, because requireActivity throws
                        // otherwise.
                        if (isAdded && context != null) AppUtils.shareReferral(requireActivity(), deviceId, shareCount)
                    }
                }
            }
        )
        leaderboardList?.let {
            if (isAdded && context != null) {
                it.layoutManager = GridLayoutManager(requireActivity(), 2)
                it.adapter = leaderboardAdapter
            }
        }
    }

    /**
     * Lets the adapter report the label of the tapped action back to this fragment.
     */
    interface ShareActionListener {
        fun onShareAction(action: String)
    }

    /**
     * Implemented by ScoreUpdater, which receives the loaded leaderboard document.
     */
    interface LeaderboardCallback {
        fun onLeaderboardLoaded(documentSnapshot: DocumentSnapshot)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
