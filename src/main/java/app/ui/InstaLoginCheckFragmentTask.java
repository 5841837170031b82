package app.ui;

import common.util.AppUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brivovel.quicksave.activity.HomeFeedActivity;

import instagram.photo.video.downloader.R;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Runs after a failed download. It increments the download count and ads, logs a
 * Download_Failed_Insta_Login event, then tries to handle the user profile from the page JSON.
 */
public final class InstaLoginCheckFragmentTask implements Runnable {
    public final DownloadFragment owner;
    public final Ref.ObjectRef postDetails;

    public InstaLoginCheckFragmentTask(DownloadFragment downloadFragment, Ref.ObjectRef jsonHolder) {
        this.owner = downloadFragment;
        this.postDetails = jsonHolder;
    }

    @Override
    public final void run() {
        DownloadFragment downloadFragment = this.owner;
        Ref.ObjectRef jsonHolder = this.postDetails;
        Intrinsics.checkNotNullParameter(downloadFragment, "this$0");
        Intrinsics.checkNotNullParameter(jsonHolder, "$postDetails");
        int i2 = DownloadFragment.DEFAULT_INDEX;
        downloadFragment.incrementDownloadCountAndAd();
        // The z0() result must be a HomeFeedActivity, or this cast throws ClassCastException.
        FirebaseAnalytics firebaseAnalytics = ((HomeFeedActivity) downloadFragment.z0()).analytics;
        FragmentActivity activity = downloadFragment.getAttachedActivity();
        // With no attached activity, the event is logged with null parameters.
        firebaseAnalytics.a("Download_Failed_Insta_Login", activity == null ? null : AppUtils.getAnalyticsBundle(activity, null));
        try {
            // Keys are checked in the order StoriesPage, ProfilePage, PostPage, and the first one
            // present wins.
            if (((JSONObject) jsonHolder.element).getJSONObject("entry_data").has("StoriesPage")) {
                DownloadFragment.handleUserProfile(downloadFragment, (JSONObject) jsonHolder.element, "StoriesPage");
            } else if (((JSONObject) jsonHolder.element).getJSONObject("entry_data").has("ProfilePage")) {
                DownloadFragment.handleUserProfile(downloadFragment, (JSONObject) jsonHolder.element, "ProfilePage");
            } else if (((JSONObject) jsonHolder.element).getJSONObject("entry_data").has("PostPage")) {
                DownloadFragment.handleUserProfile(downloadFragment, (JSONObject) jsonHolder.element, "PostPage");
            } else {
                Toast.makeText(downloadFragment.z0(), downloadFragment.H(R.string.please_login_to_insta), 1).show();
            }
        } catch (Exception unused) {
            Toast.makeText(downloadFragment.z0(), downloadFragment.H(R.string.please_login_to_insta), 1).show();
        }
    }
}
