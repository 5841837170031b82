/*
 * Counts a failed download, then logs a Download_Failed_Insta_Login analytics event. It then looks
 * under the post JSON's entry_data for a StoriesPage, ProfilePage or PostPage key and passes the
 * first one found to handleUserProfile. If none is present, or the JSON lookup throws, a long
 * toast asks the user to log in to Instagram.
 */
package app.ui;

import common.util.AppUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brivovel.quicksave.activity.HomeFeedActivity;

import app.listeners.StartupActivity;

import instagram.photo.video.downloader.R;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class InstaLoginCheckFragmentTask implements Runnable {
    public final DownloadFragment owner;
    public final JSONObject postDetails;

    public InstaLoginCheckFragmentTask(DownloadFragment downloadFragment, JSONObject jsonHolder) {
        this.owner = downloadFragment;
        this.postDetails = jsonHolder;
    }

    @Override
    public final void run() {
        DownloadFragment downloadFragment = this.owner;
        JSONObject jsonHolder = this.postDetails;
        Intrinsics.checkNotNullParameter(downloadFragment, "this$0");
        Intrinsics.checkNotNullParameter(jsonHolder, "$postDetails");
        int i2 = DownloadFragment.DEFAULT_INDEX;
        // This runs first and outside the try, so the count changes even if a later step throws.
        downloadFragment.incrementDownloadCountAndAd();
        // requireActivity throws if the fragment is detached, and the cast throws unless the host
        // is a StartupActivity; neither is inside the try.
        FirebaseAnalytics firebaseAnalytics = ((StartupActivity) downloadFragment.requireActivity()).analytics;
        FragmentActivity activity = downloadFragment.getAttachedActivity();
        // With no attached activity, the event is logged with a null parameter bundle.
        firebaseAnalytics.logEvent("Download_Failed_Insta_Login", activity == null ? null : AppUtils.getAnalyticsBundle(activity, null));
        try {
            // The keys are checked in order, so StoriesPage wins over ProfilePage and ProfilePage
            // over PostPage when several are present. A missing entry_data makes getJSONObject
            // throw, and that lands in the catch.
            if (jsonHolder.getJSONObject("entry_data").has("StoriesPage")) {
                downloadFragment.handleUserProfile(jsonHolder, "StoriesPage");
            } else if (jsonHolder.getJSONObject("entry_data").has("ProfilePage")) {
                downloadFragment.handleUserProfile(jsonHolder, "ProfilePage");
            } else if (jsonHolder.getJSONObject("entry_data").has("PostPage")) {
                downloadFragment.handleUserProfile(jsonHolder, "PostPage");
            } else {
                // A duration of 1 is Toast.LENGTH_LONG. The same message is shown from the catch
                // below.
                Toast.makeText(downloadFragment.requireActivity(), downloadFragment.getString(R.string.please_login_to_insta), 1).show();
            }
        } catch (Exception unused) {
            Toast.makeText(downloadFragment.requireActivity(), downloadFragment.getString(R.string.please_login_to_insta), 1).show();
        }
    }
}
