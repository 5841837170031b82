/*
 * Once the view exists, the download button is wired first. Then, if cookies are stored, a one-off
 * Retrofit client requests userName's profile JSON with them. ProfileInfoCallback is handed the
 * progress bar, the count, name and picture views and the dialog, so it can fill the screen.
 * userName is read in onViewCreated, so it must be set before the dialog is shown.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.data.PrefsManager
import app.net.api.InstagramFeedApi
import com.brivovel.quicksave.activity.InstagramDPDownloader
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import instagram.photo.video.downloader.R
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Shows a user's profile and HD picture; the download button hands the picture's URL to
 * downloadListener.
 */
class DpPreviewDialog : DialogFragment() {
    /** The user whose profile is shown. */
    var userName: String = ""
    /** The HD picture URL, set by ProfileInfoCallback; empty until the profile has loaded. */
    @JvmField var username: String = ""
    @JvmField var downloadListener: InstagramDPDownloader.SearchCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_dp_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.btnDownload).setOnClickListener(DownloadClickListener(this))
        // With no stored cookies the request is skipped: the views stay as inflated and the button
        // stays wired with no URL, because it was wired first.
        val cookies = PrefsManager.getInstance().getString("COOKIES_NEW") ?: return
        // The naming policy maps a JSON key such as profile_pic_url_hd to a camelCase field such
        // as profilePicUrlHd; lenient mode accepts loosely formed JSON.
        val gson = GsonBuilder().setLenient().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        // For userName "abc" the path passed is "abc/?__a=1".
        Retrofit.Builder().baseUrl("https://www.instagram.com/").addConverterFactory(GsonConverterFactory.create(gson)).build()
            .create(InstagramFeedApi::class.java).fetchRawByUrl("$userName/?__a=1", cookies)
            .enqueue(ProfileInfoCallback(view.findViewById(R.id.progressBar), view.findViewById(R.id.tvFollowersCount),
                view.findViewById(R.id.tvFollowingsCount), view.findViewById(R.id.tvFullName), view.findViewById(R.id.tvUserName),
                this, view.findViewById(R.id.ivProfile)))
    }
}
