/*
 * Runs a hashtag screen that shows either a no-internet view or the hashtag view, loads the user's
 * Firestore document keyed by deviceId, uploads a picked image to Firebase Storage and signs the
 * user in with Google. Use counts in usesRemaining and hashtagsUsed are written back to the same
 * "users" document with merge writes. The results of those writes go to separate listener classes
 * that each receive this activity. Ads load only when MediaUrls.currentDir equals "false", and
 * MediaUrls.userNames chooses the network for each slot. onCreate binds the views and reads
 * deviceId before calling updateNetworkViews, and it sets up the Google client that
 * startGoogleSignIn needs.
 */
package com.brivovel.quicksave.activity

import common.util.AppUtils
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.ads.interstitial.InterstitialAdLoader
import app.ads.interstitial.InterstitialAdUtilsListener
import app.data.PrefsManager
import app.hashtag.HashtagStats
import app.listeners.HashTagBackClickListener
import app.listeners.HashTagClickListener
import app.listeners.HashTagCopyListener
import app.listeners.HashTagFadeClickListener
import app.listeners.HashTagFailureListener
import app.listeners.HashTagFinishRunnable
import app.listeners.HashTagFinishRunnable2
import app.listeners.HashTagActionListener
import app.listeners.HashTagGetFailureListener
import app.listeners.HashTagOpenClickListener
import app.listeners.HashTagPickClickListener
import app.listeners.HashTagRefreshClickListener
import app.listeners.HashTagSaveFailureListener
import app.listeners.HashTagSaveSuccessListener
import app.listeners.HashTagSearchClickListener
import app.listeners.HashTagSignInCompleteListener
import app.listeners.HashTagSuccessListener
import app.listeners.HashTagLoginSuccessListener
import app.listeners.HashTagWriteFailureListener
import app.listeners.HashtagUsesListener
import app.listeners.StartupActivity
import app.MediaUrls
import app.ui.LoaderDialog
import com.airbnb.lottie.LottieAnimationView
import com.facebook.ads.InterstitialAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.SignInButton
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.firebase.firestore.SetOptions
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.easyfilepicker.filter.entity.ImageFile
import com.google.firebase.storage.ktx.storage
import instagram.photo.video.downloader.R
import java.io.File
import java.io.FileInputStream

/**
 * The screen's state lives in these public fields, and the listener classes built in onCreate are
 * each given this activity, so they can read and change the same fields.
 */
class HashTagActivity : StartupActivity() {
    /**
     * Reference to the most recently uploaded object, set in onActivityResult from the picked
     * file's name; null until an image is picked.
     */
    var imageRef: StorageReference? = null
    var resultImage: AppCompatImageView? = null
    var loginLayout: RelativeLayout? = null
    var noInternetLayout: RelativeLayout? = null
    var backLayout: RelativeLayout? = null
    var hashtagLayout: RelativeLayout? = null
    var googleSignInLayout: LinearLayout? = null
    /**
     * Set in onCreate; reading any of these lateinit fields before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var googleSignInClient: GoogleSignInClient
    lateinit var googleSignInOptions: GoogleSignInOptions
    lateinit var auth: FirebaseAuth
    lateinit var signInButton: SignInButton
    lateinit var sharedPreferences: PrefsManager
    var hashtagUsagesText: AppCompatTextView? = null

    /**
     * Both counts start at 0. The writes in this class send values computed from them without
     * changing the fields, so two writes made from the same values send the same numbers.
     */
    var usesRemaining = 0
    var hashtagsUsed = 0
    companion object{
        /**
         * Index of the first picked image; only that image is shown and uploaded.
         */
        const val ZERO_INT = 0

        @JvmStatic
        fun addHashtagChip(activity: HashTagActivity, hashtag: HashtagStats){
            val chip =
                if (PrefsManager.getInstance().getBooleanOr("IS_DARK_MODE_ON", true)) {
                    activity.layoutInflater.inflate(
                        R.layout.layout_chip_choice_dark,
                        activity.chipGroup,
                        false
                    ) as Chip
                } else {
                    activity.layoutInflater.inflate(
                        R.layout.layout_chip_choice,
                        activity.chipGroup,
                        false
                    ) as Chip
                }
            // For a hashtag "travel" the chip reads "#travel".
            chip.text = "#" + hashtag.hashtag
            chip.isClickable = true
            chip.isFocusable = true
            chip.setOnClickListener(activity.chipClickListener)
            activity.chipGroup?.addView(chip)
        }

        @JvmStatic
        fun saveRemainingUses(activity: HashTagActivity) {
            if (activity.deviceId.isNotEmpty()) {
                val data: Map<String, Any> =
                    hashMapOf("hashtag_uses_remaining" to activity.usesRemaining + 1)
                // The merge keeps the document's other fields; a plain set would replace the whole
                // document with this single field. Both listeners run on the main thread.
                activity.db.collection("users").document(activity.deviceId)
                    .set(data, SetOptions.merge())
                    .addOnSuccessListener(
                        TaskExecutors.MAIN_THREAD,
                        HashTagSaveSuccessListener(activity)
                    )
                    .addOnFailureListener(
                        TaskExecutors.MAIN_THREAD,
                        HashTagSaveFailureListener(activity)
                    )
            } else {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
                Handler(Looper.getMainLooper())
                    .postDelayed(
                        HashTagFinishRunnable2(
                            activity
                        ), 300
                    )
            }
        }
    }

    var chipGroup: ChipGroup? = null
    var searchIcon: AppCompatImageView? = null
    @JvmField
    var queryInput: AppCompatEditText? = null
    /**
     * Storage is bound to one named bucket, not the app's default. storageRef is that bucket's
     * root, and uploads are placed directly under it by file name.
     */
    val storage: FirebaseStorage = Firebase.storage(
        "gs://storage-bucket.example"
    )
    val storageRef: StorageReference = storage.reference
    var copyLayout: LinearLayout? = null
    @JvmField
    val TAG = HashTagActivity::class.java.name
    var unlockMoreButton: AppCompatButton? = null
    var retryButton: AppCompatButton? = null
    var hashtagsLayout: RelativeLayout? = null
    var chooseImageButton: AppCompatButton? = null
    var imageResultsLayout: LinearLayout? = null
    var defaultLayout: LinearLayout? = null
    var animationView: LottieAnimationView? = null
    var analysingText: AppCompatTextView? = null
    var titleText: AppCompatTextView? = null
    var subtitleText: AppCompatTextView? = null
    var copyText: AppCompatTextView? = null
    var noInternetText: AppCompatTextView? = null
    var typeText: AppCompatTextView? = null
    var orText: AppCompatTextView? = null
    var loaderDialog: LoaderDialog? = null
    var backIcon: AppCompatImageView? = null
    var logoImage: AppCompatImageView? = null
    var copyIcon: AppCompatImageView? = null
    /**
     * One listener instance is created during construction and shared by every chip that
     * addHashtagChip adds.
     */
    val chipClickListener: View.OnClickListener =
        HashTagFadeClickListener(this)
    var rootLayout: LinearLayout? = null
    /**
     * Set by loadRewardGate when HASHTAGS selects FB; each reload replaces it.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * Set by loadRewardedAd; each call replaces the previous instance.
     */
    var rewardedAd: RewardedAd? = null

    interface RewardGate {
        fun onLoaded()
        fun onDismissed()
    }

    // Records one hashtag use: the used count goes up and the remaining count goes down.
    fun useHashtag() {
        // Both counts go in one merge write to a single document, so the two fields change
        // together or not at all. For example, used 2 and remaining 5 are written as 3 and 4.
        if (deviceId.isNotEmpty()) {
            val data: Map<String, Any> =
                hashMapOf(
                    "hashtags_used" to hashtagsUsed + 1,
                    "hashtag_uses_remaining" to usesRemaining - 1
                )
            db.collection("users").document(deviceId)
                .set(data, SetOptions.merge())
                .addOnSuccessListener(
                    TaskExecutors.MAIN_THREAD,
                    HashTagLoginSuccessListener(this)
                )
                .addOnFailureListener(
                    TaskExecutors.MAIN_THREAD,
                    HashTagWriteFailureListener(this)
                )
        } else {
            // Without a deviceId nothing is written; the error toast is shown, and
            // HashTagFinishRunnable runs on the main thread 300 ms later.
            Toast.makeText(
                this,
                getString(R.string.something_went_wrong),
                Toast.LENGTH_SHORT
            ).show()
            Handler(Looper.getMainLooper())
                .postDelayed(
                    HashTagFinishRunnable(
                        this
                    ), 300
                )
        }
    }

    /**
     * Chooses between the no-internet view and the hashtag view from isNetworkAvailable. When
     * online it starts loadUserDocument, whose listeners run later, and dismisses the loader right
     * after the request starts rather than when it finishes.
     */
    fun updateNetworkViews() {
        // Any exception is printed and reported with a toast; the views may be left partly switched.
        try {
            if (isNetworkAvailable(this)) {
                noInternetLayout?.visibility = View.GONE
                loginLayout?.visibility = View.GONE
                backLayout?.visibility = View.VISIBLE
                hashtagLayout?.visibility = View.VISIBLE
                loadUserDocument()
                loaderDialog?.dismiss()
            } else {
                // backLayout is left as it was on this branch; loginLayout is hidden on both
                // branches.
                noInternetLayout?.visibility = View.VISIBLE
                loginLayout?.visibility = View.GONE
                hashtagLayout?.visibility = View.GONE
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Toast.makeText(
                this,
                getString(R.string.something_went_wrong),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Reads the users document once, with success going to HashtagUsesListener and failure to
     * HashTagGetFailureListener, both on the main thread. Unlike useHashtag it does not check
     * deviceId first; when it is called from updateNetworkViews, any exception it throws is caught
     * there.
     */
    fun loadUserDocument() {
        db.collection("users").document(deviceId)
            .get()
            .addOnSuccessListener(TaskExecutors.MAIN_THREAD, HashtagUsesListener(this))
            .addOnFailureListener(TaskExecutors.MAIN_THREAD,
                HashTagGetFailureListener(this)
            )
    }

    /**
     * Below API 23 it asks whether the active NetworkInfo is connected. From API 23 it reads the
     * capabilities of activeNetwork and accepts only cellular, Wi-Fi or Ethernet transports; null
     * capabilities, as with no active network, give false. Only the transport is checked, not
     * whether internet access is validated, so a Wi-Fi link with no route out still returns true.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            return activeNetworkInfo != null && activeNetworkInfo.isConnected
        } else {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

            return if (capabilities != null) {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            } else {
                return false
            }
        }
    }

    /**
     * Picks the network for the HASHTAGS slot, and only when currentDir is "false". An empty
     * userNames map or "GOOGLE" loads the rewarded ad, "FB" loads an interstitial, and any other
     * value loads nothing. Each interstitial dismissal writes one extra use through
     * saveRemainingUses and then calls this method again, which replaces interstitialAd with a
     * fresh load.
     */
    fun loadRewardGate() {
        if (MediaUrls.currentDir == "false") {
            if (MediaUrls.userNames.isNotEmpty()) {
                if (MediaUrls.userNames["HASHTAGS"] == "GOOGLE") {
                    loadRewardedAd()
                } else if (MediaUrls.userNames["HASHTAGS"] == "FB") {
                    interstitialAd =
                        InterstitialAdLoader.loadInterstitialAd(
                            "YOUR_FB_INTERSTITIAL_PLACEMENT_ID",
                            this,
                            object :
                                InterstitialAdUtilsListener {
                                override fun onInterstitialLoaded() {

                                }
                                override fun onInterstitialDismissed() {
                                    saveRemainingUses(this@HashTagActivity)
                                    loadRewardGate()
                                }
                            })
                }
            } else {
                loadRewardedAd()
            }
        }
    }

    /**
     * Builds a new RewardedAd with the hashtags_rewarded unit id on each call and starts loading
     * it. The currentDir check is repeated so that direct callers are gated too.
     * RewardedAdLoadListener does nothing on either outcome, so rewardedAd stays set even if the
     * load fails.
     */
    fun loadRewardedAd() {
        if (MediaUrls.currentDir == "false") {
            rewardedAd =
                RewardedAd(
                    this,
                    getString(R.string.hashtags_rewarded)
                )
            val adLoadCallback = RewardedAdLoadListener()
            rewardedAd?.loadAd(AdRequest.Builder().build(), adLoadCallback)
        }
    }

    /**
     * Logs a Google_Login analytics event and launches the sign-in intent with request code 2000,
     * which onActivityResult matches to finish the sign-in. googleSignInClient must already be set
     * by onCreate.
     */
    fun startGoogleSignIn() {
        analytics
            .logEvent("Google_Login", AppUtils.getAnalyticsBundle(this, PrefsManager.getInstance()))
        val signInIntent = googleSignInClient.signInIntent
        startActivityForResult(signInIntent, 2000)
    }

    /**
     * Handles two request codes: 200 for an image pick and 2000 for Google sign-in. The image
     * branch needs RESULT_OK. The sign-in branch runs for any result code, and a cancelled sign-in
     * surfaces as an ApiException from getResult.
     */
    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Switches to the results view before the upload starts, shows the first picked file and
        // uploads its bytes to the bucket root under the file's own name, so a later file with the
        // same name replaces that object.
        if (resultCode == RESULT_OK && requestCode == 200) {
            imageResultsLayout?.visibility = View.VISIBLE
            defaultLayout?.visibility = View.GONE
            hashtagsLayout?.visibility = View.GONE
            val imagePaths =
                data!!.getParcelableArrayListExtra<ImageFile>("ResultPickImage")
            resultImage?.setImageURI(Uri.parse(imagePaths!![ZERO_INT].path))
            imageRef = storageRef.child(imagePaths!![ZERO_INT].name)
            // If the file cannot be opened, FileInputStream throws before any listener is added.
            // Otherwise the stream stays open until the complete listener, which runs after either
            // success or failure.
            val stream = FileInputStream(File(imagePaths[ZERO_INT].path))
            val uploadTask = imageRef?.putStream(stream)
            uploadTask?.let { uploadTask ->
                uploadTask.addOnFailureListener {
                    // On failure the default layout returns, but hashtagsLayout stays hidden.
                    imageResultsLayout?.visibility = View.GONE
                    defaultLayout?.visibility = View.VISIBLE
                    Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                }
                // These listeners have no executor argument, so Firebase runs them on the main
                // thread.
                uploadTask.addOnSuccessListener(HashTagSuccessListener(this))
                uploadTask.addOnCompleteListener { stream.close() }
            }
        } else if (requestCode == 2000){
            LoaderDialog()
            // A new LoaderDialog with an empty argument bundle is shown while the account is
            // resolved and exchanged for a Firebase credential.
            loaderDialog = LoaderDialog()
            val bundle = Bundle()
            loaderDialog?.arguments = bundle
            loaderDialog?.show(supportFragmentManager, loaderDialog?.tag)
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = task
                    .getResult(ApiException::class.java)
                Log.d(
                    TAG,
                    "firebaseAuthWithGoogle:" + account.id
                )
                // The options built in onCreate request an ID token, which this step needs. A null
                // token throws NullPointerException, which the ApiException catch does not handle.
                // Passing this activity scopes the completion listener to its lifecycle.
                val credential = GoogleAuthProvider.getCredential(account.idToken!!, null)
                auth.signInWithCredential(credential)
                    .addOnCompleteListener(this,
                        HashTagSignInCompleteListener(this)
                    )
            } catch (e: ApiException) {
                // When getResult throws, the sign-in is never reached and no completion listener
                // will dismiss the loader. The loader is dismissed here instead.
                loaderDialog?.dismiss()
                Log.w(TAG, "Google sign in failed", e)
            }
        }
    }

    override fun onBackPressed() {
        // Back is routed only through the dispatcher; super.onBackPressed is not called.
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Binds every view first, then reads deviceId, falling back to an empty string when AppUtils
     * returns null. Both are needed by updateNetworkViews, which runs next. Firebase auth and the
     * Google client are set up only after that call, so updateNetworkViews cannot use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hashtag)
        resultImage = findViewById<View>(R.id.imageView) as AppCompatImageView
        loginLayout = findViewById<View>(R.id.rlLogin) as RelativeLayout
        hashtagLayout = findViewById<View>(R.id.rlHashtag) as RelativeLayout
        googleSignInLayout = findViewById<View>(R.id.llGoogleSignin) as LinearLayout
        hashtagUsagesText = findViewById<View>(R.id.tvHashTagUsages) as AppCompatTextView
        chipGroup = findViewById<View>(R.id.chipGroup) as ChipGroup
        searchIcon = findViewById<View>(R.id.ivSearch) as AppCompatImageView
        queryInput = findViewById<View>(R.id.etQuery) as AppCompatEditText
        copyLayout = findViewById<View>(R.id.llCopy) as LinearLayout
        hashtagsLayout = findViewById<View>(R.id.rlHashtags) as RelativeLayout
        noInternetLayout = findViewById<View>(R.id.rlNoInternet) as RelativeLayout
        backLayout = findViewById<View>(R.id.rlBack) as RelativeLayout
        unlockMoreButton = findViewById<View>(R.id.btnUnlockMore) as AppCompatButton
        chooseImageButton = findViewById<View>(R.id.btnChooseImage) as AppCompatButton
        retryButton = findViewById<View>(R.id.btnRetry) as AppCompatButton
        imageResultsLayout = findViewById<View>(R.id.llImageResults) as LinearLayout
        defaultLayout = findViewById<View>(R.id.llDefault) as LinearLayout
        animationView = findViewById<View>(R.id.animation_view) as LottieAnimationView
        analysingText = findViewById<View>(R.id.tvAnalysing) as AppCompatTextView
        noInternetText = findViewById<View>(R.id.tvNoInternet) as AppCompatTextView
        sharedPreferences =
            PrefsManager.getInstance()
        deviceId = AppUtils.getDeviceId(this) ?: ""
        backIcon = findViewById<View>(R.id.ivBack) as AppCompatImageView
        typeText = findViewById<View>(R.id.tvType) as AppCompatTextView
        val appLogo = findViewById<View>(R.id.ivAppLogo) as AppCompatImageView
        logoImage = findViewById<View>(R.id.gramzyLogo) as AppCompatImageView
        titleText = findViewById<View>(R.id.title) as AppCompatTextView
        subtitleText = findViewById<View>(R.id.subtitle) as AppCompatTextView
        orText = findViewById<View>(R.id.tvOr) as AppCompatTextView
        copyIcon = findViewById<View>(R.id.ivCopy) as AppCompatImageView
        copyText = findViewById<View>(R.id.tvCopy) as AppCompatTextView
        rootLayout = findViewById<View>(R.id.root) as LinearLayout
        updateNetworkViews()
        auth = Firebase.auth
        signInButton = findViewById<View>(R.id.sign_in_button) as SignInButton
        googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(
            getString(
                R.string.google_signin_client_id
            )
        ).requestEmail().build()
        googleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions)
        loadRewardGate()
        val adView = findViewById<View>(R.id.adView) as AdView
        val adLayout = findViewById<View>(R.id.llAdView) as LinearLayout
        // With currentDir "false", HASHTAG_BANNER picks the banner: "FB" shows the Facebook
        // layout, and any other value, including a missing key, loads the Google banner. An empty
        // map loads the Google banner without changing visibility. Otherwise no banner loads, and
        // the unlock button and usage counter are hidden.
        if (MediaUrls.currentDir == "false") {
            if (MediaUrls.userNames.isNotEmpty()) {
                if (MediaUrls.userNames["HASHTAG_BANNER"] == "GOOGLE") {
                    adLayout.visibility = View.GONE
                    adView.visibility = View.VISIBLE
                    adView.loadAd(AdRequest.Builder().build())
                } else if (MediaUrls.userNames["HASHTAG_BANNER"] == "FB") {
                    adView.visibility = View.GONE
                    adLayout.visibility = View.VISIBLE
                    AppUtils.loadFacebookBanner(
                        this,
                        "YOUR_FB_BANNER_PLACEMENT_ID",
                        adLayout
                    )
                } else {
                    adLayout.visibility = View.GONE
                    adView.visibility = View.VISIBLE
                    adView.loadAd(AdRequest.Builder().build())
                }
            } else {
                adView.loadAd(AdRequest.Builder().build())
            }
        } else {
            unlockMoreButton?.visibility = View.GONE
            hashtagUsagesText?.visibility = View.GONE
        }
        // Each click handler is given this activity. The Google layout and the sign-in button use
        // different listener classes.
        retryButton?.setOnClickListener(HashTagRefreshClickListener(this))
        unlockMoreButton?.setOnClickListener(HashTagOpenClickListener(this))
        chooseImageButton?.setOnClickListener(HashTagPickClickListener(this))
        backIcon?.setOnClickListener(HashTagBackClickListener(this))
        googleSignInLayout?.setOnClickListener(HashTagClickListener(this))
        signInButton.setOnClickListener(HashTagActionListener(this))
        searchIcon?.setOnClickListener(HashTagSearchClickListener(this))
        copyLayout?.setOnClickListener(HashTagCopyListener(this))
    }

    /**
     * Reapplies the theme on every resume, so a change to IS_DARK_MODE_ON made on another screen
     * shows when the user returns. Dark mode, which is also used when the preference is unset,
     * uses darkBg backgrounds with white icons and text. Chips already in chipGroup keep the
     * layout they were inflated with; only chips added later follow the current setting.
     */
    public override fun onResume() {
        super.onResume()
        if (PrefsManager.getInstance()
            .getBooleanOr("IS_DARK_MODE_ON", true)
        ) {
            hashtagLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.darkBg))
            noInternetLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.darkBg))
            loginLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.darkBg))
            rootLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.darkBg))
            backLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.darkBg))
            // SRC_IN keeps each icon's shape and replaces its colour with the tint.
            backIcon?.setColorFilter(ContextCompat.getColor(this, android.R.color.white), PorterDuff.Mode.SRC_IN)
            searchIcon?.setColorFilter(ContextCompat.getColor(this, android.R.color.white), PorterDuff.Mode.SRC_IN)
            copyIcon?.setColorFilter(ContextCompat.getColor(this, android.R.color.white), PorterDuff.Mode.SRC_IN)
            copyText?.setTextColor(ContextCompat.getColor(this, R.color.white))
            typeText?.setTextColor(ContextCompat.getColor(this, R.color.white))
            noInternetText?.setTextColor(ContextCompat.getColor(this, R.color.white))
            titleText?.setTextColor(ContextCompat.getColor(this, R.color.white))
            subtitleText?.setTextColor(ContextCompat.getColor(this, R.color.white))
            orText?.setTextColor(ContextCompat.getColor(this, R.color.white))
            queryInput?.setHintTextColor(ContextCompat.getColor(this, R.color.white))
            queryInput?.setTextColor(ContextCompat.getColor(this, R.color.white))
            analysingText?.setTextColor(ContextCompat.getColor(this, R.color.white))
            logoImage?.setImageResource(R.drawable.im_gramzy_text_logo_dark)
        } else {
            // Light mode uses colorSecondaryBg backgrounds except for the no-internet layout,
            // which is white.
            hashtagLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSecondaryBg))
            noInternetLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            loginLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSecondaryBg))
            rootLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSecondaryBg))
            backLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSecondaryBg))
            backIcon?.setColorFilter(ContextCompat.getColor(this, android.R.color.black), PorterDuff.Mode.SRC_IN)
            searchIcon?.setColorFilter(ContextCompat.getColor(this, android.R.color.black), PorterDuff.Mode.SRC_IN)
            copyIcon?.setColorFilter(ContextCompat.getColor(this, android.R.color.black), PorterDuff.Mode.SRC_IN)
            copyText?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
            typeText?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
            noInternetText?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
            titleText?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
            subtitleText?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
            orText?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
            analysingText?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
            // In light mode the hint is gray so it stays distinct from the black input text; in
            // dark mode the hint and the text are both white.
            queryInput?.setHintTextColor(ContextCompat.getColor(this, android.R.color.darker_gray))
            queryInput?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
            logoImage?.setImageResource(R.drawable.im_gramzy_text_logo)
        }
    }
}
