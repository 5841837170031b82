/*
 * Drives a screen where a user picks an image, uploads it to Firebase Storage, and spends or earns
 * hashtag uses counted in the Firestore document "users/<deviceId>". onViewCreated binds the views
 * and reads the device id, then checks connectivity, which starts the Firestore read. It also
 * configures Google sign-in and chooses banner and interstitial ads from the MediaUrls flags.
 * Picker results (request 200) and sign-in results (request 2000) return through onActivityResult,
 * which hands later steps to listener objects that receive this fragment. Writes to the usage
 * counters are computed from usedCount and remainingUses, so those fields must be current before
 * either write.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.facebook.ads.InterstitialAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.SignInButton
import com.google.android.gms.common.api.ApiException
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.easyfilepicker.filter.entity.ImageFile
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.brivovel.quicksave.activity.HashTagActivity
import app.ads.interstitial.InterstitialAdLoader
import app.ads.interstitial.InterstitialAdUtilsListener
import app.data.PrefsManager
import app.hashtag.HashtagStats
import app.model.ScoreItem
import common.util.AppUtils
import app.MediaUrls
import app.Milestone
import instagram.photo.video.downloader.R
import java.io.File
import java.io.FileInputStream

/**
 * View fields stay null until onViewCreated binds them, so the many ?. calls on them do nothing if
 * they run earlier or find no matching id in the layout.
 */
class CloudSyncFragment : Fragment() {
    /**
     * Shown when a sign-in result arrives. It is dismissed here only when sign-in fails, and also
     * by updateNetworkViews when the device is online.
     */
    var loaderDialog: LoaderDialog? = null
    /**
     * storageRef is the bucket root. pickedImageRef becomes a child named after the picked file's
     * name, so two uploads of files with the same name target the same object path.
     */
    val storage = FirebaseStorage.getInstance("gs://YOUR_STORAGE_BUCKET")
    val storageRef: StorageReference = storage.reference
    var pickedImageRef: StorageReference? = null
    /**
     * Within this class the value is used only as the log tag for the Google sign-in path in
     * onActivityResult.
     */
    @JvmField
    val hashTagActivityName: String = HashTagActivity::class.java.name
    @JvmField
    var deviceId: String = ""
    var cachedHashtags: LinkedHashMap<Long, ScoreItem> = linkedMapOf()
    @JvmField
    var etQuery: AppCompatEditText? = null
    var rlBack: RelativeLayout? = null
    var tvOr: AppCompatTextView? = null
    var tvType: AppCompatTextView? = null

    var btnRetry: AppCompatButton? = null
    var tvNoInternet: AppCompatTextView? = null
    var tvAnalysing: AppCompatTextView? = null
    var llDefault: LinearLayout? = null
    var animationView: LottieAnimationView? = null


    var title: AppCompatTextView? = null
    var subtitle: AppCompatTextView? = null
    var imageView: AppCompatImageView? = null
    var llImageResults: LinearLayout? = null
    var llGoogleSignin: LinearLayout? = null

    var btnChooseImage: AppCompatButton? = null
    var ivBack: AppCompatImageView? = null
    var ivCopy: AppCompatImageView? = null
    var ivSearch: AppCompatImageView? = null
    var tvCopy: AppCompatTextView? = null
    var llCopy: LinearLayout? = null
    var rootLayout: LinearLayout? = null
    var gramzyLogo: AppCompatImageView? = null

    var btnUnlockMore: AppCompatButton? = null

    var rlNoInternet: RelativeLayout? = null
    var chipGroup: ChipGroup? = null

    var tvHashTagUsages: AppCompatTextView? = null

    /**
     * These are the base values for Firestore counter writes. For example, with usedCount 3 and
     * remainingUses 5, recordHashtagUse writes hashtags_used 4 and hashtag_uses_remaining 4. The
     * methods here do not change these fields themselves.
     */
    var usedCount: Int = 0
    var remainingUses: Int = 0
    /**
     * Assigned in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferences: PrefsManager

    /**
     * interstitialAd is replaced each time showInterstitialAd takes the "FB" branch. mRewardedAd
     * is replaced by a new instance on every loadRewardedAd call.
     */
    var interstitialAd: InterstitialAd? = null
    var mRewardedAd: RewardedAd? = null

    var rlHashtags: RelativeLayout? = null
    var rlLogin: RelativeLayout? = null
    var rlHashtag: RelativeLayout? = null

    /**
     * All four are assigned in onViewCreated. googleSignInClient must exist before
     * startGoogleSignIn runs, and firebaseAuth must exist before a request-2000 result is handled.
     */
    lateinit var signInButton: SignInButton
    lateinit var signInOptions: GoogleSignInOptions
    lateinit var googleSignInClient: GoogleSignInClient
    lateinit var firebaseAuth: FirebaseAuth

    /**
     * One listener instance is shared by every chip that addHashtagChip creates.
     */
    val chipClickListener: View.OnClickListener = FadeOutClickListener(this)

    /**
     * Merges three fields into "gold_users/<userId>". SetOptions.merge keeps any other fields
     * already in that document. expiredate is stored as the string it arrives as. Only a success
     * listener is attached, so a failed write causes no UI change here.
     */
    fun saveGoldMember(userId: String, expiredate: String) {

        val document: MutableMap<String, Any> = HashMap()
        document["is_gold_member"] = true
        document["is_referral_member"] = true
        document["expiry_date"] = expiredate

        val saveGoldMember = FirebaseFirestore.getInstance().collection("gold_users").document(userId)
        saveGoldMember.set(document, SetOptions.merge()).addOnSuccessListener(SuccessIgnoreListener.INSTANCE)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    // 200: picked image result, 2000: Google sign-in result
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The picker branch needs both RESULT_OK and request 200. The sign-in branch does not
        // check resultCode; a failed or cancelled sign-in shows up as an ApiException from
        // getResult instead.
        if (resultCode == Activity.RESULT_OK && requestCode == 200) {
            // The results panel is shown before the upload starts, so the preview is visible
            // during the transfer. The failure listener switches back to the default panel.
            llImageResults?.visibility = View.VISIBLE
            llDefault?.visibility = View.GONE
            rlHashtags?.visibility = View.GONE

            // The picker returns its selection under the "ResultPickImage" extra. Only the first
            // file is previewed and uploaded.
            val returnedList: List<ImageFile>? = data!!.getParcelableArrayListExtra("ResultPickImage")

            imageView?.setImageURI(Uri.parse(returnedList!![0].path))
            pickedImageRef = storageRef.child(returnedList!![0].name)

            // The stream is closed in addOnCompleteListener, which runs after both success and
            // failure, so it is closed once either way.
            val stream = FileInputStream(File(returnedList[0].path))
            val uploadTask = pickedImageRef?.putStream(stream)
            if (uploadTask != null) {
                uploadTask.addOnCompleteListener { stream.close() }
                // Restores the default panel. The toast appears only while the fragment still has
                // a context, so a late failure after detaching stays silent.
                uploadTask.addOnFailureListener {
                    llImageResults?.visibility = View.GONE
                    llDefault?.visibility = View.VISIBLE
                    context?.let { ctx ->
                        Toast.makeText(ctx, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    }
                }
                // Work after a successful upload is handed to UserDocumentLoadListener, which
                // receives this fragment.
                uploadTask.addOnSuccessListener(UserDocumentLoadListener(this))
            }
        } else if (requestCode == 2000) {
            // The loader goes up before the sign-in task is read. The catch block dismisses it on
            // failure; on success it stays visible until other code dismisses it.
            val dialog = LoaderDialog()
            dialog.arguments = Bundle()
            loaderDialog = dialog
            dialog.show(parentFragmentManager, loaderDialog?.tag)

            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // Google Sign In was successful, authenticate with Firebase
                val account = task.getResult(ApiException::class.java)!!
                Log.d(hashTagActivityName, "firebaseAuthWithGoogle:" + account.id)
                // The id token is present because onViewCreated configures sign-in with
                // requestIdToken. The access token is passed as null.
                val credential = GoogleAuthProvider.getCredential(account.idToken!!, null)
                // Registering the listener with the activity ties the callback to that activity's
                // lifecycle under the Tasks API.
                firebaseAuth.signInWithCredential(credential)
                        .addOnCompleteListener(requireActivity(), SignInCompleteListener(this))
            } catch (e: ApiException) {
                // Google Sign In failed, update UI appropriately
                loaderDialog?.dismiss()
                Log.w(hashTagActivityName, "Google sign in failed", e)
            }
        }
    }

    /**
     * Reads "users/<deviceId>" and sends the snapshot or the error to listener objects built with
     * this fragment. updateNetworkViews calls it whenever the device is online.
     */
    fun fetchUserData() {
        FirebaseFirestore.getInstance().collection("users").document(deviceId).get().addOnSuccessListener(HashtagUsageListener(this)).addOnFailureListener(GetFailureListener(this))
    }

    /**
     * Spends one use by writing both counters in a single merge. Other fields in the user document
     * are left untouched.
     */
    fun recordHashtagUse() {
        if (deviceId.isNotEmpty()) {
            val updateData = hashMapOf(
                    "hashtags_used" to usedCount + 1,
                    "hashtag_uses_remaining" to remainingUses - 1
            )
            FirebaseFirestore.getInstance().collection("users").document(deviceId).set(updateData, SetOptions.merge()).addOnSuccessListener(GoogleLoginSuccessListener(this))
                    .addOnFailureListener(DocumentAddFailureListener(this))

        } else {
            Toast.makeText(requireContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Below API 23 it uses the deprecated activeNetworkInfo connection flag. From API 23 it reads
     * the capabilities of the active network and returns true only for cellular, Wi-Fi or Ethernet
     * transports. A network with none of these transports, or no active network at all, counts as
     * offline. requireActivity throws if the fragment is detached.
     */
    fun isNetworkAvailable(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val cm = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo = cm.activeNetworkInfo
            if (netInfo != null && netInfo.isConnected) {
                return true
            }
        } else {
            val cm = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                return true
            }
        }
        return false
    }

    /**
     * Does nothing unless MediaUrls.currentDir is the string "false". If userNames is empty, or
     * "HASHTAGS" is "GOOGLE", a rewarded ad is loaded. If "HASHTAGS" is "FB", a Facebook
     * interstitial is loaded. Any other value loads nothing.
     */
    fun showInterstitialAd() {
        if (MediaUrls.currentDir == "false") {
            if (!MediaUrls.userNames.isEmpty()) {
                if (MediaUrls.userNames["HASHTAGS"] == "GOOGLE") {
                    loadRewardedAd()
                } else if (MediaUrls.userNames["HASHTAGS"] == "FB") {
                    interstitialAd = InterstitialAdLoader.loadInterstitialAd("YOUR_FB_INTERSTITIAL_PLACEMENT_ID", requireContext(),
                    object : InterstitialAdUtilsListener {
                        // Closing the interstitial grants one extra use and then calls
                        // showInterstitialAd again, which loads the next interstitial.
                        override fun onInterstitialDismissed() {
                            grantExtraUses()
                            showInterstitialAd()
                        }

                        override fun onInterstitialLoaded() {
                        }
                    })
                }
            } else {
                loadRewardedAd()
            }
        }
    }

    /**
     * Applies the same currentDir gate as showInterstitialAd. The ad unit id comes from string
     * resources. Each call builds a fresh RewardedAd with a new RewardedLoadCallback.
     */
    fun loadRewardedAd() {
        if (MediaUrls.currentDir == "false") {
            val adUnitId = getString(R.string.hashtags_rewarded)
            mRewardedAd = RewardedAd(requireContext(), adUnitId)
            val loadCallback = RewardedLoadCallback()
            mRewardedAd?.loadAd(AdRequest.Builder().build(), loadCallback)
        }
    }

    /**
     * When online, it hides the no-internet and login panels, shows the content, starts the
     * Firestore read and dismisses any loader. When offline, it shows the no-internet panel and
     * hides the login and content panels. Any exception, such as requireActivity on a detached
     * fragment, is caught, printed and shown as a toast if a context is still available.
     */
    fun updateNetworkViews() {

        try {
            if (isNetworkAvailable()) {
                rlNoInternet?.visibility = View.GONE
                rlLogin?.visibility = View.GONE
                rlBack?.visibility = View.VISIBLE
                rlHashtag?.visibility = View.VISIBLE
                fetchUserData()
                loaderDialog?.dismiss()
            } else {
                rlNoInternet?.visibility = View.VISIBLE
                rlLogin?.visibility = View.GONE
                rlHashtag?.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            context?.let { Toast.makeText(it, it.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show() }
        }
    }

    /**
     * Adds one use with a merge write. For example, remainingUses 0 writes hashtag_uses_remaining
     * 1. hashtags_used is not touched.
     */
    fun grantExtraUses() {

        if (deviceId.isNotEmpty()) {
            val updateData = hashMapOf("hashtag_uses_remaining" to remainingUses + 1)
            FirebaseFirestore.getInstance().collection("users").document(deviceId).set(updateData, SetOptions.merge()).addOnSuccessListener(LoginSuccessListener(this)).addOnFailureListener(SaveFailureListener(this))

        } else {
            Toast.makeText(requireContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Logs a "Google_Login" analytics event before launching. The request code 2000 must match the
     * sign-in branch in onActivityResult.
     */
    fun startGoogleSignIn() {
        FirebaseAnalytics.getInstance(requireContext()).logEvent("Google_Login", AppUtils.getAnalyticsBundle(requireContext(), PrefsManager.getInstance()))
        val signInIntent = googleSignInClient.signInIntent
        startActivityForResult(signInIntent, 2000)
    }

    /**
     * Reads the referrer's leaderboard document when referarDeviceId is non-empty, otherwise this
     * device's own document. It runs only if the "LOGGED_IN_NEW" flag is set or a referrer id is
     * given. PrefsManager.getInstance()!! throws if the instance is null.
     */
    fun loadLeaderboard(instaBoardScoreType: Milestone, referarDeviceId: String) {

        if (PrefsManager.getInstance()!!.getBoolean("LOGGED_IN_NEW") || referarDeviceId.isNotEmpty()) {
            (if (referarDeviceId.isNotEmpty()) {
                FirebaseFirestore.getInstance().collection("leaderboard").document(referarDeviceId)
            } else {
                FirebaseFirestore.getInstance().collection("leaderboard").document(deviceId)
            }).get().addOnSuccessListener(ScoreUpdateListener(this, instaBoardScoreType, referarDeviceId))
        }
    }

    /**
     * The chip layout follows the dark-mode preference, which defaults to dark when unset. The
     * hashtag is prefixed with "#", so "travel" is shown as "#travel". The chip is inflated
     * without attaching and then added to chipGroup explicitly, so a null chipGroup leaves the
     * chip unadded.
     */
    fun addHashtagChip(hashtagScore: HashtagStats) {
        val chip: CheckBox =
            if (PrefsManager.getInstance()!!.getBooleanOr("IS_DARK_MODE_ON", true)) {
                layoutInflater.inflate(
                    R.layout.layout_chip_choice_dark, chipGroup, false
                ) as Chip
            } else {
                layoutInflater.inflate(
                    R.layout.layout_chip_choice, chipGroup, false
                ) as Chip
            }
        chip.text = "#" + hashtagScore.hashtag
        chip.isClickable = true
        chip.isFocusable = true
        chip.setOnClickListener(chipClickListener)
        chipGroup?.addView(chip)
    }

    /**
     * Only inflates the layout. All view lookups happen in onViewCreated, after this returns.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hashtag_generator, container, false)
    }

    /**
     * Recolours the views on every resume, so a changed theme preference shows up when the user
     * returns. Dark mode is the default when the preference is unset.
     */
    override fun onResume() {
        super.onResume()
        if (PrefsManager.getInstance()!!.getBooleanOr("IS_DARK_MODE_ON", true)) {
            rlBack?.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.darkBg))
            rlNoInternet?.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.darkBg))
            rlLogin?.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.darkBg))
            rootLayout?.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.darkBg))
            rlHashtag?.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.darkBg))
            ivBack?.setColorFilter(ContextCompat.getColor(requireContext(),android.R.color.white), PorterDuff.Mode.SRC_IN)
            ivSearch?.setColorFilter(ContextCompat.getColor(requireContext(),android.R.color.white), PorterDuff.Mode.SRC_IN)
            ivCopy?.setColorFilter(ContextCompat.getColor(requireContext(),android.R.color.white), PorterDuff.Mode.SRC_IN)
            tvCopy?.setTextColor(ContextCompat.getColor(requireContext(),R.color.white))
            tvType?.setTextColor(ContextCompat.getColor(requireContext(),R.color.white))
            tvNoInternet?.setTextColor(ContextCompat.getColor(requireContext(),R.color.white))
            title?.setTextColor(ContextCompat.getColor(requireContext(),R.color.white))
            subtitle?.setTextColor(ContextCompat.getColor(requireContext(),R.color.white))
            tvOr?.setTextColor(ContextCompat.getColor(requireContext(),R.color.white))
            etQuery?.setHintTextColor(ContextCompat.getColor(requireContext(),R.color.white))
            etQuery?.setTextColor(ContextCompat.getColor(requireContext(),R.color.white))
            tvAnalysing?.setTextColor(ContextCompat.getColor(requireContext(),R.color.white))
            gramzyLogo?.setImageResource(R.drawable.im_gramzy_text_logo_dark)
        } else {
            // In light mode the no-internet panel is white while the other panels use
            // colorSecondaryBg. The query hint uses darker_gray instead of black.
            rlBack?.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.colorSecondaryBg))
            rlNoInternet?.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.white))
            rlLogin?.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.colorSecondaryBg))
            rootLayout?.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.colorSecondaryBg))
            rlHashtag?.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.colorSecondaryBg))
            ivBack?.setColorFilter(ContextCompat.getColor(requireContext(),android.R.color.black), PorterDuff.Mode.SRC_IN)
            ivSearch?.setColorFilter(ContextCompat.getColor(requireContext(),android.R.color.black), PorterDuff.Mode.SRC_IN)
            ivCopy?.setColorFilter(ContextCompat.getColor(requireContext(),android.R.color.black), PorterDuff.Mode.SRC_IN)
            tvCopy?.setTextColor(ContextCompat.getColor(requireContext(),android.R.color.black))
            tvType?.setTextColor(ContextCompat.getColor(requireContext(),android.R.color.black))
            tvNoInternet?.setTextColor(ContextCompat.getColor(requireContext(),android.R.color.black))
            title?.setTextColor(ContextCompat.getColor(requireContext(),android.R.color.black))
            subtitle?.setTextColor(ContextCompat.getColor(requireContext(),android.R.color.black))
            tvOr?.setTextColor(ContextCompat.getColor(requireContext(),android.R.color.black))
            tvAnalysing?.setTextColor(ContextCompat.getColor(requireContext(),android.R.color.black))
            etQuery?.setHintTextColor(ContextCompat.getColor(requireContext(),android.R.color.darker_gray))
            etQuery?.setTextColor(ContextCompat.getColor(requireContext(),android.R.color.black))
            gramzyLogo?.setImageResource(R.drawable.im_gramzy_text_logo)
        }
    }

    /**
     * Order matters here. The views and deviceId are set before updateNetworkViews, which shows
     * and hides panels and reads "users/<deviceId>". firebaseAuth and googleSignInClient are
     * assigned afterwards, which works because only later user actions or results use them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        title = view.findViewById(R.id.title)
        subtitle = view.findViewById(R.id.subtitle)
        imageView = view.findViewById(R.id.imageView)
        llImageResults = view.findViewById(R.id.llImageResults)
        rlHashtags = view.findViewById(R.id.rlHashtags)
        rlLogin = view.findViewById(R.id.rlLogin)
        rlHashtag = view.findViewById(R.id.rlHashtag)
        llGoogleSignin = view.findViewById(R.id.llGoogleSignin)
        tvHashTagUsages = view.findViewById(R.id.tvHashTagUsages)
        chipGroup = view.findViewById(R.id.chipGroup)
        ivSearch = view.findViewById(R.id.ivSearch)
        etQuery = view.findViewById(R.id.etQuery)
        llCopy = view.findViewById(R.id.llCopy)


        rlBack = view.findViewById(R.id.rlBack)
        llDefault = view.findViewById(R.id.llDefault)

        rlNoInternet = view.findViewById(R.id.rlNoInternet)
        btnRetry = view.findViewById(R.id.btnRetry)
        tvNoInternet = view.findViewById(R.id.tvNoInternet)
        tvAnalysing = view.findViewById(R.id.tvAnalysing)
        animationView = view.findViewById(R.id.animation_view)

        btnUnlockMore = view.findViewById(R.id.btnUnlockMore)

        // Throws NullPointerException if PrefsManager has no instance yet.
        sharedPreferences = PrefsManager.getInstance()!!
        // A null device id becomes an empty string. That empty value makes the counter writes fall
        // back to a toast.
        deviceId = AppUtils.getDeviceId(requireActivity()) ?: ""
        btnChooseImage = view.findViewById(R.id.btnChooseImage)
        ivBack = view.findViewById(R.id.ivBack)
        ivCopy = view.findViewById(R.id.ivCopy)

        tvType = view.findViewById(R.id.tvType)
        val ivAppLogo = view.findViewById<AppCompatImageView>(R.id.ivAppLogo)
        tvOr = view.findViewById(R.id.tvOr)
        tvCopy = view.findViewById(R.id.tvCopy)
        rootLayout = view.findViewById(R.id.root)
        gramzyLogo = view.findViewById(R.id.gramzyLogo)
        signInButton = view.findViewById(R.id.sign_in_button)

        updateNetworkViews()

        firebaseAuth = FirebaseAuth.getInstance()

        // Configure Google Sign In
        signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_signin_client_id))
                .requestEmail()
                .build()

        googleSignInClient = GoogleSignIn.getClient(requireActivity(), signInOptions)

        // Runs while the fragment is attached, so requireContext inside the ad loaders succeeds
        // here.
        showInterstitialAd()
        val adView = view.findViewById<AdView>(R.id.adView)

        val llAdView = view.findViewById<LinearLayout>(R.id.llAdView)

        // With ads enabled, a "HASHTAG_BANNER" value of "FB" loads a Facebook banner into
        // llAdView. "GOOGLE" or any other value shows and loads the AdView. An empty userNames map
        // loads the AdView without changing either view's visibility. With ads disabled, the
        // unlock button and usage counter are hidden instead.
        if (MediaUrls.currentDir == "false") {
            if (!MediaUrls.userNames.isEmpty()) {
                if (MediaUrls.userNames["HASHTAG_BANNER"] == "GOOGLE") {
                    llAdView.visibility = View.GONE
                    adView.visibility = View.VISIBLE
                    val adRequest: AdRequest = AdRequest.Builder().build()
                    adView.loadAd(adRequest)
                } else if (MediaUrls.userNames["HASHTAG_BANNER"] == "FB") {
                    adView.visibility = View.GONE
                    llAdView.visibility = View.VISIBLE
                    AppUtils.loadFacebookBanner(requireContext(), "YOUR_FB_BANNER_PLACEMENT_ID", llAdView)
                } else {
                    llAdView.visibility = View.GONE
                    adView.visibility = View.VISIBLE
                    val adRequest: AdRequest = AdRequest.Builder().build()
                    adView.loadAd(adRequest)
                }
            } else {
                val adRequest: AdRequest = AdRequest.Builder().build()
                adView.loadAd(adRequest)
            }
        } else {
            btnUnlockMore?.visibility = View.GONE
            tvHashTagUsages?.visibility = View.GONE
        }

        // Each click handler is a separate listener class that receives this fragment, so its
        // behaviour lives in that class rather than here.
        btnRetry?.setOnClickListener(ClickListener(this))

        btnUnlockMore?.setOnClickListener(ShowAdDialogClickListener(this))

        btnChooseImage?.setOnClickListener(ImagePickClickListener(this))

        llGoogleSignin?.setOnClickListener(SaveClickListener(this))

        signInButton.setOnClickListener(StartClickListener(this))

        ivSearch?.setOnClickListener(SearchClickListener(this))

        llCopy?.setOnClickListener(CopyHashtagsListener(this))
    }

    /**
     * Declared as a nested class rather than an inner one, so it holds no reference to the
     * fragment.
     */
    class RewardedLoadCallback : RewardedAdLoadCallback() {
        override fun onRewardedAdFailedToLoad(adError: LoadAdError) {
        }

        override fun onRewardedAdLoaded() {

        }
    }

    companion object {
        const val NO_FLAGS = 0
    }


}
